/*
 * Stores messages per course in mymessage and reads them back as display strings. getMessages
 * sizes its array with countMessages, so both queries must see the same rows for the array to fit.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.SessionInfo;

public class MyMessageDao {
	
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;	
	
	public MyMessageDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}

	public void clear(){
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from mymessage");
	}
	public void insertMessage(SessionInfo record){
		db = dbHelper.getWritableDatabase();
		db.execSQL("insert into mymessage(user,kechengid,message,messagetime) values(?,?,?,?)",
				new Object[]{record.getUser(),record.getCourseId(),record.getMessage(),record.getMessageTime()});
	}
	public String[] getMessages(int kechengid){
		db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from mymessage where kechengid=?",new String[]{kechengid+""});
		// Slot 0 holds a fixed header, and each row fills the following slots: with 3 messages for
		// the course, the array has length 4.
		String[] s = new String[countMessages(kechengid)+1];
		s[0]="以下是本用户在该课目的留言:\n";
		int i=1;
		while(cursor.moveToNext()){
			// Each entry is the user and the message time separated by tabs, followed by the
			// message on a new indented line.
			s[i]=cursor.getString(cursor.getColumnIndex("user"))+"\t\t\t\t"+cursor.getString(cursor.getColumnIndex("messagetime"));
			s[i]+="\n\t\t\t\t"+cursor.getString(cursor.getColumnIndex("message"));
			i++;
		}
		cursor.close();
		return s;
	}
	public int countMessages(int kechengid){
		int num=0;
		db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from mymessage where kechengid=?",new String[]{kechengid+""});
		// count(*) yields a single row, so num becomes that count, which is 0 when the course has
		// no messages.
		if(cursor.moveToFirst()){
			num=cursor.getInt(0);
			cursor.close();
		}else{
			cursor.close();
		}
		return num;
	}
}
