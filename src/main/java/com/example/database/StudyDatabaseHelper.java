/*
 * Defines the single SQLite database "studydb", at version 2, that every DAO here uses.
 * getInstance lazily creates one helper and returns that same object on later calls, so all DAOs
 * share it. SQLiteOpenHelper calls onCreate when the database file does not exist yet. It calls
 * onUpgrade when an existing file has an older version. The getReadableDatabase and
 * getWritableDatabase overrides only delegate to the superclass, which opens the file and creates
 * or upgrades it first when needed.
 */
package com.example.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StudyDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * This is the database file name; changing it makes the app open a different, empty database.
	 */
	private static String DB_NAME = "studydb";//数据库名		
	/**
	 * Raising this makes SQLiteOpenHelper run onUpgrade on devices that already have the file.
	 * Fresh installs run only onCreate.
	 */
	private static int DB_VERSION = 2;
	/**
	 * Set on the first getInstance call and kept for the life of the process.
	 */
	private static StudyDatabaseHelper instance = null;
	
	private StudyDatabaseHelper(Context context){
		super(context,DB_NAME,null,DB_VERSION);
	}
	
	/**
	 * Only the first caller's context is used; contexts passed on later calls are ignored.
	 */
	public static StudyDatabaseHelper getInstance(Context context){
		if(instance == null){
			instance = new StudyDatabaseHelper(context);	
		}
		return instance;
	}

	/**
	 * Adds no behaviour; the superclass opens or creates the database and may call onCreate or
	 * onUpgrade first.
	 */
	@Override
	public SQLiteDatabase getReadableDatabase() {
		
		return super.getReadableDatabase();
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {		
		return super.getWritableDatabase();
	}

	/**
	 * Runs once, when studydb is first created, and builds every table the app uses. Most
	 * statements use "if not exists", and none of the tables declare foreign keys.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {		

		db.execSQL("create table if not exists login(id Integer primary key autoincrement,name varchar(64),username varchar(64),password varchar(64),telephone Integer,email String(64),regedit datetime)");
		
		db.execSQL("create table if not exists book(id_kecheng Integer primary key autoincrement,book_name varchar(128),name varchar(128),book_type varchar(128),pages Integer,download_time datetime,downloads Integer,book_first BLOB,book_content BLOB,book_reads Integer,book_resume varchar(256),mon Integer)");
		
		db.execSQL("create table   if not exists tiku(id Integer primary key "
				+ ",id_kecheng Integer,book_name varchar(128),tixing varchar(128),timu_name varchar(256),answer1 varchar(256),"
				+ "answer2 varchar(256),answer3 varchar(256),answer4 varchar(256),answer5 varchar(256),temp1 varchar(256),temp2 varchar(256),"
				+ "temp3 varchar(256),temp4 varchar(256),temp5 varchar(256),answer_right varchar(256),remark varchar(256))");
		
		db.execSQL("create table if not exists personbook(id Integer primary key autoincrement,id_kecheng Integer ,name varchar(64),isdownload char(1),book_type varchar(128))");
		
		db.execSQL("create table if not exists person(id Integer primary key autoincrement,name varchar(64),schoolname varchar(128),age Integer,resume varchar(256),picture BLOB)");
		
		db.execSQL("create table if not exists score(id Integer primary key autoincrement,name varchar(64),book_name varchar(128),xingming varchar(64),score Integer,game_time varchar(64),now_time datatime,money Integer,mon Integer)");
		
		db.execSQL("create table if not exists bookdown(id Integer,book_name varchar(128),book_first BLOB,islook varchar(5),sumpage Integer,xuanke Integer)");
		
		// controls2 has no key column, and ControlsDao reads and updates it without a where
		// clause.
		db.execSQL("create table if not exists controls2(music Integer,isattack varchar(5),down Integer)");
			
		db.execSQL("create table if not exists panhang(id integer,bookstring varchar(50),learnhot Integer,attackhot Integer,"
				+ "downhot Integer,recommend Integer)");
		
		db.execSQL("create table if not exists bookup(id Integer,book_name varchar(128),book_first varchar(20),islook varchar(5),sumpage Integer,xuanke Integer)");

		db.execSQL("create table if not exists panhangup(id integer,bookstring varchar(50),learnhot Integer,attackhot Integer,"
				+ "downhot Integer,recommend Integer)");
		System.out.println("所有表已成功创建!");
		// Printed before the remaining tables below are created.
		db.execSQL("create table if not exists videos(id Integer,videoname varchar(50),paper Integer)");
		//每本书的内容，每张图片的存放位置，视频的数目，视频存放位置
		db.execSQL("create table if not exists bookpage(id Integer,book_loca varchar(40),sumpage Integer,book_resume varchar(256),book_root varchar(20),"
				+ "isvideo Integer,videocontent varchar(20),videos_qty Integer,video_loc varchar(30))");
		//专门用来存储用户的星币和金币
		db.execSQL("create table if not exists usermoney(user varchar(30),star Integer,gold Integer,current varchar(2))");
		//专门用来记录增加币的途径
		db.execSQL("create table if not exists moneyadd(user varchar(30),id Integer,way Integer)");
		
		// SQLite table names are case-insensitive, so ChildrenClickDao's "Childrenclick" refers to
		// this table.
		db.execSQL("create table if not exists childrenclick(user varchar(30),classes Integer,timestart varchar(30),timeend varchar(30))");		
		//点击课程的记录表格
		db.execSQL("create table if not exists kechengclick(user varchar(30),kechengid Integer,kechengclicksum Integer,timeinterval Long)");
		//用来记录课程下滑等待的时间的表格	
		db.execSQL("create table if not exists kechengwaittime(user varchar(30),kechengid Integer,classes Integer,timestart varchar(30),timeend varchar(30))");
		//课程题库做题次数的统计表格		
		db.execSQL("create table if not exists kechengtikucount(user varchar(30),kechengid Integer,timestart varchar(30),timeend varchar(30),"
				+"timeinterval Long,errorsubject varchar(30),score Integer)");
		//课程做笔记的记录表格
		db.execSQL("create table if not exists kechengnote(user varchar(30),kechengid Integer,kechengpage Integer, totaltime Long, contentnum Integer,clickcount Integer)");
		//课程编辑器记录的表格
		db.execSQL("create table if not exists kechengedit(user varchar(30),kechengid Integer,kechengpage Integer,totaltime Long,clickcount Integer)");
		//课程评价记录表格
		db.execSQL("create table if not exists kechengpj(user varchar(30),kechengid Integer,question varchar(500),satisfaction Integer,time varchar(30))");
		//记录初次使用和退出使用的时间
		db.execSQL("create table if not exists usetime(user varchar(30),timestart varchar(30),timeend varchar(30),timeinterval Long)");
		//记录课程使用的时间记录表格
		db.execSQL("create table if not exists kechengusetime(UDID varchar(20),user varchar(30),kechengid Integer,page Integer,usetime Long)");
		//记录题库答解题使用的时间记录表格
		db.execSQL("create table if not exists tikutime(UDID varchar(20),user varchar(30),kechengid Integer,titlecode Integer,usetime Long)");
		//用来存储所有的留言
		db.execSQL("create table if not exists allmessage(ZID Integer,user varchar(30),kechengid Integer,message varchar(500),messagetime varchar(30))");
		//用来存储发送的留言
		db.execSQL("create table if not exists mymessage(user varchar(30),kechengid Integer,message varchar(500),messagetime varchar(30))");
		//用来存储我的留言库表格
		db.execSQL("create table if not exists resmessage(ZID Integer,user varchar(30),kechengid Integer,message varchar(500),messagetime varchar(30))");
		db.execSQL("create table if not exists pickemu(xuanke Integer,tibiao varchar(20),panhangpic varchar(20))");
		
		db.execSQL("create table if not exists ver(version Integer,versionname Integer)");
		//用来存储登陆的是哪个用户
		db.execSQL("create table if not exists users(user varchar(20),psw varchar(20))");
		
		// Creating moneyaddup here gives fresh version-2 databases the same table that onUpgrade
		// adds to older ones.
		db.execSQL("create table moneyaddup(user varchar(30),id Integer,way Integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("运行这里了啊.");
		// The switch tests newVersion, not oldVersion, so any upgrade whose target is 2 runs case
		// 2.
		switch(newVersion){
		case 2:
			// Adds the moneyaddup table to databases that were created under an earlier version's
			// onCreate.
			db.execSQL("create table moneyaddup(user varchar(30),id Integer,way Integer)");	
			break;
		}		
	}
	
}
