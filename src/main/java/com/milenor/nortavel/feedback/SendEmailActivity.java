/*
 * Feedback screen where the user types a question and a contact, and Send mails both as plain
 * text. The click checks that both fields are non-empty, builds the subject and content into
 * fields, shows the progress dialog, then starts a thread that fills a MailSenderInfo and calls
 * SimpleMailSender.sendTextMail. The thread reports back through handler, which runs on the main
 * thread, dismisses the dialog and shows a thank-you toast only for message 1. Clear empties only
 * the question field; the back button finishes the activity.
 */
package com.milenor.nortavel.feedback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SendEmailActivity extends Activity{
	
    private Button clear, send;
	private ImageButton feedback_back;
	
    private EditText feedbackedit,feedbackuser;
    private ProgressDialog pd;
    private String content = "";
    /**
     * The same value is used as login user, sender and recipient, so feedback is mailed to the
     * account that sends it.
     */
    private String qq_number = "feedback@mail.example";
    private String subject = "";
    /** Called when the activity is first created. */
    @TargetApi(5)
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback_activity);
        clear = (Button)findViewById(R.id.feedbackclear);
        send = (Button)findViewById(R.id.sendemail);
        feedback_back = (ImageButton) findViewById(R.id.feedback_back);
        feedback_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
        feedbackedit = (EditText)findViewById(R.id.feedbackedit);
        feedbackuser = (EditText) findViewById(R.id.feedbackeuser);
        feedbackuser.setText("");
        // Created once and reused for every send; handleMessage dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage(this.getResources().getString(R.string.Processing));
        send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   // Rebuilt on each click from the current time, to the second, so every mail
				   // gets its own timestamped subject.
				   subject = "ehost问题：  "+new SimpleDateFormat("yyyy年MM月dd日:HH时mm分ss秒").format(new Date(System.currentTimeMillis()));
					// The question is checked before the contact, so only the first empty field is
					// reported.
					if (feedbackedit.getText().toString().equals("")) {
						Toast.makeText(SendEmailActivity.this, SendEmailActivity.this.getResources().getString(R.string.Pleaseenteryourquestion), 2000).show();
					} else if (feedbackuser.getText().toString().equals("")) {
						Toast.makeText(SendEmailActivity.this, SendEmailActivity.this.getResources().getString(R.string.Pleasecompleteinformation), 2000).show();
					} else {
						// Body is the decoded SystemValue.user name, then the contact, then the
						// question, separated by CRLF line breaks.
						content = "来自 "+SystemValue.unicodetostr(SystemValue.user)+"的问题："+"\r\n联系方式："+feedbackuser.getText().toString()+"\r\n"+ feedbackedit.getText().toString();
						 pd.show();
		            	// The catch only covers creating and starting the thread; the mail work
		            	// itself runs later inside run.
		            	try {
		            		// Sending happens off the main thread because Android forbids network
		            		// calls there; run reads subject and content as they were set just
		            		// before start.
		            		new Thread(){
		            			public void run() {
				            		MailSenderInfo mailInfo = new MailSenderInfo();  
				    				mailInfo.setMailServerHost("smtp.qq.com");  
				    				mailInfo.setMailServerPort("465");
				    				mailInfo.setValidate(true);  
				    				mailInfo.setUserName(qq_number);// 发送者邮箱  
				    				mailInfo.setPassword("YOUR_MAIL_PASSWORD");// 发送者邮箱密码   
				    				mailInfo.setFromAddress(qq_number);     
				    				mailInfo.setToAddress(qq_number);     
				    				mailInfo.setSubject(subject); //邮件标题
				    				mailInfo.setContent(content); //邮件内容     
				    				SimpleMailSender sms = new SimpleMailSender();   
				    				// Message 1 (sent) only when the server took the mail; 0 just
				    				// closes the dialog.
				    				handler.sendEmptyMessage(sms.sendTextMail(mailInfo) ? 1 : 0);
	            		    	}
	            		    	
	            		    }.start();                  
		            		} catch (Exception e) {      
		                        Log.e("SendMail", e.getMessage(), e);      
		                    }  	
				}
			}
		});
        clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				feedbackedit.setText("");
			}
		});
    }
    /**
     * Built during field initialisation on the main thread, so its messages are handled on the UI
     * thread.
     */
    private Handler handler = new Handler(){
	    public void handleMessage(Message msg){
	    	super.handleMessage(msg);
	    	// Dismissed before checking the result, so the dialog also closes when sending failed
	    	// (message 0).
	    	if(pd!=null){pd.dismiss();}
			if (msg.what==1) {
				
				Toast.makeText(SendEmailActivity.this, SendEmailActivity.this.getResources().getString(R.string.Sendsuccessthankyouforyoursupportforthisproduct), 2000).show();
			}
	    }
	};
}
