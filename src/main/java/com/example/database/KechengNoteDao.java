/*
 * Keeps per-user, per-course, per-page counters in the kechengnote table and renders the whole
 * table as one delimited string. recordClick, saveContentNum and addTotalTime use the same upsert
 * pattern. Each selects the row keyed by user, kechengid and kechengpage and updates one column if
 * the row is found. Otherwise it inserts a row that sets only that column along with the three
 * keys. getClickSummary serialises the table and clear empties it.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.NoteRecord;

public class KechengNoteDao {
	
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase db;
	public KechengNoteDao(Context context) {
		super();
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}

	/**
	 * Builds records of user,kechengid,kechengpage,totaltime,contentnum,clickcount, each ended by
	 * !, and closes the whole string with ?. For example, two rows give
	 * a,3,1,40,0,2!b,3,2,0,5,1!?.
	 */
	public String getClickSummary(){
		db=dbHelper.getReadableDatabase();
		//查询所有user和contentnum先
		Cursor c=db.rawQuery("select * from kechengnote",null);
		String s=null;
		while(c.moveToNext()){
			// Rows whose kechengid is 0 are left out of the summary entirely.
			if(c.getInt(c.getColumnIndex("kechengid"))!=0){
				if(s!=null){
					s=s+c.getString(c.getColumnIndex("user"))+",";
				}else{
					s=c.getString(c.getColumnIndex("user"))+",";
				}
				s=s+c.getInt(c.getColumnIndex("kechengid"))+",";
				s=s+c.getInt(c.getColumnIndex("kechengpage"))+",";
				s=s+c.getLong(c.getColumnIndex("totaltime"))+",";
				s=s+c.getInt(c.getColumnIndex("contentnum"))+",";
				s=s+c.getInt(c.getColumnIndex("clickcount"))+"!";
				
			}
		}
		c.close();
		// If no row qualifies, s is still null here, and string concatenation turns it into the
		// text null followed by !?, so callers receive null!? rather than a null reference.
		if(s==null){
			s=s+"!?";
		}else{
			s=s+"?";
		}
		System.out.println("现数据库有的数据为5:"+s);
		return s;
	}

	public void recordClick(NoteRecord record){
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select *  from kechengnote where user=? and kechengid=? and kechengpage=?", new String[]{record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex())});
		if(cursor.moveToFirst()){
			int temp = cursor.getInt(cursor.getColumnIndex("clickcount"));
			System.out.println("++++++++++点击次数增加前的数据："+temp+"+++++++++++++++++");
			// The new count is added as an int before the empty string is appended, so a stored 4
			// becomes 5, not 41.
			db.execSQL("update kechengnote set clickcount=? where user=? and kechengid=? and kechengpage=?",
					new String[]{cursor.getInt(cursor.getColumnIndex("clickcount"))+1+"",record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex())});
			
		}else{
			db.execSQL("insert into kechengnote(user,kechengid,kechengpage,clickcount) values(?,?,?,?)",
					new String[]{record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex()),"1"});
			System.out.println("**************点击次数之后的数据："+1+"*************");
		}
		cursor.close();
		// Rebuilds the summary after each click only for its console output; the returned string
		// is discarded.
		this.getClickSummary();
	}
	public void clear(){
		db = dbHelper.getWritableDatabase();
		db.execSQL("delete from kechengnote");
	}

	public void saveContentNum(NoteRecord record) {
		db=dbHelper.getWritableDatabase();
		Cursor c=db.rawQuery("select *  from kechengnote where user=? and kechengid=? and kechengpage=?", new String[]{record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex())});
		if(c.moveToFirst()){
			db.execSQL("update kechengnote set contentnum=? where user=? and kechengid=? and kechengpage=?",
					new String[]{record.getWordCount()+"",record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex())});
		}else{
			db.execSQL("insert into kechengnote(user,kechengid,kechengpage,contentnum) values(?,?,?,?)",
					new String[]{record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex()),String.valueOf(record.getWordCount())});
		}
		c.close();
	}

	public void addTotalTime(NoteRecord record) {
		db=dbHelper.getWritableDatabase();
		Cursor c=db.rawQuery("select *  from kechengnote where user=? and kechengid=? and kechengpage=?", new String[]{record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex())});
		if(c.moveToFirst()){
			int a=c.getInt(c.getColumnIndex("totaltime"));
			// a and getDuration() are summed as numbers before the result is turned into text, so
			// a totaltime of 30 plus a duration of 12 stores 42.
			db.execSQL("update kechengnote set totaltime=? where user=? and kechengid=? and kechengpage=?",
					new String[]{a+record.getDuration()+"",record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex())});
		}else{
			db.execSQL("insert into kechengnote(user,kechengid,kechengpage,totaltime) values(?,?,?,?)",
					new String[]{record.getUser(),String.valueOf(record.getCourseId()),String.valueOf(record.getPageIndex()),record.getDuration()+""});
		}
		c.close();
	}
	
}
