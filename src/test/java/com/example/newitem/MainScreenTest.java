/*
 * Robolectric tests of the launcher screen Learndictionary against the stub server. Each test
 * starts from a fresh database and resets the screen's static fields, because statics survive from
 * one test to the next. start() builds the screen and waits for loadState 1. tapBook() and login()
 * drive the gallery and the login dialog, with the account registered on the server first. The
 * tests cover catalogue loading, downloads and their coin cost, the shelf, the ranking lists,
 * coins kept offline, the side menu, usage reports and the exit flow.
 */
package com.example.newitem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.count;
import static testing.AppTests.post;
import static testing.AppTests.until;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.example.database.MoneyAddUpDao;
import com.example.foxconniqdemo.R;

import course.timing.ProgressInfo;
import dictionary.app.ServerConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.StubServer;
import testing.AppTests;

/** Main-screen jobs run from the launcher Learndictionary against the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	StubServer server;
	Learndictionary a;

	@Before
	public void setUp() throws Exception {
		server = AppTests.startServer();
		// Reports external storage as mounted before the screen is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// every test is a fresh install: a new database and the screen's statics as at launch
		AppTests.freshDatabase();
		Learndictionary.userId = null;
		Learndictionary.loadState = Learndictionary.lifeState = Learndictionary.resumeFlag = 0;
		Learndictionary.loginMode = 1;
		Learndictionary.selectedTab = 2;
		// New arrays replace the old ones, so no entries are left from a previous test.
		Learndictionary.progressIds = new int[200];
		Learndictionary.itemStates = new int[200];
		Learndictionary.slotFlags = new int[100];
		Learndictionary.queueSize = Learndictionary.currentIndex = 0;
		Learndictionary.downloading = false;
	}

	void start() throws Exception {
		a = Robolectric.buildActivity(Learndictionary.class).setup().get();
		// loadState reaches 1 once loading is done; the start-up test shows the tables and
		// galleries filled at that point.
		until(() -> Learndictionary.loadState == 1);
	}

	void tapBook(int subject, int position) {
		// galleryList has one row per subject, each holding a gal1 gallery; position is also
		// passed as the item id.
		Gallery g = (Gallery) a.galleryList.getChildAt(subject).findViewById(R.id.gal1);
		g.performItemClick(g.getChildAt(0), position, position);
	}

	static void tap(Dialog d, int id) {
		d.findViewById(id).performClick();
	}

	/** Answers the login dialog the app shows with an account registered on the server. */
	void login(String user) throws Exception {
		// Registers the account with password secret1 on the server first, then fills in the
		// dialog the app has already shown.
		post("/myservlets/register_servlet", "register=" + user + ",secret1,Name,Corp,M,,,,");
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_dialogLogin_user)).setText(user);
		((EditText) d.findViewById(R.id.et_dialogLogin_pwd)).setText("secret1");
		tap(d, R.id.btn_dialogLogin_login);
		// the login's coin sync has answered: the user is the current one and the coins show
		until(() -> user.equals(a.userMoneyDao.getUserByCurrent("y")) && !a.rightCountView.getText().toString().equals("0"));
	}

	void loginFromMenu(String user) throws Exception {
		// Opens the side menu, whose account button shows the login dialog.
		a.huadong1Button.performClick();
		a.accountButton.performClick();
		login(user);
	}

	@Test
	public void startUpLoadsTheCatalogueAndItsCoversIntoTheGalleries() throws Exception {
		start();
		assertEquals(3, count("select count(*) from bookup"));
		assertEquals(2, count("select count(*) from pickemu"));
		// After start-up the catalogue version stored locally is 2.
		assertEquals(2, a.versionDao.getVersion());
		assertTrue(new File(ServerConfig.storageDir + "/foxlearn/foxbookimg/fm001").length() > 0);
		assertEquals(2, a.galleryList.getChildCount());
		assertEquals(2, ((Gallery) a.galleryList.getChildAt(0).findViewById(R.id.gal1)).getAdapter().getCount());
		// Three books are split over two subject rows, two in the first and one in the second.
		assertEquals(1, ((Gallery) a.galleryList.getChildAt(1).findViewById(R.id.gal1)).getAdapter().getCount());
	}

	@Test
	public void withTheServerDownTheLinkFailedDialogEndsTheApp() throws Exception {
		// Points the app at port 9, which the test expects no server to answer.
		ServerConfig.port = 9;
		a = Robolectric.buildActivity(Learndictionary.class).setup().get();
		assertTrue(a.linkDialog.isShowing());
		tap(a.linkDialog, R.id.btn_cancel8);
		assertTrue(a.isFinishing());
	}

	@Test
	public void downloadingABookTakesCoinsAndPutsItOnTheShelf() throws Exception {
		start();
		tapBook(0, 0);
		// With no one logged in, confirming the download leads to the login dialog that login()
		// answers.
		tap(a.downloadDialog, R.id.btn_ok2);
		login("DOWNER01");
		assertEquals("500", a.rightCountView.getText().toString());
		tapBook(0, 0);
		tap(a.downloadDialog, R.id.btn_ok2);
		until(() -> a.progressDialog.isShowing());
		until(() -> a.openDialog.isShowing());
		// The progress dialog ends at 100 before the open dialog appears.
		assertEquals(100, a.progressBar.getProgress());
		assertTrue(server.received("/myservlets/bookpage_servlet").contains("bookid=1,DOWNER01"));
		assertEquals(3, count("select count(*) from tiku where id_kecheng=1"));
		assertEquals(3, a.bookPageDao.getPageNames(1).length);
		assertTrue(new File(ServerConfig.storageDir + "/bookimg/1/page003").length() > 0);
		assertEquals(1, a.bookDownDao.countBooks());
		// The download costs 100 coins: the count goes from 500 to 400, and the shelf count shows
		// 1.
		assertEquals("400", a.rightCountView.getText().toString());
		assertEquals("1", a.leftCountView.getText().toString());
		// The charge is recorded once in moneyadd and posted to the server.
		assertEquals(1, count("select count(*) from moneyadd"));
		until(() -> server.received("/myservlets/money_operation").contains("gold=DOWNER01,1,1"));
		tap(a.openDialog, R.id.btn_cancel5);

		// the shelf lists it; its button opens the detail screen, a long press and OK delete it
		a.imbButton1.performClick();
		ListView shelf = (ListView) a.findViewById(R.id.shelf_list);
		until(() -> shelf.getChildCount() == 1);
		View book = shelf.getChildAt(0).findViewById(R.id.button_1);
		book.performClick();
		assertEquals(Select.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening the book from the shelf marks book 1 as the one being looked at.
		assertEquals(1, a.bookDownDao.getIdByIsLook("y"));
		book.performLongClick();
		tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
		assertEquals(0, a.bookDownDao.countBooks());
		assertEquals(0, count("select count(*) from tiku where id_kecheng=1"));
		// Deleting the book also removes its questions and page files.
		assertFalse(new File(ServerConfig.storageDir + "/bookimg/1/page003").exists());
	}

	@Test
	public void aBookTooDearOrWhileAnotherDownloadsIsRefused() throws Exception {
		start();
		tapBook(0, 0);
		tap(a.downloadDialog, R.id.btn_ok2);
		login("POOR0001");
		// With only 50 coins, the same download is refused before any page request reaches the
		// server.
		a.userMoneyDao.updateGold("POOR0001", 50);
		tapBook(0, 0);
		tap(a.downloadDialog, R.id.btn_ok2);
		until(() -> a.noCoinsDialog.isShowing());
		assertFalse(server.received("/myservlets/bookpage_servlet").contains("bookid=1,POOR0001"));
		tap(a.noCoinsDialog, R.id.btn_cancel12);

		a.userMoneyDao.updateGold("POOR0001", 500);
		tapBook(0, 0);
		tap(a.downloadDialog, R.id.btn_ok2);
		// With book 1 still downloading, asking for the book in row 2 ends in the busy dialog.
		tapBook(1, 0);
		tap(a.downloadDialog, R.id.btn_ok2);
		tapBook(1, 0);
		assertTrue(a.busyDialog.isShowing());
	}

	@Test
	public void rankingShowsTheServersListsAndARowDownloadsItsBook() throws Exception {
		// Seeds a ranking entry on the server before start-up, so the lists it returns include
		// book 2.
		post("/myservlets/panhang_servlet", "ph=someone,2,learn");
		start();
		loginFromMenu("RANKER01");
		a.imbButton3.performClick();
		ListView list = (ListView) a.findViewById(R.id.listpangh);
		until(() -> list.getChildCount() == 3);
		int[] bar = new int[2];
		// getLocationInWindow fills bar with x then y, and y must equal the header's bottom.
		a.updateLayout2.getLocationInWindow(bar); // the tab bar stays under the header
		assertEquals(a.findViewById(R.id.upda1).getBottom(), bar[1]);
		a.phangButton2.performClick();
		until(() -> list.getChildCount() == 3);
		// After the second tab loads, its first row is book 2.
		assertEquals(2, a.bookIds[0]);
		assertEquals("品质管理基础", ((TextView) list.getChildAt(0).findViewById(R.id.listphtext)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Downloading from a ranking row goes through the download dialog's other OK button.
		tap(a.downloadDialog, R.id.btn_ok6);
		until(() -> a.openDialog.isShowing());
		assertEquals(2, a.bookDownDao.getIds()[0]);
		// Book 2's video is downloaded with its pages.
		assertTrue(new File(ServerConfig.storageDir + "/bookimg/2/V000000001.mp4").length() > 0);
		tap(a.openDialog, R.id.btn_cancel5);
		assertEquals("400", a.rightCountView.getText().toString());
		assertEquals("1", a.leftCountView.getText().toString());
	}

	@Test
	public void coinsKeptOfflineAreSentAtStartAndTheLoginSyncShowsTheUsersCoins() throws Exception {
		MoneyAddUpDao offline = new MoneyAddUpDao(org.robolectric.RuntimeEnvironment.getApplication());
		// Queues an unsent reward before start-up.
		offline.addIfAbsent(new ProgressInfo("RICH0001", 3, 3));
		start();
		until(() -> server.received("/myservlets/money_operation").contains("gold=RICH0001,3,3"));
		// Start-up posts the queued reward and then empties moneyaddup.
		until(() -> offline.getMoneyAddUpSummary() == null);
		loginFromMenu("RICH0001");
		assertTrue(server.received("/myservlets/usermoney_servlet").contains("moneyman=RICH0001"));
		assertEquals("600", a.rightCountView.getText().toString());
		// The login sync sets the coin count to 600 and the other count to 0.
		assertEquals("0", a.leftCountView.getText().toString());
	}

	@Test
	public void sideMenuSendsFeedbackShowsHelpAndLogsOut() throws Exception {
		start();
		a.huadong1Button.performClick();
		a.contactButton.performClick();
		View popup = a.contactPopup.getContentView();
		popup.findViewById(R.id.submitMessage).performClick();
		// An empty message keeps the popup open; the single post counted below shows that nothing
		// was sent for it.
		assertTrue(a.contactPopup.isShowing());
		((EditText) popup.findViewById(R.id.show_advice)).setText("字太小了");
		popup.findViewById(R.id.submitMessage).performClick();
		// With no one logged in, the message goes out with user null.
		until(() -> server.received("/myservlets/usermessage_servlet").contains("message=null,字太小了"));
		assertEquals(1, server.received("/myservlets/usermessage_servlet").size());
		assertFalse(a.contactPopup.isShowing());

		a.aboutButton.performClick();
		ListView help = (ListView) a.contactPopup.getContentView().findViewById(R.id.show_advice2);
		assertTrue(help.getAdapter().getCount() > 0);
		a.contactPopup.getContentView().findViewById(R.id.btn_exit).performClick();

		a.accountButton.performClick();
		login("LEAVER01");
		a.accountButton.performClick();
		tap(a.exitDialog, R.id.btn_ok13);
		// Logging out clears the user and the coin label.
		assertNull(Learndictionary.userId);
		assertEquals("0", a.rightCountView.getText().toString());
		// The looper runs the late message, and afterwards no user is current again.
		a.mainHandler.sendEmptyMessage(3); // the login's coin sync answering after the logout
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(a.userMoneyDao.getUserByCurrent("y"));
	}

	@Test
	public void exitAsksThenSendsTheStudyRecordsAndCoinsAndEnds() throws Exception {
		start();
		int before = server.received("/myservlets/bigdata_servlet").size();
		a.onBackPressed();
		Dialog d = ShadowDialog.getLatestDialog();
		// Cancelling the exit dialog keeps the screen open.
		tap(d, R.id.btn_cancel16);
		assertFalse(d.isShowing());
		// Queues a reward so the exit path can be seen sending it.
		new MoneyAddUpDao(a).addIfAbsent(new ProgressInfo("EXITER01", 2, 3));
		a.onBackPressed();
		tap(ShadowDialog.getLatestDialog(), R.id.btn_ok16);
		// Confirming exit finishes the screen, sends study records to bigdata and posts the queued
		// coins.
		until(() -> a.isFinishing() && server.received("/myservlets/bigdata_servlet").size() > before
				&& server.received("/myservlets/money_operation").contains("gold=EXITER01,2,3"));
	}

	@Test
	public void theScreenReportsItsUsageForTheLoggedInUser() throws Exception {
		start();
		loginFromMenu("COUNTER1");
		// The usage report for the logged-in user reaches the BookUserCount servlet.
		until(() -> server.received("/learnManager/servlet/BookUserCount").contains("bookUser=COUNTER1,1,0,0,0"));
	}

	@Test
	public void galleriesAreBuiltOnceAndEveryRowHasAViewWhileOneRowDownloads() throws Exception {
		start();
		// A screen closed with back returns RESULT_CANCELED and no data.
		a.onActivityResult(0, android.app.Activity.RESULT_CANCELED, null); // a screen closed with back
		a.initBooks("1");
		until(() -> a.galleryList.getChildCount() == 2);
		// Calling initBooks again leaves two gallery rows and two book items, not copies of them.
		assertEquals(2, a.bookItems.size());
		a.downPosition = 0;
		// Even with row 0 marked as downloading, the adapter still builds a view for row 1.
		assertNotNull(a.galleryList.getAdapter().getView(1, null, a.galleryList));
	}

}
