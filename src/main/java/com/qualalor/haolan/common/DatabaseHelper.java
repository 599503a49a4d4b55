/*
 * Opens the app's ORMLite-backed SQLite store and builds its schema. Creating the database makes
 * the UserInfo and ConfigRecord tables. Any version change drops both tables and rebuilds them
 * through the create path, so stored rows are lost on upgrade. A SQLException in either step is
 * logged and rethrown as a RuntimeException.
 */
package com.qualalor.haolan.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.chat.model.ConfigRecord;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "haolan.db";
	/**
	 * Raising this number makes the open helper call onUpgrade, which here wipes both tables.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			// createTableIfNotExists lets onCreate run again from onUpgrade without failing on a
			// table that still exists.
			TableUtils.createTableIfNotExists(connectionSource,
					UserInfo.class);
			TableUtils
					.createTableIfNotExists(connectionSource, ConfigRecord.class);
			Logger.debug("created new entries in onCreate: ");
		} catch (SQLException e) {
			Logger.debug("Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource, int oldVer, int newVer) {
		try {
			Logger.debug("onUpgrade");
			// The true flag ignores drop errors, so a missing table does not stop the rebuild.
			TableUtils.dropTable(connectionSource, UserInfo.class, true);
			TableUtils.dropTable(connectionSource, ConfigRecord.class, true);
			// after we drop the old databases, we create the new ones
			onCreate(sqLiteDatabase, connectionSource);
		} catch (SQLException e) {
			Logger.debug("Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void close() {

		super.close();
	}
}
