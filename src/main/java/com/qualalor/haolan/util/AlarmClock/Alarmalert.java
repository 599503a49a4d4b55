/*
 * Full-screen reminder that opens over the lock screen: it starts the PlayMusic service and, when
 * an alarm extra is present, shows a dialog with the drug name and note whose close button is
 * handled by StopAlarmListener.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Alarmalert extends Activity{
	private static Alarmalert instance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		    requestWindowFeature(Window.FEATURE_NO_TITLE); 
		    Window window = this.getWindow();
	        // Applied before any dialog is shown, so the reminder appears on a locked device and
	        // dismisses a non-secure keyguard.
	        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
	                |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	        startService(new Intent(this,PlayMusic.class));  	
		Alarm alarmout=(Alarm) getIntent().getSerializableExtra("alarm");
		if(alarmout!=null){
			Builder dialog = new AlertDialog.Builder(Alarmalert.this)
			.setTitle("提示")
			.setMessage("该吃"+alarmout.getDrugName()+"啦！（备注）"+alarmout.getContent()+"。")
			.setPositiveButton("关闭", new StopAlarmListener(Alarmalert.this));
			dialog.show();
		}
	}
	private static Alarmalert getInstance(){
		return instance;
	}
}
