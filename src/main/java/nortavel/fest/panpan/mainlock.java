/*
 * Runs the gesture-lock screen. The "ACTION" extra picks what it does, and account data lives in
 * SharedPreferences as ";"-separated records of "HOST_ID,user,password,lockpassword", with an
 * "index" entry naming the current record. onCreate loads the selected record into SystemValue
 * fields. The lockback view then reports a drawn pattern through onSwitched, wrong input through
 * onerror and a request for another user through choseuser. onSwitched turns the pattern into a
 * digit string and moves on in one of four ways: to LandActivity, to a fresh instance of this
 * screen with a new action, to saving the record, or back to the caller with a result. Changing
 * the pattern is a chain of instances: CheckGesturesPassword, then ChangeGesturesPassword, then
 * GetGesturesPassword.
 */
package nortavel.fest.panpan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milenor.nortavel.photo.PhotoUtil;
import com.milenor.nortavel.wifi.WifiTester;

import vstc2.nativecaller.MyLog;

public class mainlock extends Activity implements lockback.OnSwitchListener,View.OnClickListener{
    /**
     * Lock view found in findView; it calls back into this activity and is redrawn after SetUser
     * switches records.
     */
    private lockback mainlock;
    /**
     * Built by prefixing "" to the extra, so a missing extra becomes the text "null" and matches
     * none of the known actions.
     */
    private String action;
    /**
     * users holds every stored record split on ";"; user holds the comma fields of the selected
     * one.
     */
    private String[] users,user;
    private LinearLayout mainlock_lay;
    private String index;
    private BitmapDrawable backgrounddrawable;
    /**
     * Labels for the list dialog of the "other" button. Their order must match the positions
     * handled in onClick: 0 other users, 1 network setting, 2 change password.
     */
    private String[] choseitem = new String[3];
    private Button other;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainlock);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        choseitem[0] = getResources().getString(R.string.OtherUsers);
        choseitem[1] = getResources().getString(R.string.NetworkSetting);
        choseitem[2] = getResources().getString(R.string.ChangeGesturePassword);
		Intent intent = getIntent();
		action = "" + intent.getStringExtra("ACTION");
		MyLog.w("action", ","+action);
		// findView must run after action is set, because it passes action to the lock view's
		// SizeChanged.
		findView();
		if (action.equals("GetGesturesPassword")) {
			// Expects at least one stored record with four comma fields. With "user" empty, the
			// split yields one empty record and reading user[1] throws
			// ArrayIndexOutOfBoundsException.
			users = SystemValue.sp.getString("user", "").split("\\;");
			index = ""+SystemValue.sp.getString("index", "");
			// An empty index means the first record.
			if (index.length() == 0) {
				index = "0";
			}
			// Example: user "H1,u1,p1,357;H2,u2,p2,159" with index "1" selects "H2,u2,p2,159",
			// giving HOST_ID H2 and lockpassword 159. index must be a decimal within the record
			// count.
			user = users[Integer.parseInt(index)].split("\\,");
			SystemValue.HOST_ID = user[0];
			SystemValue.user = user[1];
			SystemValue.password = user[2];
			SystemValue.lockpassword = user[3];
		}
		else if (action.equals("CheckGesturesPassword")) {//判断手势密码
			users = SystemValue.sp.getString("user", "").split("\\;");
			index = ""+SystemValue.sp.getString("index", "");
			if (index.length() == 0) {
				index = "0";
			}
			user = users[Integer.parseInt(index)].split("\\,");
			SystemValue.HOST_ID = user[0];
			SystemValue.user = user[1];
			SystemValue.password = user[2];
			SystemValue.lockpassword = user[3];
		}
		
		
		}
		private void findView(){
			mainlock_lay = (LinearLayout)findViewById(R.id.mainlock_lay);
			backgrounddrawable =PhotoUtil.setbackground(this, R.drawable.lock_background,1);
			mainlock_lay.setBackground(backgrounddrawable);
			//判断屏幕分辨率
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			mainlock =(lockback)findViewById(R.id.mainlock);
		    MyLog.e("dm.widthPixels, dm.heightPixels", ""+String.valueOf(dm.widthPixels)+" "+String.valueOf(dm.heightPixels));
		    // The lock view gets the screen size in pixels together with the current action.
		    mainlock.SizeChanged(dm.widthPixels, dm.heightPixels,action);
			mainlock.setOnSwitchListener(this);
			other =(Button)findViewById(R.id.other);
			other.setOnClickListener(this);
		}

	/**
	 * Builds lockpassword from the pattern digits up to the first 0, which ends the entry:
	 * {3,5,7,0,0} gives "357", and a pattern starting with 0 gives "". The branches below then
	 * start the next screen and finish this one, except the change branch, which waits for its
	 * dialog.
	 */
	@Override
	public void onSwitched(int[] password) {
		SystemValue.lockpassword = "";
		for (int i = 0; i < password.length; i++) {
			if (password[i] == 0) {
				break;
			}
			SystemValue.lockpassword = SystemValue.lockpassword+password[i];
		}
		if (action.equals("GetGesturesPassword")) {
			Intent in = new Intent(this,LandActivity.class);
			in.putExtra("ACTION", "GetGesturesPassword");
			this.startActivity(in);
			finish();
		}
		else if (action.equals("CheckGesturesPassword")) {
			// Once the current pattern is drawn, a fresh instance asks for the new one.
			Intent intent = new Intent(mainlock.this,mainlock.class);
			intent.putExtra("ACTION", "ChangeGesturesPassword");
			mainlock.this.startActivity(intent);
			mainlock.this.finish();
		}
		else if (action.equals("ChangeGesturesPassword")) {
			// Saves the new lockpassword into the record whose first two fields match HOST_ID and
			// user; the other fields come from what onCreate loaded.
			String userbuf =""+ SystemValue.sp.getString("user", "");
			SharedPreferences.Editor editor = SystemValue.sp.edit();
            boolean _exit = false;
            String _userdata = SystemValue.HOST_ID+","+SystemValue.user+","+SystemValue.password+","+SystemValue.lockpassword;
            String[] _buf = userbuf.split(";");
            for (int i = 0; i < _buf.length; i++) {
                if (_buf[i].split("\\,")[0].equals(SystemValue.HOST_ID)&&_buf[i].split("\\,")[1].equals(SystemValue.user)) {
                    // The matching record is replaced in place: "H1,u1,p1,357" with new pattern
                    // 159 becomes "H1,u1,p1,159".
                    userbuf = userbuf.replace(_buf[i], _userdata);
                    _exit = true;
                }
            }
            // With no match the record is appended, e.g. "H1,u1,p1,357" grows to
            // "H1,u1,p1,357;H2,u2,p2,159".
            if (!_exit) {
                userbuf = userbuf +";"+ _userdata;
            }
            editor.putString("user",userbuf);
            // commit writes synchronously, so the screen restarted from the dialog reads the new
            // record.
            editor.commit();
            new AlertDialog.Builder(mainlock.this).setTitle(getResources().getString(R.string.Reminder))
            .setMessage(getResources().getString(R.string.PasswordischangedWhetherornottologin))
            .setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Cancel ends the whole process, not just this activity.
                    System.exit(0);
                }
            }).setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // OK restarts this screen in GetGesturesPassword mode, so the next pattern is
                    // checked against the saved one.
                    Intent intent = new Intent(mainlock.this,mainlock.class);
                    intent.putExtra("ACTION", "GetGesturesPassword");
                    mainlock.this.startActivity(intent);
                    mainlock.this.finish();
                }
            }).create().show();
		}
		else {
		// Any other action returns result code 1 to the caller. A missing extra, for example,
		// gives CLASS "nortavel.fest.panpan.mainlock:null,OK".
		Intent intent = new Intent();
		intent.putExtra("CLASS", "nortavel.fest.panpan.mainlock:"+ action+",OK");
		this.setResult(1, intent);
		this.finish();
		}
	}

	@Override
	public void onerror(boolean pflag) {
		// Only a true flag shows the wrong-password toast; false does nothing.
		if (pflag) {
		   Toast.makeText(this, getResources().getString(R.string.WrongofPassword), Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	public void choseuser() {
		choseuser Choseuser = new choseuser(this, this);
		Choseuser.show();
	}
	
	/**
	 * id is one-based: id 2 stores index "1" and selects the second record. The preference is
	 * written before being read back, so index and the loaded fields agree.
	 */
	public void SetUser(int id){
		SharedPreferences.Editor editor = SystemValue.sp.edit();
		editor.putString("index", ""+(id-1));
		editor.commit();
		users = SystemValue.sp.getString("user", "").split("\\;");
		index = ""+SystemValue.sp.getString("index", "");
		// An empty first record means no user is stored at all. The SystemValue fields are then
		// cleared and the caller gets a "NOUSER" result.
		if (users[0].equals("")) {
			SystemValue.HOST_ID = "";
			SystemValue.user = "";
			SystemValue.password = "";
			SystemValue.lockpassword = "";
			Intent intent = new Intent();
			intent.putExtra("CLASS", "nortavel.fest.panpan.mainlock:"+ "NOUSER"+",OK");
			this.setResult(1, intent);
			// Opened by the start, no screen waits for this result: the login screen follows.
			if (getCallingActivity() == null) {
				startActivity(new Intent(this, LandActivity.class).putExtra("ACTION", "NOUSER"));
			}
			finish();
		}
		else {

		    if (index.length() == 0) {
				index = "0";
			}
			// Same record parsing as in onCreate, with the same preconditions.
			user = users[Integer.parseInt(index)].split("\\,");
			SystemValue.HOST_ID = user[0];
			SystemValue.user = user[1];
			SystemValue.password = user[2];
			SystemValue.lockpassword = user[3];
		    // Redraws the lock view for the newly selected account.
		    mainlock.invalidate();

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the process instead of leaving the lock screen. Every key returns false, so
		// the system handles other keys as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
		}
		return false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the callback and recycling the background bitmap frees its pixels once the
		// screen is gone; the drawable must not be drawn after this.
		backgrounddrawable.setCallback(null);
		Bitmap bit = backgrounddrawable.getBitmap();
		if (bit != null && !bit.isRecycled()) {
			bit.recycle();
			System.gc();
		}
	}
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.other) {
	          // Shows choseitem as a list; the tapped position picks a branch below.
	          new AlertDialog.Builder(mainlock.this).setTitle(getResources().getString(R.string.Reminder)).setItems(choseitem, new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int position) {
	                    switch (position) {
	                        case 0:
	                            // Other users: opens LandActivity with "moreuser" set and closes
	                            // the lock screen.
	                            Intent in = new Intent(mainlock.this,LandActivity.class);
	                            in.putExtra("moreuser",true);
	                            mainlock.this.startActivity(in);
	                            mainlock.this.finish();
	                            break;
	                        case 1:
	     	                     // Network setting asks for confirmation, then opens WifiTester on
	     	                     // top and leaves this screen in place.
	     	                     new AlertDialog.Builder(mainlock.this).setTitle(getResources().getString(R.string.Reminder)).setMessage(R.string.again).setPositiveButton(getResources().getString(R.string.OK),new DialogInterface.OnClickListener() {

	 	                            @Override
	 	                            public void onClick(DialogInterface arg0, int arg1) {
	 	                                Intent intent = new Intent(mainlock.this,WifiTester.class);
	 	                                mainlock.this.startActivity(intent);
	 	                            }
	 	                        }).create().show();     
	                            break;
	                        case 2:
	     		                // Change password starts with CheckGesturesPassword, so onSwitched
	     		                // then chains into ChangeGesturesPassword.
	     		                Intent intent = new Intent(mainlock.this,mainlock.class);
			                  	intent.putExtra("ACTION", "CheckGesturesPassword");
			                  	mainlock.this.startActivity(intent);
			                  	mainlock.this.finish();
	                    }
	                }
	            }).setNegativeButton(getResources().getString(R.string.Cancel), null).show();
		}
	}

}
