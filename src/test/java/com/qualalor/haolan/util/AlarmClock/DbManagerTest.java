/*
 * Uses a DbManager built on the Robolectric application to store Alarm rows and ClockRecord rows
 * per user, then queries, switches, moves and deletes them. The helpers build records that differ
 * only in the fields a test cares about. The expected order is newest first: alarms with the
 * higher id come first, and clocks with the later time come first.
 */
package com.qualalor.haolan.util.AlarmClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

	/**
	 * Every field except id and user is fixed, so assertions on drug name and times can use the
	 * same literals.
	 */
	private Alarm alarm(long id, String user) {
		Alarm alarm = new Alarm();
		alarm.setId(id);
		alarm.setUserId(user);
		alarm.setUsername("Li");
		alarm.setDrugName("Aspirin");
		alarm.setContent("after meals");
		alarm.setAlarmTimes("08:00,20:00");
		alarm.setRepeatDays("1,3,5");
		alarm.setOpen(true);
		return alarm;
	}

	/**
	 * A clock ties a time to an alarm id and a user; nothing else is set.
	 */
	private ClockRecord clock(long time, long alarmId, String user) {
		ClockRecord clock = new ClockRecord();
		clock.setTime(time);
		clock.setAlarmId(alarmId);
		clock.setUserId(user);
		return clock;
	}

	@Test
	public void keepsAlarmsAndClocksPerUser() {
		DbManager db = new DbManager(RuntimeEnvironment.getApplication());
		db.insertAlarm(alarm(1000L, "u1"));
		db.insertAlarm(alarm(2000L, "u1"));
		db.insertAlarm(alarm(3000L, "u2"));
		db.insertClock(clock(500L, 1000L, "u1"));
		db.insertClock(clock(900L, 1000L, "u1"));

		List<Alarm> alarms = db.queryAlarms("u1");
		assertEquals(2, alarms.size());
		// Id 2000 was inserted after 1000 yet comes first, so queryAlarms is expected to put
		// higher ids first.
		assertEquals(2000L, alarms.get(0).getId());
		assertEquals("Aspirin", alarms.get(0).getDrugName());
		assertEquals("08:00,20:00", alarms.get(0).getAlarmTimes());
		assertTrue(alarms.get(0).isOpen());

		List<ClockRecord> clocks = db.queryClocks(1000L, "u1");
		assertEquals(2, clocks.size());
		// The clock at 900 precedes the one at 500, so clocks come latest time first.
		assertEquals(900L, clocks.get(0).getTime());
		// The probe shares only its time of 500 with a stored clock, with alarm id 0 and user
		// "other", yet hasClock is expected to find it.
		assertTrue(db.hasClock(clock(500L, 0, "other")));
		// Clocks are kept per user: alarm 1000 has clocks for u1 only.
		assertFalse(db.hasClockForUser(1000L, "u2"));

		// Only the alarm id is given, so the u1 clocks of alarm 1000 go with it.
		db.deleteClocks(1000L);
		assertFalse(db.hasClockForUser(1000L, "u1"));
	}

	@Test
	public void switchingOffAUsersAlarmsLeavesOnlyOthersOpen() {
		DbManager db = new DbManager(RuntimeEnvironment.getApplication());
		db.insertAlarm(alarm(1000L, "u1"));
		db.insertAlarm(alarm(3000L, "u2"));

		// Switching by user turns off every alarm of u1 and leaves u2 untouched.
		db.setAlarmOpen("u1", false);

		// queryOpenAlarms spans all users, so u2's alarm is the only one left.
		List<Alarm> open = db.queryOpenAlarms();
		assertEquals(1, open.size());
		assertEquals("u2", open.get(0).getUserId());
		assertFalse(db.queryAlarms("u1").get(0).isOpen());
	}

	@Test
	public void updateMovesTheAlarmToItsNewId() {
		DbManager db = new DbManager(RuntimeEnvironment.getApplication());
		db.insertAlarm(alarm(1000L, "u1"));
		Alarm changed = alarm(5000L, "u1");
		changed.setDrugName("Ibuprofen");

		// The old id 1000 and user name the row to replace; afterwards only id 5000 exists, with
		// the new drug name.
		db.updateAlarm(changed, 1000L, "u1");

		List<Alarm> alarms = db.queryAlarms("u1");
		assertEquals(1, alarms.size());
		assertEquals(5000L, alarms.get(0).getId());
		assertEquals("Ibuprofen", alarms.get(0).getDrugName());
		// Deleting by the Alarm object removes the moved row, leaving u1 with no alarms.
		db.delete(changed);
		assertTrue(db.queryAlarms("u1").isEmpty());
	}
}
