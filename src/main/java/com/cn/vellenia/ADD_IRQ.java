/*
 * Dialog for adding a transponder, prefilled with the name and id passed to the constructor.
 * Confirm checks the trimmed id against a 26-character pattern, stores the name in the static
 * saoIRQ_name and hands the id to main.reg_irq before closing. The scan button also stores the
 * name, then starts CaptureActivity for a result with request code 1 and closes. Any other clicked
 * view only closes the dialog.
 */
package com.cn.vellenia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zijunlin.Zxing.Demo.CaptureActivity;

import nortavel.fest.panpan.MainActivity;
import nortavel.fest.panpan.R;
import nortavel.fest.panpan.SystemValue;
import nortavel.fest.panpan.file.FileUtil;

public class ADD_IRQ extends Dialog implements android.view.View.OnClickListener{
	private EditText irq,irq_name;
	private Button sao,sure,exit;
	private Context context ;
	/**
	 * Public and static, so the entered name stays available after the dialog is dismissed. Both
	 * the confirm and scan paths set it before closing.
	 */
	public static String saoIRQ_name="";
	private MainActivity main;
	private String getirq_name,getirq_id;
	public ADD_IRQ(Context context,MainActivity main,String pirqname,String pirqid){
		super(context);  
		this.context=context;
		this.main=main;
		this.getirq_name=pirqname;
		this.getirq_id=pirqid;
		 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);  
	     setContentView(R.layout.add_irq);  
	     setTitle(context.getResources().getString(R.string.Addatransponder));
	     findView();
		
	}
	private void findView() {

		sao=(Button)findViewById(R.id.sao);
		sao.setOnClickListener(this);
		exit=(Button)findViewById(R.id.exit);
		exit.setOnClickListener(this);
		sure=(Button)findViewById(R.id.sure); 
		sure.setOnClickListener(this);
		irq=(EditText)findViewById(R.id.irq); 
		irq_name=(EditText)findViewById(R.id.irq_name); 
		irq_name.setText(getirq_name);
		irq.setText(getirq_id);
		
		
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.sure){
			// The id must be exactly 26 characters of digits or uppercase letters. "ab..." fails,
			// while surrounding spaces pass because the text is trimmed first.
			String regex="[0-9A-Z]{26,26}";
			if(!irq.getText().toString().trim().matches(regex)){
				Toast.makeText(context,context.getResources().getString(R.string.Pleaseenterthecorrectformat), Toast.LENGTH_SHORT).show();;
				
			}
			else if(!irq_name.getText().toString().equals("")){ 
				
				// Reached only with a non-empty name. A valid id with an empty name does nothing,
				// and the dialog stays open. The name is not trimmed, unlike the id.
				saoIRQ_name=irq_name.getText().toString();
				
				main.reg_irq(irq.getText().toString().trim());
				
				
				
				
				this.dismiss();
				
			}
		}
 
	
		else if(v.getId()==R.id.sao){
			saoIRQ_name=irq_name.getText().toString();
			// The context is cast to Activity to start the scan for a result. Request code 1 and
			// the irq_flag extra identify this request.
			Intent intent = new Intent(context, CaptureActivity.class);
			intent.putExtra("irq_name", irq_name.getText().toString());
			intent.putExtra("irq_flag", true);
			((Activity) context).startActivityForResult(intent,1);
			
			this.dismiss();
		}else{
			this.dismiss();
		}
		
	}
	
	 /**
	  * Appends one "name,id;" record, for example "Door,<id>;", to IQR.txt in the nortavel folder.
	  * The file name is prefixed with HOST_ID when that is set.
	  */
	 private void saveIqrintofile(String pname, String pid) {
			FileUtil file;
			if(SystemValue.HOST_ID!=null)
				file= new FileUtil("nortavel", SystemValue.HOST_ID+"IQR.txt");
			else
				file= new FileUtil("nortavel", "IQR.txt");
			String _data="";
			
				_data=pname+","+pid+";";
			
			file.writeGeneralFile(_data,true);
			
		}
}
