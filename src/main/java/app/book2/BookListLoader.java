/*
 * Fetches the book list for one book id and hands it to the screen. requestBooks runs a PostTask,
 * and ListHandler stores the reply in the static jsonData before calling dispatchBooks.
 * dispatchBooks parses the list, stores each book through BookPageDao and sends the caller's
 * progressHandler two messages per book: what=2 with the book summary and what=1 with the base URL
 * of the book's pages. The handler field is created with the object, so it must be constructed on
 * a thread that has a Looper.
 */
package app.book2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.database.BookPageDao;
import com.example.database.UserMoneyDao;

import course.timing.ExamStats;

import dictionary.app.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListLoader {
	BookPageDao bookStore;
	
	private Context context;//上下文
	
	private UserMoneyDao userDao;//用户设置
	
	PostTask fetchTask;
	/**
	 * 存放JSON数据
	 */
	static String jsonData = null;
	/**
	 * Written by requestBooks; it is static, so all loaders share it.
	 */
	static String lastUrl;// 最后的url
	private String userId;//用户名
	private int bookId;
	private Handler progressHandler;
    /**
     * Receives the PostTask reply; only what=1 with a non-null body leads to dispatchBooks.
     */
    private Handler handler=new ListHandler(this);
	private ServerConfig serverConfig = new ServerConfig();
	/**
	 * 创建图片加载器
	 */
	private ImageLoader2 downloader;

	public BookListLoader(Context context,Handler progressHandler,int bookId)
	{
	this.context=context;
	this.progressHandler=progressHandler;
	this.bookId=bookId;
	downloader = new ImageLoader2(context);
	userDao = new UserMoneyDao(context);
	userId=userDao.getUserByCurrent("y");
	// Without a current user the request carries a fixed fallback name in place of the user id, so
	// the server always gets a "bookid,name" pair.
	if(userId==null)
	{
		fetchTask=new PostTask(handler,bookId,"游客");
	}
	else
	{
		fetchTask=new PostTask(handler,bookId,userId);
	}
	bookStore=new BookPageDao(context);
	
	}
	/**
	 * 解析JSON数据
	 * 
	 * @param jsonData
	 * @return
	 * @throws JSONException
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList parseBookList(String jsonData)
			throws JSONException {
		// Turns the JSON array into one map of strings per book. videos_qty and video_loc are read
		// only when isvideo is non-zero, so books without video may omit both. A missing required
		// key throws JSONException, and a non-numeric isvideo throws NumberFormatException.
		System.out.println("返回的jsonstr==:" + jsonData);
		JSONObject obj;
		ArrayList lists = new ArrayList();

		JSONArray array = new JSONArray(jsonData);
		for (int i = 0; i < array.length(); i++) {
			HashMap map = new HashMap();
			obj = array.getJSONObject(i);

			map.put("bookid", obj.getString("bookid"));
			map.put("sumpage", obj.getString("sumpage"));
			map.put("book_resume", obj.getString("book_resume"));
			map.put("book_root", obj.getString("book_root"));
			map.put("isvideo", obj.getString("isvideo"));
			if (Integer.parseInt(obj.getString("isvideo").toString()) != 0) {
				map.put("videos_qty", obj.getString("videos_qty"));
			}
			if (Integer.parseInt(obj.getString("isvideo").toString()) != 0) {
				map.put("video_loc", obj.getString("video_loc"));
			}

			lists.add(map);
		}

		return lists;
	}
	public void dispatchBooks() {

		Message msgNoti;
		
		List lists = new ArrayList();

		try {

			// On any failure lists keeps the empty list, so no books are stored and no messages
			// are sent.
			lists = parseBookList(jsonData);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String file;
		Iterator iterator = lists.iterator();
		while (iterator.hasNext()) {
			HashMap hm = (HashMap) iterator.next();
			HashMap map2 = new HashMap();
			map2.put("bookid", hm.get("bookid"));
			map2.put("sumpage", hm.get("sumpage"));
			map2.put("book_resume", hm.get("book_resume"));
			map2.put("book_root", hm.get("book_root"));
			map2.put("isvideo", hm.get("isvideo"));
			// For books without video this puts null, which the null check below turns into a
			// video quantity of 0.
			map2.put("videos_qty", hm.get("videos_qty"));

			if (Integer.parseInt(hm.get("isvideo").toString()) != 0) {
				map2.put("video_loc", hm.get("video_loc"));
			}
			System.out
					.println("bookid==" + hm.get("bookid").toString() + "book_root="+hm.get("book_root").toString());
			// 在线阅读的书也存入bookpage，阅读界面从中取书页地址和有视频的页
			ExamStats store = new ExamStats();
			store.setId(Integer.parseInt(hm.get("bookid").toString()));
			store.setSumPage(Integer.parseInt(hm.get("sumpage").toString()));
			store.setBookResume(hm.get("book_resume").toString());
			store.setBookRoot(hm.get("book_root").toString());
			store.setIsVideo(Integer.parseInt(hm.get("isvideo").toString()));
			store.setVideosQty(map2.get("videos_qty") == null ? 0 : Integer.parseInt(map2.get("videos_qty").toString()));
			store.setVideoLoc((String) map2.get("video_loc"));
			bookStore.addBookPage(store);

			/*
			 * 将书本简介和书本地址传送到progressHandler中
			 */

			msgNoti = progressHandler.obtainMessage();
			// what=2 carries the summary text exactly as received.
			msgNoti.what = 2;
			msgNoti.obj = hm.get("book_resume").toString();
			System.out.println("*************************" + msgNoti.obj);

			progressHandler.sendMessage(msgNoti);
		
			msgNoti = progressHandler.obtainMessage();
			msgNoti.what = 1;

			file = "http://" + ServerConfig.getHost() + ":"
					+ ServerConfig.getPort() + "/" + hm.get("book_root").toString()+"/"+bookId+"/";
			msgNoti.obj=file;
			progressHandler.sendMessage(msgNoti);

		}
}


	/**
	 * 获取网络JSON图书列表数据
	 * 
	 * @param url
	 *            根据网址抓取图书列表(具体书本页码列表)
	 */
	public void requestBooks(String url) {
		
		// Saves the URL and starts the single-use PostTask; a second call on the same loader makes
		// AsyncTask throw IllegalStateException.
		lastUrl = url;
		fetchTask.execute(new String[]{url});

	}
}
