package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;
import com.cn.vellenia.ADD_IRQ;
import com.cn.vellenia.Add_315device;
import com.cn.vellenia.Add_Sxt;
import com.nortavel.fest.download.DownLoadFileTask;
import com.nortavel.fest.nortavel.Getui.NortavelIntentService;
import nortavel.fest.panpan.file.FileUtil;
import nortavel.fest.panpan.main.lenoven;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import vstc2.nativecaller.MyLog;

public class MainActivity  extends Activity implements View.OnClickListener,RcvNetData.RcvNetDataclass,NortavelIntentService.Pushclass,DownLoadFileTask.DownLoadclass{

	private String muristring;
	private String roomID;
	private String baidu_mes = "";
	private boolean readreport = true;
	private boolean already_excel = false;
	private boolean isreporttime = false;
	private String hongwai_id = "";

	/**
	 *   无线开关..接收远端数据
	 */
	@Override
	public void PushclassInterface(String buf) {
		if(buf!=null)
		{
			MyLog.d("buf", "="+buf);
			// Only payloads that begin with "{" are parsed as JSON. If "message" or "hostid" is
			// missing, the exception is swallowed and both stay "", so no host entry matches an
			// empty hostid unless one has an empty third field.
			if(buf.indexOf("{")==0)
			{
				//buf是json 
				JSONObject customJson;
				String message="";
				String hostid = "";
				try {
					customJson = new JSONObject(buf);
					message = customJson.getString("message");
					hostid = customJson.getString("hostid");
				} catch (JSONException e) {
				}
				
				// A message equal to the previous one is dropped once and the memory is cleared,
				// so a repeated push is handled once, but a third identical delivery is handled
				// again.
				if(this.baidu_mes.equals(message))
				{
					this.baidu_mes = "";
					return;
				}
				else
					this.baidu_mes = message;
				
				if(this.already_excel==true)
					return;
					
					MyLog.e("执行推送+hostid", "************************"+hostid);
					List<String> datalist=new ArrayList<String>();
				
				// Child accounts are stored as "user,password,hostid" entries joined by ";". The
				// main account is added last in the same form, so field 2 is always the host id.
				SharedPreferences sharedPreference =this.getSharedPreferences(SystemValue.CHILDUSER+SystemValue.HOST_ID_main, Context.MODE_PRIVATE);
				String data = sharedPreference.getString(SystemValue.CHILDUSER, "");
				if(!data.equals(""))
				{
					String[] databuf = data.split(";");
					for(String s : databuf)
					{
						datalist.add(s);
					}
				}
				datalist.add(SystemValue.user_main+","+SystemValue.password_main+","+SystemValue.HOST_ID_main);
				
				for(String s :datalist)
				{
					String childhostid = s.split(",")[2]; 
					// Only the first account whose host id matches is handled; the return at the
					// end of this block stops the loop.
					if(hostid.equals(childhostid))
					{
						// The message is comma-separated: field 1 is the kind (REGISTER or RF1)
						// and, for REGISTER, field 2 is the device type.
						String[] databuf = message.split("\\,");
						if(databuf.length < 2)
						{
							return;
						}
					
						if(databuf[1].equals("REGISTER"))
						{
							if(SystemValue.pdd !=null)
							{
								SystemValue.pdd.dismiss();
							}
							if(this.hongwai_pd !=null)
							{
								this.hongwai_pd.dismiss();
							}
							// Pairing replies need at least 4 fields. Field 3 is either ERROR or
							// the new device id.
							if(databuf.length < 4)
							{
								return;
							}
							if(databuf[2].equals("M_SIRDA"))
							{
								//无线开关配对
								if(databuf[3].equals("ERROR"))
								{
									isreporttime =false;
									Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
									return;
								}
								// Cleared whenever a naming dialog is opened for a newly paired
								// device.
								readreport = false;

								this.hongwai_id = databuf[3];
										MyLog.d("SystemValue.HOST_ID----------",SystemValue.HOST_ID);
									Add_315device device = new Add_315device(this,MainActivity.this,this.getResources().getString(R.string.PleaseEntertheNameofDevice),"M_SIRDA","MainActivity");
									device.setCanceledOnTouchOutside(false);
									device.show();
								 
								return;
							}
							// The other device types put the error flag in field 4, so they need 5
							// fields.
							if(databuf.length < 5)
							{
								return;
							}
							if(databuf[4].equals("ERROR"))
							{
								Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
								if(SystemValue.pdd !=null)
								{
									isreporttime =false;
									SystemValue.pdd.dismiss();
								}
								return;
							}
							if(databuf[2].equals("M_SPL"))
							{
								readreport = false;
								// Keeps type, field 3 and field 4 as "type,f3,f4" for the naming
								// dialog. smartindex starts at 1, so the first-way prompt is
								// always chosen here.
								this.ADDSmartType =  databuf[2]+","+databuf[3]+","+databuf[4];
								this.smartindex=1;
								String load = "";
								if(this.smartindex==1)
								{
									load =getResources().getString(R.string.Pleaseenterthenameofthefirstway);
								}
								else if(this.smartindex==2)
								{
									load =getResources().getString(R.string.Pleaseenterthenameofthesecondway);
								}
								else if(this.smartindex==3)
								{
									load =getResources().getString(R.string.Pleaseenterthenameofthethirdway);
								}
								Add_315device device = new Add_315device(this,MainActivity.this,load,"smartlight","MainActivity");
								device.setCanceledOnTouchOutside(false);
								device.show();
								return;
							}
							if(databuf[2].equals("M_SPW"))
							{
								readreport = false;
								this.ADDSmartType =  databuf[2]+","+databuf[3]+","+databuf[4];
								this.smartindex=1;
								Add_315device device = new Add_315device(this,MainActivity.this,this.getResources().getString(R.string.PleaseEntertheNameofDevice),"smartcl","MainActivity");
								device.setCanceledOnTouchOutside(false);
								device.show();
							

								return;
							}
							if(databuf[2].equals("SPP"))
							{
								readreport = false;
								this.ADDSmartType =  databuf[2]+","+databuf[3]+","+databuf[4];
								this.smartindex=1;
								Add_315device device = new Add_315device(this,MainActivity.this,this.getResources().getString(R.string.PleaseEntertheNameofDevice),"smartspp","MainActivity");
								device.setCanceledOnTouchOutside(false);
								device.show();
								
								
								return;
							}
						}
						if(databuf[1].equals("RF1"))
						{ 
							//无线开关
							if(this.hongwai_pd !=null)
							{
								this.hongwai_pd.dismiss();
							}
							if(SystemValue.pdd !=null)
							{
								SystemValue.pdd.dismiss();
							}
							// Takes everything after the first comma. For example "x,RF1,a,b"
							// gives "RF1,a,b".
							String rf1 = message.substring(message.indexOf(",")+1);
							readreport = false;
							SystemValue.SaveMaxId(SystemValue.HOST_ID, SystemValue.MAXID);  //记录id
							String value = SystemValue.DATA.DEVICE.get("ROOM:"+roomID+SystemValue.HOST_ID);
							if(value ==null)
							{
								SystemValue.DATA.DEVICE.put("ROOM:"+roomID+SystemValue.HOST_ID,rf1);
							}
							else
							{
								// The new entry goes in front of the room's ";"-separated list. It
								// is skipped if it already occurs anywhere in that list as a
								// substring.
								if(SystemValue.DATA.DEVICE.get("ROOM:"+roomID+SystemValue.HOST_ID).indexOf(rf1)==-1)
								{
									SystemValue.DATA.DEVICE.put("ROOM:"+roomID+SystemValue.HOST_ID,rf1+";"+value);
								}
							}
							getdevice(this.onclick_id);
							this.roombuf ="";
							
							Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
							return;
						}
						// only the first matching host is handled
						return;
					}
				}
			}
		}
	}
	
	
	public static int onclick_id;
	private ProgressDialog hongwai_pd;
	private String ADDSmartType;
	private String roombuf;
	private int smartindex;
	
	@Override
	public void onBackPressed() {
		
		new AlertDialog.Builder(this)
        .setTitle(this.getResources().getString(R.string.Exit))
        .setMessage(this.getResources().getString(R.string.Ifyouwanttoexittheprogram))
        .setNegativeButton(this.getResources().getString(R.string.Thebackground), new DialogInterface.OnClickListener() { 
        	public void onClick(DialogInterface arg0, int arg1) { 
        		Intent intent = new Intent(Intent.ACTION_MAIN);
        		intent.addCategory(Intent.CATEGORY_HOME);
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		startActivity(intent);
        		
            } 
        }) 
        .setPositiveButton(this.getResources().getString(R.string.Exit), new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int whichButton) { 
            
            	// These writes must come before System.exit, which ends the process at once. A "1"
            	// is stored only for each category whose flag is false.
            	SystemValue.allowconfig = false;
            	SystemValue.del=false;
            	if(SystemValue.cameracamera==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "pd", "1");
            	}
            	if(SystemValue.cameracamerarf==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "rf", "1");
            	}
            	if(SystemValue.cameracamerapw==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "pw", "1");
            	}
            	if(SystemValue.cameracameralock2==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "lock", "1");
            	}
            	if(SystemValue.cameracameracz==false)
            	{
    	    		lenoven d = new lenoven();
    	    		d.intoData(MainActivity.this, "cz", "1");
            	}
            	System.exit(0);
            } 
        }) 
        .create().show();
		
	}
 

	public void imageuri(Uri puri)
	{
		if(puri != null)
		{
			this.muristring = puri.toString();
		}
	}
	private boolean changepicture = false;
	private String picturenameString;
	/**
	 * 改变房间图标
	 * @param roomid
	 */
	private void changeroompicture(String roomid)
	{
		FileUtil ff;
		if(SystemValue.HOST_ID !=null)
		{
			 ff = new FileUtil("nortavel",SystemValue.HOST_ID+"roompicture.txt");
		}
		else
		{
			 ff = new FileUtil("nortavel","roompicture.txt");
		}
		String _data = roomid;
		String data = ff.readGeneralFile();
		boolean exit =false;
		if(!data.equals(""))
		{
			String[] filedataBuf = data.split(";");
			for(int i=0;i<(filedataBuf.length);i++)
			{
				String roombuf[] = filedataBuf[i].split("\\,");
				if(roombuf[0].equals(_data))
				{
					// String.replace swaps every occurrence of the old entry text, then the whole
					// file is overwritten (append false).
					data =data.replace(filedataBuf[i],_data+","+picturenameString);
					ff.writeGeneralFile(data, false);
					exit =true;
				}
			}
			if(exit ==false)
			{
				_data = _data+","+picturenameString+";";
				ff.writeGeneralFile(_data, true);
			}
		}
		else
		{
			_data = _data+","+picturenameString+";";
			ff.writeGeneralFile(_data, true);
		}
		// Reset so a later picture result creates a new room instead of changing this one.
		this.changepicture = false;
		this.picturenameString = null;
		getroom();
		Toast.makeText(MainActivity.this,this.getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
	}
	
	
	/*
	 * 保存图片
	 */
		private  void mainsaveImage(Bitmap photo, String spath) {  
	    try {
	    	MyLog.d("path", spath);
	    	File file = new File(spath);
	        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(spath,false));  
	        photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);  
	        bos.flush();  
	        bos.close();  
	    } catch (Exception e) {  
	    	e.printStackTrace();  
	    }  
	} 
		
	/**
	 * 更换房间图标
	 */
		private void PhotoDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(this.getResources().getString(R.string.EditRoom));
			String[] items = new String[]{this.getResources().getString(R.string.ReName),
					this.getResources().getString(R.string.Capture),this.getResources().getString(R.string.ChoosefromPhone)
					};
		
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Item 0 renames the room (SetText mode 6). Items 1 and 2 set changepicture so
					// the result in onActivityResult updates this room's icon.
					switch (which) {
					case 0:
						{
							SetText title = new SetText(MainActivity.this,MainActivity.this,MainActivity.this.getResources().getString(R.string.Pleaseenteraroomname),6,null);		
							title.show();
						}
						break;
					case 1:
						changepicture =true;
						final Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(intent2, 10); 
						dialog.cancel();
						break;
					case 2 :
						changepicture =true;
						final Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, 11);
						dialog.cancel();
						break;
					default:
						break;
					}
				}
			});
			builder.setNegativeButton(this.getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();	
				}
			});
			builder.create().show();
		}
	
		private void getlanguage()
		{
			Resources resources = this.getResources();
			Configuration config = resources.getConfiguration();
			DisplayMetrics dm = resources.getDisplayMetrics();
			
			SharedPreferences sharedPreference = this.getSharedPreferences(SystemValue.LanuageFlag, Context.MODE_PRIVATE);
			String Lanuage=sharedPreference.getString(SystemValue.LanuageFlag, "");
			// An unset value or Chinese selects Chinese. Any other unknown value leaves the
			// current locale unchanged.
			if(Lanuage.equals("")||Lanuage.equals(SystemValue.Chinese))
			{
				config.locale = Locale.CHINESE;
			}
			else if(Lanuage.equals(SystemValue.English))
			{
				config.locale = Locale.ENGLISH;
			}
			
			resources.updateConfiguration(config, dm);
		}
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		
		
		// The push listener is registered again every time a started activity returns.
		NortavelIntentService.setPushInterface(this);
		if(intent != null)
		{
			if(intent.getStringExtra("CLASS")!=null)
			{
				
				// The "CLASS" extra is "activityName:payload", and the first comma field of the
				// payload is ERROR, EXIT or the scanned id.
				String [] buf = intent.getStringExtra("CLASS").split("\\:");
				MyLog.d("buf", "="+intent.getStringExtra("CLASS"));
				if(buf[0].equals("com.zijunlin.Zxing.Demo.CaptureActivity"))
				{
					getlanguage();
					buf = buf[1].split("\\,");
					if(buf[0].equals("ERROR"))
					{
						Toast.makeText(MainActivity.this, this.getResources().getString(R.string.Scanfailedpleasescanagain), Toast.LENGTH_SHORT).show();
					}
					else if(buf[0].equals("EXIT"))
					{
						Toast.makeText(MainActivity.this, this.getResources().getString(R.string.Cancelthescan), Toast.LENGTH_SHORT).show();
					}
					else if(requestCode==2)
					{
						MyLog.d("buf[0]",buf[0]);
						//摄像头
						Add_Sxt sxt=new Add_Sxt(this, this);
						sxt.setid(buf[0],intent.getStringExtra("sxtname"),intent.getStringExtra("username"),intent.getStringExtra("word"));
						sxt.setCanceledOnTouchOutside(false);
						sxt.show();
					}
					else
					{
						String irq_name = intent.getStringExtra("irq_name");
						String irq_id = buf[0];
						ADD_IRQ IRQ = new ADD_IRQ(MainActivity.this,MainActivity.this,irq_name,irq_id);
						IRQ.setCanceledOnTouchOutside(false);
						IRQ.show();
					}
				}
			}
			this.getContentResolver();
			// These checks run separately from the scan handling above. A cancelled pick or
			// capture gives a null intent and is ignored.
			if(requestCode == 11) {
				
			    try 
			    {
			            Uri originalUri = intent.getData();
			            String[] imgs = {MediaStore.Images.Media.DATA};//将图片URI转换成存储路径 
			            Cursor cursor = this.managedQuery(originalUri,imgs, null, null, null); 
			            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
			            cursor.moveToFirst(); 
			            String img_url = cursor.getString(index); 
						MyLog.d("Infor", "img_url:"+img_url); 	
						
						BitmapFactory.Options ops = new BitmapFactory.Options();
						// The first decode reads only the size. inSampleSize is the ceiling of the
						// larger of height/300 and width/600. For example, 4000x1500 gives ratios
						// 5 and 6.67, so 7, which is about 571x214 pixels.
						ops.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(img_url, ops);
						ops.inSampleSize = 1;
						int outputX = 600;
						int outputY = 300;
						int oHeight = ops.outHeight;
						int oWidth = ops.outWidth;
						float ratio_o = (float)oHeight/outputY;
						float ratio_i = (float)oWidth/outputX;
						if(ratio_o < ratio_i)
						{
							ops.inSampleSize = (int)Math.ceil(ratio_i);
						}
						else
						{
							ops.inSampleSize = (int)Math.ceil(ratio_o);
						}
						ops.inJustDecodeBounds = false;
						Bitmap bm  = BitmapFactory.decodeFile(img_url, ops);//按照这个大小创建bitmap
						String pathString = Environment.getExternalStorageDirectory().toString()+"/nortavel/roompicture/";
						
						File file = new File(pathString);
						if(!file.exists()){
						    file.mkdirs();
						 } 
						// File names have one-second resolution, so two pictures taken in the same
						// second share one path.
						SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");  
						Date curDate =new Date(System.currentTimeMillis());//获取当前时间   
						String   str   =   formatter.format(curDate); 	
						picturenameString = pathString+str+".jpg";
						if(changepicture)
						{
							mainsaveImage(bm, picturenameString);
							changeroompicture(roomID);
							
							
						}
						else
						{
							SetText title = new SetText(MainActivity.this,MainActivity.this,MainActivity.this.getResources().getString(R.string.Pleaseenteraroomname),3,null);
							title.setaddroom(true);
							title.setaddroomparme(originalUri, null);
							MyLog.d("相册", picturenameString);
							title.saveImage(bm,picturenameString);								
							title.show();
						}

			    } 
			    catch (Exception e) 
			    { 
				      System.out.println(e.getMessage());
			    } 
			}
			else if(requestCode==10)
			{
				String sdStatus = Environment.getExternalStorageState().toString();
				// "mounted" is the external-storage state meaning it is writable. Otherwise the
				// capture is dropped without a message.
				if(sdStatus.equals("mounted"))
				{
					final Bundle bundle = intent.getExtras();
			        // The camera returns only the small bitmap carried in the "data" extra.
			        final Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为图片格式 
			        String pathString = Environment.getExternalStorageDirectory().toString()+"/nortavel/roompicture/";
					
					File file = new File(pathString);
					if(!file.exists()){
					    file.mkdirs();
					 } 
					SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");  
					Date curDate =new Date(System.currentTimeMillis());//获取当前时间   
					String   str   =   formatter.format(curDate); 	
					picturenameString = pathString+str+".jpg";
					MyLog.d("相机", picturenameString);
					if(changepicture)
					{
						mainsaveImage(bitmap, picturenameString); 
						changeroompicture(roomID);
					
						
					}
					else
					{
						SetText title = new SetText(MainActivity.this,MainActivity.this,MainActivity.this.getResources().getString(R.string.Pleaseenteraroomname),3,null);
						title.setaddroom(true);
						title.setaddroomparme(null, bitmap);
						title.saveImage(bitmap,picturenameString);
						title.show();
					}
				}
								         

			}
		}
	}

	private void deletlocalfile()
	{
		FileUtil irqFile,smsFile,mapFile,pictureFile;
		// Uses the same host-id-prefixed names as the other local files. Without a host id, the
		// unprefixed files are removed.
		if(SystemValue.HOST_ID !=null)
		{
			 irqFile = new FileUtil("nortavel",SystemValue.HOST_ID+"IQR.txt");  //红外数据（名称，id）
			 smsFile = new FileUtil("nortavel",SystemValue.HOST_ID+"smsmessage.txt"); //短信
			 mapFile = new FileUtil("nortavel",SystemValue.HOST_ID+"cammer_map.txt");  //摄像头和无线开关映射
			 pictureFile = new FileUtil("nortavel",SystemValue.HOST_ID+"roompicture.txt");  //房间号和图标位置 
		}
		else
		{
			 irqFile = new FileUtil("nortavel","IQR.txt");
			 smsFile = new FileUtil("nortavel","smsmessage.txt");
			 mapFile = new FileUtil("nortavel","cammer_map.txt");
			 pictureFile = new FileUtil("nortavel","roompicture.txt");
		}
		// An IOException from one delete skips the deletes after it.
		try {
			irqFile.deleteFileInSDCard();
			smsFile.deleteFileInSDCard();
			mapFile.deleteFileInSDCard();
			pictureFile.deleteFileInSDCard();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	
}
