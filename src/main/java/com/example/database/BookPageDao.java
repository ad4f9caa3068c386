/*
 * Reads and writes rows of the bookpage table, keyed by an integer id, through the shared
 * StudyDatabaseHelper instance. Each getter opens the database, runs one parameterised query on
 * that id, reads the first matching row and derives its result from it, returning 0 or null when
 * no row matches. addBookPage inserts a row only when the id is not yet present, so the getters
 * keep seeing the first data stored for an id. Server URLs and local paths are assembled from
 * ServerConfig values plus the row's book_root and the id.
 */
package com.example.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.ExamStats;
import dictionary.app.ServerConfig;

public class BookPageDao {
	
    /**
     * getBookUrl reads the host and port through static ServerConfig accessors, not through this
     * instance.
     */
    ServerConfig endPoint =new ServerConfig();
	
	StudyDatabaseHelper helper;
	/**
	 * Reassigned at the start of every method, so it carries nothing between calls except the last
	 * database handle.
	 */
	SQLiteDatabase db;
	public BookPageDao(Context context){
		helper=StudyDatabaseHelper.getInstance(context);
	}
	
	/**
	 * The total is sumpage plus five per video plus one. For example, sumpage 12 and videos_qty 2
	 * give 12 + 10 + 1 = 23. With no row the result stays 0.
	 */
	public int getTotalPages(int cid) {
		db=helper.getReadableDatabase();
		int sums=0;
		Cursor cursor=db.rawQuery("select sumpage,videos_qty from bookpage where id=?",new String[]{cid+""});
		if(cursor.moveToFirst()){
			sums = cursor.getInt(cursor.getColumnIndex("sumpage"))
					+cursor.getInt(cursor.getColumnIndex("videos_qty"))*5+1;
		}
		cursor.close();
		return sums;
	}
	
	public void addBookPage(ExamStats stats){
		db=helper.getReadableDatabase();
		
		Cursor cursor=db.rawQuery("select sumpage from bookpage where id=?",
				new String[]{stats.getId()+""});
		// The existence check makes the insert happen once per id. A second call with the same id
		// neither inserts nor updates.
		if(!cursor.moveToFirst())
		{
			db.execSQL("insert into bookpage(id,book_loca,sumpage,book_resume,book_root,"
					+ "isvideo,videocontent,videos_qty,video_loc) values(?,?,?,?,?,?,?,?,?)",
					new Object[]{stats.getId(),stats.getBookLoca(),stats.getSumPage(),
					stats.getBookResume(),stats.getBookRoot(),stats.getIsVideo(),
					stats.getVideoContent(),stats.getVideosQty(),stats.getVideoLoc()});
		}		
	}
	
	public String getVideoLocation(int cid){
		db=helper.getReadableDatabase();
		String loc = null;
		Cursor cursor=db.rawQuery("select video_loc from bookpage where id=?",new String[]{cid+""});
		if(cursor.moveToFirst()){
			loc = cursor.getString(cursor.getColumnIndex("video_loc"));
			cursor.close();
		}
		return loc;
	}
	
	/**
	 * The array length equals sumpage, and entry i holds the zero-padded page number i+1. With no
	 * row the result is null.
	 */
	public String[] getPageNames(int cid){
		db=helper.getReadableDatabase();
		String [] pages=null;
		System.out.println("id=="+cid);
		Cursor cursor=db.rawQuery("select sumpage from bookpage where id=?", new String[]{cid+""});
		if(cursor.moveToFirst()){
			System.out.println("当id=+"+cid);
			int pageNum=cursor.getInt(cursor.getColumnIndex("sumpage"));
			pages=new String[pageNum];
			for(int i=0;i<pageNum;i++){
				// The thresholds test the index i rather than the page number i+1. So i=8 gives
				// page009, i=9 gives page010 and i=99 gives page100.
				if (i<9) {
					pages[i]="page"+"00"+(i+1);
					
				}else if (i < 99) {
					pages[i]="page"+"0"+(i+1);
				}else if (i < 999) {
					pages[i]="page"+(i+1);
				}
			}
		}
		cursor.close();
		return pages;
	}
	public String getBookUrl(int cid)
	{
		db=helper.getReadableDatabase();
		String bookurl=null;
		Cursor cursor=db.rawQuery("select book_loca,book_root from bookpage where id=?", 
				new String[]{cid+""});
		if(cursor.moveToFirst())
		{
			bookurl = "http://"+ServerConfig.getHost()+":"+ServerConfig.getPort()+"/"+cursor.getString(cursor.getColumnIndex("book_root"))+"/"+cid+"/";
						
		}
		cursor.close();
		return bookurl;
	}
	
	public String getBookPath(int cid){
		db=helper.getReadableDatabase();
		String bookPath = null;
		Cursor cursor = db.rawQuery("select id,book_root from bookpage where id=?", 
				new String[]{cid+""});
		if(cursor.moveToFirst())
		{
			// The path is storageDir/book_root/id/, and the id column read here equals cid because
			// the query filters on it.
			bookPath = ServerConfig.storageDir+"/"
					+cursor.getString(cursor.getColumnIndex("book_root"))+"/"
					+cursor.getString(cursor.getColumnIndex("id"))+"/";
						
		}
		cursor.close();
		return bookPath;
	}
	
	public String getBookResume(int cid){
		db=helper.getReadableDatabase();
		String resume = null;
		Cursor cursor=db.rawQuery("select book_resume from bookpage where id=?", 
				new String[]{cid+""});
		System.err.println("擦擦："+cursor);
		if(cursor.moveToFirst()){
			resume=cursor.getString(cursor.getColumnIndex("book_resume"));	
		}
		cursor.close();
		return resume;
	}

}
