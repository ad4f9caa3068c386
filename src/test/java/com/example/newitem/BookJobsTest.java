/*
 * Robolectric tests of the reader (Book) on downloaded book 2, reached through the detail screen.
 * setUp borrows SelectJobsTest's setUp for the app and stub server. openReader() clicks learn,
 * builds Book from the intent that click produced and waits for page 1. turnTo() moves the pager
 * and waits for the page label. The tests cover page effects, the last-page gold reward online and
 * offline, per-page notes kept in shared preferences, drawings saved as a PNG file, and inline and
 * full-screen video.
 */
package com.example.newitem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.until;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import com.example.database.DbExecutor;
import com.example.database.MoneyAddDao;
import com.example.database.MoneyAddUpDao;
import com.example.database.UserMoneyDao;
import com.example.foxconniqdemo.R;
import course.timing.ProgressInfo;
import dictionary.app.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import stubs.StubServer;
import testing.AppTests;

/** Reader jobs 13-17 on a downloaded book (book 2: four pages, a video on page 2), opened from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {
	Application app;
	StubServer server;
	/**
	 * The PNG the drawing test expects for page 2. tearDown deletes it so a file left by one test
	 * cannot satisfy a later check.
	 */
	File drawing = new File("/mnt/sdcard/hawin/testtom2-2.png");

	@Before
	public void setUp() throws Exception {
		// Runs another test class's setUp and keeps only its app and server; its tests use user
		// "tom".
		SelectJobsTest state = new SelectJobsTest();
		state.setUp();
		app = state.app;
		server = state.server;
	}

	@After
	public void tearDown() {
		drawing.delete();
	}

	Book openReader() throws Exception {
		// Opens the detail screen for downloaded book 2; the learn click there asks for the
		// reader.
		Select select = SelectJobsTest.openDownloaded(app, 2);
		select.learn.performClick();
		Intent reader = shadowOf(select).getNextStartedActivity();
		Book book = Robolectric.buildActivity(Book.class, reader).setup().get();
		// The reader fills its pages asynchronously, so the test waits until the label reads "1".
		until(() -> "1".equals(book.pageLabel.getText().toString()));
		return book;
	}

	void turnTo(Book book, int page) throws Exception {
		// The pager counts from 0 and the label from 1, so page 4 is item 3. With no smooth scroll
		// the page changes at once.
		book.pager.setCurrentItem(page - 1, false);
		until(() -> ("" + page).equals(book.pageLabel.getText().toString()));
	}

	static View dialogView(int id) {
		// Finds views inside the confirm dialog the latest action opened.
		return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
	}

	@Test
	public void pagesTurnWithEffectsAndBackReturnsToTheDetailScreen() throws Exception {
		Book book = openReader();
		// Book 2 has four pages.
		assertEquals(4, book.pager.getAdapter().getCount());
		assertNotNull(book.pager.getChildAt(0).findViewById(R.id.textview1).getBackground());
		// The reader is on page 2 when it closes, which the usage row checked below records.
		turnTo(book, 2);

		Menu menu = new RoboMenu(app);
		book.onCreateOptionsMenu(menu);
		assertEquals("Toggle Fade", menu.getItem(0).getTitle());
		book.onOptionsItemSelected(menu.getItem(0));
		assertTrue(book.pager.getFadeEnabled());
		Object before = book.pager.getAdapter();
		// Choosing an effect from the menu installs a new adapter.
		book.onOptionsItemSelected(menu.getItem(3)); // CubeIn
		assertNotSame(before, book.pager.getAdapter());

		book.backButton.performClick();
		// Runs the work the back click posted before the checks.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(book.isFinishing());
		assertEquals(Select.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
		// The reading-time table holds a row for book 2 at page 2, the page shown when the reader
		// closed.
		assertTrue(new DbExecutor(app, "studydb", 1).exists("select * from kechengusetime where kechengid=2 and page=2", null));
	}

	@Test
	public void lastPageGivesHundredGoldOncePostedOnline() throws Exception {
		Book book = openReader();
		turnTo(book, 4);
		// Reaching the last page posts a gold reward for tom and book 2.
		until(() -> server.received("/myservlets/money_operation").contains("gold=tom,2,2"));
		assertEquals("400", book.goldLabel.getText().toString());
		assertEquals(400, new UserMoneyDao(app).getGold("tom"));
		// The posted reward is recorded in moneyadd.
		assertTrue(new MoneyAddDao(app).exists(new ProgressInfo("tom", 2, 2)));
		// The lin view is shown on the last page.
		assertEquals(View.VISIBLE, book.lin.getVisibility());
		// A smooth scroll makes the pager report scroll states to the reader's listener, which
		// stores them in pendingStateU.
		book.pager.setCurrentItem(2, true); // the pager tells the reader it is scrolling
		until(() -> Book.pendingStateU == ViewPager.SCROLL_STATE_SETTLING);
		turnTo(book, 3);
		turnTo(book, 4);
		// Turning away and back to the last page pays nothing more.
		assertEquals(400, new UserMoneyDao(app).getGold("tom"));
	}

	@Test
	public void afterLogoutTheReaderTakesTheStoredUserNotItsPassword() throws Exception {
		// Marks tom as not the current user; the reader still takes tom as its userId.
		new UserMoneyDao(app).updateCurrent("tom", "n");
		assertEquals("tom", openReader().userId);
	}

	@Test
	public void lastPageOfflineKeepsTheRewardInMoneyaddup() throws Exception {
		Book book = openReader();
		// The server is down before the last page, so the reward cannot be posted.
		AppTests.serverDown();
		turnTo(book, 4);
		assertEquals(400, new UserMoneyDao(app).getGold("tom"));
		// The reward goes to moneyaddup, kept for a later send, and not to moneyadd.
		assertTrue(new MoneyAddUpDao(app).exists(new ProgressInfo("tom", 2, 2)));
		assertFalse(new MoneyAddDao(app).exists(new ProgressInfo("tom", 2, 2)));
	}

	@Test
	public void noteIsSavedPerPageStyledAndOnlyThePagesNoteDeletedByLongPress() throws Exception {
		Book book = openReader();
		book.noteButton.performClick();
		assertTrue(book.popupWindow.isShowing());
		View popup = book.popupWindow.getContentView();
		book.noteEdit.setText("注意安全");
		// Saves the page-1 note before styling it; the checks below read the edit field's bold
		// style and red text colour.
		popup.findViewById(R.id.popup_save).performClick();
		popup.findViewById(R.id.popup_char).performClick();
		popup.findViewById(R.id.popup_charcolor).performClick();
		assertEquals(Typeface.BOLD, book.noteEdit.getTypeface().getStyle());
		assertEquals(Color.RED, book.noteEdit.getCurrentTextColor());
		popup.findViewById(R.id.popup_but).performClick();
		assertFalse(book.popupWindow.isShowing());
		// Saving also writes a kechengnote row for book 2.
		assertTrue(new DbExecutor(app, "studydb", 1).exists("select * from kechengnote where kechengid=2 and contentnum=4", null));

		// Clearing the field shows that reopening the popup reloads the saved note.
		book.noteEdit.setText("");
		book.noteButton.performClick();
		assertEquals("注意安全", book.noteEdit.getText().toString());
		popup.findViewById(R.id.popup_but).performClick();
		turnTo(book, 2);
		book.noteButton.performClick();
		// Page 2 starts with no note of its own.
		assertEquals("", book.noteEdit.getText().toString());
		book.noteEdit.setText("第二页");
		popup.findViewById(R.id.popup_save).performClick();
		popup.findViewById(R.id.popup_but).performClick();

		book.noteButton.performLongClick(); // deleting page 2's note leaves page 1's
		dialogView(R.id.tool_confirm_dn).performClick();
		// Page 2's note key is gone from that user and book's preferences.
		assertNull(app.getSharedPreferences("editnote_tom2", 0).getString("note_tom2-2", null));
		turnTo(book, 1);
		book.noteButton.performClick();
		// Page 1's note is unchanged.
		assertEquals("注意安全", book.noteEdit.getText().toString());
	}

	@Test
	public void drawingIsSavedAsThePagePngReloadedAndErased() throws Exception {
		Book book = openReader();
		turnTo(book, 2);
		book.editButton.performClick();
		assertEquals(View.VISIBLE, book.editView.getVisibility());
		// One stroke: down at (10,10), a move to (120,80), then up at (120,80).
		book.drawView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		book.drawView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 80, 0));
		book.drawView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 80, 0));
		// Leaving edit mode asks whether to save; confirming writes the PNG and hides the drawing
		// view.
		book.editButton.performClick();
		dialogView(R.id.tool_confirm_sp).performClick();
		assertTrue(drawing.length() > 0);
		assertEquals(View.INVISIBLE, book.editView.getVisibility());

		turnTo(book, 3);
		turnTo(book, 2);
		// Coming back to page 2 finds the saved drawing.
		assertTrue(book.hasSavedDrawing);
		book.eraserButton.performClick();
		dialogView(R.id.tool_confirm_de).performClick();
		// The eraser and its confirm delete the page's file.
		assertFalse(drawing.exists());
	}

	@Test
	public void videoPagePlaysInlinePausesSeeksAndOpensFullScreen() throws Exception {
		String video = ServerConfig.storageDir + "/bookimg/2/V000000001.mp4";
		Book book = openReader();
		// With pages 3 and 4 built and no video on either, the video controls are not in the view
		// tree.
		turnTo(book, 4); // pages 3 and 4 are built, neither has a video
		assertNull(book.findViewById(R.id.surfaceviews));
		assertNull(book.findViewById(R.id.players1));
		turnTo(book, 2);
		// ShadowMediaPlayer needs media info for a data source before it can prepare it: 10000 ms
		// long, with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10000, 0));

		book.findViewById(R.id.players1).performClick();
		assertTrue(book.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, book.display.getVisibility());
		book.stop.performClick();
		assertFalse(book.mediaPlayer.isPlaying());
		book.play.performClick();
		assertTrue(book.mediaPlayer.isPlaying());
		SeekBar.OnSeekBarChangeListener seek = shadowOf(book.seekbar).getOnSeekBarChangeListener();
		book.seekbar.setProgress(book.seekbar.getMax() / 2);
		seek.onStopTrackingTouch(book.seekbar);
		// Half the bar's max maps to half of the 10000 ms length, 5000 ms, stored in seekPosition.
		assertEquals(5000, book.seekPosition);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// After the looper runs the seek, the player position is 5000 within 100 ms.
		assertEquals(5000, book.mediaPlayer.getCurrentPosition(), 100);

		// Tapping the inline video pauses it and opens the full-screen player with the file path
		// in "videoname".
		book.display.performClick();
		assertFalse(book.mediaPlayer.isPlaying());
		Intent full = shadowOf(book).getNextStartedActivity();
		assertEquals(video, full.getStringExtra("videoname"));
		surfaceview player = Robolectric.buildActivity(surfaceview.class, full).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(player.surfaceView)).getFakeSurfaceHolder();
		// The fake holder does not call its callbacks itself, so the test calls surfaceCreated on
		// each one.
		for (SurfaceHolder.Callback c : holder.getCallbacks())
			c.surfaceCreated(holder);
		assertTrue(player.mediaPlayer.isPlaying());
		((ShadowMediaPlayer) Shadow.extract(player.mediaPlayer)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		player.surfaceDestroyed(holder); // home key, then back to the video
		player.surfaceCreated(holder);
		assertTrue(player.mediaPlayer.isPlaying());
		player.surfaceView.performClick();
		// A tap on the full-screen video closes it and stops playback.
		assertTrue(player.isFinishing());
		assertFalse(player.mediaPlayer.isPlaying());
	}

	@Test
	public void videoSurfaceRebuildsThePlayerOnceKeepsTheReaderAndReleasesOldPlayers() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Records every MediaPlayer created from here on, so the test can count them and check
		// that old ones are released.
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
		Book book = openReader();
		turnTo(book, 2);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ServerConfig.storageDir + "/bookimg/2/V000000001.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
		book.findViewById(R.id.players1).performClick();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(book.surView)).getFakeSurfaceHolder();
		book.surfaceCreated(holder); // the surface shows while the video plays
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Creating the surface during playback leaves the reader open.
		assertFalse(book.isDestroyed());
		assertTrue(book.mediaPlayer.isPlaying());
		book.stop.performClick();
		book.surView.performClick(); // paused: a tap on the video rebuilds the controls and the player
		// The tap creates a third player, and the two earlier ones must be in the END state, that
		// is, released.
		assertEquals(3, players.size());
		for (MediaPlayer p : players.subList(0, 2))
			assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(p)).getState());
		book.surfaceDestroyed(holder);
	}
}
