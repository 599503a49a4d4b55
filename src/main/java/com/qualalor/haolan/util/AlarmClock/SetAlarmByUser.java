/*
 * An activity that creates a medication reminder, or edits the one passed in the "alarm" extra.
 * The user types a name, a drug and a note, picks up to four times of day on wheel popups, and
 * picks repeat weekdays in a checkbox popup. The picked values are shown in dateText and weekText,
 * and the popups open on the values in firstTime to fourthTime and weekValue. Saving checks the
 * fields, writes the alarm through the shared DbManager, and expands it into one clock row for
 * each time and weekday. It then sends the "OnRefreshAlarm" broadcast, which AlarmRefreshReceiver
 * answers with scheduleAll, and finishes with RESULT_OK.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.util.CryptoUtil;
import com.qualalor.haolan.widget.StatusBarHelper;
import com.qualalor.haolan.widget.wheelview.WheelView;
import com.qualalor.haolan.widget.wheelview.adapters.BaseWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SetAlarmByUser extends BaseActivity implements View.OnClickListener {
	
	private View popupView;
	private LinearLayout baseLayout;
	private EditText nameEdit;
	private EditText drugNameEdit;
	private EditText noteEdit;
	TextView dateText;
	TextView weekText;
	private View datePopupView;
	/**
	 * Built only on the first date popup and then reused. Row 0 is NO_TIME, and the rows after it
	 * are the time_all_day resource entries.
	 */
	List<String> timeItems = null; 
	/**
	 * Rebuilt on each week popup, Sunday first and Saturday last.
	 */
	List<CheckBox> weekBoxes = null; 
	

	/**
	 * Times in "HH:mm" form taken from the edited alarm, used to pick each wheel's starting row.
	 * They stay null for a new alarm.
	 */
	String firstTime;
	String secondTime;
	String thirdTime;
	String fourthTime;
	/**
	 * Repeat-day text; the week popup checks each box whose tag occurs anywhere inside it.
	 */
	String weekValue;
	static final String NO_TIME = "--";
	private DbManager dbManager;
	/**
	 * Non-null means the screen is editing an existing alarm rather than creating one.
	 */
	private Alarm alarm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_alarm);
		this.initViews();
	}
	
	private void initViews() {
		dbManager = DbManager.getInstance(this);
		baseLayout = (LinearLayout)findViewById(R.id.base_layout);

		TextView tvtitle = (TextView)findViewById(R.id.tx_title_center);
		nameEdit = (EditText)findViewById(R.id.remind_name_et);
		drugNameEdit = (EditText)findViewById(R.id.remind_backup_et);
		noteEdit = (EditText)findViewById(R.id.remind_drug_et);
		dateText = (TextView)findViewById(R.id.remind_date_tv);
		weekText = (TextView)findViewById(R.id.remind_week_tv);
		dateText.setOnClickListener(this);
		weekText.setOnClickListener(this);

		alarm = (Alarm)getIntent().getSerializableExtra("alarm");
		if (alarm != null) {
			nameEdit.setText(alarm.getUsername());
			drugNameEdit.setText(alarm.getDrugName());
			noteEdit.setText(alarm.getContent());
			weekText.setText(alarm.getRepeatDays());
			weekValue = alarm.getRepeatDays();
			dateText.setText(alarm.getAlarmTimes());
			// The entries fill the four time slots in order, and any entries after the fourth are
			// ignored. For example, "08:00,12:30" sets firstTime and secondTime and leaves the
			// other two null.
			String[] alarmTimes = alarm.getAlarmTimeList();
			if(alarmTimes.length >= 1){
				if(!CryptoUtil.isEmpty(alarmTimes[0])){
					firstTime = alarmTimes[0];
				}
			}
			
			if(alarmTimes.length >= 2){
				if(!CryptoUtil.isEmpty(alarmTimes[1])){
					secondTime = alarmTimes[1];
				}
			}
			
			if(alarmTimes.length >= 3){
				if(!CryptoUtil.isEmpty(alarmTimes[2])){
					thirdTime = alarmTimes[2];
				}
			}
			
			if(alarmTimes.length >= 4){
				if(!CryptoUtil.isEmpty(alarmTimes[3])){
					fourthTime = alarmTimes[3];
				}
			}
		}
		
		findViewById(R.id.alarm_save).setOnClickListener(this);
		// A missing "from" extra reads as 0, so the title shows the edit wording unless the caller
		// passes a non-zero value.
		if(this.getIntent().getIntExtra("from",0)==0)
			tvtitle.setText("修改用药提醒");
		
		setStatusBarColor();
		findViewById(R.id.imv_title_left).setOnClickListener(new BackButtonListener(this));
	}
	
    /**
     * The fields are checked in a fixed order, and the first empty one shows its toast and stops
     * the save. The name and drug fields are trimmed before the check; the date and week texts are
     * not.
     */
    private void saveAlarm(){
    	if(CryptoUtil.isEmpty(nameEdit.getText().toString().trim())){
    		Toast.makeText(this, "请输入服药者称呼", Toast.LENGTH_SHORT).show();
    		return;
    	} else if (CryptoUtil.isEmpty(drugNameEdit.getText().toString().trim())) {
    		Toast.makeText(this, "请输入药品名称", Toast.LENGTH_SHORT).show();
    		return;
    	} else if (CryptoUtil.isEmpty(dateText.getText().toString())) {
    		Toast.makeText(this, "请选择提醒时间", Toast.LENGTH_SHORT).show();
    		return;
    	} else if (CryptoUtil.isEmpty(weekText.getText().toString())) {
    		Toast.makeText(this, "请选择重复时间", Toast.LENGTH_SHORT).show();
    		return;
    	} else {
	    	if(alarm != null){
	    		// Clocks are cancelled and deleted while the old id is still known. After
	    		// updateAlarm the row carries the new id.
	    		AlarmServic.cancelClocks(this, dbManager.queryClocks(alarm.getId(), alarm.getUserId()));
	    		dbManager.deleteClocks(alarm.getId());
	    		// oldId must be captured before setId, because updateAlarm finds the row by this
	    		// value.
	    		long oldId = alarm.getId();
	    		alarm.setUsername(nameEdit.getText().toString());
	    		alarm.setDrugName(drugNameEdit.getText().toString());
	    		alarm.setRepeatDays(weekText.getText().toString());
	    		alarm.setContent(CryptoUtil.toHalfWidth(noteEdit.getText().toString()));
	    		alarm.setAlarmTimes(dateText.getText().toString());
	    		// The fresh id gives the edited alarm and all of its new clock rows a new alarmid.
	    		alarm.setId(System.currentTimeMillis());
	    		// The row's userid is set from AppConstants.currentUserId, while the old clocks
	    		// above were looked up with the alarm's stored userId.
	    		dbManager.updateAlarm(alarm, oldId, AppConstants.currentUserId);
	    		scheduleAlarm(alarm);
	    	}else{
	    		// This local variable hides the field, so the field stays null. A new alarm always
	    		// starts switched on.
	    		Alarm alarm = new Alarm();
	    		alarm.setId(System.currentTimeMillis());
	    		alarm.setUsername(nameEdit.getText().toString());
	    		alarm.setDrugName(drugNameEdit.getText().toString());
	    		alarm.setRepeatDays(weekText.getText().toString());
	    		alarm.setContent(CryptoUtil.toHalfWidth(noteEdit.getText().toString()));
	    		alarm.setAlarmTimes(dateText.getText().toString());
	    		alarm.setUserId(AppConstants.currentUserId);
	    		alarm.setOpen(true);
	    		dbManager.insertAlarm(alarm);
	    		scheduleAlarm(alarm);
	    	}
	    	
	    	Intent intent = new Intent();
			intent.setAction("OnRefreshAlarm");
			sendBroadcast(intent);
			
			setResult(Activity.RESULT_OK);
			finish();

    	}
    }
	
	private void scheduleAlarm(Alarm alarm){
		// A single Calendar is reused for every time and day. Each pass resets the hour, minute,
		// second and weekday, so the only thing kept between passes is the current week.
		String[] times = alarm.getAlarmTimeList();
		Calendar calendar = Calendar.getInstance();
		if(times != null){
			for(int i = 0; i < times.length; i++){
				ClockRecord record = new ClockRecord();
				record.setUserId(AppConstants.currentUserId);
				record.setAlarmId(alarm.getId());
				record.setRepeatDays(alarm.getRepeatDays());
				String[] weekdays = alarm.getRepeatDayList();
				// The fixed GMT+8 zone makes "08:00" mean 08:00 in UTC+8, whatever zone the device
				// uses.
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				// Each entry must have the form "H:mm" or "HH:mm"; "08:30" gives hour 8 and minute
				// 30. Any other text makes Integer.valueOf throw NumberFormatException.
				int hour = Integer.valueOf(times[i].split(":")[0]);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				calendar.set(Calendar.MINUTE, Integer.valueOf(times[i].split(":")[1]));
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				// With no repeat days, no clock rows are written. For example, if it is Wednesday
				// 10:00 and the alarm has "08:00" with "周一,周三", both of this week's times have
				// passed, so the rows land on next Monday and next Wednesday at 08:00.
				if(weekdays != null){
					for(int j = 0; j < weekdays.length; j++){
						// Setting DAY_OF_WEEK moves the date within the current week, whose first
						// day depends on the locale. Unknown text leaves the weekday from the
						// previous pass.
						if(weekdays[j].equals("周日")){
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
						} else if (weekdays[j].equals("周一")) {
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
						} else if (weekdays[j].equals("周二")) {
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
						} else if (weekdays[j].equals("周三")) {
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
						} else if (weekdays[j].equals("周四")) {
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
						} else if (weekdays[j].equals("周五")) {
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
						} else if (weekdays[j].equals("周六")) {
							calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
						}
						// record is reused for each weekday, but insertClock writes a new row each
						// time, using whatever time is set at that moment.
						record.setTime(calendar.getTimeInMillis());
						// shift by two minutes until no other clock uses this time
						while(dbManager.hasClock(record)){
							// 1000 * 60 * 2 is 120,000 ms, which is two minutes.
							record.setTime(record.getTime() + 1000 * 60 * 2);
						}
						// already passed this week: move to next week
						if(System.currentTimeMillis() > record.getTime()){
							// 7 * 24 * 3600 * 1000 is 604,800,000. This is below the int limit of
							// 2,147,483,647, so the int product does not overflow before it is
							// added to the long time.
							record.setTime(record.getTime() + 7 * 24 * 3600 * 1000);
						}
						dbManager.insertClock(record);
					}
				}
			}
		}
	}
	

    
    @Override
    public void setStatusBarColor() {
        View mTopView = findViewById(R.id.ll_title);
        // On API 19 and later, the title bar is padded by the height of the status bar because the
        // status bar becomes translucent and is drawn over the content. The transparent tint is
        // applied on every API level.
        if (mTopView != null && android.os.Build.VERSION.SDK_INT >= 19) {
            int padding = getResources().getDimensionPixelSize(R.dimen.notification_bar_height);
            mTopView.setPadding(0, padding, 0, 0);
            setTranslucentStatus(true);
        }
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setStatusBarTintResource(R.color.transparent);
    }

    /**
     * Sets the translucent-status flag, or clears only that bit with ~bits, and leaves the other
     * window flags as they are.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	
	/**
	 * Inflates a new popup on each call. Each box's tag is the same weekday text that
	 * scheduleAlarm matches.
	 */
	private void showWeekPopup(){
		popupView = LayoutInflater.from(this).inflate(R.layout.pop_remind_week, null);
		Button determineBtn = (Button)popupView.findViewById(R.id.determine);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		CheckBox sundaychx = (CheckBox)popupView.findViewById(R.id.chx_sunday);
		sundaychx.setTag("周日");
		CheckBox mondaychx = (CheckBox)popupView.findViewById(R.id.chx_monday);
		mondaychx.setTag("周一");
		CheckBox tuesdaychx = (CheckBox)popupView.findViewById(R.id.chx_tuesday);
		tuesdaychx.setTag("周二");
		CheckBox wensdaynchx = (CheckBox)popupView.findViewById(R.id.chx_wenesday);
		wensdaynchx.setTag("周三");
		CheckBox thursdaychx = (CheckBox)popupView.findViewById(R.id.chx_thursday);
		thursdaychx.setTag("周四");
		CheckBox fridaychx = (CheckBox)popupView.findViewById(R.id.chx_friday);
		fridaychx.setTag("周五");
		CheckBox saturdaychx = (CheckBox)popupView.findViewById(R.id.chx_saturday);
		saturdaychx.setTag("周六");
		
		weekBoxes = new ArrayList<CheckBox>();
		weekBoxes.add(sundaychx);
		weekBoxes.add(mondaychx);
		weekBoxes.add(tuesdaychx);
		weekBoxes.add(wensdaynchx);
		weekBoxes.add(thursdaychx);
		weekBoxes.add(fridaychx);
		weekBoxes.add(saturdaychx);
		
		// Empty weekValue leaves every box unchecked. "周一,周三" checks the Monday and Wednesday
		// boxes, because the match is by substring.
		for(int i = 0; i < weekBoxes.size(); i++){
			if(weekValue == null || weekValue.length() == 0){
				break;
			}
			if(weekValue.contains(weekBoxes.get(i).getTag().toString())){
				weekBoxes.get(i).setChecked(true);
			}
		}
		
		determineBtn.setOnClickListener(new WeekPopupListener(this, popupWindow));
		// A PopupWindow needs a background drawable for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		popupWindow.showAtLocation(baseLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Shows four wheels that all draw from the same timeItems list. The fourth one is the view
	 * with id fifth_date.
	 */
	private void showDatePopup(){
		datePopupView = LayoutInflater.from(this).inflate(R.layout.pop_remind_date, null);
		Button determineBtn = (Button)datePopupView.findViewById(R.id.determine);
		WheelView firstView = (WheelView) datePopupView.findViewById(R.id.first_date);
		WheelView secondView = (WheelView) datePopupView.findViewById(R.id.second_date);
		WheelView thirdView = (WheelView) datePopupView.findViewById(R.id.third_date);
		WheelView fourthView = (WheelView) datePopupView.findViewById(R.id.fifth_date);
		String[] timeData = getResources().getStringArray(R.array.time_all_day);
		if(timeItems == null){
			timeItems = new ArrayList<String>();
			// The first row is "no time": a wheel left on it adds no reminder time.
			timeItems.add(NO_TIME);
			for(int i = 0; i < timeData.length; i++){
				timeItems.add(timeData[i]);
			}
		}
		// Each wheel gets its own adapter, but all four adapters read the same list, so row
		// indexes mean the same time on every wheel.
		TimeWheelAdapter firstAdapter = new TimeWheelAdapter(this, timeItems);
		firstView.setViewAdapter(firstAdapter);
		TimeWheelAdapter secondAdapter = new TimeWheelAdapter(this, timeItems);
		secondView.setViewAdapter(secondAdapter);
		TimeWheelAdapter thirdAdapter = new TimeWheelAdapter(this, timeItems);
		thirdView.setViewAdapter(thirdAdapter);
		TimeWheelAdapter fourthAdapter = new TimeWheelAdapter(this, timeItems);
		fourthView.setViewAdapter(fourthAdapter);

		// indexOf gives -1 when the time is null or not in the list, and that value is passed on
		// as is. fourthView shows fourthTime.
		firstView.setCurrentItem(timeItems.indexOf(firstTime) == 0 ? 0 : timeItems.indexOf(firstTime));
		secondView.setCurrentItem(timeItems.indexOf(secondTime) == 0 ? 0 : timeItems.indexOf(secondTime));
		thirdView.setCurrentItem(timeItems.indexOf(thirdTime) == 0 ? 0 : timeItems.indexOf(thirdTime));
		fourthView.setCurrentItem(timeItems.indexOf(fourthTime) == 0 ? 0 : timeItems.indexOf(fourthTime));
				
		// This popup fills the screen, while the week popup only wraps its content.
		final PopupWindow popupWindow = new PopupWindow(datePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		determineBtn.setOnClickListener(new DatePopupListener(this, popupWindow, firstView, secondView, thirdView, fourthView));	
		popupWindow.showAtLocation(baseLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	public void onClick(View v) {
		// Hides the soft keyboard before any popup opens, so the keyboard does not cover it.
		InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);  
        if (imm.isActive()) {  
        	imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0); 
        }  
        
		switch (v.getId()) {
		case R.id.remind_date_tv:
			showDatePopup();
			break;
		case R.id.remind_week_tv:
			showWeekPopup();
			break;
		case R.id.alarm_save:
			saveAlarm();
			break;
		}
	}
	
	/**
	 * Maps a wheel row index straight to the same index in the list, so row 0 shows NO_TIME.
	 */
	private class TimeWheelAdapter extends BaseWheelTextAdapter {
		private List<String> items;
		protected TimeWheelAdapter(Context context,List<String> items) {
			// Each row uses the country_layout view, and its text goes into country_name.
			super(context, R.layout.country_layout, 0);
			this.setItemTextResource(R.id.country_name);
			this.items = items;
		}
		
		@Override
		public View getItem(int index, View view, ViewGroup viewGroup){
			return super.getItem(index, view, viewGroup);
		}

		@Override
		protected CharSequence getItemText(int i) {
			return items.get(i);
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}
	}
}
