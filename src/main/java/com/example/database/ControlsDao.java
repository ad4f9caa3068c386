/*
 * Accesses the controls2 table, whose columns are music, isattack and down. getAttackState returns
 * isattack from the first row, and setAttackState rewrites isattack. countControls returns how
 * many rows the table holds.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.PageRecord;

public class ControlsDao {
		
	private SQLiteDatabase db;
	private StudyDatabaseHelper helper;
	
	public ControlsDao(Context context){
		helper=StudyDatabaseHelper.getInstance(context);//进行公用数据库的获取
	}
	public String getAttackState()
	{
		db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select isattack from controls2",null);
		cursor.moveToFirst();
		String attackState=cursor.getString(cursor.getColumnIndex("isattack"));
		cursor.close();
		return attackState;
	}
	
	public void addControls(PageRecord record)
	{
		db=helper.getWritableDatabase();
				
		db.execSQL("insert into controls2(music,isattack,down) values(?,?,?)",
				new Object[]{record.getMusic(),record.getAttackState()});	
	}
	public void setAttackState(String data)
	{
		db=helper.getReadableDatabase();
		// The update has no where clause, so every row in controls2 receives the new isattack
		// value.
		db.execSQL("update controls2 set isattack=? ",new String[]{data+""});		
	}
	public int countControls()
	{
		int sum=0;
		db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select count(*) from controls2", null);		
		// count(*) always yields exactly one row, so sum is 0 only when the table is empty.
		if(cursor.moveToNext()){
			sum=cursor.getInt(0);				
			cursor.close();
		}else{
			cursor.close();
		}
		return sum;
	}		
}
