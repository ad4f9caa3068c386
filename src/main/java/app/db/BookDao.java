/*
 * Reads and writes the bookup table of downloaded books through the StudyDatabaseHelper singleton,
 * with one SQL statement or cursor per method. Each method first fetches a database handle into
 * the shared database field, so that field only holds the handle from the most recent call.
 * Lookups by id fall back to a default of 0, 1000 or null when no row matches. Subject-scoped
 * methods pair a count query with a row query on the same xuanke filter, and they rely on both
 * queries seeing the same rows.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import course.timing.ExamSession;

import com.example.database.StudyDatabaseHelper;

import dictionary.app.ServerConfig;

import java.util.HashMap;

/*
 * 书本搜索数据库接口
 */
public class BookDao {
	/**
	 * Reassigned at the start of every method before use; it carries nothing between calls except
	 * the last handle fetched.
	 */
	private SQLiteDatabase database;
	private StudyDatabaseHelper dbHelper;
	private ServerConfig serverConfig = new ServerConfig();

	public BookDao(Context context) {
		// Every instance uses the one helper returned for the context, so all of them open the
		// same database.
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}

	// 获取数据库中数据条数
	public int countBooks() {
		int nums = 0;
		database = dbHelper.getReadableDatabase();
		Cursor c = database.rawQuery("select count(*) from bookup", null);
		try {
			// count(*) yields a single row, so the loop reads it once and exits; nums stays 0 only
			// if reading fails.
			while (c.moveToNext()) {
				nums = c.getInt(0);
				break;
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return nums;
	}

	// 根据islook查找data_id
	public int findIdByIslook(String islook) {
		// 1000 is returned when no row has this islook value; with several matches, the first row
		// the query returns wins.
		int id = 1000;
		database = dbHelper.getReadableDatabase();
		Cursor c = database.rawQuery("select id from bookup where islook=?",
				new String[] { islook });
		try {
			if (c.moveToFirst()) {
				id = c.getInt(c.getColumnIndex("id"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return id;
	}

	// 根据id获取书名，找不到时返回null
	public String getBookName(int id, int xuanke){
		database = dbHelper.getReadableDatabase();
		//从数据库中取出的书名
		String book_name  = null;
		// Returns null when no row has this id, and also when reading throws, because the
		// exception is only printed.
		Cursor cursor = database.rawQuery("select book_name from bookup where id = ?", new String[]{String.valueOf(id)});
		try {
			while(cursor.moveToFirst()){
				
				// 获取书名
				book_name  = cursor.getString(cursor.getColumnIndex("book_name")) ;
				break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally
		{
			cursor.close();
		}
		return book_name;	
	}

	// 根据id获取到当前下载的书籍的学科和排序的索引
	public HashMap getRankInfo(int id) {

		int xuanke;// 本地的学科
		int idlocal = 0;// 书籍在同一学科中的索引
		HashMap<String, Integer> hashMap;// 声明一个hashMap点
		database = dbHelper.getReadableDatabase();
		System.out.println("当前解析的id为" + id);

		hashMap = new HashMap<String, Integer>();// 创建hashMap空间
		// 根据id获取都对应的学科
		Cursor c = database.rawQuery("select xuanke from bookup where id=?",
				new String[] { String.valueOf(id) });
		// 将当前的学科返回给xuanke
		if (c.moveToFirst()) {
			xuanke = c.getInt(c.getColumnIndex("xuanke"));
			System.out.println("在数据库Bookup中找到了id为:" + id + "的数据其学科为:"
					+ xuanke);
		} else {
			xuanke = 0;
		}
		System.out.println("当前下载的书籍的学科是" + xuanke);
		// The subject is stored shifted down by one, so subject 3 is stored as 2, and an id with
		// no row yields -1.
		hashMap.put("xuanke", xuanke - 1);// 将索引学科放入哈希表

		c.close();// 关闭游标
		int subjectId = 0;// 同一学科下的书籍id
		// idlocal counts the rows of this subject that come before the book in query result order.
		// For ids 5, 8 and 12 in subject 2, id 12 gives idlocal 2, and an id not in the subject
		// gives that subject's row count.
		Cursor c1 = database.rawQuery("select id from bookup where xuanke=?",
				new String[] { String.valueOf(xuanke) });
		// 遍历当前学科下的所有id
		while (c1.moveToNext()) {
			subjectId = c1.getInt(c1.getColumnIndex("id"));
			// 找到当前书籍的id时退出
			if (id == subjectId) {
				break;
			}
			idlocal++;// 不相等就自增

		}
		hashMap.put("idlocal", idlocal);
		System.out.println("在数据库中得到的值是神" + idlocal + "还有一个值是" + xuanke);
		c1.close();
		return hashMap;
	}

	// 更新islook
	public void updateIslook(int data_id, String islook) {
		database = dbHelper.getReadableDatabase();
		database.execSQL("update bookup set islook=? where id=?",
				new String[] { String.valueOf(islook),
						String.valueOf(data_id) });
	}

	// 向数据库中插入数据
	public void insertBook(ExamSession book) {
		database = dbHelper.getWritableDatabase();
		Cursor c = database.rawQuery(
				"select book_first from bookup where id=?",
				new String[] { String.valueOf(book.getId()) });
		// Inserts only when no row has this id yet, so inserting the same book again leaves the
		// existing row unchanged.
		if (!c.moveToFirst()) {
			database.execSQL(
					"insert into bookup(id,book_name,book_first,islook,sumpage,xuanke) values(?,?,?,?,?,?)",
					new Object[] { book.getId(), book.getBookName(),
							book.getBookFirst(), book.getIsLook(),
							book.getSumPage(), book.getXuanke() });
		}
		c.close();
	}

	// 返回数据库中一共多少学科
	public int countSubjects() {
		int countSubjects = 0;

		database = dbHelper.getWritableDatabase();
		// The inner query yields one row per distinct xuanke value, and the outer count counts
		// those rows: xuanke values 1, 1 and 2 give 2.
		Cursor c = database
				.rawQuery(
						"select count(*) from(select sum(xuanke) from bookup group by xuanke)",
						null);
		try {
			while (c.moveToNext()) {
				countSubjects = c.getInt(0);
				break;
			}
		} catch (Exception e) {
		} finally {
			c.close();
		}
		return countSubjects;
	}

	// 获取下载的某个学科的书的id
	public int getBookIdBySubject(int position, int course_id) {
		database = dbHelper.getReadableDatabase();
		int subBookId = 0;
		int subjectCount = countBySubject(course_id);// 获取这个学科下的总数
		// The array is sized from a separate count with the same filter, so it has a slot for
		// every id the next query returns.
		int[] allBookId = new int[subjectCount];// 分配空间

		Cursor c1 = database.rawQuery("select id from bookup where xuanke=?",
				new String[] { String.valueOf(course_id) });
		int index = 0;
		while (c1.moveToNext()) {
			allBookId[index] = c1.getInt(c1.getColumnIndex("id"));
			index++;
		}
		// position is an index within the subject's rows, not a row id. When the subject has
		// no rows, 0 is returned.
		if (c1.moveToFirst()) {
			// position must lie between 0 and subjectCount minus 1, or the array access throws.
			subBookId = allBookId[position];
			c1.close();
		} else {
			c1.close();
		}
		return subBookId;
	}

	// 根据id获取一整个book
	public ExamSession getBook(int data_id) {
		database = dbHelper.getReadableDatabase();
		Cursor c = database
				.rawQuery(
						"select id,book_name,book_first,islook,sumpage,xuanke from bookup where id=?",
						new String[] { String.valueOf(data_id) });
		ExamSession book = null;
		try {
			if (c.moveToFirst()) {
				System.out.println("到底什么为null:\n" + "id=" + c.getInt(c.getColumnIndex("id")) + 
						"book_name=" + c.getString(c.getColumnIndex("book_name")) + 
						"book_first=" + c.getString(c.getColumnIndex("book_first")) + 
						"islook="+ c.getString(c.getColumnIndex("islook")) + 
						"sumpage=" + c.getInt(c.getColumnIndex("sumpage")) + 
						"xuanke==" +c.getInt(c.getColumnIndex("xuanke")));
				// Returns null when no row has this id; an exception while reading is printed and
				// also leaves null.
				book = new ExamSession(c.getInt(c.getColumnIndex("id")),
						c.getString(c.getColumnIndex("book_name")),
						c.getString(c.getColumnIndex("book_first")),
						c.getString(c.getColumnIndex("islook")),
						c.getInt(c.getColumnIndex("sumpage")),
						c.getInt(c.getColumnIndex("xuanke")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}

		return book;
	}

	// 根据id获取页数
	public int getPageCount(int id) {
		database = dbHelper.getReadableDatabase();
		int pageCount = 0;// 页面
		Cursor c = database.rawQuery("select sumpage from bookup where id = ?",
				new String[] { String.valueOf(id) });
		try {
			// pageCount stays 0 when no row has this id.
			if (c.moveToFirst()) {
				pageCount = c.getInt(c.getColumnIndex("sumpage"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return pageCount;

	}

	// 将下载的书籍信息删除
	public void deleteAll() {
		database = dbHelper.getWritableDatabase();
		// Removes every row, so later lookups fall back to their defaults until books are inserted
		// again.
		database.execSQL("delete from bookup");
	}

	// 根据id查询出学科
	public int getXuanke(int id) {
		int xuanke = 0;
		database = dbHelper.getWritableDatabase();
		Cursor c = database.rawQuery("select xuanke from bookup where id=?",
				new String[] { String.valueOf(id) });
		try {
			while (c.moveToFirst()) {
				xuanke = c.getInt(c.getColumnIndex("xuanke"));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}
		return xuanke;

	}

	// 根据id获取数据库中对应的book的firstPage的地址
	public String getFirstPage(int id) {
		database = dbHelper.getReadableDatabase();
		String bookFirst = null;
		System.out.println("where id==" + id);
		Cursor c = database.rawQuery(
				"select book_first from bookup  where id=?",
				new String[] { String.valueOf(id) });
		// 只取第一条记录
		if (c.moveToNext()) {
			bookFirst = c.getString(c.getColumnIndex("book_first"));
		}
		c.close();
		return bookFirst;
	}

	// 查询对应学科的个数
	public int countBySubject(int course_id) {

		int count = 0;
		// 声明接受查询出来的字段
		database = dbHelper.getWritableDatabase();
		Cursor c = database.rawQuery(
				"select count(*) from bookup where xuanke=?", new String[] { String.valueOf(course_id) });
		try {
			// 获取到学科下的个数
			while (c.moveToNext()) {
				count = c.getInt(0);
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
		}

		return count;

	}

	// 根据课程ID获取对应的BOOKFirst
	public String[] getFirstPagesBySubject(int course_id) {
		database = dbHelper.getReadableDatabase();

		int i = 0;
		// Sized by countBySubject with the same xuanke filter, so every book_first fits; an
		// unknown subject gives an empty array.
		String[] firstPages = new String[countBySubject(course_id)];// 查找到当前学科的所有的书籍下载个数
		Cursor c1 = database.rawQuery(
				"select book_first from bookup where xuanke=?",
				new String[] { String.valueOf(course_id) });
		while (c1.moveToNext()) {
			firstPages[i] = c1.getString(c1.getColumnIndex("book_first"));
			i++;
		}
		c1.close();
		return firstPages;

	}

	/**
	 * 构建filesPage的名字
	 */
	public String[] buildPageNames(int data_id) {
		int j;
		String[] filesPageNames = null; // 书籍下面的文件夹下的文件名
		database = dbHelper.getReadableDatabase();
		System.out.println("id==" + data_id);
		int pageCount = 0;// 页面数
		Cursor c = database.rawQuery("select sumpage from bookup where id=?",
				new String[] { String.valueOf(data_id) });
		// filesPageNames stays null when no row has this id, unlike the empty array returned for a
		// sumpage of 0.
		if (c.moveToFirst()) {
			System.out.println("当id22==+" + data_id);
			pageCount = c.getInt(c.getColumnIndex("sumpage"));
			filesPageNames = new String[pageCount];
			for (j = 0; j < pageCount; j++)// 构建filesPage的名字
			{

				// Each name is "page" plus the one-based number padded with zeros to three digits:
				// j 0 gives page001, j 9 gives page010, and j 99 gives page100.
				if (j < 9)
					filesPageNames[j] = "page00" + (j + 1);
				else if (j < 99)
					filesPageNames[j] = "page0" + (j + 1);
				else if (j < 999)
					filesPageNames[j] = "page" + (j + 1);
			}

		}
		c.close();
		return filesPageNames;
	}


}
