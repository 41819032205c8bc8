/*
 * Shows the current host id and user name, and lets the user log out, rename the host user, change
 * the host password or open the gesture-password check. Each server request is built with
 * SystemValue.Encode and SystemValue.data and sent through the RcvNetData instance, which calls
 * back into RcvNetDataInterface with the reply. The callback parses the JSON reply and branches on
 * the comma-separated data field. Password results are passed to the handler as message 1
 * (failure) or 2 (success). Case 2 reads newpassword, which changehostpassword sets before
 * sending, and rewrites the saved "user" preference. The rename, password and gesture actions are
 * refused with a reminder dialog unless SystemValue.allowconfig is set.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.nativecaller.MyLog;

/**
 * Implements RcvNetData.RcvNetDataclass so the http instance can deliver each server reply to
 * RcvNetDataInterface.
 */
public class ReviseHostinforActivity extends Activity implements RcvNetData.RcvNetDataclass
{
	ImageView childuserlog,setpic;
	Button zx;
	TextView Hostid,username;
	LinearLayout changdpass,changeduser,changedss,zx1;
	private SharedPreferences share;
	private RcvNetData http;
	/**
	 * Filled from the confirm field just before a password change is sent, and read by handler
	 * case 2 to update the saved entry once the host reports success.
	 */
	private String newpassword;

	private TranslateAnimation animation;
	private View popupView;
	private PopupWindow popupWindow;

	ImageView photo;
	/**
	 * Request codes compared in onActivityResult: 1 expects a camera thumbnail in the extras,
	 * while 2 expects a content URI.
	 */
	final int TAKE_PICTURE = 1;

	final int REQUEST_CODE = 2;


	/**
	 * Same file location that onActivityResult writes the camera thumbnail to.
	 */
	private String path = "sdcard/123456.jpg";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before findview, and findview must run before any view field
		// below is used.
		setContentView(R.layout.chooseiformation);
		findview();

		
		Log.d("当前",SystemValue.user);
		// The callback is registered here, before any listener can send a request, so every reply
		// reaches RcvNetDataInterface.
		http = new RcvNetData();
		http.Interface(this);
		
		Hostid.setText(SystemValue.HOST_ID);
		// The stored user name is converted with unicodetostr for display; renaming sends names in
		// the strtounicode form.
		username.setText(SystemValue.unicodetostr(SystemValue.user));
		
		Log.d("SystemValue.channelId", SystemValue.channelId);
		
		// Returns to LandActivity in multi-user mode without contacting the host.
		zx.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ReviseHostinforActivity.this,LandActivity.class);
				intent.putExtra("moreuser", true);
				startActivity(intent);
				finish();
			}
		});
		zx1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Sends LOGINOUT with the current credentials, then leaves at once without waiting
				// for the reply.
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("LOGINOUT", "HOST_APP", SystemValue.user,SystemValue.password), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, ReviseHostinforActivity.this));
				Intent intent = new Intent(ReviseHostinforActivity.this,LandActivity.class);
				intent.putExtra("moreuser", true);
				startActivity(intent);
				finish();
			}
		});
		changdpass.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Changing the password is allowed only while SystemValue.allowconfig is true;
				// otherwise the user is told to turn on configuration mode.
				if (!SystemValue.allowconfig) {
					new AlertDialog.Builder(ReviseHostinforActivity.this)
					.setTitle(getResources().getString(R.string.Reminder))
					.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(getResources().getString(R.string.Cancel), null)
					.setPositiveButton(getResources().getString(R.string.OK),null)
					.create().show();
				}else {
					changehostpassword();
				}
			}
		});
		
		changeduser.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!SystemValue.allowconfig) {
					new AlertDialog.Builder(ReviseHostinforActivity.this)
					.setTitle(getResources().getString(R.string.Reminder))
					.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
					.setNegativeButton(getResources().getString(R.string.Cancel), null)
					.setPositiveButton(getResources().getString(R.string.OK),null)
					.create().show();
				}else {
					changekongame();
				}
				
				
			}
		});
		childuserlog.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Closes this screen and then asks the VM to run garbage collection.
				finish();
				System.gc();
			}
		});
		changedss.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
                // The gesture check follows the same allowconfig gate as the rename and password
                // actions, and this screen finishes once mainlock is started.
                if (!SystemValue.allowconfig) {
   					new AlertDialog.Builder(ReviseHostinforActivity.this)
   					.setTitle(getResources().getString(R.string.Reminder))
   					.setMessage(getResources().getString(R.string.PleaseOpenConfigurationMode))
   					.setNegativeButton(getResources().getString(R.string.Cancel), null)
   					.setPositiveButton(getResources().getString(R.string.OK),null)
   					.create().show();
   				}else {
   					//密码保护
   					Intent intent = new Intent(ReviseHostinforActivity.this,mainlock.class);
					intent.putExtra("ACTION", "CheckGesturesPassword");//ACTION	final值  判断是设置手势和还是检验手势过程
					startActivity(intent);
					finish();
				}
				
			}
		});
	}
	    /**
	     * Restores the window to full opacity by setting alpha back to 1.
	     */
	    private void lighton() {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
   	     lp.alpha = 1f;
   	     getWindow().setAttributes(lp);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Gallery result: the image is decoded from the returned URI. If opening the stream throws
		// FileNotFoundException, input stays null and the close step is skipped.
		if (requestCode == 2) {
			if (data!=null) {
				Uri uri = data.getData();
				InputStream input = null;
				try
				{
					input = this.getContentResolver().openInputStream(uri);
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				Bitmap bitmap = BitmapFactory.decodeStream(input);
				if (input != null) {
					try { input.close(); } catch (IOException e) { e.printStackTrace(); }
				}
				photo.setImageBitmap(bitmap);
			}
		}
		// Camera result: only the small bitmap in the "data" extra is used. It is shown in photo
		// and written as a JPEG at quality 100 to the same path as the path field.
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK)
		{
			Bitmap bm = (Bitmap) data.getExtras().get("data");
			photo.setImageBitmap(bm);
			File myCaptureFile = new File("sdcard/123456.jpg");
			
			BufferedOutputStream bos = null;
			try
			{
				bos = new BufferedOutputStream(new FileOutputStream(
						myCaptureFile));
				// 采用压缩转档方法
				bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				// 调用flush()方法，更新BufferStream
				bos.flush();

				// 结束OutputStream
				bos.close();
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			} finally
			{
				// Closes the stream on the failure paths; on success it was already closed inside
				// the try.
				if (bos != null) {
					try { bos.close(); } catch (IOException e) { e.printStackTrace(); }
				}
			}
			
		}
	}
	/**
	 * Reads the input as consecutive groups of four hex digits, each parsed in base 16 into one
	 * char; for example "00410042" gives 0x41 and 0x42, which is "AB". A length that is not a
	 * multiple of four makes substring throw, and a non-hex digit makes parseInt throw.
	 */
	public static String string2Unicode(String unicode) {

		  String buf = "";
		  for (int i = 0; i < unicode.length(); i+=4) {
			 char c = (char) Integer.parseInt((unicode.substring(i, i+4)), 16);
			 buf+=c;
		  }

		  return buf;
	 }
	/**
	 * Rename dialog: validates the input locally and sends SETUSER. The outcome is reported later
	 * in the SETUSER branch of RcvNetDataInterface.
	 */
	private void changekongame()
	{
		final Dialog dialog = new Dialog(this);
		//设置dialog的布局文件
		dialog.setContentView(R.layout.changehostuserdialog);	
		dialog.setTitle(getResources().getString(R.string.ChangetheHostName));
		//显示出dialog
		dialog.show();
		final EditText et_oldname = (EditText) dialog.findViewById(R.id.oldname);
		final EditText et_newname = (EditText) dialog.findViewById(R.id.newname);
		final EditText et_passowrd = (EditText) dialog.findViewById(R.id.changenamepassword);
		
		Button bt_sure = (Button) dialog.findViewById(R.id.changehostuser_sure);
		Button bt_cancel = (Button) dialog.findViewById(R.id.changehostuser_cancel);
		SpannableString s = new SpannableString(getResources().getString(R.string.pleaseuser));
		et_oldname.setHint(s);
		bt_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String Soldname = et_oldname.getText().toString();
				String Set_newname = et_newname.getText().toString();
				String Set_passowrd = et_passowrd.getText().toString();
				// All three fields are required before any other check runs.
				if (Soldname.equals("") || Set_newname.equals("") || Set_passowrd.equals("")) {
					Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.Pleasecompleteinformation), Toast.LENGTH_SHORT).show();
				}else {
					// The new name must be 5 to 25 characters inclusive: 4 is rejected as too
					// short, 26 as too long, and both 5 and 25 pass.
					if (Set_newname.length() < 5) {
						Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.Newhostnameistooshort), Toast.LENGTH_SHORT).show();
					}else if (Set_newname.length() > 25) {
						Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.Newhostnameistoolong), Toast.LENGTH_SHORT).show();
					}else {
						// The password is checked against password_main on the device. Only when
						// it matches are both names converted with strtounicode and sent, and only
						// then does the dialog close.
						if (Set_passowrd.equals(SystemValue.password_main)) {
							http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("SETUSER","HOST_APP",SystemValue.strtounicode(Soldname),SystemValue.strtounicode(Set_newname),Set_passowrd), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, ReviseHostinforActivity.this));
							dialog.dismiss();
						}else {
							Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.WrongofPassword), Toast.LENGTH_SHORT).show();
						}
					}
					
				}
				
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Password dialog: checks the format, the old password and the confirmation locally before
	 * sending SET PASSWORD_HOST. The dialog stays open on any local error.
	 */
	private void changehostpassword()
	{
		final Dialog dialog = new Dialog(this);
		//设置dialog的布局文件
		dialog.setContentView(R.layout.changehostpassworddialog);	
		final EditText et_old = (EditText) dialog.findViewById(R.id.oldpassword);
		final EditText et_new1 = (EditText) dialog.findViewById(R.id.newpassword1);
		final EditText et_new2 = (EditText) dialog.findViewById(R.id.newpassword2);
		Button bt_sure = (Button) dialog.findViewById(R.id.changepassword_sure);
		Button bt_cancel = (Button) dialog.findViewById(R.id.changepassword_cancel);
		dialog.setTitle(getResources().getString(R.string.ChangePassword));
		//显示出dialog
		dialog.show();
		bt_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String old = et_old.getText().toString();
				String new1 = et_new1.getText().toString();
				String new2 = et_new2.getText().toString();
				// matches() needs the whole string to fit, so the password must be 8 to 20 ASCII
				// letters or digits: "abc12345" passes, while "abc1234" and "abc_12345" fail.
				String regex = "[0-9a-zA-Z]{8,20}";
				
				
				if (!new1.matches(regex)) {
					Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.WrongFormatofPassword), Toast.LENGTH_SHORT).show();
				}else {
					// Stored before the remaining checks. It only matters once the request is
					// sent, which requires new1 to equal new2, so the value then equals new1.
					newpassword = new2;
					if (old.equals(SystemValue.password_main))
					{
						if (new1.equals(new2))
						{
							// The request carries SystemValue.password as the current password and
							// new1 as the new one.
							http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("SET", "PASSWORD_HOST",SystemValue.password, new1), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, ReviseHostinforActivity.this));
							dialog.dismiss();
						}else {
							Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.NewPasswordisInconsistent), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.Initialpassworderror), Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
	}
	private void findview()
	{
		zx1 = (LinearLayout) findViewById(R.id.zx1);
		Hostid = (TextView) findViewById(R.id.Hostname);
		 username = (TextView) findViewById(R.id.usernamezj);
		zx = (Button) findViewById(R.id.zx);
		changdpass = (LinearLayout) findViewById(R.id.changedpass);
		changeduser = (LinearLayout) findViewById(R.id.changeduser);
		childuserlog = (ImageView) findViewById(R.id.childuserlog);
		 changedss = (LinearLayout) findViewById(R.id.changedss);
		 setpic = (ImageView) findViewById(R.id.backmain);
		 // The cast requires the setpic view to be an Imagetest, which must extend ImageView to
		 // fit the photo field.
		 photo = (Imagetest) findViewById(R.id.setpic);
	}
	/**
	 * Created during construction of the activity on the main thread, so handleMessage runs there.
	 * Message 1 shows a failure toast; message 2 updates the saved password and shows success.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
				break;

			case 2:
					// Store the new password in the saved user entry of the current user
					SharedPreferences.Editor editor1;
					// The saved "user" string holds ";"-separated entries of at least four comma
					// fields: host, user, password, and one more kept as is. With HOST_ID "H1" and
					// user "u", "H1,u,old,x;H2,v,p,y" becomes "H1,u,new,x;H2,v,p,y". An empty
					// preference is left untouched.
					String _user = SystemValue.sp.getString("user", "");
					if (!_user.equals("")) {
						String []	_userbuf = _user.split(";");
					
						for (int i = 0; i < _userbuf.length; i++)
						{
							if (_userbuf[i].split("\\,")[0].equals(SystemValue.HOST_ID)
									&& _userbuf[i].split("\\,")[1].equals(SystemValue.user)) {
								// String.replace swaps every occurrence of the whole entry text,
								// so identical duplicate entries all receive the new password.
								_user = _user.replace(_userbuf[i], _userbuf[i].split("\\,")[0]+","+_userbuf[i].split("\\,")[1]+","+newpassword+","+_userbuf[i].split("\\,")[3]);
							}
						}
						
						editor1 = SystemValue.sp.edit();
						editor1.putString("user", _user);
						editor1.commit();
					}
				
				Toast.makeText(ReviseHostinforActivity.this, getResources().getString(R.string.Theoperationsuccessful), Toast.LENGTH_SHORT).show();
				// After a successful change, a READ SYS_TEM_H request is sent; its reply is
				// handled in the READ branch below.
				http.GET(SystemValue.Encode(SystemValue.channelId, SystemValue.HOST_ID, SystemValue.data("READ", "SYS_TEM_H"), SystemValue.GetType, SystemValue.NORMOLTIMEOUT, ReviseHostinforActivity.this));
				
				break;

			default:
				break;
			}
		}
		
		
	};


	@Override
	public void RcvNetDataInterface(String buf)
	{
		// A null or empty reply is treated as a failed operation through handler message 1.
		if (buf==null || buf.equals("")) {
			handler.sendEmptyMessage(1);
		}else {
			try
			{
				MyLog.d("返回", buf);
				// The keys msg, data and code must all be present. If one is missing, a
				// JSONException is caught and printed, and nothing is shown to the user.
				JSONObject customJson = new JSONObject(buf);
					String msgg = customJson.getString("msg");
					String msg = customJson.getString("data");
					String code = customJson.getString("code");
					// Code "0" means the host answered. Its data field is split on commas, and the
					// first field names the command being answered.
					if (code.equals("0")) {	
						if (!msg.equals("")) {
							// SETUSER reply: field 3 holds the status and field 2 the new name. On
							// OK, every saved "host,oldUser," prefix is changed to "host,newUser,"
							// and the current user is switched to the new name.
							if (msg.split("\\,")[0].equals("SETUSER")) {
								if (msg.split("\\,")[3].equals("OK")) {
									Toast.makeText(this, getResources().getString(R.string.Thehostnamechangedsuccessfully), Toast.LENGTH_SHORT).show();
										SystemValue.user_main =SystemValue.strtounicode(msg.split("\\,")[2]);
										SystemValue.sp.edit().putString("user", SystemValue.sp.getString("user", "").replace(SystemValue.HOST_ID+","+SystemValue.user+",", SystemValue.HOST_ID+","+SystemValue.user_main+",")).commit();
										SystemValue.user = SystemValue.user_main;
								}else {
									Toast.makeText(this, getResources().getString(R.string.Thehostnamechangefailed), Toast.LENGTH_SHORT).show();
								}
							}else if (msg.split("\\,")[0].equals("SET")) {
								// Password replies go through the handler, so the stored-entry
								// update and the follow-up READ run on the main thread.
								if (msg.split("\\,")[1].equals("PASSWORD_HOST")) {
									if (msg.split("\\,")[2].equals("OK")) { 
										handler.sendEmptyMessage(2);
									}else{
										handler.sendEmptyMessage(1);
									}
								}
								
							}else if (msg.split("\\,")[0].equals("READ")) {
								// Only the ERROR and NONE_SET results get a message; any other
								// SYS_TEM_H value is ignored.
								if (msg.split("\\,")[1].equals("SYS_TEM_H")) {
									if (msg.split("\\,")[2].equals("ERROR")) {
										Toast.makeText(this, getResources().getString(R.string.Temperatureandhumidityacquisitionfailure), Toast.LENGTH_SHORT).show();
									}else if (msg.split("\\,")[2].equals("NONE_SET")) {
										Toast.makeText(this, getResources().getString(R.string.Youareusingahardwareversiondoesnotsupportthisoperation), Toast.LENGTH_SHORT).show();
									} 
								}
							}else if (msg.split("\\,").length <=3) {
								if (msg.split("\\,").length ==3) {
									if (msg.split("\\,")[2].equals("ERROR")) {
										handler.sendEmptyMessage(1);
									}else if (msg.split("\\,")[2].equals("OK")){
										handler.sendEmptyMessage(2);
									}
								}else {
									if (msg.split("\\,")[1].equals("ERROR")) {
										Toast.makeText(this, getResources().getString(R.string.Theoperationfailure), Toast.LENGTH_SHORT).show();
									}
								}
							}

						}
						
					}else if (code.equals("3")) {
						// Code "3" passes the server message to SHOWRELAND; any other non-zero
						// code is shown as a toast.
						SystemValue.SHOWRELAND(ReviseHostinforActivity.this, msgg);
						
					}
					else {
						Toast.makeText(this,msgg,
								Toast.LENGTH_SHORT).show();
					}
					
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
	}	
	
	
}
