/*
 * Static helpers that save and read strings, by key, in the app's private preference file called
 * "name".
 */
package nortavel.fest.panpan.main;

import android.content.Context;
import android.content.SharedPreferences;

public class lenoven {
	 //保存 (数据，存在的地方,保存的内容)
		public static void intoData(Context _context,String Number,String key){
			SharedPreferences spf = _context.getSharedPreferences("name", 0);
			spf.edit().putString(Number,key).commit();
				
		}
		 //读取(数据，存在的地方) 
		public static String getData(Context _context,String Number){	
			SharedPreferences spf = _context.getSharedPreferences("name", 0);
			// A missing key reads as "", and every space is removed, so a stored "12 34" reads
			// back as "1234".
			return spf.getString(Number, "").replaceAll(" ", "");
		
		}
}
