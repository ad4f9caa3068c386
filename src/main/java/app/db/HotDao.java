/*
 * Keeps per-book popularity counters in the panhangup table: learnhot, attackhot, downhot and
 * recommend, along with a bookstring title. saveHot records activity: it calls exists and then
 * either inserts a full row or passes to updateHot to change one column. getTopIds reads one
 * counter column for every row, sorts the id/value pairs with ValueComparator and returns up to
 * three ids. Each method fetches the database into the shared field again before querying.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.store.RankingEntry;

import com.example.database.StudyDatabaseHelper;

import dictionary.app.ValueComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 人们操作信息后的数据库接口表
 */

public class HotDao {

	/**
	 * The helper is the singleton for the context, the same one BookDao uses.
	 */
	StudyDatabaseHelper dbHelper;
	SQLiteDatabase database;

	public HotDao(Context context) {
		dbHelper = StudyDatabaseHelper.getInstance(context);
	}

	// 获取panhangup的总条数
	public int countHot() {
		database = dbHelper.getReadableDatabase();
		int countAll = 0;
		Cursor c = database.rawQuery("select count(*) from panhangup", null);
		// count(*) yields a single row, which the loop reads once.
		while (c.moveToNext()) {
			countAll = c.getInt(0);
			break;
		}
		c.close();
		return countAll;
	}

	// 每个人点击了自己的需要对排行表进行刷新
	public void updateHot(int type, RankingEntry book) {
		database = dbHelper.getWritableDatabase();
		// The type selects which counter column to overwrite with the entry's score of the same
		// name. Any other type writes nothing.
		switch (type) {
		case 1:// 更新learnhot
			database.execSQL("update panhangup set learnhot=? where id=?",
					new Object[] { book.getLearnHot(), book.getBookId() });
			break;
		case 2:// 更新attackhot
			database.execSQL("update panhangup set attackhot=? where id=?",
					new Object[] { book.getAttackHot(), book.getBookId() });
			break;
		case 3:// 更新downhot
			database.execSQL("update panhangup set downhot=? where id=?",
					new Object[] { book.getDownHot(), book.getBookId() });
			break;
		case 4:// 更新recommend
			database.execSQL("update panhangup set recommend=? where id=?",
					new Object[] { book.getRecommend(), book.getBookId() });
			break;
		}
	}

	// 保存状态信息
	public void saveHot(RankingEntry currentBook, int type) {
		database = dbHelper.getReadableDatabase();

		// A new book id inserts a full row with all four counters. For an existing id only the
		// single column chosen by type is updated.
		if (!exists(currentBook.getBookId())) {
			database.execSQL(

			"insert into panhangup(id,bookstring,learnhot,attackhot,downhot,recommend) values(?,?,?,?,?,?)",

			new Object[] { currentBook.getBookId(), currentBook.getTitle(),

			currentBook.getLearnHot(), currentBook.getAttackHot(),

			currentBook.getDownHot(), currentBook.getRecommend()

			});

		} else {
			updateHot(type, currentBook);
		}

	}

	// 判断书籍id存不存在
	public boolean exists(int bookId) {
		database = dbHelper.getReadableDatabase();
		// True when at least one row has this id; the cursor is closed on both branches.
		boolean exists = true;

		Cursor c = database.rawQuery(
				"select bookstring from panhangup where id=?",
				new String[] { String.valueOf(bookId) });
		if (c.moveToFirst())
			c.close();
		else {
			exists = false;
			c.close();
		}
		return exists;
	}

	// 获取值最高的三个id, type: 1 recommend 2 learnhot 3 attackhot 4 downhot
	public int[] getTopIds(int type, int indexOrder) {
		database = dbHelper.getReadableDatabase();
		System.out.println("output==" + countHot());
		// Slots past the number of rows stay 0: two rows fill output[0] and output[1] and leave
		// output[2] at 0.
		int[] output = new int[3];// 咱们保留三个元素值
		System.out.println("总共有" + countHot() + "个");
		// An empty table returns null instead of an array, so callers must check for null.
		if (countHot() != 0) {
			// 创建一个新的ArrayList
			List<HashMap<String, Integer>> dbList = new ArrayList<HashMap<String, Integer>>();
			int i = 0;// 用于控制条数的原因
			HashMap<String, Integer> tempMap = null;// 构建一个临时的
			Cursor c = null;
			switch (type) {
			case 1:
				c = database.rawQuery("select  recommend,id from panhangup",
						null);
				break;
			case 2:

				c = database
						.rawQuery("select  learnhot,id from panhangup", null);

				break;
			case 3:
				c = database.rawQuery(
						"select  attackhot,id from panhangup ", null);
				break;
			case 4:

				c = database
						.rawQuery("select  downhot,id from panhangup", null);
			}
			while (c.moveToNext()) {
				i++;
				tempMap = new HashMap<String, Integer>();
				// Each map holds the row id under the key "id" and the counter picked by type
				// under the key "value".
				tempMap.put("id", c.getInt(c.getColumnIndex("id")));
				switch (type) {
				case 1:
					tempMap.put("value", c.getInt(c.getColumnIndex("recommend")));
					break;
				case 2:
					tempMap.put("value",
							c.getInt(c.getColumnIndex("learnhot")));
					break;
				case 3:
					tempMap.put("value",
							c.getInt(c.getColumnIndex("attackhot")));
					break;
				case 4:
					tempMap.put("value", c.getInt(c.getColumnIndex("downhot")));
					break;
				}
				dbList.add(tempMap);
			}
			c.close();
			// 最多三个如果没三个的情况怎么办
			Collections.sort(dbList, new ValueComparator());
			// i counts the rows read, so topCount is the smaller of the row count and 3: five rows
			// give 3 and two rows give 2.
			int topCount = i > 3 ? 3 : i;// 如果数量超过三个就保留三个否则有几个是几个
			for (int k = 0; k < topCount; k++) {
				// The boxed id is turned into a string and then parsed back to an int.
				output[k] = Integer.parseInt(dbList.get(k).get("id")+ "");// 获取到前三个的值
			}
			c.close();
			return output;
		} else {
			return null;
		}
	}

	// 获取数据库中的bookstring
	public String getBookString(int id) {
		database = dbHelper.getReadableDatabase();
		String str = null;
		Cursor c = database.rawQuery(
				"select bookstring from panhangup where id=?",
				new String[] { String.valueOf(id) });
		// str stays null when no row has this id.
		if (c.moveToFirst()) {
			str = c.getString(c.getColumnIndex("bookstring"));
		}
		c.close();
		return str;
	}
}
