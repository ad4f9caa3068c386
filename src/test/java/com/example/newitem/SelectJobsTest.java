package com.example.newitem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.logIn;
import static testing.AppTests.until;
import static testing.AppTests.url;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.book.BitmapDownloader;
import app.book2.BookDownloader;
import app.db.BookDao;
import app.network.BookMessageSender;
import com.example.database.BookDownDao;
import com.example.database.BookPageDao;
import com.example.database.ControlsDao;
import com.example.database.DbExecutor;
import com.example.exam.exam_main;
import com.example.foxconniqdemo.R;
import course.timing.PageRecord;
import dictionary.app.ServerConfig;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.StubServer;
import testing.AppTests;

/** Book detail screen (jobs 10-12) against the stub server, with the state the home screen leaves. */
@RunWith(RobolectricTestRunner.class)
public class SelectJobsTest {
	Application app;
	StubServer server;
	BookDao books;

	@Before
	public void setUp() throws Exception {
		app = AppTests.freshDatabase();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = AppTests.startServer();
		// the home screen's first start, a logged-in user and the catalogue
		new ControlsDao(app).addControls(new PageRecord(0, "n", 0));
		logIn("tom");
		books = new BookDao(app);
		new app.book.BookListLoader(app, new Handler(Looper.getMainLooper())).startLoading(url("/myservlets/bookup_servlet"));
		until(() -> books.countBooks() == 3);
	}

	/** Downloads the book as the home screen does and marks it opened; the detail screen then starts without extras. */
	static Select openDownloaded(Application app, int id) throws Exception {
		final File[] pages = new File("stubs/data/bookimg/" + id).listFiles(), videos = new File("stubs/data/videos/" + id).listFiles();
		final File dir = new File(ServerConfig.storageDir + "/bookimg/" + id);
		for (File old : dir.exists() ? dir.listFiles() : new File[0])
			old.delete();
		new BookDownloader(app, id, new Handler(Looper.getMainLooper()), 1).fetchBookList(url("/myservlets/bookpage_servlet"));
		until(() -> {
			for (File page : pages)
				if (new File(dir, page.getName().replace(".jpg", "")).length() != page.length())
					return false;
			for (File video : videos == null ? pages : videos)
				if (new File(dir, video.getName().replace(".jpg", "")).length() != video.length())
					return false;
			return new BookPageDao(app).getPageNames(id) != null;
		});
		BookDownDao down = new BookDownDao(app);
		down.insertBook(new BookDao(app).getBook(id));
		down.updateIsLook(id, "y");
		return Robolectric.buildActivity(Select.class, new Intent(app, Select.class)).setup().get();
	}

	@Test
	public void detailsShowCoverSummaryCoinsAndScoreHistory() throws Exception {
		BitmapDownloader.fetchBitmap(url("/book_first/fm001.jpg"), app);
		Select select = openDownloaded(app, 1);
		assertEquals("2", select.backleft.getText().toString());
		assertEquals("300", select.backright.getText().toString());
		assertEquals("你了解安全生产入门吗?", select.select.getText().toString());
		assertTrue(select.selectText.getText().toString().startsWith("工厂安全的基本常识"));
		assertTrue(((ImageView) select.findViewById(R.id.imagebook1)).getDrawable() instanceof BitmapDrawable);

		// an exam taken on this book leaves a score row
		exam_main exam = Robolectric.buildActivity(exam_main.class).setup().get();
		exam.saveScore(80f, "2分钟");
		select.imageButton2.performClick();
		assertEquals(1, select.tabList.getAdapter().getCount());
		assertEquals(android.view.View.GONE, select.selectText.getVisibility());
		select.imageButton1.performClick();
		assertEquals(android.view.View.VISIBLE, select.selectText.getVisibility());
	}

	@Test
	public void readOnlineFetchesSummaryAndQuestionsAndOpensTheReaderWithServerPages() throws Exception {
		books.updateIslook(2, "y");
		Select select = Robolectric.buildActivity(Select.class, new Intent(app, Select.class).putExtra("onlyread", "2")).setup().get();
		until(() -> select.selectText.getText().toString().startsWith("品质管理"));
		assertEquals(android.view.View.GONE, select.tabList.getVisibility()); // the summary shows once
		until(() -> new DbExecutor(app, "studydb", 1).exists("select * from tiku where id_kecheng=?", new String[] { "2" }));

		select.learn.performClick();
		Intent reader = shadowOf(select).getNextStartedActivity();
		assertEquals("2", reader.getStringExtra("code"));
		assertTrue(select.isFinishing());
		until(() -> server.received("/myservlets/panhang_servlet").contains("ph=tom,2,learn"));

		Book book = Robolectric.buildActivity(Book.class, reader).setup().get();
		until(() -> server.received("/bookimg/2/page001.jpg").size() > 0 && book.pager.getChildCount() > 0
				&& book.pager.getChildAt(0).findViewById(R.id.textview1).getBackground() instanceof BitmapDrawable);
		assertEquals(4, book.pager.getAdapter().getCount());
		// page 2's video streams from the server
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("/videos/2/V000000001.mp4")), new ShadowMediaPlayer.MediaInfo(10000, 0));
		book.pager.setCurrentItem(1, false);
		until(() -> "2".equals(book.pageLabel.getText().toString()));
		book.findViewById(R.id.players1).performClick();
		assertTrue(book.mediaPlayer.isPlaying());
		book.stop.performClick();
	}

	@Test
	public void readOnlineWithoutNetworkShowsTheNoConnectionDialog() throws Exception {
		books.updateIslook(2, "y");
		Select select = Robolectric.buildActivity(Select.class, new Intent(app, Select.class).putExtra("onlyread", "2")).setup().get();
		AppTests.serverDown();
		select.learn.performClick();
		assertTrue(select.dialog.isShowing());
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	@Test
	public void messageBoardListsAllOrMineAndPostsOnlyNonEmptyText() throws Exception {
		new BookMessageSender().submit("li,1,第一条");
		until(() -> server.received("/myservlets/bookmessage_servlet").contains("message=li,1,第一条"));
		Select select = openDownloaded(app, 1);
		select.messageButton.performClick();
		until(() -> select.messageList.getAdapter().getCount() > 1);
		int all = select.messageList.getAdapter().getCount(), sent = server.received("/myservlets/bookmessage_servlet").size();

		select.writeButton.performClick();
		select.sendButton.performClick();
		assertEquals("亲！您的留言还没有添加任何内容啊！", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, server.received("/myservlets/bookmessage_servlet").size());
		select.messageInput.setText("写得很好");
		select.sendButton.performClick();
		until(() -> server.received("/myservlets/bookmessage_servlet").contains("message=tom,1,写得很好"));

		select.messageButton.performClick();
		until(() -> select.messageList.getAdapter().getCount() == all + 1);
		select.myMessagesButton.performClick();
		for (int i = 1; i < select.messages.length; i++)
			assertTrue(select.messages[i].startsWith("tom"));
		assertTrue(select.messages[select.messages.length - 1].endsWith("写得很好"));
		select.allMessagesButton.performClick();
		assertEquals(all + 1, select.messageList.getAdapter().getCount());
	}
}
