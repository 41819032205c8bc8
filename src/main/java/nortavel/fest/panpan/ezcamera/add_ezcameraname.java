/*
 * Collects a camera alias as the first step of adding a camera. A non-empty alias is stored under
 * "name" in the static map SystemValue.addezcameramap, then the scan screen EZCaptureActivity
 * opens and this screen finishes. The title bar's back button hides the keyboard and closes the
 * screen without saving anything.
 */
package nortavel.fest.panpan.ezcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.videogo.widget.TitleBar;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.ezcamera.scan.main.EZCaptureActivity;

//添加摄像机第一步，输入摄像机别名
public class add_ezcameraname extends Activity {
    private Button searchBtn;
    private EditText editText;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_ezcamera_name);
        searchBtn = (Button) findViewById(R.id.searchBtn);
        editText = (EditText) findViewById(R.id.seriesNumberEt);

        TitleBar mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.ez_device_name_hint);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish() so it does not stay on screen over the
                // previous activity.
                hideKeyBoard();
                finish();
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty does not trim, so text of only spaces counts as filled in and is saved.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(add_ezcameraname.this, R.string.Pleasecompleteinformation, Toast.LENGTH_SHORT).show();
                } else {
                    // The alias goes into the static map rather than the Intent, so it outlives
                    // this activity, which finishes right after.
                    SystemValue.addezcameramap.put("name", editText.getText().toString());
                    startActivity(new Intent(add_ezcameraname.this, EZCaptureActivity.class));
                    // Finishing here means pressing back on the scan screen does not return to
                    // this name entry.
                    finish();
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // The window's input mode is set to always hidden, and the IME is also told directly to
        // close for the edit text's window token.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
