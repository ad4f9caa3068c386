package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.database.StudyDatabaseHelper;
import com.example.database.UserDao;
import com.example.database.UserMoneyDao;

import course.timing.CourseProgress;

import dictionary.app.ServerConfig;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** What the tests share: a fresh database, the stub server, waiting for its answers and reading the database. */
public class AppTests {
	/** Drops the StudyDatabaseHelper singleton so the database is opened anew; returns the application. */
	public static Application freshDatabase() throws Exception {
		Field f = StudyDatabaseHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the stub server and points the app at it. */
	public static StubServer startServer() {
		StubServer server = StubServer.start();
		ServerConfig.port = server.port();
		return server;
	}

	/** Points the app at a port nobody listens on. */
	public static void serverDown() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		ServerConfig.port = closed.getLocalPort();
		closed.close();
	}

	public static String url(String path) {
		return "http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + path;
	}

	/** Posts a form to the stub server as another client would. */
	public static void post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + ServerConfig.port + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		c.getInputStream().close();
	}

	/** Idles the main looper until the condition holds (background threads answer meanwhile). */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		fail("no answer in time");
	}

	/** The number a query on the app's database gives. */
	public static int count(String sql, String... args) {
		Cursor c = StudyDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** A main-looper handler that keeps the given part of every message it gets. */
	public static <T> Handler collect(final List<T> into, final Function<Message, T> part) {
		return new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message m) {
				into.add(part.apply(m));
			}
		};
	}

	/** A signed-in current user with 2 stars and 300 gold, as the home screen stores one. */
	public static void logIn(String user) {
		Application app = RuntimeEnvironment.getApplication();
		new UserDao(app).insertUser(user, "pw");
		CourseProgress money = new CourseProgress();
		money.setUser(user);
		money.setStar(2);
		money.setGold(300);
		money.setCurrent("y");
		new UserMoneyDao(app).saveUserMoney(money);
	}
}
