/*
 * Applies the same check-then-insert bookkeeping as moneyadd, but on the moneyaddup table. It also
 * provides a summary of all rows and a clear that deletes them, and most steps also print to the
 * console.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.ProgressInfo;

public class MoneyAddUpDao {
	
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	
	
	public MoneyAddUpDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}
	/**
	 * Joins rows as user,id,way separated by |, with no trailing marker: two rows give
	 * a,1,2|b,3,4. An empty table returns null.
	 */
	public String getMoneyAddUpSummary(){
		db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from moneyaddup",null);
		int i=0;
		String summary=null;
		while(cursor.moveToNext())
		{
			i++;
			// The separator is added before every row except the first, so summary is already
			// non-null whenever this branch runs.
			if(i>1)
			{
				summary=summary+"|";
			}
			if(summary==null){
				summary=cursor.getString(cursor.getColumnIndex("user"))+","+cursor.getInt(cursor.getColumnIndex("id"))+","+cursor.getInt(cursor.getColumnIndex("way"));
			}
			else{
				summary=summary+cursor.getString(cursor.getColumnIndex("user"))+","+cursor.getInt(cursor.getColumnIndex("id"))+","+cursor.getInt(cursor.getColumnIndex("way"));
			}
			System.out.println("i==="+i);
			System.out.println("s============"+summary);
		}	
		cursor.close();
		System.out.println("现在要输出了这个表的数据有~~~~~~~~~~!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!+\n"+summary);
		return summary;
	}
	
	public void addIfAbsent(ProgressInfo info){
		db = dbHelper.getReadableDatabase();
		System.out.println("运行了moneyaddup表了啊.少年+++++++++++++++++++++++++++++++++++++++++");
		// exists compares user, id and way against the user, course id and page index, so a triple
		// that is already present is not inserted again.
		if(!exists(info)){//判断是否存在
			db.execSQL("insert into moneyaddup(user,id,way) values(?,?,?)", 
					new Object[]{info.getUser(),info.getCourseId(),info.getPageIndex()});
			System.out.println("插入成功了,你好~~~~~~~~~~!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+info.getUser()+","+info.getCourseId()+","+info.getPageIndex());

		}
	}

	public void clear(){
		System.out.println("运行删除成功了++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from moneyaddup");
		System.out.println("删除moneyaddupdao表成功");
	}
	
	/**
	 * Returns true as soon as one matching row is found; the cursor is closed on both paths.
	 */
	public boolean exists(ProgressInfo info){
		db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from moneyaddup where user=? and id=? and way=?", new String[]{info.getUser(),String.valueOf(info.getCourseId()),String.valueOf(info.getPageIndex())});
		if(cursor.moveToFirst()){
			cursor.close();
			return true;
		}else{
			cursor.close();
			return false;
		}
	}

}
