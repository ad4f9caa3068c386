/*
 * Downloads one book's data on request. fetchBookList sends the book id and current user through a
 * PostTask, and ResultHandler receives the reply: it either reports the book as already stored or
 * calls downloadBooks. downloadBooks parses the reply held in the static jsonData and first stores
 * any quiz questions through QuestionDao. When mode is not 2 it also stores each book record
 * through BookPageDao and passes every page image URL, plus each video URL for books with video,
 * to ImageLoader2.loadBitmap. Progress travels as what=100 messages to progressUpdater, which
 * turns a running count against the static maxProgress into a percentage for the caller's
 * progressHandler. Both Handler fields are built with the object, so it must be constructed on a
 * thread that has a Looper.
 */
package app.book2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.database.BookDownDao;
import com.example.database.BookPageDao;
import com.example.database.QuestionDao;
import com.example.database.UserMoneyDao;

import course.timing.DeviceInfo;
import course.timing.ExamStats;
import dictionary.app.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDownloader {

	/**
	 * Selects what downloadBooks stores: 2 means questions only, and any other value also stores
	 * book records and requests their pages and videos.
	 */
	public int mode;

	/**
	 * Denominator for ProgressHandler's percentage. It is static, so every instance shares it, and
	 * downloadBooks overwrites it with the stored page total of the book being processed.
	 */
	static int maxProgress = 100;// 总进度

	private ImageLoader2 downloader;// 图片下载器

	/**
	 * Running count of finished steps, raised by ProgressHandler and set back to zero once the
	 * percentage reaches 100.
	 */
	int progress;
	private ServerConfig serverConfig = new ServerConfig();// 服务器配置

	/**
	 * 存放JSON数据
	 */
	static String jsonData = null;
	/**
	 * 下载进度百分比，默认为零
	 */
	int percent = 0;
	/**
	 * 书本ID号
	 */
	int bookId;
	/**
	 * The caller's handler; after every progress message, ProgressHandler sends it what=100 with
	 * the percentage in arg1.
	 */
	public Handler progressHandler;
	/**
	 * Receives what=100 as one step, from downloadBooks and from FileCache.getCacheFile.
	 * ResultHandler also sends it an empty message 0 to push percent 100 to the caller.
	 */
	Handler progressUpdater = new ProgressHandler(this);;// 更新进度
	/**
	 * Built once in the constructor. As an AsyncTask it can be executed only once, so
	 * fetchBookList works a single time per instance.
	 */
	PostTask fetchTask;

	BookPageDao bookStore;// 链接book表对象
	/**
	 * Gets the PostTask reply as what=1, with obj null when the request failed.
	 */
	private Handler resultHandler = new ResultHandler(this);// 接收JSON数据
	private Context context;// //获取上下文
	public UserMoneyDao userDao;// 打开用户信息数据库
	/**
	 * Read once in the constructor and sent with the book id in fetchTask's request.
	 */
	public String userId;// 用户序号
	public BookDownDao bookDownDao;// 链接数据库对象
	QuestionDao questionStore;

	public BookDownloader(Context context, int bookId, Handler progressHandler,
			int mode) {
		this.context = context;
		this.progressHandler = progressHandler;
		this.bookId = bookId;
		downloader = new ImageLoader2(context);
		this.mode = mode;
		bookStore = new BookPageDao(context);// 将数据中信息加载到这里面来
		userDao = new UserMoneyDao(context);
		userId = userDao.getUserByCurrent("y");
		questionStore = new QuestionDao(context);
		// The task is given resultHandler, so its reply reaches ResultHandler on the thread that
		// built this object.
		fetchTask = new PostTask(resultHandler, bookId, userId);
		bookDownDao = new BookDownDao(context);

	}

	/**
	 * 解析JSON数据
	 * 
	 * @param jsonData
	 * @return
	 * @throws JSONException
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList parseBooks(String jsonData, int mode)
			throws JSONException {
		// Parses a JSON array of book objects. With mode 2 it returns the question maps of the
		// first entry that carries a tiku_jsonarray, each tagged with that entry's bookid, or null
		// when no entry has one. With mode 1 it returns one map of strings per book, and any other
		// mode returns null. A missing required key makes getString throw JSONException.
		System.out.println("当前的jsonstr==" + jsonData);
		JSONObject tikuObj;
		JSONArray array;
		JSONObject obj;
		JSONArray questionArray;
		JSONObject questionObj;
		ArrayList lists = new ArrayList();
		ArrayList questionList = null;
		//将jsondata数据变成一个json数组
		array = new JSONArray(jsonData);
		//将json的数据取出来放进hashmap中
		for (int i = 0; i < array.length(); i++) {
			HashMap map = new HashMap();
			obj = array.getJSONObject(i);
		    map.put("bookid", obj.getString("bookid"));
			map.put("sumpage", obj.getString("sumpage"));
			map.put("book_resume", obj.getString("book_resume"));
			map.put("book_root", obj.getString("book_root"));
			map.put("isvideo", obj.getString("isvideo"));
			map.put("videos_qty", obj.getString("videos_qty"));
			// video_loc is read only when isvideo is non-zero, so books without video may omit
			// that key. A non-numeric isvideo throws NumberFormatException, which is not a
			// JSONException.
			if (Integer.parseInt(obj.getString("isvideo").toString()) != 0) {
				map.put("video_loc", obj.getString("video_loc"));
			}
			System.out.println("222=" + obj.optString("tiku_jsonarray"));
			// optString with a null fallback gives null only when the key is absent. Only mode 2
			// reads the question bank; in mode 1 every entry goes to lists.
			if (obj.optString("tiku_jsonarray", null) != null && mode == 2) {

				String tikuJson = obj.getString("tiku_jsonarray");
				// The question bank and its jsonarray member are both read as text and parsed
				// again, so each question ends up as a map of strings like the book maps.
				tikuObj = new JSONObject(tikuJson);
				questionList = new ArrayList();
				String arrayStr = tikuObj.getString("jsonarray");
				questionArray = new JSONArray(arrayStr);
				System.out.println("12321344");
				for (int j = 0; j < questionArray.length(); j++) {
					questionObj = questionArray.getJSONObject(j);
					HashMap questionMap = new HashMap();
					System.out.println("进入到这里面来了");
					System.out.println("44442");
					System.out.println("44443");
					System.out.println("id2========="
							+ questionObj.getString("timu_name"));
					System.out.println("id3========="
							+ questionObj.getString("id"));
					questionMap.put("bookid", obj.getString("bookid"));
					questionMap.put("id", questionObj.getString("id"));
					questionMap.put("book_name", questionObj.getString("book_name"));
					questionMap.put("tixing", questionObj.getString("tixing"));
					questionMap.put("timu_name", questionObj.getString("timu_name"));
					questionMap.put("answer1", questionObj.getString("answer1"));
					questionMap.put("answer2", questionObj.getString("answer2"));
					questionMap.put("answer3", questionObj.getString("answer3"));
					questionMap.put("answer4", questionObj.getString("answer4"));
					questionMap.put("answer_right", questionObj.getString("answer_right"));
					questionList.add(questionMap);
				}

				return questionList;
			} else {
				lists.add(map);

			}
		}
		// The book maps gathered above are returned only in mode 1; mode 2 reaches this point only
		// when no entry had questions.
		if (mode == 1) {

			return lists;
		} else {
			return null;
		}

	}

	/**
	 * 开始下载书本
	 */

	public void downloadBooks() {

		// Works from the static jsonData that ResultHandler set. It stores the questions from a
		// mode-2 parse, counts one progress step in the finally block whether or not any were
		// stored, and then, when mode is not 2, stores each book record and requests its files.
		HashMap map = new HashMap();
		/**
		 * 存放解析Json数据得到的ArrayList数据
		 */

		List lists = new ArrayList();
		System.out.println("当前收集的数据为:+++--*-*-*-*-*-*-*-*-*-*-++++--*-*-*-*-*-*-*-*-*-*-++++--*-*-*-*-*-*-*-*-*-*-++++--*-*-*-*-*-*-*-*-*-*-+++++++++++++++++++++++++++++"
				+ jsonData);

		try {
			// Mode 2 is passed here whatever this object's mode is, so questions are stored in
			// every mode.
			lists = parseBooks(jsonData, 2);
		} catch (JSONException e) {
			e.printStackTrace();
			System.out.println("数据分析出错");
			// Null here, or a null from a mode-2 parse with no question bank, makes
			// lists.iterator() throw into the catch below.
			lists = null;
		}

		/**
		 * 将题目数据加载到数据库中
		 */
		try {
			Iterator it = lists.iterator();

			// 遍历每一个元素
			while (it.hasNext()) {
				map = (HashMap) it.next();

				System.out.println("当前的lists2====="
						+ Integer.parseInt(map.get("bookid").toString())
						+ "," + map.get("book_name").toString());
				DeviceInfo question = new DeviceInfo();
				// id, bookid and tixing must be integer text. A NumberFormatException ends the
				// loop and skips the remaining questions, while those already inserted stay
				// stored.
				question.setId(Integer.parseInt(map.get("id").toString()));
				question.setIdKecheng(Integer.parseInt(map.get("bookid")
						.toString()));
				question.setBookName(map.get("book_name").toString());
				question.setTixing(Integer.parseInt(map.get("tixing")
						.toString()));
				question.setTimuName(map.get("timu_name").toString());
				question.setAnswer1(map.get("answer1").toString());
				question.setAnswer2(map.get("answer2").toString());
				question.setAnswer3(map.get("answer3").toString());
				question.setAnswer4(map.get("answer4").toString());
				question.setAnswerRight(map.get("answer_right").toString());
				questionStore.insertQuestion(question);// 存入数据库

			}

		} catch (Exception e) {
			// 无数据可解析时忽略，进度仍在finally中更新
		} finally {
			Message msg = progressUpdater.obtainMessage();
			msg.what = 100;// 通知进度更新
			progressUpdater.sendMessage(msg);
		}

		// In mode 2, book records and file requests are skipped.
		if (mode != 2) {
			lists = new ArrayList();
			try {
				// If this parse throws, lists keeps the empty list assigned just above, and the
				// loop does nothing.
				lists = parseBooks(jsonData, 1);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Iterator iterator = lists.iterator();
			while (iterator.hasNext()) {
				HashMap hm = (HashMap) iterator.next();
				/**
				 * 将书本数据加载到数据库中
				 */
				ExamStats store = new ExamStats();
				store.setId(Integer.parseInt(hm.get("bookid")
						.toString()));
				store.setBookLoca("0");
				store.setSumPage(Integer.parseInt(hm.get("sumpage")
						.toString()));
				// A server summary of "no" is stored as null, and every stored record starts with
				// book location "0" and video content "0".
				if (hm.get("book_resume").toString().equals("no")) {
					store.setBookResume(null);
				} else {
					store.setBookResume(hm.get("book_resume").toString());
				}
				store.setBookRoot(hm.get("book_root").toString());
				store.setIsVideo(Integer.parseInt(hm.get("isvideo")
						.toString()));
				store.setVideoContent("0");
				store.setVideosQty(Integer.parseInt(hm.get("videos_qty").toString()));
				// video_loc is in the map only when isvideo is non-zero, which is the case tested
				// here.
				if (Integer.parseInt(hm.get("isvideo").toString()) == 0) {
					store.setVideoLoc(null);
				} else {
					store.setVideoLoc(hm.get("video_loc").toString());
				}

				bookStore.addBookPage(store);// 存入数据库
				String file = "";

				// Read after the record is added; the value replaces the static denominator that
				// ProgressHandler divides by.
				maxProgress = bookStore.getTotalPages(Integer.parseInt(hm.get(
						"bookid").toString()));// 读取book表对象中page数量

				int iCount = Integer.parseInt(hm.get("sumpage").toString());// 读取书本页码数量
				String[] pageName = new String[iCount];
				for (int i = 0; i < iCount; i++) {

					// Page names are numbered from 1 and padded to three digits: i = 0 gives
					// page001, i = 9 gives page010, i = 99 gives page100.
					if (i < 9) {
						pageName[i] = "page00" + (i + 1);
					} else if (i < 99 && i > 8) {
						pageName[i] = "page0" + (i + 1);
					} else if (i < 999 && i > 98) {
						pageName[i] = "page" + (i + 1);
					}
					// The ImageDownloader constructor sets that class's static root and book id.
					// These objects are rebuilt for every page with the same values.
					ImageDownloader imageDown = new ImageDownloader(hm.get(
							"book_root").toString(), hm.get("bookid")
							.toString());
					VideoDownloader videoDown = new VideoDownloader(hm.get(
							"book_root").toString(), hm.get("bookid")
							.toString());
					// The FileCache constructor stores book_root, bookid and progressUpdater in
					// static fields that getCacheFile reads, so from here on each getCacheFile
					// call counts one step in this downloader.
					FileCache fileCache = new FileCache(hm.get("book_root")
							.toString(), hm.get("bookid").toString(),
							progressUpdater);

					file = "http://" + ServerConfig.getHost() + ":"
							+ ServerConfig.getPort() + "/"
							+ hm.get("book_root").toString() + "/"
							+ hm.get("bookid").toString() + "/"
							+ pageName[i] + ".jpg";
					downloader.loadBitmap(file, 0);

				}

				// Only books flagged with video request video files, and videos_qty gives their
				// count.
				if (Integer.parseInt(hm.get("isvideo").toString()) != 0) {
					int vCount = Integer
							.parseInt(hm.get("videos_qty").toString());// 视频数量

					String[] videoName = new String[vCount];
					for (int i = 0; i < vCount; i++) {

						// Video names are ten characters: i = 0 gives V000000001, i = 9 gives
						// V0000000010.
						if (i < 9) {
							videoName[i] = "V00000000" + (i + 1);
						} else if (i < 99 && i > 8) {
							videoName[i] = "V0000000" + (i + 1);
						}

						VideoDownloader video = new VideoDownloader(context,
								progressUpdater);
						file = "http://" + ServerConfig.getHost() + ":"
								+ ServerConfig.getPort() + "/videos/"
								+ hm.get("bookid").toString() + "/"
								+ videoName[i] + ".mp4";
						downloader.loadBitmap(file, 0);
					}

				}
			}

		}

	}

	/**
	 * 获取网络JSON图书列表数据
	 * 
	 * @param url
	 *            根据网址抓取图书列表(具体书本页码列表)
	 */
	private static String lastUrl;// 最后的url

	/**
	 * Records the URL in the static lastUrl and starts fetchTask in the background. The reply
	 * arrives later through resultHandler, not as a return value.
	 */
	public void fetchBookList(String url) {
		lastUrl = url;
		fetchTask.execute(new String[]{url});

	}
}
