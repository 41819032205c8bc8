/*
 * Static helpers that read, write, list and delete files under the external storage root. Each
 * path is built by appending f_addr to that root, except in getToDataList, which takes a full
 * path. Every method except getToDataList first checks SystemValue.SDCRAD and returns an empty
 * result when it is false: nothing, false, "" or null. The write and delete paths report an
 * unmounted card or an exception with a toast, so they need a Context. The read path swallows
 * errors and returns "".
 */
package com.cn.DALVOVEL;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import nortavel.fest.panpan.SystemValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc2.nativecaller.MyLog;

public class DataManager {
	
	/**
	 * Appends hostdata to the file in the platform default charset. The file is created if it is
	 * absent.
	 */
	public static void saveToSDcard(Context context,String hostdata,String f_addr){  
        if(SystemValue.SDCRAD==false) return;
		try {  
            if (Environment.MEDIA_MOUNTED.equals(Environment  
                    .getExternalStorageState())) { 
                 
                // f_addr is joined to the storage path by plain string concatenation, so it must
                // start with a separator, e.g. "/nortavel/log.txt".
                File f = new File(Environment.getExternalStorageDirectory()+f_addr);   
                // Opened in append mode, so repeated calls add to the file. The finally block
                // closes the stream even if the write fails, and the exception then reaches the
                // outer catch and its toast.
                FileOutputStream fos = new FileOutputStream(f,true);     
                try {
                fos.write(hostdata.getBytes()); 
                } finally {
                fos.close();  
                }
            } else {  
                Toast.makeText(context, "sd卡不可用请检查sd卡的状态",  
                        Toast.LENGTH_LONG).show();  
            }     
        } catch (Exception e) {  
        	Toast.makeText(context, "写sd卡数据失败",  
                    Toast.LENGTH_LONG).show();  
        }  
      }
	
	/**
	 * A true result means storage was mounted and no exception occurred. The result of mkdirs is
	 * not checked, so true does not by itself prove the folder now exists.
	 */
	public static boolean CreateNewFolder(Context context,String f_addr){ 
		boolean ok=false;
        if(SystemValue.SDCRAD==false) return ok;
		try {  
            if (Environment.MEDIA_MOUNTED.equals(Environment  
                    .getExternalStorageState())) { 
                File file = new File(Environment.getExternalStorageDirectory() + f_addr);  
          
                if (!file.exists()) {  
                	file.mkdirs();  
                } 
                ok=true ;
            } else {  
                Toast.makeText(context, "sd卡不可用请检查sd卡的状态",  
                        Toast.LENGTH_LONG).show();  
            }     
        } catch (Exception e) {  
        	Toast.makeText(context, "写sd卡数据失败",  
                    Toast.LENGTH_LONG).show();  
        }  
        return ok;
		 
		
	}
	
	
	
	/**
	 * Deletes one file, or an empty folder. The result of delete is ignored, so a missing path
	 * shows no message.
	 */
	public static void DelFile(Context context,String f_addr){ 
		 
        if(SystemValue.SDCRAD==false) return;
		try {  
            if (Environment.MEDIA_MOUNTED.equals(Environment  
                    .getExternalStorageState())) { 
                File file = new File(Environment.getExternalStorageDirectory() + f_addr);  
          
                file.delete();  
            } else {  
                Toast.makeText(context, "sd卡不可用请检查sd卡的状态",  
                        Toast.LENGTH_LONG).show();  
            }     
        } catch (Exception e) {  
        	Toast.makeText(context, "写sd卡数据失败",  
                    Toast.LENGTH_LONG).show();  
        }  
       
		
	}
	
	
	
	
	/**
	 * A path that names no directory (a host whose folder was never made) deletes nothing. Only
	 * direct entries are deleted. A subfolder that still has content stays.
	 */
	public static void deleteFolderFile(String f_addr){
		 if(SystemValue.SDCRAD==false) return;
		File SDFile = android.os.Environment.getExternalStorageDirectory();
		String fileway=SDFile.getAbsolutePath()+f_addr;
		 File sdPath = new File(fileway);
    	    MyLog.d("删除","删除");
    	    // listFiles is null when the path is not a directory or cannot be read. Unlike the
    	    // other methods, this one has no mounted-state check, and the result of each delete is
    	    // ignored.
    	    if(sdPath.listFiles()!=null && sdPath.listFiles().length>0)
			for (File file : sdPath.listFiles()) {
	    	    	   file.delete();
	    	    }
	}
		/**
		 * Returns the whole file as text. It returns "" when the flag is off, when the card is
		 * unmounted, or on any exception, including a missing file.
		 */
		public static String readToSDcard(String f_addr){ 
			String Rbuf="";
	        if(SystemValue.SDCRAD==false) return Rbuf;
			try {  
		            if (Environment.MEDIA_MOUNTED.equals(Environment  
		                    .getExternalStorageState())) { 
		                File f = new File(Environment.getExternalStorageDirectory()+f_addr);   
		    		    FileReader fr;
						fr = new FileReader(f);
						try {
					    // The buffer is sized from the byte length, which is at least the
					    // character count for the decoded text. For example, a 10-byte ASCII file
					    // gives 10 chars, n=10, and all of them are returned. A single read may
					    // still return fewer characters than are available.
					    char[] chbuf=new char[(int) f.length()];
			    		int n=fr.read(chbuf);
				    	 // Math.max keeps the length at 0 if read reports end of stream with -1.
				    	 Rbuf=Rbuf+new String(chbuf,0,Math.max(n,0));
						} finally {
							fr.close();
						}
		            }
		        } catch (Exception e) {  
		              }  
		        return Rbuf;
			 
			
		}
	
	
	
	
	
	/**
	 * Returns null only when the flag is off, and an empty list when the folder is missing or
	 * empty, so callers must handle both cases. For f_addr "/nortavel" holding a.jpg and b.jpg,
	 * the result is [{"/nortavel":"a.jpg"},{"/nortavel":"b.jpg"}], in the unspecified order of
	 * listFiles.
	 */
	public static List<Map> getToSDcardList(String f_addr) throws Exception { 
		List<Map> list = null;
		if(SystemValue.SDCRAD==false) return list;
		list= new ArrayList<Map>();
		
		
		    File SDFile = android.os.Environment.getExternalStorageDirectory();
			String fileway=SDFile.getAbsolutePath()+f_addr;
			 File sdPath = new File(fileway);
	    	    if(sdPath.listFiles()!=null && sdPath.listFiles().length>0)
				for (File file : sdPath.listFiles()) {
					
				           Map<String, Object> map = new HashMap<String, Object>();	    
		    	    	   map.put(f_addr,file.getName());
		    		       list.add(map);
				    	}
		return list;
			 
			
		}
	
	
			/**
			 * Same single-entry-map format as getToSDcardList, but f_addr is a full path and there
			 * is no flag or storage check. The result is never null.
			 */
			public static List<Map> getToDataList(String f_addr){ 
				List<Map> list = null;
				
				
				list= new ArrayList<Map>();
						
					 
				    	 
						
						 File sdPath = new File(f_addr);
				    	    if(sdPath.listFiles()!=null && sdPath.listFiles().length>0)
							for (File file : sdPath.listFiles()) {
								
						           Map<String, Object> map = new HashMap<String, Object>();	    
								    	    	   map.put(f_addr,file.getName());
								    		       list.add(map);
										    	}
								return list;
					 
					
				}
		
	
	
	
	
	

	
	
	
	
	
	
}
