/*
 * Robolectric tests that run the app's network loaders and senders against a stub HTTP server,
 * with a fresh database before each test. Each test checks what the server received, what the
 * database holds and which messages reached the ui list. Each collected message is copied with
 * Message.obtain, because Android recycles a message once it has been handled. Some tests skip the
 * network and write a reply straight into a loader's static jsonData field through reflection.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.collect;
import static testing.AppTests.count;
import static testing.AppTests.until;
import static testing.AppTests.url;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.book2.BookDownloader;
import app.book2.BookListLoader;
import app.book2.ImageDownloader;
import app.book2.VideoDownloader;
import app.network.BookMessageSender;
import app.sync.BookMessageSyncer;
import app.update.VersionChecker;

import com.example.database.BookPageDao;
import com.example.database.MessageDao;
import com.example.database.MyMessageDao;
import com.example.database.UserMoneyDao;
import com.example.database.VersionDao;

import course.timing.CourseProgress;

import dictionary.app.ServerConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;
import testing.AppTests;

/** The app's loaders and senders over HTTP against the stub server (stubs/), its data and its state. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
	Application app;
	StubServer server;
	List<Message> ui = new ArrayList<Message>();
	Handler uiHandler = collect(ui, m -> Message.obtain(m));

	@Before
	public void setUp() throws Exception {
		app = AppTests.freshDatabase();
		server = AppTests.startServer();
	}

	@Test
	public void downloadingABookStoresItsQuestionsAndPagesAndFetchesItsFiles() throws Exception {
		CourseProgress user = new CourseProgress();
		user.setUser("wang");
		user.setGold(500);
		user.setCurrent("y");
		new UserMoneyDao(app).saveUserMoney(user);
		final BookPageDao pages = new BookPageDao(app);
		final File lastPage = new File(ServerConfig.storageDir + "/bookimg/2/page004"); // FileCache drops the extension
		final File video = new File(ServerConfig.storageDir + "/bookimg/2/V000000001.mp4");
		// Both target files are deleted first, so the length checks below can pass only after this
		// run has written them.
		lastPage.delete();
		video.delete();

		new BookDownloader(app, 2, uiHandler, 1).fetchBookList(url("/myservlets/bookpage_servlet"));
		// Waits until the stored page and video are as long as the stub's source files, which
		// shows the background downloads have finished.
		until(() -> lastPage.length() == new File("stubs/data/bookimg/2/page004.jpg").length()
				&& video.length() == new File("stubs/data/videos/2/V000000001.mp4").length());

		assertTrue(server.received("/myservlets/bookpage_servlet").contains("bookid=2,wang"));
		// The stub's book 2 has three questions, one of them of type 2 with the right answer ABD.
		assertEquals(3, count("select count(*) from tiku where id_kecheng=?", "2"));
		assertEquals(1, count("select count(*) from tiku where id_kecheng=2 and tixing=2 and answer_right='ABD'"));
		assertEquals(4, pages.getPageNames(2).length);
		assertEquals("2", pages.getVideoLocation(2));
	}

	/** Hands the reply to the loader's static jsonData as its handler does once the server has answered. */
	static void replied(Class<?> loader, String json) throws Exception {
		// Setting the field with a null target works only because jsonData is static. The reply is
		// therefore shared by every instance of that loader class until it is overwritten.
		Field f = loader.getDeclaredField("jsonData");
		f.setAccessible(true);
		f.set(null, json);
	}

	@Test
	public void bookRepliesWithoutQuestionsAreStoredAndUnreadableOnesEndQuietly() throws Exception {
		replied(BookDownloader.class, "[{\"bookid\":5,\"sumpage\":0,\"book_resume\":\"no\",\"book_root\":\"bookimg\",\"isvideo\":0,\"videos_qty\":0}]");
		// A reply with sumpage 0 and no questions still inserts one bookpage row for book 5.
		new BookDownloader(app, 5, uiHandler, 1).downloadBooks();
		assertEquals(1, count("select count(*) from bookpage where id=?", "5"));
		// The HTML replies below are not JSON. The test passes as long as downloadBooks and
		// dispatchBooks return without throwing.
		replied(BookDownloader.class, "<html>");
		new BookDownloader(app, 6, uiHandler, 1).downloadBooks();
		replied(BookListLoader.class, "<html>");
		new BookListLoader(app, uiHandler, 6).dispatchBooks();
	}

	@Test
	public void pageAndVideoDownloadsOfAMissingFileGiveUp() throws Exception {
		assertNull(ImageDownloader.fetchBitmap(url("/bookimg/2/page099.jpg"), app));
		new VideoDownloader("bookimg", "2");
		VideoDownloader.downloadVideo(url("/videos/2/V000000099.mp4"));
		// Waits until no VideoDownloadThread is alive, and the sleep after it gives a late retry
		// time to arrive. A count of one then shows the missing file was requested once and not
		// retried.
		until(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().equals("app.book2.VideoDownloadThread")));
		Thread.sleep(200);
		assertEquals(1, server.received("/videos/2/V000000099.mp4").size());
	}

	@Test
	public void readingOnlineGetsTheSummaryAndThePagesAddress() throws Exception {
		BookListLoader first = new BookListLoader(app, uiHandler, 1);
		BookListLoader second = new BookListLoader(app, uiHandler, 2);
		first.requestBooks(url("/myservlets/bookpage_servlet"));
		// The first request posts two messages: what 2 with the book summary as obj, then what 1
		// with the pages' base address.
		until(() -> ui.size() == 2);
		assertTrue(server.received("/myservlets/bookpage_servlet").contains("bookid=1,游客"));
		assertEquals(2, ui.get(0).what);
		assertTrue(ui.get(0).obj.toString().startsWith("工厂安全"));
		assertEquals(1, ui.get(1).what);
		assertEquals(url("/bookimg/1/"), ui.get(1).obj);

		AppTests.serverDown(); // the second request fails and must not deliver the first one's reply
		second.requestBooks(url("/myservlets/bookpage_servlet"));
		// A latch queued on AsyncTask's serial executor runs only after the tasks queued before
		// it. Idling the main looper then delivers anything they posted, so ui still holding two
		// messages shows the failed request posted nothing.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ui.size());
	}

	@Test
	public void postedMessagesComeBackOnTheBoardAndMineAreKeptApart() throws Exception {
		// The submitted text is the user, the book id and the message joined by commas, and the
		// server receives it as the message form field.
		new BookMessageSender().submit("li,3,书很好,推荐");
		until(() -> server.received("/myservlets/bookmessage_servlet").contains("message=li,3,书很好,推荐"));
		new BookMessageSender().submit("zhao,3,第二条");
		until(() -> server.received("/myservlets/bookmessage_servlet").contains("message=zhao,3,第二条"));

		// Syncing book 3 as li posts what 3. The board then holds three messages, and MyMessageDao
		// keeps two, including the message posted as li.
		new BookMessageSyncer(app, uiHandler, 3, "li").fetch(url("/myservlets/sendmessage_servlet"));
		until(() -> ui.size() == 1);
		assertEquals(3, ui.get(0).what);
		String[] all = new MessageDao(app).getMessages(3);
		assertEquals(3, all.length);
		assertTrue(all[1].startsWith("li") && all[1].endsWith("书很好,推荐"));
		String[] mine = new MyMessageDao(app).getMessages(3);
		assertEquals(2, mine.length);
		assertTrue(mine[1].endsWith("书很好,推荐"));

		// a failed request, then a reply that is no JSON array: both say "no replies" and keep the stores
		new BookMessageSyncer(app, uiHandler, 3, "li").fetch(url("/myservlets/no_such_servlet"));
		new BookMessageSyncer(app, uiHandler, 3, "li").fetch(url("/myservlets/testnet_servlet"));
		until(() -> ui.size() == 3);
		assertArrayEquals(new int[] { 4, 4 }, new int[] { ui.get(1).what, ui.get(2).what });
		assertEquals(3, new MessageDao(app).getMessages(3).length);
		assertEquals(2, new MyMessageDao(app).getMessages(3).length);
	}

	@Test
	public void versionCheckTellsWhetherTheServerHasNewerBooks() throws Exception {
		new VersionChecker(app, uiHandler, 1).requestVersion(url("/myservlets/updates_servlet"));
		until(() -> ui.size() == 1);
		assertArrayEquals(new int[] { 5, 1, 2 }, new int[] { ui.get(0).what, ui.get(0).arg1, ui.get(0).arg2 });

		new VersionChecker(app, uiHandler, 1).requestVersion(url("/myservlets/testnet_servlet")); // no JSON: ignored
		VersionDao stored = new VersionDao(app);
		// After initVersion and updateVersion(2), the next check posts what 5 with arg1 2 instead
		// of 1, so arg1 follows the stored version.
		stored.initVersion();
		stored.updateVersion(2);
		new VersionChecker(app, uiHandler, 1).requestVersion(url("/myservlets/updates_servlet"));
		until(() -> ui.size() == 2);
		assertEquals(5, ui.get(1).what);
		assertEquals(2, ui.get(1).arg1);
	}
}
