/*
 * Keeps a text file, one per HOST_ID, of ';'-separated records, each matched on its first two
 * ','-separated fields against a screen id and room id. writemap replaces the matching records or
 * adds a new one, and readmap returns the first match.
 */
package nortavel.fest.panpan.cammer;

import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.file.FileUtil;

import vstc2.nativecaller.MyLog;

public class cammer_map {
	private String mname,mid,mroomid;private FileUtil file;private String data;
	
	public cammer_map(String pid,String proomid){
		
		mid=pid;
		mroomid=proomid;
	}
	public void writemap(String pdata){
		String s="",newdata="";
		boolean exit=false;
		data=pdata;
		//1．检测是否存在
		if(SystemValue.HOST_ID!=null){
			file = new FileUtil("nortavel", SystemValue.HOST_ID+"cammer_map.txt");
		}else{
			file = new FileUtil("nortavel", "cammer_map.txt");
		}		 
		s=file.readGeneralFile();
		MyLog.d("s~~~~", "+++"+s);
		String[] buf=s.split(";");
		// For an empty file the record alone is written, with ';' after it, and exit is set so the
		// file is rewritten rather than added to.
		if(s.equals("")){
			newdata=data+";";
			exit=true;
		}else{
			for(int i=0;i<buf.length;i++){
				//2.1 检测是否存在			
				if(buf[i].split(",")[0].equals(mid)&&buf[i].split(",")[1].equals(mroomid)){
					MyLog.d("buf[i]:",buf[i]);			
					exit=true;
					// Every matching record is replaced, not just the first one, and blank
					// segments are dropped when newdata is rebuilt.
					buf[i]=data;//如果存在，覆盖
				}	
			}
			//处理newdata数据
			for(int i=0;i<buf.length;i++){
				if(!buf[i].equals("")){
					newdata+=buf[i]+";";
				}
			}
		}
		// When no record matched, only the new record is written, with the flag true; otherwise
		// the whole rebuilt list is written with false.
		if(!exit){
			//3.1 如果不存在，创建
			file.writeGeneralFile(data+";", true);
		}else{
			//3.2 如果存在，覆盖
			file.writeGeneralFile(newdata, false);
		}	
	}
	/**
	 * readmap returns "" when no record has id in field 0 and proomid in field 1.
	 */
	public String readmap(String id,String proomid){
		if(SystemValue.HOST_ID!=null){
			file = new FileUtil("nortavel", SystemValue.HOST_ID+"cammer_map.txt");
		}else{
			file = new FileUtil("nortavel", "cammer_map.txt");
		}
		String s=file.readGeneralFile();
		MyLog.d("read camera map", s);
		String[] buf=s.split(";");
		for(int i=0;i<buf.length;i++){
			//2.1 检测是否存在			
			if(buf[i].split("\\,")[0].equals(id)&&buf[i].split("\\,")[1].equals(proomid)){
				return buf[i];
			}	
		}	
		return "";
	}
}
