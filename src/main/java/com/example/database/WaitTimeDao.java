/*
 * Logs one kechengwaittime row per CourseState, with no duplicate check, and serialises the table.
 * insertRecord rebuilds the summary after each insert only for its console print and discards the
 * result.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.CourseState;

public class WaitTimeDao {
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;

	public WaitTimeDao(Context context) {
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}

	/**
	 * Records are user,kechengid,classes,timestart,timeend ended by !. The string is closed by ?,
	 * and with no qualifying rows the result is null!?.
	 */
	public String getWaitSummary() {
		String s = null;
		db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery("select * from kechengwaittime", null);
		while (c.moveToNext()) {
			// Rows whose kechengid is 0 are skipped, as in the kechengnote summary.
			if (c.getInt(c.getColumnIndex("kechengid")) != 0) {
				if (s != null) {
					s = s + c.getString(c.getColumnIndex("user")) + ",";
				} else {
					s = c.getString(c.getColumnIndex("user")) + ",";
				}
				s = s + c.getInt(c.getColumnIndex("kechengid")) + ",";
				s = s + c.getInt(c.getColumnIndex("classes")) + ",";
				s = s + c.getString(c.getColumnIndex("timestart")) + ",";
				s = s + c.getString(c.getColumnIndex("timeend")) + "!";

			}
		}
		c.close();
		System.out.println("现数据库有的数据为:\n" + s);
		if (s == null) {
			return s + "!?";
		} else {
			return s + "?";
		}
	}

	public void insertRecord(CourseState record) {
		db = dbHelper.getWritableDatabase();
		db.execSQL(
				"insert into kechengwaittime(user,kechengid,classes,timestart,timeend) values(?,?,?,?,?)",
				new Object[] { record.getUser(), record.getCourseId(),
						record.getClassesId(), record.getStartTime(),
						record.getEndTime() });
		this.getWaitSummary();
	}
	public void clear(){
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from kechengwaittime");
	}
}
