/*
 * Shows one book as swipeable page images in a JazzyViewPager, plays a looping page video on a
 * SurfaceView, and offers a drag-able column of drawing, note and eraser tools. onCreate reads the
 * screen metrics, wires the views and listeners, and then picks the book. A book found through
 * bookDownDao is read from local files (sourceType 1); otherwise one found through bookDao is read
 * from the server (sourceType 2), with a BookListLoader request. It then resolves the user, starts
 * the course timer and calls loadPages, which builds the pager adapter. startPlayback,
 * releasePlayer and the surface callbacks coordinate the player through the static flags
 * videoConStart and videoStatue. Page bitmaps are held in the soft-reference map binfo, filled by
 * setPageBackground and loadBitmap and emptied by releaseBitmap and clearPageCache.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.db.BookDao;
import app.db.DbHolder;
import com.example.database.BookDownDao;
import com.example.database.BookPageDao;
import com.example.database.ControlsDao;
import com.example.database.KechengEditDao;
import com.example.database.KechengNoteDao;
import com.example.database.MoneyAddDao;
import com.example.database.MoneyAddUpDao;
import com.example.database.QuestionDao;
import com.example.database.UserDao;
import com.example.database.UserMoneyDao;
import com.example.foxconniqdemo.R;
import course.timing.CourseTimer;
import course.timing.NoteRecord;
import course.timing.ProgressInfo;
import course.timing.TimedEntry;
import dictionary.app.DictionaryDialogController;
import dictionary.app.NetworkChecker;
import dictionary.app.ServerConfig;
import dictionary.app.SyncManager;
import app.book2.BookListLoader;
import app.book2.ImageLoader;
import app.network.PanhangSender;
import app.network.SyncClient;

import view.JazzyViewPager;
import view.TransitionEffect;

/**
 * 书本阅读界面
 */
@SuppressLint("NewApi")
public class Book extends Activity implements SurfaceHolder.Callback, View.OnTouchListener {

	/** 书本页面ViewPager */
	JazzyViewPager pager;

	/** 当前页这个页面的索引 */
	static int startPage = 0;

	/**
	 * Prefix joined directly to page file names: the local book folder for a downloaded book, or
	 * the server book URL for a network book. It is static, so it keeps the last value set by any
	 * Book instance.
	 */
	static String basePath;

	/** 总的页数 */
	static int pageCount;

	/**
	 * Two-slot static array; onCreate sets index 1 to 1 each time the screen is created.
	 */
	static int[] imgCut = new int[2];

	/** 返回主界面按钮 */
	ImageButton backButton;

	ImageButton nextButton;

	ImageButton challengeButton;

	/** 展示页码文本view */
	TextView pageLabel;

	TextView goldLabel;

	/**
	 * Created only in the network-book branch of onCreate, so it stays null for a downloaded book.
	 */
	BookListLoader mBookListLoader;

	/**
	 * Width and height are raw pixels from DisplayMetrics. density converts pixel sizes back to
	 * scaled units in updateTextSizes.
	 */
	float screenWidth;

	float screenHeight;

	float density;

	/** 编辑按钮 */
	ImageView editButton;

	/** 笔记按钮 */
	ImageView noteButton;

	/** 橡皮擦按钮 */
	ImageView eraserButton;

	/** 放置绘画view的中间层 */
	RelativeLayout editView;

	/** 放置笔按钮·橡皮擦按钮的layout */
	private LinearLayout editLayout;

	/** 笔记输入框 */
	EditText noteEdit;

	/** 打钩按钮 */
	private Button popupgo;

	/** 输入文本按钮 */
	private Button popuptext;

	/** 文本颜色按钮 */
	private Button popupcolor;

	private Button popupswitch;

	AlertDialog dialog1 = null;

	AlertDialog dia2 = null;

	AlertDialog dialog3 = null;

	AlertDialog dialog4 = null;

	LinearLayout deLayout;

	LinearLayout toolLayout;

	LinearLayout spLayout;

	ProgressInfo progressInfo;

	MoneyAddDao moneyAddDao;

	MoneyAddUpDao moneyAddUpDao;

	UserMoneyDao userMoneyDao;

	/**
	 * Read from userMoneyDao for the resolved user in onCreate, together with star below.
	 */
	int gold;

	int star;

	/**
	 * Id of the opened book. It drives page names, the video file path and URL, the course timer
	 * context and the sync call in onResume.
	 */
	int bookId;

	FrameLayout pageView;

	ImageButton toolButton;

	DictionaryDialogController dictController;

	KechengNoteDao noteDao;

	long editStart;

	long endTime;

	long startTime;

	long editEnd;

	/**
	 * Runs a BookStatusTask every 4000 ms from the moment onCreate schedules it; onDestroy cancels
	 * it.
	 */
	private Timer timer;
	SharedPreferences.Editor editor;

	/**
	 * Full-screen drawing surface added inside editView, under the tool column that onCreate
	 * brings to the front.
	 */
	DrawingView drawView;

	/**
	 * Touch-down position inside the dragged view. moveView subtracts it from the raw screen
	 * position so the view keeps the finger at the same spot instead of jumping to its top-left
	 * corner.
	 */
	private int originX;

	private int originY;
	int pageNumber;

	int bookName;

	float bookfontsize;

	NoteRecord noteRecord;

	TimedEntry editEntry;

	KechengEditDao editDao;

	public UserDao userDao;

	/**
	 * The mask keeps only the size bits of screenLayout. The size constants rise from small to
	 * xlarge, so both large and xlarge screens return true.
	 */
	public static boolean isLargeScreen(Context context) {
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			return true;
		} else {
			return false;
		}
	}

	int mCounter = 0;

	/**
	 * These helpers are built during field initialisation, before onCreate runs, with this
	 * activity as their context where one is passed.
	 */
	ServerConfig mServerConfig = new ServerConfig();

	/**
	 * onCreate sets it up through initCourseContext with the user id, or a guest name when there
	 * is none. saveProgress records the current page and closes the session.
	 */
	CourseTimer mCourseTimer = new CourseTimer(this);

	PanhangSender recordManager = new PanhangSender();

	NetworkChecker mNetworkChecker = new NetworkChecker();

	SyncClient mSyncClient = new SyncClient(this);

	int index = 0;

	String userId;
	int exitFlag = 0;

	DbHolder mDbHolder = new DbHolder(this);
	TextView t1;
	int seekPosition = 0;
	private int playOffset = 0;
	ImageButton play;
	ImageButton stop;
	ImageButton display;
	SeekBar seekbar;
	MediaPlayer mediaPlayer;
	SurfaceHolder holder;
	SurfaceView surView;
	/**
	 * Set to true when playback is started and false when a playing player is stopped.
	 */
	boolean playflag = true;
	/**
	 * Static player state. 0 lets startPlayback call prepare(), and releasePlayer sets 2 after
	 * stopping a playing player. surfaceDestroyed returns it to 0, and because it is static it
	 * carries over between Book instances.
	 */
	static int videoStatue = 0;
	/**
	 * 1 while a player built by startPlayback is live, and 0 after surfaceDestroyed or the stop
	 * path of releasePlayer. releasePlayer does nothing while it is 0.
	 */
	static int videoConStart = 0;
	String videoName;
	String videoPath;
	/**
	 * Copied into pageNumber on each onResume.
	 */
	static int savedPage = 0;
	static int pendingStateU = 0;
	static int pendingStateS = 0;
	boolean resumeflag = true;
	BookDownDao bookDownDao = new BookDownDao(this);
	ControlsDao controlsDao = new ControlsDao(this);
	BookDao bookDao = new BookDao(this);
	List pageList = new ArrayList();
	BookPageDao bookPageDao = new BookPageDao(this);
	QuestionDao questionDao = new QuestionDao(this);
	/**
	 * Static, so onCreate first resets it to 1 and sets 2 only for a network book. startPlayback
	 * reads it to choose between the local file and the server URL.
	 */
	private static int sourceType = 1; // 1为本地文件，2为网络文件
	ImageLoader imageLoader = new ImageLoader();

	int loadedCount = 0;

	int mLoadPictCount = 0;

	/**
	 * Passed to the dictionary controller and to BookListLoader as the target for their messages.
	 */
	Handler bookMessageHandler = new BookMessageHandler(this);

	Handler progressHandler = new PlaybackProgressHandler(this);

	/**
	 * Exposed through getHandler for other classes.
	 */
	Handler handler = new BookMessageHandler2(this);
	private Bitmap bitmap = null;
	/**
	 * Decoded page bitmaps keyed by full path. Soft references let the collector reclaim them
	 * under memory pressure, and a cleared entry is decoded again by loadBitmap. It stays null
	 * until setPageBackground first runs.
	 */
	private Map<String, SoftReference<Bitmap>> binfo;
	boolean controlsVisible = true;
	// 默认都可以使用
	boolean editing = true;
	boolean noteIdle = true;
	boolean eraserEnabled = true;
	boolean moving = true;
	boolean hasSavedDrawing = true;
	boolean clearToast = true;

	boolean boldOn = true;
	boolean colorOn = true;

	boolean finishCourseFlag = false;

	boolean pmRecycleFlag = false;
	private int isonclick = 0;

	private Button moveButton;

	int framewidth, frameheight;

	FrameLayout bookFrame;

	// 每个页面的文件名，且与页码索引一一对应（从0开始）
	String[] plist;
	/**
	 * Numbers parsed from the book's dash-separated video location string; null when the DAO
	 * returns null.
	 */
	int[] pageIndexes;
	/**
	 * One generated name per entry in pageIndexes.
	 */
	String[] pageNames;

	/**
	 * Page names for a network book, or null for a downloaded one; loadPages uses it in place of
	 * plist when set.
	 */
	String[] plist2;

	private int videoStart = 0;

	int lastPage = 0;

	private boolean onpauseflag = true;

	PopupWindow popupWindow;

	LinearLayout lin;

	/**
	 * Width relative to 660 px, used to scale the tool column. For example, 1320 px wide gives
	 * 2.0, so the column becomes 220 by 844.
	 */
	float sizeScale;

	private boolean largescreen;

	private int num = 1;

	private List itemList = new ArrayList();

	boolean running = true;

	/** 当前书本是否从网络加载 */
	private boolean networkBook = true;

	/** 当前书本是否为已下载的本地书本 */
	private boolean localBook = true;

	/**
	 * Sets a page image as the background of textview. It decodes the file directly when it
	 * exists, then passes through loadBitmap, which returns the cached copy just stored. When the
	 * file is missing, decodeFile yields null and the background is left unchanged.
	 */
	void setPageBackground(TextView textview, String url) {
		// A new map on each call, so the cache only covers bitmaps loaded since the latest
		// setPageBackground call.
		binfo = new HashMap<String, SoftReference<Bitmap>>();
		// 背景
		System.out.println("现在是本地文件");
		// No separator is inserted, so either basePath must end with a slash or url must begin
		// with one.
		String filepath = 	basePath+url ;
		File file = new File(filepath);// 建立一个File文件
		if (file.exists()) {
			System.out.println("filepath2===" + filepath);
			Bitmap bitmap = BitmapFactory.decodeFile(filepath);
			binfo.put(filepath,
					new SoftReference<Bitmap>(bitmap));
			Drawable drawable = new BitmapDrawable(bitmap);
			textview.setBackground(drawable);
		}

		System.out.println("filepath2===" + filepath);
		if (filepath != null) {
			Bitmap bitmap = loadBitmap(filepath);
			if (bitmap != null) {
				Drawable drawable = new BitmapDrawable(bitmap);
				textview.setBackground(drawable);
			}
		}
	}

	/**
	 * Installs a new VideoPagerAdapter over urls each time, so changing the effect from the menu
	 * also rebuilds the adapter.
	 */
	private void setupPager(TransitionEffect effect, String[] urls) {
		pager.setTransitionEffect(effect);
		pager.setAdapter(new VideoPagerAdapter(this, urls));
		pager.setPageMargin(0);
	}

	/**
	 * A cached entry whose bitmap is still alive is returned at once. A missing or cleared entry
	 * is decoded again and stored, so the result is null only when decoding fails.
	 */
	public Bitmap loadBitmap(String path) {
		Bitmap bitmap = null;
		if (binfo.containsKey(path)) {
			System.out.println("装入软引用的图片有那些=====" + path);
			bitmap = binfo.get(path).get();
			if (bitmap != null) {
				return bitmap;
			}
		}
			bitmap = BitmapFactory.decodeFile(path);
			System.out.println("path1======" + path);
			binfo.put(path, new SoftReference<Bitmap>(bitmap));

		return bitmap;

	}

	/**
	 * Recycles the bitmap before removing its entry, so any view still drawing it must no longer
	 * use it. The NullPointerException catch also covers a call made while binfo is still null.
	 */
	public void releaseBitmap(String path) {
		try {
			if (binfo.containsKey(path)) {
				System.out.println("卸载软引用的图片有那些=====" + path);
				Bitmap bitmap = binfo.get(path).get();
				if (bitmap != null) {
					bitmap.recycle();
				}
				binfo.remove(path);
			}
		} catch (NullPointerException e) {
			System.out.println("空针指错误");
		}
	}

	/**
	 * A player that is live and playing is stopped, released and marked with videoStatue 2. A live
	 * player that is not playing is only released. While videoConStart is 0 nothing happens.
	 * mediaPlayer must be non-null, since its toString is called first.
	 */
	public void releasePlayer() {
		System.out.println("mediaplayer=========" + mediaPlayer);
		System.out.println("mediaplayer----------------" + mediaPlayer.toString());
		System.out.println("videoconend2======" + videoConStart);

		if (videoConStart!=0&&mediaPlayer.isPlaying()) {
			 System.out.println("我已经开始作业了");

			mediaPlayer.stop();
			playflag = false;

			mediaPlayer.release();
			System.out.println("现在又想重新开始");
			videoConStart=0;
			// 2 makes the next startPlayback skip prepare().
			videoStatue = 2;
		

		} else if (videoConStart!=0) {
			// The flags are left as they are on this path; startPlayback sets videoConStart to 1
			// right after anyway.
			mediaPlayer.release();
		}

	

	}

	/**
	 * Places view so the touch point stays under the finger. For example, raw (300, 500) with a
	 * touch-down at (20, 40) inside the view gives margins left 280 and top 460. The result is
	 * FrameLayout.LayoutParams, so the parent must be a FrameLayout.
	 */
	public void moveView(View view, int x, int y, int originalX, int originalY) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
				view.getLayoutParams());
		margin.setMargins(x - originalX, y - originalY, x - originalX
				+ margin.width, y - originalY + margin.height);

		view.setLayoutParams(new FrameLayout.LayoutParams(margin));
	}

	/**
	 * Gives v1 the selected tool background and makes v2 and v3 transparent, so only one of three
	 * tool views looks active.
	 */
	public void applyTheme(View v1, View v2, View v3) {
		v1.setBackground(getResources().getDrawable(R.drawable.tool_bg_cover));
		v2.setBackgroundColor(0x00000000);
		v3.setBackgroundColor(0x00000000);

	}

	/**
	 * Builds a fresh MediaPlayer bound to the surface view. videoConStart = 1 marks a live player,
	 * which releasePlayer checks before it stops one. sourceType 1 plays the local file and 2
	 * streams the server URL. prepare() runs only while videoStatue is 0. releasePlayer sets it to
	 * 2 when it stops a playing player, so the player built next skips preparing.
	 */
	public void startPlayback() {
		// An earlier player is released first, so only one player holds the surface.
		if (mediaPlayer != null) {
			System.out.println("this is not null--------------------------");
			releasePlayer();
		}
		surView = (SurfaceView) findViewById(R.id.surfaceviews);
		mediaPlayer = new MediaPlayer();
		System.out.println("这里才是真正的开始了哦。少年");
		videoConStart = 1;

		System.out.println("videoconstart=====" + videoConStart);
		holder = surView.getHolder();
		surView.setLabelFor(R.drawable.ic_launcher);
		surView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		surView.getHolder().setKeepScreenOn(true);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Registering this activity as the holder callback lets surfaceCreated start playback and
		// surfaceDestroyed release the player.
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mediaPlayer.setDisplay(holder);
		// Local video is the book folder from bookPageDao plus videoName plus ".mp4". The network
		// form below has the same name under /videos/<bookId>/.
		videoPath = bookPageDao.getBookPath(bookId) + videoName + ".mp4"; 		//视频本地
		String url = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + "/videos/"
				+ bookId + "/" + videoName  + ".mp4";  	//视频网络
		System.out.println("s3==" + videoPath);

		mediaPlayer.reset();

		// Data source failures are only printed. prepare() below then fails in turn, and that
		// error is caught the same way.
		try {
			if (sourceType == 1) {
				mediaPlayer.setDataSource(videoPath);
			} else {
				mediaPlayer.setDataSource(url);
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (videoStatue == 0) {
				mediaPlayer.prepare();
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// set Lopping the playback
		mediaPlayer.setLooping(true);
		// A new ProgressTickThread is started for each player built.
		new ProgressTickThread(this, 100).start();
	}

	/**
	 * Initialize playback controls and register views' events listeners.
	 * */
	public void initControls() {
		// Sizes the three video buttons from the screen height, then builds the player and
		// attaches the listeners.
		play = (ImageButton) findViewById(R.id.play);
		stop = (ImageButton) findViewById(R.id.stop);
		display = (ImageButton) findViewById(R.id.displ);

		seekbar = (SeekBar) findViewById(R.id.seekbar);
		largescreen=isLargeScreen(this);
		
		if(largescreen){
			play.setBackground(getResources().getDrawable(R.drawable.play01_1));
			stop.setBackground(getResources().getDrawable(R.drawable.pause01_1));
			display.setBackground(getResources().getDrawable(R.drawable.display01_1));
		}else{
			play.setBackground(getResources().getDrawable(R.drawable.play01));
			stop.setBackground(getResources().getDrawable(R.drawable.pause01));
			display.setBackground(getResources().getDrawable(R.drawable.display01));

		}
		// Each button is screenHeight/40*1.5 wide and screenHeight/25 high. For example, 1200 px
		// gives 45 by 48 px, and with a 1920 px width the left margin is 32 px. toolButton reuses
		// this same params object.
		LinearLayout.LayoutParams videoPlayParams = new LinearLayout.LayoutParams(
				(int) (screenHeight / 40 * 1.5), (int) (screenHeight / 25));
		videoPlayParams.setMargins((int) (screenWidth / 60), 0, 0, 0);
		play.setLayoutParams(videoPlayParams);
		LinearLayout.LayoutParams videoPauseParams = new LinearLayout.LayoutParams(
				(int) (screenHeight / 40 * 1.5), (int) (screenHeight / 25));
		stop.setLayoutParams(videoPauseParams);
		LinearLayout.LayoutParams videoDisplayParams = new LinearLayout.LayoutParams(
				(int) (screenHeight / 40 * 1.5), (int) (screenHeight / 25));
		display.setLayoutParams(videoDisplayParams);
		toolButton.setLayoutParams(videoPlayParams);

		startPlayback();
		play.setVisibility(1);
		stop.setVisibility(1);
		display.setVisibility(1);
		seekbar.setVisibility(1);
		playflag = true;
		// shezhi拖动条的监听
		seekbar.setOnSeekBarChangeListener(new SeekBarListener(this));
		// 设置播放窗口的监听
		surView.setOnClickListener(new ControlsToggleListener(this));

		play.setOnClickListener(new PlayClickListener(this));

		stop.setOnClickListener(new PauseClickListener(this));

		display.setOnClickListener(new VideoOpenListener(this));

	}

	/**
	 * Splits on "-" and parses each part, so "3-7-12" gives {3, 7, 12}. A null band returns null.
	 * An empty string or any non-numeric part makes Integer.parseInt throw NumberFormatException,
	 * which is not caught here.
	 */
	public int[] parseNumArray(String band) {
		int[] nums = null;
		if (band == null) {
			return nums;

		} else {
			System.out.println("s============" + band.toString());
			String[] s1 = band.split("-");

			nums = new int[s1.length];
			System.out.println("si.lenght" + nums.length);
			for (int i = 0; i < s1.length; i++) {
				nums[i] = Integer.parseInt(s1[i]);
			}
			return nums;

		}

	}

	/**
	 * Called at the end of onCreate, once plist or plist2, basePath and bookId are set. It fixes
	 * the page list, video names and page count, resizes the labels and builds the pager with the
	 * Tablet effect.
	 */
	public void loadPages() {

		if (plist2 != null) {
			plist = plist2;
		}

		// decide how many pages to arrange
		System.out.println("shu==" + plist.length);
		pageIndexes = parseNumArray(bookPageDao.getVideoLocation(bookId));

		if (pageIndexes != null) {
			pageNames = new String[pageIndexes.length];

			for (int i = 0; i < pageIndexes.length; i++) {

				// Names count from 1, so three locations give V000000001, V000000002 and
				// V000000003.
				pageNames[i] = "V00000000" + (i + 1);
			}

		} else if (pageIndexes==null){
			System.out.println("wo cao");
		}

		if (plist != null) {
			// Static, read through getPageCount.
			pageCount = plist.length;
		}

		updateTextSizes();
		System.out.println("搞 一个下载时的在线阅读看是否正确");
		System.out.println("这里面是多少页" + plist.length);
		setupPager(TransitionEffect.Tablet, plist);
	}

	/**
	 * Text size is screenHeight/30/density in scaled units, cut to an int. For example, 1200 px at
	 * density 2 gives 20. The page label height is set to screenHeight/100, so 12 px in that case.
	 */
	public void updateTextSizes() {
		String name = userId;
		System.out.println("当前的用户为:" + name);

		
			pageLabel.setTextSize((int)(screenHeight/30/density));
			pageLabel.getLayoutParams().height = (int) (screenHeight/100);
			goldLabel.setTextSize((int)(screenHeight/30/density));

	}

	public Handler getHandler() {
		return handler;
	}

	

	public int getPageCount() {
		return pageCount;
	}

	/**
	 * The current page is recorded before the session is finished, so that it counts in the closed
	 * session.
	 */
	protected void saveProgress() {
		mCourseTimer.recordPageView(startPage);
		
		System.out.println("一进来就运行这里??????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????????");
		mCourseTimer.finishCourseSession();
	}

	/**
	 * Rebuilds the same basePath plus name keys that setPageBackground uses, so each page bitmap
	 * is recycled and dropped from binfo.
	 */
	public void clearPageCache() {
		if (plist != null) {
			for (int i = 0; i < plist.length; i++) {
				this.releaseBitmap(basePath + plist[i]);
			}
		}
	}

	/**
	 * Both orientations request portrait, so the reader stays in portrait. onResume also calls
	 * this with an empty Configuration, but the check reads the live resources, not newConfig.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	@Override	//人口的地方，读书为基本
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm=new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		density=dm.density;
		// For a 1080 px wide screen, sizeScale is about 1.636 and bookfontsize is 6*1080/5170,
		// about 1.253.
		sizeScale=screenWidth/660;
		bookfontsize=6*screenWidth/5170;
		dictController = new DictionaryDialogController(
				this, bookfontsize,  bookMessageHandler);

	
		
		System.out.println("=============="+screenWidth+"++++++++++++++++++++++++");		
		System.out.println("==============="+density+"++++++++++++++++++++++++++++++++");		

		System.out.println("==============="+sizeScale+"++++++++++++++++++++++++++++++++");		

		// The layout must be set before any findViewById call below.
		setContentView(R.layout.main2);
		imgCut[1] = 1;
		t1 = (TextView) findViewById(R.id.t1);
		backButton = (ImageButton) findViewById(R.id.bookimgb1);
		pageLabel = (TextView) findViewById(R.id.bookimgb2);
		goldLabel = (TextView) findViewById(R.id.bookimgb3);
		nextButton = (ImageButton) findViewById(R.id.bookimgb4);
		challengeButton = (ImageButton) findViewById(R.id.bookimgb5);

		editButton = (ImageView) findViewById(R.id.editbutton);
		noteButton = (ImageView) findViewById(R.id.notebook);
		eraserButton = (ImageView) findViewById(R.id.editeraser);
		editView = (RelativeLayout) findViewById(R.id.editview);
		editLayout = (LinearLayout) findViewById(R.id.editlayout);
		bookFrame = (FrameLayout) findViewById(R.id.bookfra);

		// The tool column is 110 by 422 units times sizeScale, centred vertically on the left
		// edge.
		editLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(110*sizeScale),(int)(422*sizeScale),Gravity.CENTER_VERTICAL|Gravity.LEFT));
		
		editButton.setOnClickListener(new ToolbarClickListener(this));
		noteButton.setOnClickListener(new ToolbarClickListener(this));
		eraserButton.setOnClickListener(new ToolbarClickListener(this));

		
		// The note popup's content is inflated on its own, so its buttons are found on contentView
		// rather than on the activity.
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_book, null);

		noteEdit = (EditText) contentView.findViewById(R.id.note_edit);
		// 笔记编辑部分开始
		popupgo = (Button) contentView.findViewById(R.id.popup_but);
		popuptext = (Button) contentView.findViewById(R.id.popup_char);
		popupcolor = (Button) contentView.findViewById(R.id.popup_charcolor);
		popupswitch = (Button) contentView.findViewById(R.id.popup_save);
		moveButton = (Button) contentView.findViewById(R.id.popup_move);
		dialog1 = new AlertDialog.Builder(this).create();
		dialog3 = new AlertDialog.Builder(this).create();
		dialog4 = new AlertDialog.Builder(this).create();
		dia2 = new AlertDialog.Builder(this).create();
		userMoneyDao = new UserMoneyDao(this);
		moneyAddDao = new MoneyAddDao(this);
		moneyAddUpDao = new MoneyAddUpDao(this);
		userDao = new UserDao(this);

		moveButton.setOnTouchListener(new TouchDragListener(this));

		timer = new Timer();

		timer.schedule(new BookStatusTask(this), 0, 4000);

		// 设置标签的作用
		popupgo.setOnClickListener(new BookPopupClickListener(this));
		popuptext.setOnClickListener(new BookPopupClickListener(this));
		popupcolor.setOnClickListener(new BookPopupClickListener(this));
		popupswitch.setOnClickListener(new BookPopupClickListener(this));

		// The popup is 2/5 of the screen height, with width kept at a 643:532 ratio. For example,
		// a 1200 px height gives 480 by 580.
		popupWindow = new PopupWindow(contentView, (int)(screenHeight*2/5*643/532),
				(int)(screenHeight*2/5), true);

		// A background drawable is set so that touches outside can dismiss the popup.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.mypopupwindow_anim_style);

		popupWindow.setOnDismissListener(new TimedSubmitListener(this));
		// 笔记编辑部分结束
		drawView = new DrawingView(this, (int) screenWidth, (int) screenHeight);
		editView.addView(drawView);
		editLayout.bringToFront();

		pager =  (JazzyViewPager) findViewById(R.id.jazzy_pager);

		// Dragging the tool column goes through onTouch and moveView.
		editLayout.setOnTouchListener(this);
		noteButton.setOnLongClickListener(new NoteLongClickListener(this));

		nextButton.setOnClickListener(new BookStartClickListener(this));
		challengeButton.setOnClickListener(new BookStartClickListener(this));

		// The bar starts hidden but is brought to the front, so it draws above the pager when
		// shown.
		lin = (LinearLayout) findViewById(R.id.booklin);
		lin.bringToFront();
		lin.setVisibility(View.INVISIBLE);
		lin.requestLayout();
		lin.invalidate();

		backButton.setOnClickListener(new BookBackListener(this));

		// Reset because the static value may still hold 2 from an earlier network book.
		sourceType = 1;
		// A result other than 1000 selects a downloaded book, whose page names and folder come
		// from bookPageDao.
		if (bookDownDao.getIdByIsLook("y")!= 1000) {
			System.out.println("bd.find id===" + bookDownDao.getIdByIsLook("y"));
			plist = bookPageDao.getPageNames(bookDownDao.getIdByIsLook("y"));

			basePath = bookPageDao.getBookPath(bookDownDao.getIdByIsLook("y"));

			bookId = bookDownDao.getIdByIsLook("y");

			System.out.println("这里面的id2为:" + bookId);
			bookName = bookId;
			networkBook = false;
			localBook = true;
			plist2 = null;
		} else if (bookDao.findIdByIslook("y") != 1000) {
			mBookListLoader = new BookListLoader(this, bookMessageHandler,
					bookDao.findIdByIslook("y"));
			mBookListLoader.requestBooks("http://" + ServerConfig.getHost() + ":"
					+ ServerConfig.getPort() + "/myservlets/book"
							+ "page_servlet");

			bookId = bookDao.findIdByIslook("y");
			plist2 = bookDao.buildPageNames(bookId);
			System.out.println("当前id为多少秒" + bookId);
			basePath = bookPageDao.getBookUrl(bookDao.findIdByIslook("y"));
			System.out.println("当前书籍真实应该有多少页:" + bookDao.getPageCount(bookId));

			System.out.println(":" + plist2.length);
			System.out.println("uristring1=" + basePath);

			networkBook = true;
			localBook = false;
			sourceType = 2;

		}

		// With a current user, the tools are shown only for a downloaded book. Without one, the
		// user comes from userDao and the tools stay hidden.
		if (userMoneyDao.getUserByCurrent("y") != null) {
			userId = userMoneyDao.getUserByCurrent("y");

			gold = userMoneyDao.getGold(userId);

			star = userMoneyDao.getStar(userId);

			if (localBook && !networkBook) {
				editLayout.setVisibility(View.VISIBLE);
			} else {
				editLayout.setVisibility(View.INVISIBLE);
			}

		} else {
			userId = userDao.getUser();

			gold = userMoneyDao.getGold(userId);

			star = userMoneyDao.getStar(userId);

			editLayout.setVisibility(View.INVISIBLE);
		}

		// A null user is logged under a guest name so that the course timer still gets a context.
		if (userId == null) {
			mCourseTimer.initCourseContext("游客s", bookId, 2);
		} else {
			mCourseTimer.initCourseContext(userId, bookId, 2);
		}

		// Must run last, since it reads plist or plist2 and bookId, set above.
		loadPages();
	
		System.out.println("uristring2=" + basePath);

	}

	/**
	 * Populate the popup menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Toggle fade.
		menu.add("Toggle Fade");

		// Transition effects.
		String[] jazzynames = getResources().getStringArray(R.array.jazzy_effects);
		// Menu titles must match TransitionEffect constant names exactly, because
		// onOptionsItemSelected passes them to valueOf.
		for (String name : jazzynames)
			menu.add(name);

		return true;
	}

	@Override
	protected void onDestroy() {
		// Clearing running and cancelling the timer stop the repeating BookStatusTask once the
		// activity is gone.
		running = false;
		timer.cancel();
		System.out.println("---ondestroy()");

		super.onDestroy();
	}

	/***
	 * 键盘个按钮的监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported to the dictionary controller, whose message 8 saves the progress, opens
		// the detail screen and closes the reader, as the back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听按键
			dictController.notifyHandler();
			return false; // 返回true则不执行系统事件
		}
		// super.onKeyDown is not called for any key.
		return false;
	}

	/**
	 * When menu item selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().toString().equals("Toggle Fade"))
			pager.setFadeEnabled(!pager.getFadeEnabled());
		else {
			// valueOf throws IllegalArgumentException if the title is not an enum constant name.
			TransitionEffect effect = TransitionEffect.valueOf(item
					.getTitle().toString());
			setupPager(effect, this.plist);
		}

		return true;
	}

	@Override
	protected void onPause() {
		System.out.println("onPause()-------");

		super.onPause();

	}

	@Override
	protected void onRestart() {
		System.out.println("---onrestart()");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Registers a pending sync for this user and book each time the reader comes to the
		// foreground. The name and course values are read from bookDao.
		SyncManager.setPendingSync(
				userId,
				3,
				bookId + "",
				bookDao.getBookName(bookId, 0),
				bookDao.getXuanke(bookId));

		System.out.println("onresume===============");
		
		// Restores the page number kept in the static savedPage.
		pageNumber = savedPage;

		this.onConfigurationChanged(new Configuration());
		super.onResume();

	}

	@Override
	protected void onStart() {
		System.out.println("---onstart()");
		super.onStart();

	}

	@Override
	protected void onStop() {

		 System.out.println("---onstop()");
		
		// With exitFlag 1, stopping ends the activity and recycles its page bitmaps.
		if (exitFlag == 1) {
			finish();
			clearPageCache();
		}

		super.onStop();
	}

	boolean zoomflag = false;
	boolean touching = false;
	int rawX;
	int rawY;

	@Override
	public boolean onTouch(View view, MotionEvent e) {

		int x = (int) e.getX();
		int y = (int) e.getY();
		rawX = (int) e.getRawX();
		rawY = (int) e.getRawY();

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			originX = (int) e.getX();
			originY = (int) e.getY();
			moveView(view, rawX, rawY, originX, originY);
			view.postInvalidate();
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		case MotionEvent.ACTION_MOVE:
			moveView(view, rawX, rawY, originX, originY);
			view.postInvalidate();

			break;
		default:
			break;
		}
		return true;

	}


	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		
	}

	/**
	 * startPlayback builds a fresh player, releasing the current one first, and then playback
	 * starts on this surface. prepare() is called here whatever videoStatue is, and an
	 * IllegalStateException from it is caught and printed.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		startPlayback();
		playflag=true;
		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		videoConStart = 1;
		System.out.println("videocon-------------------------------------------------------------------------"+ videoConStart);
		System.out.println("这个地方是永远不会执行的~！！！！");
		System.out.println("在来一句，这里是没用的代码~！！");

		mediaPlayer.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		System.out.println("mediaplayer=========" + mediaPlayer);
		System.out.println("mediaplayer----------------" + mediaPlayer.toString());
		System.out.println("videoconend1======" + videoConStart);

			if (mediaPlayer.isPlaying()) {

				mediaPlayer.stop();
				playflag = false;

			}
			mediaPlayer.release();
			videoStatue = 0;
			videoConStart=0;

	}

}
