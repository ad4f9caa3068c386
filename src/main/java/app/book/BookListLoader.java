/*
 * Downloads a combined JSON response through ServerRequestTask and splits it into a book array and
 * a settings array. Settings are stored through PickEmuDao, the stored books are replaced through
 * BookDao, and replyHandler is told the outcome. startLoading runs the task, and its result comes
 * back to parseHandler, which writes the static response field and calls loadBooks on the
 * handler's thread. Each failure path ends with a what 1 message whose obj is "-1".
 */
package app.book;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.db.BookDao;

import com.example.database.PickEmuDao;

import course.timing.ExamSession;
import course.timing.TimeRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListLoader {

	BookDao bookDao;
	PickEmuDao configDao;
	ServerRequestTask downloader;
	/**
	 * Static, so it is shared by every instance; loadBooks parses whatever LoadResultHandler
	 * stored here last.
	 */
	static String response = null;
	private static String lastUrl;
	Context context;
	private Handler replyHandler;
	static int counter = 0;
	/**
	 * Initialized before the constructor body runs, so it exists when the ServerRequestTask is
	 * built with it; the no-argument Handler binds to the constructing thread's looper.
	 */
	private Handler parseHandler = new LoadResultHandler(this);

	public BookListLoader(Context context, Handler replyHandler) {
		downloader = new ServerRequestTask(parseHandler, context);
		this.context = context;
		this.replyHandler = replyHandler;
		this.bookDao = new BookDao(context);
		this.configDao = new PickEmuDao(context);
	}

	private static ArrayList parseBooks(String response, int mode)
			throws JSONException {
		String keywords = "],";

		// The response is the book array, a comma, then the settings array, split at the last "],"
		// found. For "[{b}],[{s}]" that index is 4, giving books "[{b}]" (from 0 up to 5) and
		// settings "[{s}]" (from 6).
		String settingsResponse = response.substring(
				response.lastIndexOf(keywords) + 2, response.length());
		String bookResponse = response.substring(0,
				response.lastIndexOf(keywords) + 1);
		JSONArray settings;
		JSONArray books;
		JSONObject bookObj;
		HashMap bookItems;
		JSONObject settingObj;
		HashMap settingItems;
		ArrayList jsonObjsList = new ArrayList();
		if (mode == 1) {
			books = new JSONArray(bookResponse);
			int i = 0;
			do {
				if (i >= books.length()) {
					return jsonObjsList;
				}

				bookObj = books.getJSONObject(i);

				bookItems = new HashMap();
				bookItems.put("id", bookObj.getString("id"));
				bookItems.put("book_name", bookObj.getString("book_name"));
				bookItems.put("book_first", bookObj.getString("book_first"));
				bookItems.put("islook", bookObj.getString("islook"));
				bookItems.put("sumpage", bookObj.getString("sumpage"));
				// xuanke is read as an int; the other book fields are kept as strings.
				bookItems.put("xuanke", bookObj.getInt("xuanke"));
				jsonObjsList.add(bookItems);

				i++;

			} while (true);
		} else if (mode == 2) {
			settings = new JSONArray(settingsResponse);

			int j = 0;
			do {

				if (j >= settings.length())
					break;
				settingObj = settings.getJSONObject(j);

				settingItems = new HashMap();
				settingItems.put("xuanke", settingObj.getInt("xuankeid"));
				settingItems.put("tibiao", settingObj.getString("biaoti_pic"));
				settingItems.put("panhangpic", settingObj.getString("panhang_pic"));
				jsonObjsList.add(settingItems);
				j++;

			} while (true);

		}
		// A mode other than 1 or 2 returns an empty list.
		return jsonObjsList;
	}

	public void loadBooks() {

		ArrayList settingsList = null;

		try {
			// Settings parse errors are swallowed, leaving settingsList null so no setting is
			// stored.
			settingsList = parseBooks(response, 2);
		} catch (Exception e) {

		}

		if (settingsList != null)
			for (Iterator settingIterator = settingsList.iterator(); settingIterator
					.hasNext();) {

				HashMap settingObj = (HashMap) settingIterator.next();
				TimeRange setting = new TimeRange();
				setting.setXuanke(Integer.parseInt(settingObj.get("xuanke")
						.toString()));
				setting.setTibiao(settingObj.get("tibiao").toString());
				setting.setPanhangPic(settingObj.get("panhangpic").toString());
				this.configDao.insertIfAbsent(setting);

			}

		ArrayList bookList = null;
		try {
			bookList = parseBooks(response, 1);
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Stored books are deleted only when the new list parsed, so a response that fails to
		// parse leaves the old rows in place.
		if ((this.bookDao.countBooks() != 0) && (bookList != null)) {
			System.out.println("当前书籍部量为:" + this.bookDao.countBooks());
			this.bookDao.deleteAll();
			System.out.println("当前书籍总量为"+"2"+":" + this.bookDao.countBooks());

		}

		Iterator bookIterator;

		if (bookList != null)
			for (bookIterator = bookList.iterator(); bookIterator.hasNext();) {

				HashMap bookObj = (HashMap) bookIterator.next();
				ExamSession book = new ExamSession();
				book.setId(Integer.parseInt(bookObj.get("id").toString()));
				book.setBookName(bookObj.get("book_name").toString());
				book.setBookFirst(bookObj.get("book_first").toString());
				book.setIsLook(bookObj.get("islook").toString());
				book.setSumPage(Integer.parseInt(bookObj.get("sumpage")
						.toString()));
				book.setXuanke(Integer.parseInt(bookObj.get("xuanke")
						.toString()));
				this.bookDao.insertBook(book);

			}
		// Reports "1" when the book list parsed, "-1" when it did not.
		Message msg = replyHandler.obtainMessage();
		msg.what = 1;
		msg.obj = bookList != null ? "1" : "-1";
		replyHandler.sendMessage(msg);

	}

	/**
	 * An AsyncTask can execute only once, so a second call on the same loader throws
	 * IllegalStateException.
	 */
	public void startLoading(String urlString) {

		lastUrl = urlString;
		downloader.execute(new String[] { urlString });

	}

	/**
	 * Sends the same failure message that loadBooks sends when the book list fails to parse.
	 */
	public void showError() {

		Message msg = replyHandler.obtainMessage();
		msg.obj = "-1";
		msg.what = 1;
		replyHandler.sendMessage(msg);

	}

}
