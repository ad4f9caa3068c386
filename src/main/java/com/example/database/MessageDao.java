/*
 * Stores course messages in allmessage and returns them for one kechengid as display strings.
 * getMessages sizes its array from countMessages, puts a fixed header at index 0 and fills one
 * entry per matching row from index 1. addMessage appends a row, and clearMessages empties the
 * table.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.CourseItem;

public class MessageDao 
{
	
	StudyDatabaseHelper helper;
	SQLiteDatabase db;
	public MessageDao(Context context){
		helper=StudyDatabaseHelper.getInstance(context);//进行公用数据库的获取
	}
	public void clearMessages()
	{
		db=helper.getWritableDatabase();
		db.execSQL("delete from allmessage");
	}
	public void addMessage(CourseItem data)
	{
		db=helper.getWritableDatabase();
		db.execSQL("insert into allmessage(ZID,user,kechengid,message,messagetime) values(?,?,?,?,?)",
				new Object[]{data.getZid(),data.getUser(),data.getCourseId(),data.getMessage(),data.getMessageTime()});
	}
	public String[] getMessages(int kechengid){
		db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from allmessage where kechengid=?", new String[]{kechengid+""});
		// The extra slot holds the header. With 3 messages the length is 4, and indices 1 to 3
		// receive the rows.
		String []zongma=new String[countMessages(kechengid)+1];
		int i=1;
		zongma[0]="以下是本课目所有用户的留言:\n";
		while(cursor.moveToNext())
		{
			// Each entry is the user and the time separated by four tabs, then a newline, four
			// tabs and the message text.
			zongma[i]=cursor.getString(cursor.getColumnIndex("user"))+"\t\t\t\t"+cursor.getString(cursor.getColumnIndex("messagetime"));
			zongma[i]=zongma[i]+"\n\t\t\t\t"+cursor.getString(cursor.getColumnIndex("message"));
			i++;
		}
		cursor.close();
		return zongma;	
	}
	public int countMessages(int kechengid){
		int sum=0;
		db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select count(*) from allmessage where kechengid=? ", new String[]{kechengid+""});		
		if(cursor.moveToNext()){
			sum=cursor.getInt(0);				
			cursor.close();
		}else{
			cursor.close();
		}
		return sum;
	}
	
}
