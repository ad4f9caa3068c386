/*
 * Book detail screen shown before learning or testing. onCreate measures the screen and resolves
 * the current user and their gold and star counts. It then picks the current book id (code) from
 * downloaded books, then the catalog, then the "onlyread" Intent extra, and starts the course
 * timer for that user and book. It shows the cover and either a stored summary or starts server
 * requests whose results come back through the SelectHandler held in handler. onResume queues a
 * sync record and, when the result screen left attack state "r", reopens exam_main and finishes.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.db.BookDao;
import app.book2.BookDownloader;
import app.book2.BookListLoader;
import com.example.database.BookDownDao;
import com.example.database.BookPageDao;
import com.example.database.ControlsDao;
import com.example.database.DbExecutor;
import com.example.database.MessageDao;
import com.example.database.MyMessageDao;
import com.example.database.MoneyAddDao;
import com.example.database.UserDao;
import com.example.database.UserMoneyDao;
import com.example.exam.exam_main;
import com.example.foxconniqdemo.R;
import course.timing.CourseTimer;
import dictionary.app.DictionaryDialogController;
import dictionary.app.NetworkChecker;
import dictionary.app.ServerConfig;
import dictionary.app.SyncManager;
import app.gallery.MessagePanel;
import app.network.PanhangSender;
import app.sync.BookMessageSyncer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Select extends Activity {
	TextView backleft;
	TextView backright;
	TextView select;
	TextView selectText;
	TextView label1;
	ListView tabList;
	ImageButton messageButton;
	String[] messages;
	ImageButton learn;
	ImageButton trueButton;
	ImageButton falseButton;
	ImageButton attack;
	public static UserDao userDao;
	private UserMoneyDao userMoneyDao;
	private MoneyAddDao moneyAddDao;
	String currentUser;

	private int gold;
	private int star;
	ImageView coverImage;
	/**
	 * Static, so it holds the value from the latest onCreate: screen width over 1600, divided by
	 * density.
	 */
	public static float scaleFactor;
	List<HashMap> historyList;
	
	PopupWindow messagePopup;
	TextView label2;
	TextView label3;
	RelativeLayout rl_1;
	RelativeLayout rl_2;

	float scaleRatio;
	LinearLayout totalLayout;
	RelativeLayout rl_3;
	float screenWidth; // 当前屏幕的宽度
	float screenHeight; // 当前屏幕的高度
	MessagePanel messagePanel;
	BookMessageSyncer bookMessageSyncer;
	
	MyMessageDao myMessageDao = new MyMessageDao(this);
	
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ImageButton imageButton4;
	ImageButton allMessagesButton;
	ImageButton myMessagesButton;
	LinearLayout container1;
	LinearLayout container2;
	
	MessageDao messageDao = new MessageDao(this);
	CourseTimer courseTimer_Select = new CourseTimer(this);
	
	ServerConfig serverConfig = new ServerConfig();
	
	NetworkChecker networkChecker = new NetworkChecker();
	private ControlsDao controlsDao = new ControlsDao(this);
	BookDao bookDao = new BookDao(this);
	PanhangSender panhangSender = new PanhangSender();
	private BookDownloader bookDownloader;
	
	float density;
	Button messageBackButton;
	EditText messageInput;
	ImageButton sendButton;
	Button listBackButton;
	ListView messageList;
	ImageButton writeButton;
	ArrayAdapter listAdapter;
	
	BaseAdapter scoreAdapter;
	BookDownDao bookDownDao = new BookDownDao(this);
	List listItems;
	String summaryText;
	AlertDialog dialog;
	
	
	String book_name;
	/**
	 * 0 when the book came from the downloaded list, 1 when it came from the catalog or the
	 * Intent; both fields are static, so the latest onCreate's values are what other code sees.
	 */
	static int onlyRead = 0;
	/**
	 * Id of the book on display, used for the cover, title, timer and sync record.
	 */
	static int code = 0;
	BookListLoader bookListLoader;
	/**
	 * Passed to the dictionary dialog controller and both server loaders, which post their results
	 * to it.
	 */
	Handler handler = new SelectHandler(this);
	String dirn;
	
	PopupWindow messageListPopup;
	DictionaryDialogController dictionaryDialogController;
	
	/**
	 * A null path is ignored and a missing file only logs; otherwise the whole file is decoded at
	 * full size into the view.
	 */
	private void loadPreview(ImageView imageView, String imagePath) {
		System.out.println("filepath2===" + imagePath);
		if (imagePath != null) {
			if (new File(imagePath).exists()) {
				System.out.println("这文件存在但就是不显示出来");
				imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			} else {
				System.out.println("这文件不存在"); 
			}
		}
	}
	
	public String changeToEx(String bookName){
		return "你了解"+bookName+"吗?";
	}
	
	
	public void changeText(){
		// Dividing pixels by density turns the size into dp-like units for setTextSize, which
		// takes sp; e.g. height 1920 at density 3 gives about 16.2. Paddings stay in raw pixels.
		backleft.setTextSize((float) (screenHeight/39.5/density));
		backright.setTextSize((float) (screenHeight/39.5/density));
		select.setTextSize((float) (screenWidth/20/density));
		rl_2.setPadding(0, (int) (screenHeight/13.0f), 0, 0);
		rl_3.setPadding((int) (screenWidth/3.9), (int) (screenHeight/42.0f), (int) (screenWidth/18), (int) (screenHeight/39.0f));
	}
	
	// 获取测试成绩
	public List queryScores() {
		// Falls back to book name "abc" when none is set; the query then returns one fixed user
		// name's rows for that book, newest game_time first.
		DbExecutor dbHelper = new DbExecutor(this, "studydb", 1);
		if(book_name == null){
			book_name = "abc";
		}
		Cursor cursor = dbHelper.query(
				"select * from score where name='jack'and book_name=? order by game_time desc", 
				new String[]{book_name});
		List scores = new ArrayList();
		// 初始化Map
		HashMap map = new HashMap();
		// moveToFirst handles row one and moveToNext continues from row two, so every row appears
		// once, and an empty cursor yields an empty list. Each value gets four trailing spaces.
		if (cursor.moveToFirst()) {
			// 将数据包装到map中
			map.put("xingming", cursor.getString(cursor
					.getColumnIndex("xingming")) + "    ");
			map.put("score", cursor.getString(cursor.getColumnIndex("score"))
					+ "    ");
			map.put("game_time", cursor.getString(cursor
					.getColumnIndex("game_time")) + "    ");
			scores.add(map);
		} // if
		while (cursor.moveToNext()) {
			// map初始化
			map = new HashMap();
			map.put("xingming", cursor.getString(cursor
					.getColumnIndex("xingming")) + "    ");
			map.put("score", cursor.getString(cursor.getColumnIndex("score"))
					+ "    ");
			map.put("game_time", cursor.getString(cursor
					.getColumnIndex("game_time")) + "    ");
			scores.add(map);
		} // while
		cursor.close();
		return scores;
	}// 成绩查询

	protected void releaseResources() {
		System.out.println("这就进了select的ondestroy()里了-------------------------------------------------5");
		// Ends the session opened by initCourseContext in onCreate.
		courseTimer_Select.finishCourseSession();
		System.out.println("这才是真正的结束");
	}

	public void showCancelDialog() {
		// The guard prevents re-showing and re-inflating while the dialog is visible. The content
		// view is set after show(), since the dialog installs its own layout when first shown and
		// would replace an earlier one.
		if (!dialog.isShowing()) {
			dialog.show();
			dialog.setCancelable(true);
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog8); // 设置窗口里的布局
			ImageButton btn_cancel = (ImageButton) window.findViewById(R.id.btn_cancel8);
			btn_cancel.setOnClickListener(new DismissPopupListener(Select.this));
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only landscape triggers a request; portrait leaves the orientation untouched.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横向
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

				// Must precede setContentView, which the framework requires for window features.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 以下代码获取当前屏幕的宽度和高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		
		
		
		this.setContentView(R.layout.select); // 设置布局
		
		// E.g. a 1080-pixel-wide screen gives scaleRatio 1.8 and, at density 3, scaleFactor 0.225.
		scaleRatio = screenWidth * 4/2400.0f;
		dictionaryDialogController = new DictionaryDialogController(this,scaleRatio,handler);
		scaleFactor = screenWidth/1600.0f/density;
		dialog = new AlertDialog.Builder(this).create();
		backleft = (TextView) this.findViewById(R.id.backleft);
		backright = (TextView) this.findViewById(R.id.backright);
		select = (TextView) this.findViewById(R.id.selecttext);
		selectText = (TextView) this.findViewById(R.id.selecttext3);
		tabList = (ListView) this.findViewById(R.id.selecttext2);
		learn = (ImageButton) this.findViewById(R.id.selectlearn);
		attack = (ImageButton) this.findViewById(R.id.selectattack);

		trueButton = (ImageButton)this.findViewById(R.id.backtrue);
		falseButton = (ImageButton)this.findViewById(R.id.backfalse);
		messageButton = (ImageButton)this.findViewById(R.id.selectmessage);
		coverImage = (ImageView) this.findViewById(R.id.imagebook1);
		
		imageButton1 = (ImageButton)this.findViewById(R.id.selectimb1);
		imageButton2 = (ImageButton)this.findViewById(R.id.selectimb2);
		imageButton3 = (ImageButton)this.findViewById(R.id.selectimb3);
		imageButton4 = (ImageButton)this.findViewById(R.id.selectimb4);
		
		 rl_1 = (RelativeLayout) this.findViewById(R.id.selectrela1);
		 rl_2 = (RelativeLayout) this.findViewById(R.id.selectrela2);
		 rl_3 = (RelativeLayout) this.findViewById(R.id.selectrela3);
		totalLayout = (LinearLayout) this.findViewById(R.id.total2);
		
		getIntent();

		userDao = new UserDao(this);
		userMoneyDao = new UserMoneyDao(this);
		moneyAddDao = new MoneyAddDao(this);

		// A user flagged current "y" wins; otherwise the user from UserDao is taken. Gold and star
		// feed the two header labels.
		if(userMoneyDao.getUserByCurrent("y") != null){
			currentUser = userMoneyDao.getUserByCurrent("y");
			System.out.println("当前的用户是:" + currentUser);
			
    		gold = userMoneyDao.getGold(currentUser);
			star = userMoneyDao.getStar(currentUser);
		}else if(currentUser == null){
			currentUser = userDao.getUser();
			System.out.println("当前的用户是:" + currentUser);
    		gold = userMoneyDao.getGold(currentUser);
			star = userMoneyDao.getStar(currentUser);
		}

		backleft.setText(star + "");
		backright.setText(gold + "");

				System.out.println("++++++++++++++++++++++++当前的id为:"+bookDownDao.getIdByIsLook("y"));
				// Source order decides onlyRead: a downloaded book flagged "y" comes first, then a
				// catalog book flagged "y", else the "onlyread" extra, which must then hold an
				// integer string or parseInt throws.
				if(bookDownDao.getIdByIsLook("y") != 1000){
					onlyRead = 0;
					code = bookDownDao.getIdByIsLook("y");
				}else if(bookDao.findIdByIslook("y") != 1000){
					onlyRead = 1;
					code = bookDao.findIdByIslook("y");
				}else{
					onlyRead = 1;
					code = Integer.parseInt(getIntent().getStringExtra("onlyread"));
					// Flags the Intent-supplied book "y" in the catalog.
					bookDao.updateIslook(code, "y");
				}
				System.out.println("code==" + code);
				if(currentUser == null){
					courseTimer_Select.initCourseContext(userDao.getUser(), code, 1);
				}else{
					courseTimer_Select.initCourseContext(currentUser, code, 1);
				}
				// book_name becomes the filter that queryScores uses.
				book_name = bookDownDao.getBookName(code, 0);
				System.out.println("code====" + code + "\tbud.showfirst(" + bookDao.getFirstPage(code));
		
				// The cover file path is the storage directory plus the book's first-page file
				// name.
				String coverPath = ServerConfig.storageDir + "/foxlearn/foxbookimg/" +bookDao.getFirstPage(code);
				System.out.println("显示的这张图片的code的id为:"+code);
				System.out.println("sss2222222=====" + coverPath.toString());
				loadPreview(coverImage, coverPath);
		
		select.setText(changeToEx(String.valueOf(bookDao.getBookName(code, 0))));
		
		listItems = new ArrayList();
		BookPageDao bookPageDao_Select = new BookPageDao(this);
		// These locals shadow the bookDao and bookDownDao fields for the rest of onCreate.
		BookDao bookDao = new BookDao(this);
		BookDownDao bookDownDao = new BookDownDao(this);
		if(bookDownDao.getIdByIsLook("y") != 1000){
			summaryText = bookPageDao_Select.getBookResume(bookDownDao.getIdByIsLook("y"));
			// A missing summary or the text "no" becomes a single space, so the label is set but
			// shows nothing.
			if(summaryText == null||summaryText.equals("no")){
				summaryText = " ";
			}
			System.out.println("此时：" + summaryText);
			listItems.add(summaryText);
			System.out.println("str1====================" + summaryText);
			tabList.setVisibility(View.GONE);
			selectText.setVisibility(View.VISIBLE);
			selectText.setText(summaryText);
			selectText.setTextSize(screenHeight/40.0f/density);
		}else if(bookDao.findIdByIslook("y") != 1000){
			bookDao.findIdByIslook("y");
			bookDownloader = new BookDownloader(this, bookDao.findIdByIslook("y"),
					handler, 2);
			String urlReq = "http://" + ServerConfig.getHost() + ":"
					+ ServerConfig.getPort() + "/myservlets/bookpage_servlet";
			bookDownloader.fetchBookList(urlReq);
			bookListLoader = new BookListLoader(Select.this, handler, bookDao.findIdByIslook("y"));
			String url = "http://" + ServerConfig.getHost() + ":"
					+ ServerConfig.getPort() + "/myservlets/bookpage_servlet";
			bookListLoader.requestBooks(url);
			selectText.setTextSize(screenHeight/40.0f/density);
		}

		learn.setOnClickListener(new SelectClickListener(this));
		attack.setOnClickListener(new SelectClickListener(this));
		trueButton.setOnClickListener(new SelectClickListener(this));
		falseButton.setOnClickListener(new SelectClickListener(this));
		messageButton.setOnClickListener(new SelectClickListener(this));
		
		// Only the first tab uses TabClickListener; the other three share SelectClickListener with
		// the main buttons.
		imageButton1.setOnClickListener(new TabClickListener(Select.this));
		imageButton2.setOnClickListener(new SelectClickListener(Select.this));
		imageButton3.setOnClickListener(new SelectClickListener(Select.this));
		imageButton4.setOnClickListener(new SelectClickListener(Select.this));

		// Runs after the metrics and view lookups it depends on.
		changeText();
	}
	
  		


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 if (keyCode == KeyEvent.KEYCODE_BACK) {
		 // Notifies the dictionary controller, then passes the key on to default handling.
		 dictionaryDialogController.notifyHandler();
	  }
	return super.onKeyDown(keyCode, event); 
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Queues a sync record of type 2 for the current user and book on every resume.
		SyncManager.setPendingSync(currentUser, 2, String.valueOf(code), bookDao.getBookName(code, 0), bookDao.getXuanke(code));
		// Set by the result screen's return button; resetting it to "n" before finishing makes the
		// jump to exam_main happen once.
		if("r".equals(controlsDao.getAttackState())){
			System.out.println("运行了这一行");
			startActivity(new Intent(Select.this,exam_main.class));
			controlsDao.setAttackState("n");
			finish();
		}
		
		// Passes an empty Configuration, which works because onConfigurationChanged reads the live
		// resources configuration.
		this.onConfigurationChanged(new Configuration());
		super.onResume();
	}

}
