/*
 * Keeps per-user counters in the kechengedit table, one row for each user, kechengid and
 * kechengpage triple. recordClick and addTotalTime each look up the row for that triple, then
 * either update it in place or insert a new one. This makes the triple act as a key, although the
 * table declares none. getEditSummary serialises the rows that have a nonzero kechengid into a
 * string, and clearEdits empties the table.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.TimedEntry;

public class KechengEditDao {

	StudyDatabaseHelper helper;
	SQLiteDatabase db;
	
	public KechengEditDao(Context context){
		helper=StudyDatabaseHelper.getInstance(context);//进行公用数据库的获取
	}
	
	public String getEditSummary()
	{
		db=helper.getReadableDatabase();
		String clickpage = null;
		Cursor cursor=db.rawQuery("select * from kechengedit",null);
		while(cursor.moveToNext()){
			// Rows whose kechengid is 0 are skipped. This includes NULL values, which getInt
			// returns as 0.
			if(cursor.getInt(cursor.getColumnIndex("kechengid"))!=0)
			{
				//"用户、课程、页码、时长,次数!"
				if(clickpage!=null)
				{
					clickpage=clickpage+cursor.getString(cursor.getColumnIndex("user"))+",";
				}else {
					clickpage=cursor.getString(cursor.getColumnIndex("user"))+",";
				}
				clickpage+=cursor.getInt(cursor.getColumnIndex("kechengid"))+",";
				clickpage+=cursor.getInt(cursor.getColumnIndex("kechengpage"))+",";
				clickpage+=cursor.getLong(cursor.getColumnIndex("totaltime"))+",";
				// Each kept row becomes user,kechengid,kechengpage,totaltime,clickcount followed
				// by "!", for example "a,5,2,3000,4!". A final "?" is added after the loop.
				clickpage+=cursor.getInt(cursor.getColumnIndex("clickcount"))+"!";
			}		
		}	
		cursor.close();
		if(clickpage==null)
		{
			clickpage+="!"+"?";
		}else {
			clickpage+="?";
		}
		System.out.println("现数据库有的数据为4:"+clickpage);
			return clickpage;			
	}
	public void recordClick(TimedEntry record){
		db=helper.getWritableDatabase();
		Cursor cursor=db.rawQuery("select * from kechengedit where user=? and kechengid=? and kechengpage=?",
				new String[]{record.getUser(),record.getCourseId()+"",record.getPage()+""});
		if(cursor.moveToFirst()){	
			System.out.println("查询成功！！");
			// This value is only logged; the update below reads the column again.
			int clickCount= cursor.getInt(cursor.getColumnIndex("clickcount"));
			System.out.println("++++++++++点击次数增加前的数据："+clickCount+"+++++++++++++++++");
			// Adds one to the stored count, so 3 becomes 4. A row first created by addTotalTime
			// has a NULL clickcount, which is read as 0, so its first click stores 1.
			db.execSQL("update kechengedit set clickcount=? where user=? and kechengid=? and kechengpage=?",
					new String[]{cursor.getInt(cursor.getColumnIndex("clickcount"))+(1)+"",
					record.getUser(),record.getCourseId()+"",record.getPage()+""});
		}else{
			System.out.println("没有此项，需要添加插入");
			// A new row starts with clickcount 1. Its totaltime stays NULL until addTotalTime
			// updates it.
			db.execSQL("insert into kechengedit(user,kechengid,kechengpage,clickcount) values(?,?,?,?) ",
					new String[]{record.getUser(),record.getCourseId()+"",record.getPage()+"",1+""});
			System.out.println("**************点击次数之后的数据："+1+"*************");

		}			
		cursor.close();
		// The summary is built only for its log output; the result is not used.
		getEditSummary();
	}
	public void clearEdits(){
		db=helper.getWritableDatabase();
		db.execSQL("delete from kechengedit");
	}
	
	public void addTotalTime(TimedEntry record)
	{
		db=helper.getWritableDatabase();
		Cursor cursor=db.rawQuery("select * from kechengedit where user=? and kechengid=? and kechengpage=?",
				new String[]{record.getUser(),record.getCourseId()+"",record.getPage()+""});
		if(cursor.moveToFirst()){
			// Adds the record's time to the stored total, so 1200 plus 300 stores 1500. A NULL
			// total reads as 0.
			db.execSQL("update kechengedit set totaltime=? where user=? and kechengid=? and kechengpage=?",
					new String[]{(cursor.getInt(cursor.getColumnIndex("totaltime"))+record.getTotalTime())+"",
					record.getUser(),record.getCourseId()+"",record.getPage()+""});
		}else{

			// A row inserted here leaves clickcount NULL, which recordClick later treats as 0.
			db.execSQL("insert into kechengedit(user,kechengid,kechengpage,totaltime) values(?,?,?,?) ",
					new String[]{record.getUser(),record.getCourseId()+"",record.getPage()+"",record.getTotalTime()+""});

		}			
		cursor.close();
	}
	
}
