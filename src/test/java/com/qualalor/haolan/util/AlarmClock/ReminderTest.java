/*
 * Drives the medicine reminders through their real components under Robolectric. ClockMainActivity
 * lists stored alarms, and SetAlarmByUser adds or edits one and writes its ClockRecord rows.
 * AlarmServic arms AlarmManager from those rows, AlarmReciver decides whether to open Alarmalert,
 * Alarmalert starts and stops PlayMusic, and BootBroadcastReceiver starts the service. setUp
 * resets the DbManager singleton so each test reads and writes a new database, and sets the
 * current user to "1" to match the rows the helpers store. The tests expect one clock per chosen
 * time per repeat day, each due within a week and re-armed weekly.
 */
package com.qualalor.haolan.util.AlarmClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.wheelview.WheelView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Medicine reminders (jobs 19 to 23): the list of the local store, switching and deleting, the
 * add and edit form, the service that arms AlarmManager, the alarm receiver and alert, and the
 * boot receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/**
	 * One week in milliseconds: 7*24*3600 is 604800 as an int, and the 1000L factor makes the
	 * product the long 604,800,000. It is the expected repeat interval and the upper bound on
	 * clock times.
	 */
	private static final long WEEK = 7 * 24 * 3600 * 1000L;

	private Context app;
	/**
	 * Set in setUp to the instance the activities and service also get through getInstance.
	 */
	private DbManager db;

	@Before
	public void setUp() throws Exception {
		// The store is a process-wide singleton; each test gets the fresh database of its sandbox.
		Field instance = DbManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The previous instance is closed before its reference is dropped, so its database is not
		// left open when getInstance builds the next one.
		if (instance.get(null) != null) {
			((DbManager) instance.get(null)).close();
		}
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		db = DbManager.getInstance(app);
		// Matches the user id that storedAlarm writes and that every query here uses.
		AppConstants.currentUserId = "1";
	}

	/**
	 * Inserts straight into the store without any clock rows, so tests that need clocks insert
	 * them themselves.
	 */
	private Alarm storedAlarm(long id, String drug, String times, String days, boolean open) {
		Alarm alarm = new Alarm();
		alarm.setId(id);
		alarm.setUserId("1");
		alarm.setUsername("爸爸");
		alarm.setDrugName(drug);
		alarm.setContent("饭后");
		alarm.setAlarmTimes(times);
		alarm.setRepeatDays(days);
		alarm.setOpen(open);
		db.insertAlarm(alarm);
		return alarm;
	}

	/**
	 * Reads the alarms the shadow AlarmManager holds, so tests can count what was armed or
	 * cancelled.
	 */
	private List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/**
	 * As the save assertions show, remind_backup_et holds the drug name and remind_drug_et holds
	 * the note saved as content.
	 */
	private SetAlarmByUser fillForm(Intent intent, String name, String drug, String note) {
		SetAlarmByUser form = Robolectric.buildActivity(SetAlarmByUser.class, intent).setup().get();
		((EditText) form.findViewById(R.id.remind_name_et)).setText(name);
		((EditText) form.findViewById(R.id.remind_backup_et)).setText(drug);
		((EditText) form.findViewById(R.id.remind_drug_et)).setText(note);
		return form;
	}

	/** Picks times on the popup's wheels (by their text) and confirms. */
	private void pickTimes(SetAlarmByUser form, String... times) {
		form.findViewById(R.id.remind_date_tv).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();
		// The popup has four time wheels; wheels beyond the given times are set to item 0. Since
		// picking "08:00" and "20:30" yields exactly "08:00,20:30", item 0 leaves a wheel unused.
		int[] wheels = {R.id.first_date, R.id.second_date, R.id.third_date, R.id.fifth_date};
		for (int i = 0; i < wheels.length; i++) {
			((WheelView) content.findViewById(wheels[i])).setCurrentItem(i < times.length ? form.timeItems.indexOf(times[i]) : 0);
		}
		content.findViewById(R.id.determine).performClick();
	}

	/**
	 * Ticks the named day boxes in the popup and confirms; boxes not named stay as they were.
	 */
	private void pickDays(SetAlarmByUser form, int... boxes) {
		form.findViewById(R.id.remind_week_tv).performClick();
		View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int box : boxes) {
			((CheckBox) content.findViewById(box)).setChecked(true);
		}
		content.findViewById(R.id.determine).performClick();
	}

	@Test
	public void addingAReminderStoresItAndArmsAClockPerTimeAndDay() throws Exception {
		ClockMainActivity list = Robolectric.buildActivity(ClockMainActivity.class).setup().get();
		// The service is created before saving so it is already running when the save asks for
		// rearming.
		Robolectric.buildService(AlarmServic.class).create();
		assertEquals(0, ((ListView) list.findViewById(R.id.alarms_list)).getAdapter().getCount());

		list.findViewById(R.id.imv_title_right).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(SetAlarmByUser.class.getName(), add.getComponent().getClassName());
		// from=1 marks adding; the edit test expects 0.
		assertEquals(1, add.getIntExtra("from", 0));

		SetAlarmByUser form = fillForm(add, "爸爸", "阿司匹林", "饭后半小时");
		pickTimes(form, "08:00", "20:30");
		pickDays(form, R.id.chx_monday, R.id.chx_friday);
		assertEquals("08:00,20:30", ((TextView) form.findViewById(R.id.remind_date_tv)).getText().toString());
		assertEquals("周一,周五", ((TextView) form.findViewById(R.id.remind_week_tv)).getText().toString());
		form.findViewById(R.id.alarm_save).performClick();
		// Runs work the save posted to the main looper before anything is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		List<Alarm> alarms = db.queryAlarms("1");
		assertEquals(1, alarms.size());
		Alarm saved = alarms.get(0);
		assertEquals("阿司匹林", saved.getDrugName());
		assertEquals("饭后半小时", saved.getContent());
		assertTrue(saved.isOpen());
		List<ClockRecord> clocks = db.queryClocks(saved.getId(), "1");
		// Two times on two days (Monday and Friday) give 2×2 = 4 clocks.
		assertEquals(4, clocks.size());
		for (ClockRecord clock : clocks) {
			assertTrue(clock.getTime() > System.currentTimeMillis());
			// Each clock is in the future and at most one week ahead, with ten minutes of slack.
			assertTrue(clock.getTime() <= System.currentTimeMillis() + WEEK + 10 * 60 * 1000L);
		}
		// The service heard the refresh and armed one weekly alarm per clock.
		List<ShadowAlarmManager.ScheduledAlarm> armed = scheduled();
		assertEquals(4, armed.size());
		// Each armed alarm repeats every WEEK.
		assertEquals(WEEK, armed.get(0).getIntervalMs());

		// Handing RESULT_OK back to the list makes it reload and show the new row.
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
		assertEquals(1, ((ListView) list.findViewById(R.id.alarms_list)).getAdapter().getCount());
	}

	@Test
	public void theFormNamesTheFirstMissingField() throws Exception {
		Intent add = new Intent(app, SetAlarmByUser.class).putExtra("from", 1);
		// Name and note are empty; the name check runs first, so its message is the one shown.
		SetAlarmByUser form = fillForm(add, "", "阿司匹林", "");
		form.findViewById(R.id.alarm_save).performClick();
		assertEquals("请输入服药者称呼", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.remind_name_et)).setText("爸爸");
		((EditText) form.findViewById(R.id.remind_backup_et)).setText("  ");
		form.findViewById(R.id.alarm_save).performClick();
		assertEquals("请输入药品名称", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.remind_backup_et)).setText("阿司匹林");
		form.findViewById(R.id.alarm_save).performClick();
		assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());

		// Times are now set but no days are, so the repeat-day check is the one that fails.
		pickTimes(form, "08:00");
		form.findViewById(R.id.alarm_save).performClick();
		assertEquals("请选择重复时间", ShadowToast.getTextOfLatestToast());

		// None of the failed saves finished the form or stored a row.
		assertFalse(form.isFinishing());
		assertTrue(db.queryAlarms("1").isEmpty());
	}

	@Test
	public void editingAReminderReplacesItsClocksAndKeepsTheNote() throws Exception {
		// The alarm is stored with one clock an hour ahead, so the edit has a clock to replace.
		Alarm old = storedAlarm(1000L, "阿司匹林", "08:00", "周一", true);
		ClockRecord clock = new ClockRecord();
		clock.setUserId("1");
		clock.setAlarmId(1000L);
		clock.setTime(System.currentTimeMillis() + 3600 * 1000L);
		db.insertClock(clock);

		ClockMainActivity list = Robolectric.buildActivity(ClockMainActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.alarms_list);
		shadowOf(listView).performItemClick(0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		// The default of 1 proves that the 0 came from the intent, marking edit mode.
		assertEquals(0, edit.getIntExtra("from", 1));

		SetAlarmByUser form = Robolectric.buildActivity(SetAlarmByUser.class, edit).setup().get();
		assertEquals("修改用药提醒", ((TextView) form.findViewById(R.id.tx_title_center)).getText().toString());
		assertEquals("爸爸", ((EditText) form.findViewById(R.id.remind_name_et)).getText().toString());
		assertEquals("阿司匹林", ((EditText) form.findViewById(R.id.remind_backup_et)).getText().toString());
		assertEquals("饭后", ((EditText) form.findViewById(R.id.remind_drug_et)).getText().toString());
		((EditText) form.findViewById(R.id.remind_backup_et)).setText("布洛芬");
		// Three times and no new days: the stored single day is kept, giving 3×1 = 3 clocks.
		pickTimes(form, "09:00", "21:00", "12:00");
		form.findViewById(R.id.alarm_save).performClick();

		List<Alarm> alarms = db.queryAlarms("1");
		assertEquals(1, alarms.size());
		assertEquals("布洛芬", alarms.get(0).getDrugName());
		// The note was not touched, so the stored "饭后" survives the save.
		assertEquals("饭后", alarms.get(0).getContent());
		assertEquals("09:00,21:00,12:00", alarms.get(0).getAlarmTimes());
		// The clocks of the old id are gone, and the new clocks hang off whatever id the saved
		// alarm now has.
		assertTrue(db.queryClocks(old.getId(), "1").isEmpty());
		assertEquals(3, db.queryClocks(alarms.get(0).getId(), "1").size());
	}

	@Test
	public void switchingOffCancelsTheClocksAndOnArmsThemAgain() throws Exception {
		// Stored switched off with no clocks; switching it on should give 2 times × 3 days = 6.
		Alarm alarm = storedAlarm(1000L, "阿司匹林", "08:00,20:00", "周二,周四,周六", false);
		ClockMainActivity list = Robolectric.buildActivity(ClockMainActivity.class).setup().get();
		Robolectric.buildService(AlarmServic.class).create();
		ListView listView = (ListView) list.findViewById(R.id.alarms_list);
		// Lets the list lay out its rows before child 0 is read.
		shadowOf(Looper.getMainLooper()).idle();
		CheckBox toggle = (CheckBox) listView.getChildAt(0).findViewById(R.id.alarm_open);
		assertFalse(toggle.isChecked());

		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(db.queryAlarms("1").get(0).isOpen());
		assertEquals(6, db.queryClocks(alarm.getId(), "1").size());
		// Each clock row is armed as one AlarmManager entry.
		assertEquals(6, scheduled().size());

		// Switching off removes both the clock rows and the armed alarms.
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(db.queryAlarms("1").get(0).isOpen());
		assertTrue(db.queryClocks(alarm.getId(), "1").isEmpty());
		assertTrue(scheduled().isEmpty());
	}

	@Test
	public void longPressDeletesAReminderAfterConfirming() throws Exception {
		// Two alarms; the higher id (布洛芬) is expected first in the list, as row 0.
		storedAlarm(1000L, "阿司匹林", "08:00", "周一", true);
		storedAlarm(2000L, "布洛芬", "09:00", "周二", true);
		ClockMainActivity list = Robolectric.buildActivity(ClockMainActivity.class).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.alarms_list);
		shadowOf(Looper.getMainLooper()).idle();

		// The long-click listener is called directly for position 0.
		listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog names the drug about to be deleted.
		assertEquals("布洛芬", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<Alarm> left = db.queryAlarms("1");
		assertEquals(1, left.size());
		assertEquals("阿司匹林", left.get(0).getDrugName());
		assertEquals(1, listView.getAdapter().getCount());
	}

	@Test
	public void theServiceArmsEveryOpenReminderWithoutAUserSet() throws Exception {
		// The clocks fall at soon+1000 and soon+2000, so the one armed can be told apart by its
		// trigger time.
		long soon = System.currentTimeMillis() + 3600 * 1000L;
		storedAlarm(1000L, "阿司匹林", "08:00", "周一", true);
		storedAlarm(2000L, "布洛芬", "09:00", "周二", false);
		for (long alarmId : new long[]{1000L, 2000L}) {
			ClockRecord clock = new ClockRecord();
			clock.setUserId("1");
			clock.setAlarmId(alarmId);
			clock.setTime(soon + alarmId);
			db.insertClock(clock);
		}
		// After a reboot nothing has set the current user.
		AppConstants.currentUserId = null;

		// With currentUserId null, the service still arms clocks, and only those of the open alarm
		// 1000.
		Robolectric.buildService(AlarmServic.class).create();

		List<ShadowAlarmManager.ScheduledAlarm> armed = scheduled();
		assertEquals(1, armed.size());
		assertEquals(AlarmManager.RTC_WAKEUP, armed.get(0).getType());
		// The trigger time is the stored clock time itself, on an RTC wakeup alarm.
		assertEquals(soon + 1000L, armed.get(0).getTriggerAtMs());
		// The pending intent targets AlarmReciver and carries the Alarm as its serializable
		// "alarm" extra.
		Intent fired = shadowOf(armed.get(0).operation).getSavedIntent();
		assertEquals(AlarmReciver.class.getName(), fired.getComponent().getClassName());
		assertEquals("阿司匹林", ((Alarm) fired.getSerializableExtra("alarm")).getDrugName());
	}

	@Test
	public void theBootReceiverStartsTheService() {
		new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The service start is recorded on the application, not on the receiver.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AlarmServic.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void theReceiverRingsWithinTenSecondsOfTheTimeEveryWeek() throws Exception {
		Alarm alarm = storedAlarm(1000L, "阿司匹林", "08:00", "周一", true);
		long now = System.currentTimeMillis();
		// Ringing cases are 5 s late and 4 s short of three weeks. Silent cases are 60 s late and
		// an hour short of one week. The receiver should fire only within ten seconds of a whole
		// number of weeks after the clock time.
		long[] rings = {now - 5000L, now - 3 * WEEK + 4000L};
		long[] silent = {now - 60 * 1000L, now - WEEK + 3600 * 1000L};
		for (long time : silent) {
			new AlarmReciver().onReceive(app, ring(alarm, time));
			// getNextStartedActivity consumes the record, so null means this call started nothing.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		}
		for (long time : rings) {
			new AlarmReciver().onReceive(app, ring(alarm, time));
			Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertNotNull(alert);
			assertEquals(Alarmalert.class.getName(), alert.getComponent().getClassName());
		}
	}

	/**
	 * Only the clock time varies between calls; the alarm extra is the stored row.
	 */
	private Intent ring(Alarm alarm, long time) {
		ClockRecord clock = new ClockRecord();
		clock.setTime(time);
		clock.setAlarmId(alarm.getId());
		return new Intent(app, AlarmReciver.class).putExtra("alarm", alarm).putExtra("clock", clock);
	}

	@Test
	public void theAlertPlaysTheSoundUntilClosed() throws Exception {
		Alarm alarm = storedAlarm(1000L, "阿司匹林", "08:00", "周一", true);
		ActivityController<Alarmalert> controller = Robolectric.buildActivity(Alarmalert.class,
				new Intent(app, Alarmalert.class).putExtra("alarm", alarm)).setup();
		Alarmalert alert = controller.get();
		// Setting up the alert starts PlayMusic at once.
		Intent sound = shadowOf(alert).getNextStartedService();
		assertEquals(PlayMusic.class.getName(), sound.getComponent().getClassName());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The message joins the drug name and the note.
		assertEquals("该吃阿司匹林啦！（备注）饭后。", shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming stops PlayMusic and finishes the alert.
		assertEquals(PlayMusic.class.getName(), shadowOf(alert).getNextStoppedService().getComponent().getClassName());
		assertTrue(alert.isFinishing());
	}
}
