/*
 * Records a (user, course id, page index) triple in moneyadd at most once. addIfAbsent inserts
 * only after exists finds no row matching all three columns. The page index is stored in the way
 * column, which is the column BookUpDao filters on.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.ProgressInfo;

public class MoneyAddDao {
	
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	
	
	public MoneyAddDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}
	
	public void addIfAbsent(ProgressInfo info){
		db = dbHelper.getReadableDatabase();
		if(!this.exists(info)){//判断是否存在
			db.execSQL("insert into moneyadd(user,id,way) values(?,?,?)", 
					new Object[]{info.getUser(),info.getCourseId(),info.getPageIndex()});
		}
	}
	public boolean exists(ProgressInfo info){
		db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from moneyadd where user=? and id=? and way=?", new String[]{info.getUser(),String.valueOf(info.getCourseId()),String.valueOf(info.getPageIndex())});
		if(cursor.moveToFirst()){
			cursor.close();
			return true;
		}else{
			cursor.close();
			return false;
		}
	}
}
