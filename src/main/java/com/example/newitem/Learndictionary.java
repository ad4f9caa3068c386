/*
 * Hosts the main screen: it measures the display, creates the dialogs and then, depending on the
 * network, the login state and the local book count, either asks the server for a version check,
 * shows a blocking connection-failure dialog, or builds the book UI through initBooks. Most state
 * lives in static fields (download queue arrays, percent, user id, stars and gold, login mode,
 * lifecycle flags) that the handler, thread and listener classes built with this activity read and
 * write. initBooks wires the three tabs (shelf, per-subject galleries, ranking), and refreshAll
 * rebuilds the shelf and gallery adapters afterwards. createDialogs must run before any show
 * method, and initBooks before refreshAll.
 */
package com.example.newitem;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.db.BookDao;
import app.db.DbHolder;
import app.db.HotDao;
import app.book.BookListLoader;
import app.book.CoverDownloadManager;
import app.book.CoverLoader;
import com.app.login.LoginDialog;
import com.example.database.BookDownDao;
import com.example.database.BookPageDao;
import com.example.database.ControlsDao;
import com.example.database.MoneyAddDao;
import com.example.database.MoneyAddUpDao;
import com.example.database.QuestionDao;
import com.example.database.UserDao;
import com.example.database.UserMoneyDao;
import com.example.database.VersionDao;
import com.example.foxconniqdemo.R;
import dictionary.app.DictionaryDialogController;
import dictionary.app.HelpAnimations;
import dictionary.app.NetworkChecker;
import dictionary.app.ServerConfig;
import dictionary.app.SyncManager;
import app.book2.BookDownloader;
import app.network.PanhangSender;
import app.gallery.BookGallery;
import app.money.MoneySyncer;
import app.network.DataCollector;
import app.network.SyncClient;
import app.ranking.RankingLoader;
import app.store.SettingsLoader;
import course.timing.CourseTimer;
import course.timing.ExamSession;
import course.timing.PageRecord;
import course.timing.ProgressInfo;
import app.update.VersionChecker;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's NewApi check is switched off for the whole activity; calls such as View.setBackground
 * need API 16, and onCreate is marked for Jelly Bean.
 */
@SuppressLint("NewApi")
public class Learndictionary extends Activity {
	/**
	 * Counts initBooks runs for the log at its end; createCount below counts onCreate calls the
	 * same way.
	 */
	static int launchCount=0;
	/**
	 * Set to 1 by refreshDownloadUi when it runs while lifeState is 2, so a later call passes its
	 * gate even if lifeState is not 1.
	 */
	static int resumeFlag=0;
	static int createCount=0;
	/**
	 * onResume sets 1 only when the value is not already 2, and onStop sets 2, so once stopped the
	 * value stays 2 and refreshDownloadUi relies on resumeFlag instead.
	 */
	static int lifeState=0;//状态符:0初始化,1运行中,2已停止
	/**
	 * Index into progressIds for the entry being downloaded; showDownloadProgress logs
	 * progressIds[currentIndex].
	 */
	public static int currentIndex;
	//当前下载项在下载列表中的位置
	public static int queueSize;// 下载列表中的总数
	/**
	 * Fed to the round progress bar by showDownloadProgress; bindGallery resets it to 0 once it
	 * reaches 100 before a new progress display.
	 */
	public static int downloadPercent;
	//下载进度百分比
	public static int lastNotifiedPercent;
	/**
	 * Filled in onCreate from the display metrics in pixels; static so other classes can read it
	 * through getScreenWidth and getScreenHeight.
	 */
	static float screenWidth;
	//屏幕高度
	static float screenHeight;
	//按1600宽度的缩放比值
	static float widthFactor;
	//按2560高度的缩放比值
	static float heightFactor;
	//屏幕像素密度
	static float density;
	//每个学科的状态
	static int[] subjectStates;
	/**
	 * 4 × width / 2400, e.g. a 1200 px wide screen gives 2.0.
	 */
	public static float widthScale;
	/**
	 * width / 1600 / density, e.g. 1600 px at density 2 gives 0.5.
	 */
	public static float fontScale;
	//左边计数视图
	static TextView leftCountView;
	//右边计数视图
	static TextView rightCountView;
	/**
	 * Set in onCreate; sendLoginBroadcast sends through this instance, not through its context
	 * argument.
	 */
	static Learndictionary instance;
	public static int selectedIndex=0;
	/**
	 * Stars, shown in the left counter; onResume loads it from UserMoneyDao for the current user.
	 */
	public static int score=0;
	/**
	 * Gold, shown in the right counter.
	 */
	public static int coins=0;
	//当前用户名
	public static String userId=null;
	/**
	 * Starts at 1; startMoneySync adds 1, so the money sync in initBooks and the zeroing in
	 * onResume only happen while it is still 1; setLoginState can put it back.
	 */
	static int loginMode=1;
	public static int loginType=1000;
	//加载标记:加载完成后为1,否则为0
	public static int loadState=0;
	/**
	 * loadGalleries adds a gallery only while this is 1; any other value makes it evaluate
	 * bookItems.get(i) instead.
	 */
	public static int galleryFlag=1;
	//刷新列表标记
	public static int refreshFlag=0;
	public static int progressLogCount=1;
	//下载列表中的书籍id
	public static int[] progressIds=new int[200];
	/**
	 * onResume sets 1 and releaseResources sets 0; showDownloadProgress only shows the progress
	 * dialog while it is 1.
	 */
	public static int currentPage=1;
	//是否自动下载
	public static boolean downloading=false;
	//每个项目的状态
	public static int[] itemStates=new int[200];
	//开始下载的次数
	public static int downloadCalls=0;
	/**
	 * Reset to 0 on every onCreate.
	 */
	public static int networkFailed=0;
	public static boolean downloadFinished=false;
	public static int finishTicks=0;
	static int stateIdle=0;
	/**
	 * refreshAll writes this value into subjectStates at the pending gallery position.
	 */
	static int stateSelected=1;
	//当前选中的标签
	static int selectedTab=2;
	//调用onDestroy时设置此标记
	static int modeFourFlag=1;
	/**
	 * initBooks zeroes all 100 entries before it builds the galleries.
	 */
	static int[] slotFlags=new int[100];
	static int[][] bookResources=new int[100][100];
	/**
	 * Reset to 0 on every onCreate.
	 */
	static int downloadedPages=0;
	static int currentRow=0;
	static int pagesShown=0;

	TextView nameText;
	// 排行榜顶部文本
	TextView topPangText;
	// 头像背景图
	ImageView backImage;
	// 书架视图
	View shelfView;
	/**
	 * All dialog fields are replaced with new, unshown instances by createDialogs and hidden
	 * together by dismissAllDialogs; each show method lays out its window after showing.
	 */
	AlertDialog dialogA;
	AlertDialog busyDialog;
	AlertDialog openDialog;
	AlertDialog dialogD;
	//下载进度对话框
	AlertDialog progressDialog;
	//网络连接失败对话框
	AlertDialog linkDialog;
	//正在加载对话框
	AlertDialog loadingDialog;
	AlertDialog noNetworkDialog;
	AlertDialog dialogI;
	AlertDialog noCoinsDialog;
	AlertDialog exitDialog;
	AlertDialog dialogL;
	static int pendingActionId;
	PageRecord pageRecord;
	int loopIndex;
	int selectedBookCode;
	//排行榜视图
	View phangView;
	View listPhangView;
	//图书id数组
	int[] bookIds;
	LinearLayout listLayout;
	Gallery currentGallery;
	int subjectCount;
	//进度条
	RoundProgressBar progressBar;
	String[] subjects;
	String[] titles;
	String[] titleList;
	ExamSession currentBook;
	CoverDownloadManager coverDownloadManager;
	//书架名称列表
	String[] shelfNames;
	AlertDialog dialogY;
	AlertDialog downloadDialog;
	private CoverLoader coverLoader;
	/**
	 * Maps a file path to a SoftReference of its decoded Bitmap, so entries can be cleared by the
	 * garbage collector; setBookImage swaps in an empty map on each call.
	 */
	private Map bitmapCache = new HashMap();//图像缓存
	private ShelfAdapter shelfAdapter;
	//书架列表
	private ListView shelfList;
	//排行榜列表
	private ListView pangList;
	Intent selectIntent;
	SettingsLoader settings;
	/**
	 * One row per subject holding bookDao's first pages for subject i + 1; built by
	 * buildSubjectPages.
	 */
	private String[][] subjectPages;
	String[]  bookNames;
	/**
	 * Parallel to bookNames; releaseResources walks it to recycle the matching cached bitmaps.
	 */
	String[]  fileNames;//图书封面存放路径
	ListView galleryList;
	Notification notification ;
	int downloadedBytes;
	int totalBytes;
	/**
	 * One fifth of the screen width, set by updateTextSizes.
	 */
	int thumbWidth;

	ImageButton huadong1Button;//左侧主菜单按钮
	ImageButton contactButton;//左侧按钮1
	ImageButton aboutButton;//左侧按钮2
	ImageButton accountButton;//左侧按钮3
	ImageButton huadong24Button;//左侧按钮4

	LinearLayout animatedPanel;//左侧线性布局
	RelativeLayout huadong0Layout;//左侧相对布局

	ImageButton backTrueButton;
	ImageButton backFalseButton;
	ImageButton imbButton1;
	ImageButton imbButton2;
	ImageButton imbButton3;
	ImageButton listViewButton;

	ImageButton phangButton1;
	ImageButton phangButton2;
	ImageButton phangButton3;
	ImageButton phangButton4;
	ProgressInfo progressInfo;

	int currentShelf;

	private BookDownloader bookDownloader;
	private MoneySyncer moneySyncer;
	private  RankingLoader rankingLoader ;
	LinearLayout contactLayout;
	Button contactBackButton;
	EditText adviceInput;
	ListView aboutList;
	ImageButton submitButton;
	ImageButton exitButton;
	LinearLayout totalLayout;
	PopupWindow contactPopup;
	//对话框尺寸缩放比例
	public static float scale;
	private RelativeLayout updateLayout1;
	LinearLayout updateLayout2;
	private LinearLayout updateLayout3;
	private LinearLayout updateLayout4;
	/**
	 * Set in onCreate from isLargeScreen; getSampleSize uses it to pick the bitmap downsampling.
	 */
	private boolean largeScreen;
	private VersionChecker versionChecker;
	DictionaryDialogController dialogController;
	boolean isLogin;
	Bundle loginBundle;
	public CoverDownloadManager coverDownloader;

	/**
	 * These initialisers run in textual order before onCreate, and each helper receives the
	 * activity itself as its context or owner.
	 */
	public SyncManager syncManager = new SyncManager(this);
	private ServerConfig serverConfig=new ServerConfig();
	UserDao userDao =new UserDao(this);
	MoneyAddDao moneyAddDao = new MoneyAddDao(this);
	private MoneyAddUpDao moneyAddUpDao = new MoneyAddUpDao(this);
	UserMoneyDao userMoneyDao = new UserMoneyDao(this);
	LoginDialog loginDialog = new LoginDialog();
	public Handler handler = new LoginResultHandler(this);
	DataCollector dataCollector = new DataCollector(this);
	public HelpAnimations animator = new HelpAnimations();
	public SyncClient syncClient = new SyncClient(this);
	/**
	 * networkChecker below is built from this handler, so this declaration has to stay above it,
	 * or the checker would receive null.
	 */
	public Handler startupHandler = new StartupHandler(this);
	//上课记录计时类
	CourseTimer courseTimer = new CourseTimer(this);
	/**
	 * Posts to startupHandler; checkConnection is used in onCreate, initBooks and
	 * refreshDownloadUi.
	 */
	public NetworkChecker networkChecker = new NetworkChecker(startupHandler);
	public Handler selectHandler = new BookSelectHandler(this);
	public Handler progressHandler = new ProgressHandler(this);
	PanhangSender recordClient = new PanhangSender();
	/**
	 * onCreate sets 2 when the truncated density is 1; onPause sets it back to 1.
	 */
	int displayMode = 1;
	SpannableString spannableText = null;
	private int shelfInitState=0;
	int[] selectedIds = null;
	BookDao bookDao = new BookDao(this);
	HotDao hotDao = new HotDao(this);
	DbHolder dbHolder = new DbHolder(this);
	public VersionDao versionDao = new VersionDao(this);
	BookDownDao bookDownDao = new BookDownDao(this);
	ControlsDao controlsDao = new ControlsDao(this);
	QuestionDao questionDao = new QuestionDao(this);
	BookPageDao bookPageDao = new BookPageDao(this);
	Handler refreshHandler = new ViewRefreshHandler(this);
	int[] location= new int[2];
	int scanIndex = 0;
	/**
	 * 1000 means no gallery row is waiting to be selected; bindGallery stores a real row index
	 * here and refreshAll scrolls to it.
	 */
	int downPosition = 1000;
	private CoverLoader imageLoader = new CoverLoader(this);
	/**
	 * Holds one BookGallery per subject, in subject order; GalleryAdapter is built over this list.
	 */
	List bookItems = new ArrayList();
	BookGallery bookGallery = new BookGallery();
	NotificationManager notificationManager = null;
	Handler mainHandler = new MainMessageHandler(this);
	Handler dialogHandler = new DialogHandler(this);
	/**
	 * Reports to mainHandler, so it has to stay declared after that handler.
	 */
	private BookListLoader bookListLoader = new BookListLoader(this, mainHandler);
	boolean hasScrolled = false;

	/**
	 * Builds one BookGallery per subject in bookDao, passing bookDao's first pages for subject i +
	 * 1 (subjects are numbered from 1) and a thumbnail width of a fifth of the screen.
	 */
	private void loadGalleries() {
		bookItems.clear();
		for (int i = 0; i < bookDao.countSubjects(); i++) {
			String[] bsa = bookDao.getFirstPagesBySubject(i + 1);
			System.out.println("当前的");
			System.out.println("当前的学科为" + (i + 1));
			System.out.println("当前学科的第一个为:" + bsa[0]);
			BookGallery gallery = new BookGallery(this, screenHeight, density,bsa, i, (int) (screenWidth / 5f));
			gallery.createAdapter(this);
			// With galleryFlag at 1 the || short-circuits and every gallery is added, so list
			// index i matches subject i + 1.
			if (galleryFlag == 1 || bookItems.get(i) != null) 	bookItems.add(gallery);}}

	final void startRankingDownload() {
		System.out.println("进入了排行下载开始了");
		// The address comes from ServerConfig's host and port; the RankingLoader handles the
		// request and its result.
		String uriPath = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + "/myservlets/sendpanhang_servlet";
		rankingLoader =  new RankingLoader(this);
		rankingLoader.requestRanking(uriPath);
		System.out.println("进入下载");}

	/**
	 * Starts the user-money fetch for userId, reporting to mainHandler.
	 */
	final void startMoneySync() {
		String uriPath = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + "/myservlets/usermoney_servlet";
		moneySyncer = new MoneySyncer(this,mainHandler,userId);
		moneySyncer.fetch(uriPath);
		// Moves loginMode past 1 so initBooks does not start another money sync for the same
		// session.
		loginMode=loginMode+1;
		System.out.println("先运行这里");}

	boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network (null info) counts as unavailable.
		return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isAvailable() : false;}

	private void startTimerThread() {
		new TimerStarterThread(this).start();}

	/**
	 * Turns the stored notification into a sound-playing entry that opens the package installer
	 * for foxlearn.apk in ServerConfig.storageDir; notification and notificationManager must have
	 * been assigned before this is called.
	 */
	final void onDownloadComplete() {
		 System.out.println("进入到这里面来了....");
		// FLAG_AUTO_CANCEL removes the entry once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;//轻点通知后移除该通知
		Uri uri =Uri.fromFile(new File(ServerConfig.storageDir + "foxlearn.apk"));
		// 构造安装apk的intent
		Intent installIntent = new Intent("android.intent.action.VIEW");
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		PendingIntent pending = PendingIntent.getActivity(this,0,installIntent,0);
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.setLatestEventInfo(this,"富学宝典","下载完成,点击安装。",pending);
		//发送通知到通知栏中,ID是0
		notificationManager.notify(0, notification);}

	/**
	 * Broadcasts the user name as "account" and the state as "getUserType"; it goes through the
	 * static instance, so onCreate must have run first.
	 */
	public static  void sendLoginBroadcast(Context context,String userName,int state){
		Intent intent=new Intent("com.iedufoxconn.Select_Activity.Login");
		// 广播里面含有用户名和用户状态
		intent.putExtra("account", userName);
		intent.putExtra("getUserType",state);
		 instance.sendBroadcast(intent);
		 System.out.println("发送广播成功");}

	/**
	 * Shows a cover file on iv; a null file name leaves the view unchanged.
	 */
	void setBookImage(ImageView iv,String fileName){
		bitmapCache=new HashMap();
		if (fileName != null) {
			// getCachedBitmap decodes and caches the file itself, so it returns null only when
			// decoding fails; the else branch then retries only if the file exists.
			if (getCachedBitmap(fileName) != null) {
				Bitmap bitmap = getCachedBitmap(fileName);
				iv.setImageBitmap(bitmap);
			} else {
				if (new File(fileName).exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(fileName);
					bitmapCache.put(fileName, new SoftReference(bitmap));
					iv.setImageBitmap(bitmap);}}}}

	public static boolean isLargeScreen(Context context) {
		// Masks out the size bits, so both large and extra-large layouts count as large.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;}

	/**
	 * Sends the logout action with no extras through the given context.
	 */
	public static void sendLogoutBroadcast(Context context){
		System.out.println("进入到这注销里面的广播里来了");
		Intent intent1=new Intent("com.iedufoxconn.Select_Activity.Logout");
		context.sendBroadcast(intent1);}

	/**
	 * Asks whether to delete bookName; subjectCount is refreshed from the shelf first, so
	 * shelfNames must be non-null.
	 */
	void showDeleteConfirmDialog(final String bookName) {
		subjectCount = shelfNames.length;
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes before the window is sized and given dialog1: an AlertDialog builds its own
		// content when first shown, which would replace a layout set earlier.
		dialog.show();
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setLayout((int) (517.0F * scale), (int) (214.0F * scale));
		window.setContentView(R.layout.dialog1);
		ImageButton ibtnOk = (ImageButton) window.findViewById(R.id.btn_ok);
		this.bookGallery.setItemStates(itemStates);
		refreshAll(0);
		// DeleteBookListener gets the book name and this dialog, so it can act on the book and
		// close the dialog.
		ibtnOk.setOnClickListener(new DeleteBookListener (this, bookName, dialog));
		ImageButton ibtnCancel = (ImageButton) window.findViewById(R.id.btn_cancel);
		ibtnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
		this.bookGallery.setItemStates(itemStates);
		refreshAll(0);}

	/**
	 * NEW_TASK lets the installer start as its own task; the path must point to an APK file.
	 */
	void installApk(String path) {
		File file = new File(path);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);}

	public static void setLoginState(int mode){
		loginMode=mode;}

	/**
	 * Creates a BookDownloader for the book id in mode 1 that reports progress through
	 * progressHandler, then requests the bookpage servlet.
	 */
	final void markDownloading(int  id) {
		String uriPath = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + "/myservlets/bookpage_servlet";
		System.out.println( "id======" + id);
		System.out.println( "pagepath=======" + uriPath);
		bookDownloader = new BookDownloader(this, id, progressHandler, 1);
		bookDownloader.fetchBookList(uriPath);
		System.out.println( "进入书页下载");}

	public static float getScreenWidth() {
		return screenWidth;
	}

	public static float getScreenHeight() {
		return screenHeight;}

	public static int getRefreshFlag() {
		return refreshFlag;}

	public static int getSelectedIndex() {
		return selectedIndex;}

	/**
	 * Turns a position inside one subject into a running index across all subjects by adding the
	 * book counts of the earlier subjects (numbered from 1), e.g. counts 3 and 5 with subjectIndex
	 * 2 and index 1 give 3 + 5 + 1 = 9.
	 */
	public int slotIndex(int index, int subjectIndex) {
		int offset = 0;
		for (int i = 0; i < subjectIndex; i++) {
			offset += bookDao.countBySubject(i + 1);
			}
		return offset + index;}

	public void resetLayout() {
		phangView.setVisibility(View.GONE);
		shelfView.setVisibility(View.INVISIBLE);}

	/**
	 * Fills the ranking list for the given stage, or shows the cancelable link dialog (mode 3)
	 * when HotDao has no rows.
	 */
	public void selectRank(final int stage){
		 pangList = (ListView) findViewById(R.id.listpangh);
		System.out.println("phud.getCount()=======" + hotDao.countHot());

		// 排行榜为空时显示网络连接失败对话框
		if (hotDao.countHot() == 0) {
			System.out.println("是在这里调用的3");
			showLinkDialog(3);
		} else {
			ListItemAdapter adapter = new ListItemAdapter(this,stage, titleList, this);
			pangList.setAdapter(adapter);
			pangList.setOnItemClickListener(new RankingItemClickListener(this));
		}}

	/**
	 * Records the tapped gallery row in downPosition so the next refreshAll scrolls to it,
	 * refreshes the gallery adapter and, when auto-download is on, opens the progress dialog;
	 * synchronized so concurrent callers do not interleave.
	 */
	public synchronized void  bindGallery(int position, int bookIdLocal, BookGallery gallery) {
		downPosition = position;
		GalleryAdapter sga = (GalleryAdapter) this.galleryList.getAdapter();
		sga.notifyDataSetChanged();
		sga.notifyDataSetInvalidated();
		System.out.println( "这是第" + downloadCalls++ + "次开始下载");
		if (downloading) {
			if (downloadPercent >= 100) {
				downloadPercent = 0;}
			showDownloadProgress( 1);}
	}

	/**
	 * Decodes the drawable with getSampleSize's inSampleSize (2 halves each side, a quarter of the
	 * pixels) before setting it as the background.
	 */
	public void setBackgroundResource(View view, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = getSampleSize();
		 Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),resId, options);
		 BitmapDrawable drawable = new BitmapDrawable(bitmap);
		System.out.println("drawable2======================" + bitmap);
		view.setBackground(drawable);
	}

	public void loadBookImage( ImageView imageView, String[] urls, int i) {
		// Uses the cover already saved under foxlearn/foxbookimg when present; otherwise
		// coverLoader fetches it into the view.
		String fileName = ServerConfig.storageDir + "/foxlearn/foxbookimg/"+urls[i];//判断同名文件是否已下载
		if (new File(fileName).exists())
		{
			System.out.println("已存在");
			Bitmap bitmap = BitmapFactory.decodeFile(fileName);// 加载图片
			imageView.setBackground(new BitmapDrawable(bitmap));// 设置背景图片
		} else {
			System.out.println("我了个搓竟然还调用网上的资源1");
			coverLoader.showCover(imageView, urls[i], 0, 2);}}

	/**
	 * Builds the main UI once book data is available; flag "-1" adds the non-cancelable link
	 * dialog over it.
	 */
	public void initBooks(final String flag) {
		Log.e("你这个家伙到底运行了多少次啊3~!", "2");
		settings = new SettingsLoader(this);
		subjects = settings.getSubjects();
		titles = settings.getTitles();
		titleList=settings.getTitles();
		// One entry per subject, all set to 1 (the same value as stateSelected).
		subjectStates = new int[settings.getSubjects().length];
		for (int i = 0; i < subjectStates.length; i++) {
			subjectStates[i] = 1;}
		loadState = 1;
		System.out.println("当前用户名为2:++++++++++++++++++++++++++++++++++++++++++"	+ userId);
		// Closes a loading dialog left by refreshDownloadUi; failures while closing are ignored.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try{
				loadingDialog.dismiss();
				loadingDialog.cancel();
				loadingDialog = null;
			} catch (Exception e) {} }


		// Recreates every dialog (the old ones are dismissed first), so the shows later in this
		// method use fresh instances.
		createDialogs();// 初始化对话框
		startRankingDownload();// 开始下载排行榜

		System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxx++++++"+ bookDao.countSubjects());
		System.out.println("bkd.getCount()1======================"+ bookDao.countBooks());

		totalLayout = (LinearLayout) findViewById(R.id.totallayout);
		backImage = (ImageView) findViewById(R.id.imvbackl);

		imbButton1 = (ImageButton) findViewById(R.id.imb1);
		imbButton2 = (ImageButton) findViewById(R.id.imb2);
		imbButton3 = (ImageButton) findViewById(R.id.imb3);
		listViewButton=(ImageButton)findViewById(R.id.listviewbutton);
		backTrueButton=(ImageButton)findViewById(R.id.backtrue);
		backFalseButton=(ImageButton)findViewById(R.id.backfalse);
		listLayout=(LinearLayout)findViewById(R.id.li1);
		listPhangView=(LinearLayout)findViewById(R.id.listphlin);
		phangButton1=(ImageButton)findViewById(R.id.phang1);
		phangButton2=(ImageButton)findViewById(R.id.phang2);
		phangButton3=(ImageButton)findViewById(R.id.phang3);
		phangButton4=(ImageButton)findViewById(R.id.phang4);
		topPangText=(TextView)findViewById(R.id.toppangh);//排行榜板头
		huadong0Layout=(RelativeLayout)findViewById(R.id.huadong_0);//左侧菜单
		huadong1Button=(ImageButton)findViewById(R.id.huadong_1);//左侧主菜单
		animatedPanel=(LinearLayout)findViewById(R.id.huadong_2);//左侧布局主菜单
		contactButton=(ImageButton)findViewById(R.id.huadong_21);//左侧布局按钮1
		aboutButton=(ImageButton)findViewById(R.id.huadong_22);//左侧布局按钮2
		accountButton=(ImageButton)findViewById(R.id.huadong_23);//左侧布局按钮3
		huadong24Button=(ImageButton)findViewById(R.id.huadong_24);//左侧布局按钮4

		//按屏幕尺寸设置大小
		animatedPanel.getLayoutParams().width=(int)(screenWidth/2f);
		// Menu bar height is a 23rd of the screen, e.g. 2560 px gives 111 px; its width is half
		// the screen.
		animatedPanel.getLayoutParams().height=(int)(screenHeight/23f);
		huadong1Button.setVisibility(View.VISIBLE);
		animatedPanel.setVisibility(View.GONE);
		huadong1Button.getLayoutParams().width=(int)(screenWidth/15f);
		huadong1Button.getLayoutParams().height=(int)(screenHeight/25f);
		//设置左侧按钮点击监听
		huadong1Button.setOnClickListener(new MenuClickListener(this));
		contactButton.setOnClickListener(new MenuClickListener(this));
		aboutButton.setOnClickListener(new MenuClickListener(this));
		accountButton.setOnClickListener(new MenuClickListener(this));
		huadong24Button.setOnClickListener(new MenuClickListener(this));
		huadong0Layout.bringToFront();

		//设置排行榜点击监听
		phangButton1.setOnClickListener(new MenuClickListener(this));
		phangButton2.setOnClickListener(new MenuClickListener(this));
		phangButton3.setOnClickListener(new MenuClickListener(this));
		phangButton4.setOnClickListener(new MenuClickListener(this));


		System.out.println("IE知识数据库里有多少本书:"+ bookDao.countBySubject(4));
		setBackgroundResource(backTrueButton, R.drawable.trueed);
		setBackgroundResource(backFalseButton, R.drawable.falseed);
		setBackgroundResource(leftCountView, R.drawable.yemei_backleft);
		setBackgroundResource(rightCountView, R.drawable.yemei_backright);
		setBackgroundResource(backImage, R.drawable.yemei_backtouxiang3);
		galleryList = (ListView) findViewById(R.id.gallerylist);
		
		// loopIndex is a field, so after this loop it is left at 100.
		for (loopIndex = 0; loopIndex < slotFlags.length; loopIndex++) { slotFlags[loopIndex] = 0;}// 循环置0
		loadGalleries();
		
		// The adapter receives the gallery list and its size as it stands after loadGalleries.
		galleryList.setAdapter(new GalleryAdapter(this,this, bookItems,bookItems.size()));
		phangView.setVisibility(View.GONE);// 排行榜隐藏起来
		shelfView.setVisibility(View.INVISIBLE);// 书架隐藏起来
		listLayout.setVisibility(View.GONE);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;// 缩放比例
		BitmapFactory.decodeResource(null,R.drawable.newyemei001,options);
		setBackgroundResource(imbButton1, R.drawable.newyemei001);
		setBackgroundResource(imbButton2, R.drawable.newyemei003);
		setBackgroundResource(imbButton3, R.drawable.newyemei005);

		// selectedTab 1 shows the shelf, 2 (the initial value) the subject list, 3 the ranking,
		// and switches that tab's button to its selected image.
		switch (selectedTab) {
		case 1:// 选中的是书架
			System.out.println("选中了Buttonselect1");
			shelfView.setVisibility(View.VISIBLE);
			setBackgroundResource(imbButton1, R.drawable.newyemei02);
			break;
		case 2:
			System.out.println("选中了Buttonselect2");
			listLayout.setVisibility(View.VISIBLE);
			setBackgroundResource(imbButton2, R.drawable.newyemei04);
			break;
		case 3:// 选中的是排行榜
			System.out.println("");
			System.out.println("选中了Buttonselect3");
			phangView.setVisibility(View.VISIBLE);
			setBackgroundResource(imbButton3, R.drawable.newyemei06);
			setBackgroundResource(topPangText, R.drawable.phbang_01);
			setBackgroundResource(phangButton1, R.drawable.phang1);
			phangButton2.setBackground(null);
			phangButton3.setBackground(null);
			phangButton4.setBackground(null);
			// Fills the ranking with stage 1, the stage whose button is highlighted above.
			selectRank(1);
			break;
		default:
			break;}
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenHeight / 20f), (int) (screenHeight / 20f));
		layoutParams.setMargins((int) (screenHeight / 20f), 0, 0, 0);//左边距
		// setTextSize takes sp, so dividing by density keeps the size tied to pixels, e.g. 2560 /
		// 25 / 2 gives 51.
		topPangText.setTextSize((int) (screenHeight / 25f / density));
		topPangText.getLayoutParams().height = (int) (screenHeight / 30f/ density);
		topPangText.getLayoutParams().width = (int) (screenWidth / 4f * 3);
		reloadShelf();
		// Seeds the controls table with one default PageRecord(0, "n", 0) when it is empty.
		if (controlsDao.countControls() == 0) {
			pageRecord = new PageRecord(0, "n", 0);
			controlsDao.addControls(pageRecord);
		}
		updateTextSizes();
		onBookLoaded();
		resetTabs();
		backFalseButton.setOnClickListener(new PrimaryActionClickListener(this));
		backTrueButton.setOnClickListener(new SecondaryActionClickListener(this));
		backImage.setOnClickListener(new OpenPersonalCenterListener(this));
		imbButton1.setOnClickListener(new ModeOneClickListener(this));
		imbButton2.setOnClickListener( new ModeTwoClickListener(this));
		imbButton3.setOnClickListener(new ModeThreeClickListener(this));
		// 8 is View.GONE; the list is hidden and the link dialog opened in its non-cancelable
		// mode.
		if (flag.equals("-1")) {listLayout.setVisibility(8);
			showLinkDialog(1);}
		// Downloads still queued (progressIds[0] set) with no connection: message 3 goes to
		// startupHandler.
		if (progressIds[0] != 0 && !networkChecker.checkConnection()) {
			Message m = startupHandler.obtainMessage();
			m.what = 3;
			startupHandler.sendMessage(m);
		}
		refreshAll(0);//更新界面
		startTimerThread();

		try {
			// A missing intent extra is caught so the launch continues as not logged in.
			this.isLogin = getIntent().getBooleanExtra("getIsLogin", false);
			this.loginBundle = getIntent().getBundleExtra("getBundle");
		} catch (NullPointerException nullPointerException) {	}
		System.out.println("user3=====" + userId);
		System.out.println("islogin=====================" + isLogin);
		if (isLogin == true) {
			// A login bundle carries the user name under "getUserName"; the study session starts
			// for it even if it is null.
			userId = loginBundle.getString("getUserName");
			courseTimer.startUserSession(userId);
			System.out.println("user====4" + userId);
			if (userId == null) {
				System.out.println("登陆失败");}
			if (loginMode == 1 && userId != null) {
				startMoneySync();
			}
		}
		// Without a logged-in user, clears the stored "y" current-user mark so the next onResume
		// does not pick up a stale user.
		if (loginMode == 1 && userId == null&& userMoneyDao.getUserByCurrent("y") != null) {// 没有登陆时将当前用户标记改为n
			userMoneyDao.updateCurrent(userMoneyDao.getUserByCurrent("y"), "n");
		}
		System.out.println("进入到这里来了+++++++++++++++++++++++++++++++++++++++++");
		Log.e("你这个家伙到底运行了多少次啊~!", String.valueOf(++launchCount));
		// Second dismissal; the dialog may already be null, and that exception is only logged.
		try {
			loadingDialog.dismiss();
			loadingDialog.cancel();
			loadingDialog = null;
		} catch (Exception e) {
			Log.e("这个出错了2", "好家伙2");
		}
		Log.e("countss==", String.valueOf(createCount));
	}

	/**
	 * Depth-first delete of delStr: children are always removed, and the path itself only when
	 * deleteThisPath is true (a directory only once it is empty). An empty path does nothing;
	 * errors are printed and stop that branch.
	 */
	public void deleteRecursive(String delStr, boolean deleteThisPath) {
		if (!TextUtils.isEmpty(delStr)) {
			try {
				File file = new File(delStr);
				// 如果是目录,递归删除其中的文件
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// 递归
						deleteRecursive(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					// 如果是文件,删除
					if (!file.isDirectory()) {
						file.delete();
					} else {
						// 目录里面无文件时,删除目录
						if (file.listFiles().length == 0) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void resetTabs() {
		shelfView.setVisibility( View.INVISIBLE);
		phangView.setVisibility(View.GONE);}

	/**
	 * Opens the download progress dialog (dialog7) at downloadPercent and starts a
	 * BookDownloadThread with flag, which does the download work.
	 */
	public void showDownloadProgress(int flag) {
		// 显示下载进度
		try {
			downloadDialog.dismiss();
		} catch (Exception e) {}
		synchronized (this) {
			// currentPage 1 means the activity is in the foreground: the progress dialog shows
			// unless the download dialog is up; otherwise it is replaced by a new hidden one and
			// the views are refreshed.
			if (currentPage == 1) {
				try {
					if (downloadDialog.isShowing()) {
					} else {
						progressDialog.show();
					}
				} catch (Exception e) { }
			} else {
				try {
					progressDialog.dismiss();
					progressDialog = null;
					progressDialog = new AlertDialog.Builder(this).create();
					if (!downloadDialog.isShowing()) {
						if (currentPage == 1) {
							progressDialog.show();}
					}
				} catch (Exception e) {
					System.out.println("报错了,你不用挣扎了");
				}
				refreshView();}
			progressDialog.setCancelable(true);
			Window window = progressDialog.getWindow();
			window.setLayout((int) (517.0F * scale),(int) (214.0F * scale));
			window.setContentView(R.layout.dialog7);
			 progressBar = (RoundProgressBar) window.findViewById(R.id.roundProgressBar2);
			// 更新下载百分比
			progressBar.setProgress( downloadPercent);
			// Bar height is a 23rd of the screen above 2400 px and a 15th below, e.g. 2560 gives
			// 111 and 1920 gives 128; exactly 2400 keeps the layout height.
			if (screenHeight > 2400) {progressBar.getLayoutParams().height = (int) (screenHeight / 23f);}
			if (screenHeight < 2400) {progressBar.getLayoutParams().height = (int) (screenHeight / 15f);}
			System.out.println("当前下载id"+ progressIds[currentIndex]);
			BookDownloadThread downloadThread = new BookDownloadThread(this,flag);
			downloadThread.start();}}

	/**
	 * Recycles and drops one cached bitmap; a cleared SoftReference is just removed.
	 */
	public void recycleCachedBitmap( String fileName) {
		if (bitmapCache.containsKey(fileName)) {
			Bitmap bitmap = (Bitmap) (((SoftReference) bitmapCache.get(fileName)).get());
			if (bitmap != null) {
				bitmap.recycle();//回收该Bitmap
			}
			bitmapCache.remove(fileName);}}

	/**
	 * Returns the cached bitmap when its reference is live; otherwise decodes the file and stores
	 * it. On a first insert it calls itself once so the value returned comes through the cache; a
	 * failed decode yields null.
	 */
	public  Bitmap getCachedBitmap( String filename){// 获取位图图片
		Bitmap bitmap = null;
			boolean contained = false;
			if (bitmapCache.containsKey(filename)) {
				bitmap = (Bitmap) (((SoftReference) bitmapCache.get(filename)).get());
				if (bitmap != null) {
					return bitmap;}
				contained = true;}
			bitmap = BitmapFactory.decodeFile(filename);// 加载图片
			bitmapCache.put(filename, new SoftReference(bitmap));
			if (!contained) {// 首次放入缓存时再从缓存读取一次
				bitmap = getCachedBitmap(filename);}
			return bitmap;}

	public void updateTextSizes() {
		// sp sizes from pixels, e.g. 2560 / 38.5 / 2 gives 33.
		rightCountView.setTextSize((int) (screenHeight / 38.5 / density));
		leftCountView.setTextSize((int) (screenHeight / 38.5 / density));
		thumbWidth = (int) (screenWidth / 5f);
	}

	/**
	 * Rebuilds shelf and gallery views. Any action other than the subject count makes a second
	 * pass with action equal to the count, which first clears downPosition; e.g. with 4 subjects
	 * refreshAll(0) scrolls to the pending row, then refreshAll(4) runs without it and does not
	 * recurse.
	 */
	public void refreshAll(int action) {
		Log.e("gasajf", "1");
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		System.out.println("当前的下载列表中的总数为:" + queueSize);
		refreshFlag = 1; // 置刷新标记
		// settings is assigned in initBooks, so refreshAll relies on initBooks having run first.
		if (action == settings.getSubjects().length) {
			downPosition = 1000;}
		shelfNames = new String[bookDownDao.countBooks()];
		System.out.println("进入了fresh()");
		int myLstPosition = 1000;

		if (downPosition != 1000) {
			myLstPosition = downPosition;
			// downPosition must be below the subject count here, as it indexes subjectStates.
			subjectStates[downPosition] = stateSelected;
			galleryList.setSelection(downPosition);
		}
		System.out.println("downposition:" + downPosition);
		System.out.println("galgame===" + stateSelected);
		buildSubjectPages();
		reloadShelf();
		shelfInitState = 0;
		initShelfList();
		shelfAdapter = new ShelfAdapter(this);
		shelfList.setAdapter(shelfAdapter);
		shelfList.invalidate();
		shelfList.postInvalidate();
		System.out.println("fresh()进行到一半了");
		GalleryAdapter sga = (GalleryAdapter) galleryList.getAdapter();
		sga.notifyDataSetChanged();
		sga.notifyDataSetInvalidated();// 刷新适配器
		System.out.println("当前myLstposition====" + myLstPosition);
		// A pending row p selects p - 1, except rows 0 and 2, which select themselves, e.g. 5
		// selects row 4.
		if (myLstPosition != 1000 && myLstPosition != 0&& myLstPosition != 2) {
			galleryList.setSelection(myLstPosition - 1);
		} else {
			if (myLstPosition == 0) {
				galleryList.setSelection(myLstPosition);
			} else if (myLstPosition == 2) {
				galleryList.setSelection(2);
			}
		}
		System.out.println("frensh()运行完了");
		if (action != settings.getSubjects().length) {refreshAll(settings.getSubjects().length);
		}
		// Re-shows the current tab's view in case the refresh hid it.
		if (selectedTab == 1) {
			shelfView.setVisibility(View.VISIBLE);
		} else if (selectedTab == 2) {
			listLayout.setVisibility(View.VISIBLE);
		} else if (selectedTab == 3) {
			phangView.setVisibility(View.VISIBLE);
		}
	}

	public void onBookLoaded(){	}

	/**
	 * Scans the first queueSize ids, e.g. queue {7, 9, 4} with val 9 stops at 1 and returns true,
	 * and val 5 reaches 3 and returns false.
	 */
	public boolean isInDownloadList( int val) {
		int i = 0;
		while ((i < queueSize) && (progressIds[i] != val)) {
			i++;
		}
		return (i != queueSize);}

	public void showModeOneViews() {
		// 显示书架列表
		shelfView.setVisibility(View.VISIBLE);
		shelfView.bringToFront();
		initShelfList();}

	/**
	 * Shows the connection-failure dialog (dialog8) once; mode 1 cannot be cancelled, other modes
	 * can, and FinishOnClickListener receives the mode to decide what its button does.
	 */
	public void showLinkDialog(int first) {
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog=null;
		}
		System.out.println("firstlink=" + first);
		if (!linkDialog.isShowing()) {
			linkDialog.show();
			if (first == 1) {
				linkDialog.setCancelable(false);
			} else {
				linkDialog.setCancelable(true);
			}
			Window window = linkDialog.getWindow();
			// 设置窗口尺寸
			window.setLayout((int) (517.0F * scale),	(int) (214.0F * scale));
			window.setContentView(R.layout.dialog8);
			final ImageButton ibtnCancel = (ImageButton) window.findViewById(R.id.btn_cancel8);
			ibtnCancel.setOnClickListener(new FinishOnClickListener(this,first));
		}}

	public void showModeThreeViews() {
		// 显示排行榜
		phangView.setVisibility( View.VISIBLE);
		phangView.bringToFront();
		// Stage 1 is highlighted and the other stage buttons cleared, matching the default
		// selected stage.
		this.phangButton1.setBackgroundDrawable(getResources().getDrawable(R.drawable.phang1));
		this.phangButton2.setBackgroundDrawable(null);
		this.phangButton3.setBackgroundDrawable(null);
		this.phangButton4.setBackgroundDrawable(null);
		}

	/**
	 * Loads downloaded book ids and names from BookDownDao; both fields become null when nothing
	 * is downloaded, so callers need to check for null.
	 */
	public void reloadShelf() {
		bookIds = new int[bookDownDao.countBooks()];
		shelfNames = new String[bookDownDao.countBooks()];
		if (bookDownDao.countBooks() != 0) {
			bookIds = bookDownDao.getIds();
		} else {
			bookIds = null;}
		if (bookIds != null) {
			System.out.println("dao+++++++++++++" + bookIds[0]);
			shelfNames = bookDownDao.getFirstNames();
		} else {
			shelfNames = null;}}

	/**
	 * True only when all 200 item states are 0 (idle).
	 */
	public boolean allItemsDone() {
		for (int i = 0; i < itemStates.length; i++) {
			if (itemStates[i] != 0) {// 标记0为空闲
				return false;}}
		return true;}

	/**
	 * Ends the study record, sets currentPage to 0 so no progress dialog is shown, and recycles
	 * every cached cover bitmap.
	 */
	public void releaseResources() {
        courseTimer.finishStudyRecord();
		currentPage = 0;
		if (fileNames != null) {
			for (int i = 0; i < fileNames.length; i++) {
				recycleCachedBitmap(fileNames[i]);}}
		bookGallery.recycleImages();}

	/**
	 * One try wraps every check, so an exception at any dialog (for example null fields before
	 * createDialogs has run) skips the dialogs after it.
	 */
	public void dismissAllDialogs() {
		try {
			if (dialogY.isShowing()) {
					dialogY.dismiss();
			}
			if (downloadDialog.isShowing()) {
		    	downloadDialog.dismiss();
			}
			if (dialogA.isShowing()) {
				dialogA.dismiss();
			}
			if (busyDialog.isShowing()) {
				busyDialog.dismiss();
			}
			if (openDialog.isShowing()) {
				openDialog.dismiss();
			}
			if (dialogD.isShowing()) {
				dialogD.dismiss();
			}
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (linkDialog.isShowing()) {
				linkDialog.dismiss();
			}
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (noNetworkDialog.isShowing()) {
				noNetworkDialog.dismiss();
			}
			if (dialogI.isShowing()) {
				dialogI.dismiss();
			}
			if (noCoinsDialog.isShowing()) {
				noCoinsDialog.dismiss();
			}
			if (exitDialog.isShowing()) {
				exitDialog.dismiss();
			}
			if (dialogL.isShowing()) {
				dialogL.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The first call after shelfInitState is 0 finds the list and sets its adapter; every call
	 * sets its height to four fifths of the screen.
	 */
	public void initShelfList() {
		if (shelfInitState == 0) {
			shelfList = (ListView) findViewById(R.id.shelf_list);
			shelfAdapter = new ShelfAdapter(this);
			shelfList.setAdapter(shelfAdapter);
			shelfInitState = 1;
		}
		final ViewGroup.LayoutParams layoutParams = shelfList.getLayoutParams();
		layoutParams.height = (int) (screenHeight * 4f / 5f);
		shelfList.setLayoutParams(layoutParams);
	}

	/**
	 * Caches each subject's first pages and the downloaded books' cover paths; with no downloaded
	 * books fileNames keeps its previous array.
	 */
	public void buildSubjectPages() {
		subjectPages = new String[bookDao.countSubjects()][];
		for (int i = 0; i < bookDao.countSubjects(); i++) {
			subjectPages[i] = bookDao.getFirstPagesBySubject(i + 1);
			}
		bookNames = bookDownDao.getFirstNames();
		if (bookDownDao.countBooks() != 0) {
			System.out.println("从这里开始冒险");
			fileNames= new String[bookDownDao.countBooks()];
			System.out.println("iiiiiiii+++bd.getCount===" + bookDownDao.countBooks());
			for (int i = 0; i < bookDownDao.countBooks(); i++) {
				fileNames[i] = ServerConfig.storageDir + "/foxlearn/foxbookimg/"+ bookNames[i];}
		}}

	public void refreshView() {
		refreshAll(0);
	}

	/**
	 * Shows the cancelable dialog12; its cancel button uses DismissNoCoinsListener.
	 */
	public void showNoCoinsDialog() {
		noCoinsDialog.show();
		noCoinsDialog.setCancelable(true);
		Window window = noCoinsDialog.getWindow();
		window.setLayout((int) (517.0F * scale),	(int) (214.0F * scale));
		window.setContentView(R.layout.dialog12);
		final ImageButton ibtnCancel = (ImageButton) window.findViewById(R.id.btn_cancel12);
		ibtnCancel.setOnClickListener(new DismissNoCoinsListener(this));
	}

	public void showCancelDialog11() {
		dialogI.show();
		dialogI.setCancelable(true);
		Window window = dialogI.getWindow();
		window.setLayout((int) (517.0F * scale),	(int) (214.0F * scale));
		window.setContentView(R.layout.dialog11);
		final ImageButton ibtnCancel = (ImageButton) window.findViewById(R.id.btn_cancel11);
		ibtnCancel.setOnClickListener(new DismissIClickListener(this));}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent gives a null code.
        String code = data == null ? null : data.getStringExtra("position");
        // Result code 1200 leaves the galleries as they are; any other result rebuilds them.
        if(resultCode==1200) {
              System.out.println("222234+++++" + code);
        } else {
            System.out.println("123");
            loadGalleries();
          }
    }
    @Override
    public void onBackPressed() {
    	// Back opens the controller's dialog instead of finishing the activity.
    	dialogController.showDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横屏或竖屏时都固定为竖屏
        if  (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// instance is set first so static helpers can use it; requestWindowFeature below must
		// precede setContentView, or Android throws.
		instance = this;
		// 取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// 1600 / width, e.g. an 800 px wide screen gives 2.0; heightFactor below is 2560 / height
		// the same way.
		widthFactor = 1600.0f / screenWidth;
		screenHeight = metrics.heightPixels;
		heightFactor = 2560.0f / screenHeight;
		density = metrics.density;
		downloadedPages = 0;
		widthScale = 4.0f * screenWidth / 2400.0f;
		fontScale = screenWidth / 1600.0f / density;
		scale = 8.0f * screenWidth / 5170.0f;
		System.out.println("width=" + screenWidth + "\nheigth=" + screenHeight
				+ "\ndensity+" + density);
		// The cast truncates, so density 1.5 also counts as 1 and selects displayMode 2.
		int scaledDensity = (int) density;
		if (scaledDensity == 1) {
			displayMode = 2;}
        coverLoader=new CoverLoader(this);
         versionDao.initVersion();
        setContentView(R.layout.activity_main);
		Log.e("你这个家伙到底运行了多少次啊2~!", String.valueOf(++createCount));
		System.out.println("----------oncreate++"+versionDao.getVersionName() + "\tshowversion:" + getVersionCode());

		// Sends any stored money add-up summary through syncClient in mode 2 before the UI loads.
		if (moneyAddUpDao.getMoneyAddUpSummary()!=null) {
			syncClient.sync(moneyAddUpDao.getMoneyAddUpSummary(), 2);

		}

		// The checker receives the installed versionCode and reports to mainHandler.
		versionChecker = new VersionChecker(this, mainHandler, getVersionCode());
		dialogController = new  DictionaryDialogController(this,scale, mainHandler);
		largeScreen = isLargeScreen(this);

		updateLayout1 = (RelativeLayout) findViewById(R.id.upda1);
		updateLayout2 = (LinearLayout) findViewById(R.id.upda2);
		updateLayout3 = (LinearLayout) findViewById(R.id.upda3);
		updateLayout4 = (LinearLayout) findViewById(R.id.upda4);
		setBackgroundResource(updateLayout1, R.drawable.yemei_back);
		setBackgroundResource(updateLayout2, R.drawable.yemei_back3);
		setBackgroundResource(updateLayout3, R.drawable.yemei_back5);
		setBackgroundResource(updateLayout4, R.drawable.backbook);

		System.out.println("oncreate----------------");
		System.out.println("当前用户名为:++++++++++++++++++++++++++++++++++++++++++"+ userId);
		leftCountView = (TextView) findViewById(R.id.backleft);
		rightCountView = (TextView) findViewById(R.id.backright);
		System.out.println("user=====" + userId);
		// No user yet, so the counters start at zero.
		if (userId == null) {
			System.out.println("执行了这一步");
			score = 0;
			coins = 0;
			leftCountView.setText("0");
			rightCountView.setText("0");
		}
		System.out.println("发送字段的格式为:" + courseTimer .buildSummaryText());
		
		System.out.println(
				"主函数都不跑了.怎么办呢.你说吧.我是不说的");
		
        System.out.println("当前网址是:" + ServerConfig.getHost() +"当前网络端口:" + ServerConfig.getPort());
		networkFailed = 0;
		// Dialogs must exist before showLinkDialog or initBooks below use them.
		createDialogs();
		System.out.println("bu8=======" + linkDialog.isShowing());
		System.out
				.println("bd.getcount===========" + bookDownDao.countBooks());
		shelfView = (LinearLayout) findViewById(R.id.includeshelf);
		phangView = (LinearLayout) findViewById(R.id.phanglinear);
		shelfView.setVisibility(View.INVISIBLE);
		phangView.setVisibility(View.GONE);
		// Online, not logged in and not loaded yet: request the update check. Otherwise no local
		// books opens the blocking link dialog, and local books build the UI at once.
		if (networkChecker.checkConnection() && userId == null && loadState == 0) {
			System.out.println("运行了1:");
			String uriPath = "http://" + ServerConfig.getHost() + ":"+ ServerConfig.getPort()+ "/myservlets/updates_servlet";
			versionChecker.requestVersion(uriPath);
		} else {
			if (bookDao.countBooks() == 0) {
				System.out.println("运行了2:");
				System.out.println("进入到这里了");
				showLinkDialog(1);
			} else {
				System.out.println("运行了3:");
				Log.e("这是测试showoncreat", "1");
				initBooks("1");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Marks the destroy in a static flag that outlives this instance.
		modeFourFlag = 1;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		System.out.println("---onPause");
		displayMode = 1;
		super.onPause();
	}
	
	@Override
	protected void onResume() {
	     // Registers a pending sync for the current user before anything else in the resume.
	     SyncManager.setPendingSync(userId,1,"0","0",0);
		if(lifeState != 2){
			lifeState=1;
		}
		Log.e("你这个家伙到底运行了多少次啊4~!","2");
        currentPage = 1;
        // Starts timing for the current user and tab; releaseResources ends this record.
        this.courseTimer.beginStudyRecord(userId,selectedTab);
        System.out
                .println("先运行这里2============================================================================================================================================================================================================================================================");

        // Same clearing of a stale current-user mark as at the end of initBooks.
        if (userId == null
                && userMoneyDao.getUserByCurrent("y") != null) {
            userMoneyDao.updateCurrent(userMoneyDao.getUserByCurrent("y"),
                    "n");
        }
        // A user marked current supplies userId and the star and gold counters.
        if (userMoneyDao.getUserByCurrent("y") != null) {
            userId = userMoneyDao.getUserByCurrent("y");
            coins = userMoneyDao.getGold(userId);
            score = userMoneyDao.getStar(userId);
            leftCountView.setText(String.valueOf(score));
            rightCountView.setText(String.valueOf(coins));
        }
        // Logged out with local books: counters forced to 0 while loginMode is still 1.
        if (loginMode == 1 && bookDao.countBooks() != 0
                && userId == null) {
            System.out.println("cot==" + loginMode);
            System.out.println("就这样给你的金币赋0了.....................");
            leftCountView.setText("0");
            rightCountView.setText("0");
        }
        System.out.println("当前下载列表还总共有:" + queueSize + "项");
        System.out.println("当前下载进度列表里第一项为:+" + progressIds[0]);
        // 判断当前是否有网络
        System.out.println("当前网络状态"  +this.isNetworkAvailable());
        System.out.println("在这里看下wait是否全为0了"+ allItemsDone());
          
        this.bookGallery.setItemStates(itemStates);
        if (bookDao.countBooks() != 0) {
            System.out.println("---onResume");
        }
        System.out.println("bkd.getCount()3======================"
                + bookDao.countBooks());
        // Re-applies the portrait lock on each resume.
        onConfigurationChanged(new Configuration());
        // Clears the isLook mark on the book marked "y" and then on ids 1 to the downloaded count;
        // BookDao uses 1000 to mean no marked book.
        bookDownDao.updateIsLook(
                bookDownDao.getIdByIsLook("y"), "n");
        for (int j = 0; j < bookDownDao.countBooks(); j++) {
            bookDownDao.updateIsLook(j + 1, "n");
        }
        if (bookDao.findIdByIslook("y") != 1000) {
            bookDao.updateIslook(
                    bookDao.findIdByIslook("y"), "n");
        }
		super.onResume();
	}

	@Override
	protected void onStop() {
		lifeState=2;
		// Hiding every dialog here keeps none of them attached to a stopped window.
		dismissAllDialogs();
		System.out.println("---onStop");
		System.out.println("currentpage================" + currentPage);
		System.out.println("bu.isshowing()" + dialogY != null);
		super.onStop();
	}

	/**
	 * Replaces the link dialog with the non-cancelable loading dialog (dialog9); a failed show is
	 * ignored and the window is still laid out.
	 */
	public void showLoadingDialog() {
		if(linkDialog.isShowing()){linkDialog.dismiss();}
		if (!loadingDialog.isShowing()) {
			try{
				loadingDialog.show();
			}catch(Exception e){}
		}
		loadingDialog.setCancelable(false);
		Window window = loadingDialog.getWindow();
		window.setLayout((int) (517.0F * scale),(int) (214.0F * scale));
		window.setContentView(R.layout.dialog9);
	}

	public void createDialogs() {
		// Runs dismissAllDialogs first so old instances are hidden before their fields are
		// overwritten.
		dismissAllDialogs();
		dialogY = new AlertDialog.Builder( this).create();
		downloadDialog = new AlertDialog.Builder( this).create();
		dialogA = new AlertDialog.Builder(this).create();
		busyDialog = new AlertDialog.Builder(this).create();
		openDialog = new AlertDialog.Builder(this).create();
		dialogD = new AlertDialog.Builder(this).create();
		progressDialog = new AlertDialog.Builder(this).create();
		linkDialog = new AlertDialog.Builder(this).create();
		loadingDialog = new AlertDialog.Builder( this).create();
		noNetworkDialog = new AlertDialog.Builder(this).create();
		dialogI = new AlertDialog.Builder(this).create();
		noCoinsDialog = new AlertDialog.Builder(this).create();
		exitDialog = new AlertDialog.Builder(this).create();
		dialogL = new AlertDialog.Builder(this).create();
	}

	public Handler getHandler() {
		return handler;
	}

	public void updateCounters()
	{
		// Stars go to the left counter and gold to the right, the same as onResume.
		leftCountView.setText("" + score);
		rightCountView.setText("" + coins);}

	public int getSampleSize(){
		// Full size only on large screens with truncated density 2 wider than 1500 px or density 1
		// at least 800 px wide, e.g. 1600 px at density 2 gives 1, and every other case gives 2.
		if((largeScreen && (int)density == 2 && screenWidth > 1500) || (largeScreen && (int)density == 1 && screenWidth >= 800)){
			return 1;}
		return 2;}

	public int getVersionCode() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		System.out.println("22");
		try {
			// Looks up this app's own package to read its versionCode.
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("--------------当前的版本号为:" + packageInfo.versionCode + ","	+ packageInfo.versionName);
		return packageInfo.versionCode;
	}

	// 检查书籍更新,联网时下载书籍列表,否则加载本地书籍
	public void refreshDownloadUi() {
		// Runs only while resumed (lifeState 1) or after an earlier call made while stopped set
		// resumeFlag; then online, not logged in and not loaded shows the loading dialog, uploads
		// collected data and loads the book list, else falls back like onCreate.
		if (lifeState == 1 || resumeFlag == 1) {
			String uriPath = "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + "/myservlets/bookup_servlet";
			System.out.println("uripath===" + uriPath);
			if (networkChecker.checkConnection() && userId == null && loadState == 0) {
				System.out.println("进1");
				Log.e("一直赚转的问题2", String.valueOf(createCount));
				showLoadingDialog();
				try {
					dataCollector.upload();
					coverDownloader = new CoverDownloadManager();
					// The manager takes the local book count through a static setter.
					CoverDownloadManager.setBookCount(bookDao.countBooks());
					System.out.println("进2");
					bookListLoader.startLoading(uriPath);
				} catch (Exception e) {
					// Any failure while starting the upload or list load switches to the blocking
					// link dialog.
					showLinkDialog(1);
					System.out.println("进3");
					System.out.println("是在这里调用的1");
				}
			} else if (bookDao.countBooks() == 0) {
				System.out.println("进入到这里了");
				showLinkDialog(1);
			} else {
				initBooks("1");
				Log.e("这是测试showoncreat", "2");
			}
		}
		if (lifeState == 2) {
			// A call made while stopped leaves resumeFlag set so the next call is allowed through.
			resumeFlag = 1;
		}
	}
}
