/*
 * Writes a snapshot of system memory to the log under the tag "Memory": available memory, the
 * low-memory flag and the low-memory threshold.
 */
package vstc2.nativecaller;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class GetMemory {

	public static void displayBriefMemory(Context mcontext) { 
		ActivityManager activityManager =(ActivityManager )mcontext.getSystemService(Context.ACTIVITY_SERVICE); 
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo(); 
		activityManager.getMemoryInfo(info); 
		// Shifting right by 10 divides bytes by 1024, so 2097152 bytes logs as 2048 (kilobytes).
		Log.i("Memory", "" + (info.availMem >> 10)+ ""); 
		Log.i("Memory", "系统是否处于低内存运行：" + (info.lowMemory)); 
		Log.i("Memory", "当系统剩余内存低于" + (info.threshold >> 10) + "K" + "时就看成低内存运行"); 
	} 

}
