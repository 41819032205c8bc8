/*
 * Shows a grid of eight buttons for picking a kind of sensor or device on the safety screen, then
 * passes the pick on to a naming dialog, a timer dialog or a network registration request.
 * onCreate inflates the layout, wires every button in findView, and posts a Runnable 100 ms later
 * that sizes each button's top icon from grid1's measured width and sets its label and text size.
 * onClick maps each button to a fixed type code and compares the version string in
 * SystemValue.YJ_banben with 2.2. From 2.2 up it offers the OOKsenser, FSKsenser and registration
 * entries; below that it opens the naming dialog directly. Registration uses the RcvNetData client
 * built in onCreate and then calls main.ppd(); the handler dismisses this dialog at its end.
 */
package com.cn.vellenia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.RcvNetData;
import nortavel.fest.panpan.SafeActivity;
import nortavel.fest.panpan.SystemValue;

/**
 * Implements RcvNetDataclass so the RcvNetData client created in onCreate can deliver replies to
 * RcvNetDataInterface.
 */
public class ADD_safe extends  Dialog implements View.OnClickListener,RcvNetData.RcvNetDataclass{
    /**
     * Screen that takes the result: passed on to Add_315device and ADD_TIMER, and called directly
     * through ppd() after a registration request.
     */
    private SafeActivity main;
    /**
     * Assigned in findView; both the delayed runnable and onClick read them, so findView must have
     * run before either does.
     */
    private Button grid1,grid2,grid3,grid4,grid5,grid6,grid7,grid8;
    private Context context;
    private RcvNetData http;
    /**
     * Icon side length in pixels, two thirds of grid1's width, used for both sides so every icon
     * is square: a width of 120 gives 80 by 80.
     */
    private int drawable_w,drawable_h;
    /**
     * Created on the thread running onCreate, so the posted runnable runs there too, on the UI
     * thread where the buttons may be changed.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * The context serves for strings, drawables, preferences and as the parent of every child
     * dialog; bt is kept as main.
     */
    public ADD_safe(Context context,SafeActivity  bt) {
        super(context);
        this.main = bt;
        this.context = context;
    }
    protected void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.add_device_safe);
            // The client is built and given this object as its callback before any button can
            // trigger send_http, so a registration request always has a receiver.
            http = new RcvNetData();
            http.Interface(this);
            this.setTitle(context.getString(R.string.PleaseChoosetheSensor));
            handler= new Handler();
            // Icons are sized after layout, once the button width is known
            runnable  = new Runnable(){
                @Override
                public void run() {
                    // Multiplying before dividing keeps integer precision: a width of 100 gives
                    // 200/3 = 66, whereas 2/3 alone would be 0. If grid1 is not yet laid out when
                    // this runs, getWidth returns 0 and every icon gets zero bounds.
                    drawable_w = grid1.getWidth()*2/3;
                    drawable_h = grid1.getWidth()*2/3;
                    // One drawable variable is reused for all eight buttons; each getDrawable call
                    // loads a fresh object, so the bounds set for one button do not carry over to
                    // the next.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.menci);
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // setBounds has to come before it or the icon has no size.
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid1.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid1.setText(context.getString(R.string.WirelessMagneticDoor));
                    // Runs after setText and reads the saved language each time, so every button
                    // gets the same size: 13 for English and 14 for anything else.
                    setTextsize(grid1);
                    drawable = context.getResources().getDrawable(R.drawable.yangang);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid2.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid2.setText(context.getString(R.string.SmokeSensor));
                    setTextsize(grid2);
                    drawable = context.getResources().getDrawable(R.drawable.hongwai);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid3.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid3.setText(context.getString(R.string.InfraredofHumanBody));
                    setTextsize(grid3);
                    drawable = context.getResources().getDrawable(R.drawable.ranqi);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid4.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid4.setText(context.getString(R.string.GasSensor));
                    setTextsize(grid4);
                    // grid5 is the timer entry; unlike the sensor entries, onClick sends it
                    // straight to ADD_TIMER.
                    drawable = context.getResources().getDrawable(R.drawable.timepiker);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid5.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid5.setText(context.getString(R.string.Timer));
                    setTextsize(grid5);
                    drawable = context.getResources().getDrawable(R.drawable.backhome);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid6.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid6.setText(context.getString(R.string.SituationModes));
                    setTextsize(grid6);
                    drawable = context.getResources().getDrawable(R.drawable.shuijin);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid7.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid7.setText(context.getString(R.string.sj));
                    setTextsize(grid7);
                    // grid8 carries the errorbtn icon and btnbtn label, and in onClick it maps to
                    // type "7".
                    drawable = context.getResources().getDrawable(R.drawable.errorbtn);
                    drawable.setBounds(0, 0, drawable_w, drawable_h);
                    grid8.setCompoundDrawables(null, drawable, null, null);//只放上面
                    grid8.setText(context.getString(R.string.btnbtn));
                    setTextsize(grid8);
                }
            };
            // findView runs synchronously here, while the runnable only executes after the 100 ms
            // post, so the grid fields are set by the time it reads them.
            findView();
            // The 100 ms delay gives the layout pass time to measure grid1; reading its width
            // inside onCreate itself would give 0.
            handler.postDelayed(runnable,100);
    }
    /**
     * All eight buttons share this dialog as click listener, and onClick tells them apart by view
     * id.
     */
    private void findView(){
        grid1 = (Button)findViewById(R.id.grid1);
        grid1.setOnClickListener(this);
        grid2 = (Button)findViewById(R.id.grid2);
        grid2.setOnClickListener(this);
        grid3 = (Button)findViewById(R.id.grid3);
        grid3.setOnClickListener(this);
        grid4 = (Button)findViewById(R.id.grid4);
        grid4.setOnClickListener(this);
        grid5 = (Button)findViewById(R.id.grid5);
        grid5.setOnClickListener(this);
        grid6 = (Button)findViewById(R.id.grid6);
        grid6.setOnClickListener(this);
        grid7 = (Button)findViewById(R.id.grid7);
        grid7.setOnClickListener(this);
        grid8 = (Button)findViewById(R.id.grid8);
        grid8.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // Used only by the below-2.2 paths; the 2.2-and-up branches build their own local dialogs
        // inside the list callback.
        Add_315device device;
        if(v.getId()==R.id.grid1){
            // The version is read fresh on every click. replace drops every "V", so "V2.1" becomes
            // "2.1"; if what remains is not a number, parseFloat throws NumberFormatException and
            // the final dismiss is never reached.
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            // The float is widened to double before comparing: "2.2" parses to 2.2f, which widens
            // to 2.2000000476837…, which is still >= 2.2, so exactly 2.2 takes this branch, while
            // "2.1" takes the else branch.
            if (Float.parseFloat(banbenyj)>=2.2) {
                // The item order fixes the switch indexes below: 0 is OOKsenser, 1 is FSKsenser,
                // and 2 is registration.
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                // Picking an item closes the list and calls the listener with the item index; the
                // Cancel button has a null listener, so it only closes the list.
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Indexes outside 0 to 2 match no case and do nothing.
                                switch (arg1) {
                                    case 0:
                                        // Type "1" is grid1's code. The title
                                        // PleaseEntertheNameofSensor makes Add_315device call the
                                        // two-argument addsafe.
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"1","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        // The wayenter title is what Add_315device tests to call
                                        // the three-argument addsafe with 1, so the title string
                                        // selects the add mode here.
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"1","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        // Registration needs no name, so no naming dialog opens;
                                        // the request is sent and main.ppd() is called.
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                // Below 2.2 there is no choice: the naming dialog opens at once with grid1's code
                // "1" and the plain sensor title.
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "1", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }
        }else if(v.getId()==R.id.grid2){
            // Same flow as grid1, with type code "2" in all three dialog paths.
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            if (Float.parseFloat(banbenyj)>=2.2) {
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                switch (arg1) {
                                    case 0:
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"2","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"2","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "2", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }
        }else if(v.getId()==R.id.grid3){
            // Same flow as grid1, with type code "3".
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            if (Float.parseFloat(banbenyj)>=2.2) {
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                switch (arg1) {
                                    case 0:
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"3","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"3","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "3", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }

        }else if(v.getId()==R.id.grid4){
            // Same flow as grid1, with type code "4".
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            if (Float.parseFloat(banbenyj)>=2.2) {
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                switch (arg1) {
                                    case 0:
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"4","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"4","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "4", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }

        }else if(v.getId()==R.id.grid5){
            // The timer entry skips the version check and the sensor list and always opens
            // ADD_TIMER with type "5" and the device-name title.
            ADD_TIMER device5 = new ADD_TIMER(context, main,context.getString(R.string.PleaseEntertheNameofDevice),"5","SafeActivity");
            device5.setCanceledOnTouchOutside(false);
            device5.setCanceledOnTouchOutside(false);
            device5.show();
        }else if(v.getId()==R.id.grid6){
            // Same flow as grid1, but grid6 maps to type code "8", not "6".
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            if (Float.parseFloat(banbenyj)>=2.2) {
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                switch (arg1) {
                                    case 0:
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"8","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"8","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "8", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }

        }else if(v.getId()==R.id.grid7){
            // Same flow as grid1, with grid7 mapping to type code "6".
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            if (Float.parseFloat(banbenyj)>=2.2) {
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                switch (arg1) {
                                    case 0:
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"6","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"6","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "6", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }

        }else if(v.getId()==R.id.grid8){
            // Same flow as grid1, with grid8 mapping to type code "7".
            String banbenyj = SystemValue.YJ_banben;
            banbenyj = banbenyj.replace("V", "");
            if (Float.parseFloat(banbenyj)>=2.2) {
                final String[] stringItems = {context.getResources().getString(R.string.OOKsenser),context.getResources().getString(R.string.FSKsenser),context.getResources().getString(R.string.registration)};
                final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
                mAlertDialog.setTitle(R.string.PleaseChoosetheSensor).setItems(stringItems,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                switch (arg1) {
                                    case 0:
                                        Add_315device device = new Add_315device(context, main,context.getString(R.string.PleaseEntertheNameofSensor),"7","SafeActivity");
                                        device.setCanceledOnTouchOutside(false);
                                        device.show();
                                        break;
                                    case 1:
                                        Add_315device device1 = new Add_315device(context, main,context.getString(R.string.wayenter),"7","SafeActivity");
                                        device1.setCanceledOnTouchOutside(false);
                                        device1.show();
                                        break;
                                    case 2:
                                        send_http();

                                        break;
                                }
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.Cancel),null).show();
            } else {
                device = new Add_315device(context, main, context.getString(R.string.PleaseEntertheNameofSensor), "7", "SafeActivity");
                device.setCanceledOnTouchOutside(false);
                device.show();
            }

        }
        // Runs for every id once the branch above has shown its child dialog. The list dialog's
        // callback fires later, after this dialog is gone, and uses only context, main and the
        // http client, which stay reachable through the anonymous listener.
        dismiss();
    }

    /**
     * Callback that the RcvNetData client uses; its body is empty, so buf is not read here.
     */
    @Override
    public void RcvNetDataInterface(String buf) {

    }
    /**
     * Shared by the registration entry of every sensor button; it sends the same REGISTER request
     * whichever button led here.
     */
    private void send_http(){
        //注册传感器
        String data = "REGISTER";
        // The payload is built by SystemValue.data from "REGISTER" and the "M_SPL" tag.
        String senserdata=SystemValue.data(data,"M_SPL");
        // The payload is wrapped with the channel and host ids, request type and timeout from
        // SystemValue, then issued as a GET; any reply comes back through RcvNetDataInterface.
        http.GET(SystemValue.Encode(SystemValue.channelId,SystemValue.HOST_ID, senserdata,
                SystemValue.GetType,SystemValue.NORMOLTIMEOUT,context));
        // Called right after the request is issued, without waiting for a reply.
        main.ppd();
    }
    /**
     * Called from the delayed runnable once per button after its label is set.
     */
    private void setTextsize(Button view){
        // The preferences file and the key inside it have the same name, SystemValue.LanuageFlag.
        SharedPreferences mySharedPreferences= context.getSharedPreferences(SystemValue.LanuageFlag, Context.MODE_PRIVATE);
        String Lanuage = mySharedPreferences.getString(SystemValue.LanuageFlag, "");
        // A missing entry reads as the default "", which is not English, so the button gets size
        // 14.
        if (Lanuage.equals(SystemValue.English)){
            view.setTextSize(13);
        }else{
            view.setTextSize(14);
        }
    }
}
