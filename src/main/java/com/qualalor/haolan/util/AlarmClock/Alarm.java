/*
 * A serializable value for one medication reminder, carried between screens and receivers in the
 * "alarm" Intent extra and stored by DbManager as a row of the alarm table. Reminder times and
 * repeat days are each held as one comma-separated string, and the two list getters split them on
 * demand.
 */
package com.qualalor.haolan.util.AlarmClock;

import java.io.Serializable;

public class Alarm implements Serializable {
	/**
	 * SetAlarmByUser fills this from System.currentTimeMillis() on every save, and DbManager
	 * stores it in the alarmid column rather than the table's own row key.
	 */
	private long id;
	private String username;
	private String drugName;
	private String content;
	private String alarmTimes;
	private String repeatDays;
	private String userId;

	/**
	 * Persisted as the text "true" or "false" and read back with Boolean.valueOf.
	 */
	private boolean open;
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns null, not an empty array, when no times are set; "08:00,12:30" gives the two entries
	 * "08:00" and "12:30".
	 */
	public String[] getAlarmTimeList() {
		return alarmTimes == null || alarmTimes.length() == 0 ? null : alarmTimes.split(",");
	}
	
	public String getAlarmTimes() {
		return alarmTimes;
	}

	public void setAlarmTimes(String alarmTimes) {
		this.alarmTimes = alarmTimes;
	}

	/**
	 * Entries are weekday names such as 周一 that SetAlarmByUser.scheduleAlarm matches one by one;
	 * null or empty text gives null.
	 */
	public String[] getRepeatDayList() {
		return repeatDays == null || repeatDays.length() == 0 ? null : repeatDays.split(",");
	}
	
	public String getRepeatDays() {
		return repeatDays;
	}

	public void setRepeatDays(String repeatDays) {
		this.repeatDays = repeatDays;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}	
	
}
