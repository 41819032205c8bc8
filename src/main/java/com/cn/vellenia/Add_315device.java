/*
 * Asks the user for a name and passes it, together with the type code the dialog was built with,
 * to the screen named by the activity tag, either to add a device or to rename one. The caller
 * supplies the title, type code and tag; onCreate shows the title and wires the two buttons in
 * findView. onClick checks the name, hides the keyboard, casts main to the class the tag names,
 * calls its add or rename method, and then dismisses the dialog.
 */
package com.cn.vellenia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.PD_Activity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SafeActivity;
import nortavel.fest.panpan.czActivity;
import nortavel.fest.panpan.main.Iocontrolactivity;

public class Add_315device  extends  Dialog implements View.OnClickListener{
    /**
     * Held as Object because callers are different screens; the activity tag decides the cast in
     * onClick, so the tag and this object must match or the cast throws ClassCastException.
     */
    private Object main;
    private Button sure,exit;
    private Context context;
    private EditText ETname;
    /**
     * The title is shown and also matched in onClick, where the wayenter title selects the
     * three-argument addsafe; type is forwarded unchanged to the receiving screen.
     */
    private String title,type,activity;
    public Add_315device(Context context,Object bt,String title,String type,String activity) {
        super(context);
        this.context = context;
        main = bt;
        this.title = title;
        this.type = type;
        this.activity = activity;
    }
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_315device);
        setTitle(title);
        findView();
    }
    private void findView(){
        ETname = (EditText)findViewById(R.id.ETname);
        exit = (Button)findViewById(R.id.exit);
        exit.setOnClickListener(this);
        sure = (Button)findViewById(R.id.sure);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.sure){
            String szCurTime = ETname.getText().toString().trim() ;
            // Trimming comes first, so a name of only spaces counts as empty: a toast appears and
            // the dialog stays open for another try.
            if (szCurTime.length() <= 0) {
                Toast.makeText(context, context.getString(R.string.PleaseEntertheName), Toast.LENGTH_SHORT).show();
            } else {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ETname.getWindowToken(), 0);
                // Branch order matters: MainActivity with type M_SIRDA fails this first test and
                // reaches the add_czhongwai branch further down. A tag that matches no branch
                // sends nothing and only dismisses.
                if (activity.equals("MainActivity")&&!type.equals("M_SIRDA")) {
                    ((MainActivity) main).add315device(ETname.getText().toString().trim(),type);
                }else if(activity.equals("SafeActivity")){
                    // The two-way (wayenter) title, in either language, passes the extra argument 1 to addsafe.
                    if(title.contains("双向") || title.equals(context.getString(R.string.wayenter))) {
                        ((SafeActivity) main).addsafe(ETname.getText().toString().trim(),type,1);
                    }else{
                        ((SafeActivity) main).addsafe(ETname.getText().toString().trim(),type);
                    }
                }else if (activity.equals("MainActivity")&&type.equals("M_SIRDA")) {
                    ((MainActivity) main).add_czhongwai(ETname.getText().toString().trim());
                }else if (activity.equals("PD_Activity")) {
                    ((PD_Activity) main).changename(ETname.getText().toString().trim(),type);
                }
                else if (activity.equals("cz_Activity")) {
                    ((czActivity) main).changename(ETname.getText().toString().trim(),type);
                }else if (activity.equals("Io_control")) {
                    ((Iocontrolactivity) main).changename(ETname.getText().toString().trim(),type);
                }
                // The dialog closes only after a name has been delivered; the empty-name path
                // above leaves it open.
                dismiss();
            }
        }
        // Exit closes the dialog without sending a name, except for Io_control, where changename
        // is still called with "1" and "0" after the dialog is dismissed.
        if (v.getId()==R.id.exit){
            dismiss();
            if (activity.equals("Io_control")) {
                ((Iocontrolactivity) main).changename("1","0");
            }
        }
    }
}
