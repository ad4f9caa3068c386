/*
 * Robolectric tests that feed catalogue replies straight into BookListLoader's download task. They
 * check the book and subject tables, the objects posted to the ui handler and the toasts. A reply
 * is a books array and a subjects array joined by a comma. The last test has a cover download
 * thread read a truncated chunked response from a local socket.
 */
package app.book;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.collect;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.db.BookDao;

import com.example.database.PickEmuDao;

import course.timing.ExamSession;

import dictionary.app.ServerConfig;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.AppTests;

/** The catalogue reply (books array, then subjects array) as the server sends it to BookListLoader. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueParsingTest {
	static final String REPLY = "[{\"id\":\"1\",\"book_name\":\"Java入门\",\"book_first\":\"java1.png\",\"islook\":\"n\",\"sumpage\":\"12\",\"xuanke\":\"1\"},"
			+ "{\"id\":\"2\",\"book_name\":\"电路\",\"book_first\":\"dl1.png\",\"islook\":\"n\",\"sumpage\":\"8\",\"xuanke\":\"2\"}],"
			+ "[{\"xuankeid\":\"1\",\"biaoti_pic\":\"t1.png\",\"panhang_pic\":\"p1.png\"},{\"xuankeid\":\"2\",\"biaoti_pic\":\"t2.png\",\"panhang_pic\":\"p2.png\"}]";

	Application app;
	List<Object> replies = new ArrayList<Object>();
	Handler ui = collect(replies, m -> m.obj);

	@Before
	public void freshDatabase() throws Exception {
		app = AppTests.freshDatabase();
	}

	/** What the request task hands over once the server has answered. */
	void serverReplies(String body) {
		BookListLoader loader = new BookListLoader(app, ui);
		// The static responseText is set and also passed to onPostExecute. The main looper is then
		// idled so that anything posted to ui reaches replies before the asserts.
		ServerRequestTask.responseText = body;
		loader.downloader.onPostExecute(body);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void catalogueFillsBookupAndPickemu() {
		serverReplies(REPLY);
		BookDao books = new BookDao(app);
		assertEquals(2, books.countBooks());
		ExamSession b = books.getBook(2);
		assertEquals("电路", b.getBookName());
		assertEquals("dl1.png", b.getBookFirst());
		assertEquals("n", b.getIsLook());
		// sumpage and xuanke arrive as strings in the reply and are read back as ints, here 8 and
		// 2.
		assertEquals(8, b.getSumPage());
		assertEquals(2, b.getXuanke());
		PickEmuDao subjects = new PickEmuDao(app);
		assertArrayEquals(new String[] { "t1.png", "t2.png" }, subjects.getTibiaoList());
		assertArrayEquals(new String[] { "p1.png", "p2.png" }, subjects.getPanhangpicList());
		assertEquals("1", replies.get(0));
	}

	@Test
	public void newCatalogueReplacesBooksButKeepsKnownSubjects() {
		serverReplies(REPLY);
		serverReplies("[{\"id\":\"3\",\"book_name\":\"机械\",\"book_first\":\"jx1.png\",\"islook\":\"y\",\"sumpage\":\"5\",\"xuanke\":\"3\"}],"
				+ "[{\"xuankeid\":\"1\",\"biaoti_pic\":\"new.png\",\"panhang_pic\":\"new.png\"},{\"xuankeid\":\"3\",\"biaoti_pic\":\"t3.png\",\"panhang_pic\":\"p3.png\"}]");
		BookDao books = new BookDao(app);
		// A second catalogue replaces the whole book list, so two books become one. Subjects are
		// only added: xuankeid 1 keeps t1.png despite its new picture, and t3.png is appended.
		assertEquals(1, books.countBooks());
		assertEquals("机械", books.getBook(3).getBookName());
		assertArrayEquals(new String[] { "t1.png", "t2.png", "t3.png" }, new PickEmuDao(app).getTibiaoList());
	}

	@Test
	public void failedRequestKeepsBooksAndReportsError() {
		serverReplies(REPLY);
		// A -1 reply and then an HTML reply each keep the two stored books and post -1 to ui. The
		// -1 reply also shows a toast asking the user to connect on first login.
		serverReplies("-1");
		assertEquals(2, new BookDao(app).countBooks());
		assertEquals("-1", replies.get(1));
		assertEquals("用户你好，第一次登录时请连接网络!!", ShadowToast.getTextOfLatestToast());
		serverReplies("<html>");
		assertEquals(2, new BookDao(app).countBooks());
		assertEquals("-1", replies.get(2));
	}

	@Test
	public void coverCutOffMidwayLeavesNoFile() throws Exception {
		ServerSocket server = new ServerSocket(0);
		new Thread(() -> {
			try (Socket c = server.accept()) {
				c.getInputStream().read(new byte[4096]);
				// The server sends the headers and one three-byte chunk but never the final
				// zero-length chunk, then closes, so the body ends midway.
				c.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nabc\r\n".getBytes());
			} catch (Exception e) {
			}
		}).start();
		File cover = new File(ServerConfig.storageDir, "cut");
		cover.getParentFile().mkdirs();
		// run is called directly, so the download runs on the test thread and has finished when
		// the call returns.
		new CoverDownloadThread("http://127.0.0.1:" + server.getLocalPort() + "/book_first/cut.jpg", cover.getPath(), "cut").run();
		server.close();
		assertFalse(cover.exists());
	}
}
