/*
 * Robolectric tests that give ranking replies to RankingLoader's task and read the panhangup table
 * back through HotDao and a raw query. Each reply row names a type and one counter, and rows with
 * the same book id merge into one table row.
 */
package app.ranking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import app.db.HotDao;

import com.example.database.StudyDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.AppTests;

/** Ranking rows (type 1..4 with learnhot/attackhot/downhot/totalhot) from sendpanhang into panhangup. */
@RunWith(RobolectricTestRunner.class)
public class RankingParsingTest {
	Application app;

	@Before
	public void freshDatabase() throws Exception {
		app = AppTests.freshDatabase();
	}

	void serverReplies(String body) {
		RankingLoader loader = new RankingLoader(app);
		// The static result is set and also passed to onPostExecute. Idling the main looper then
		// runs anything the task posted.
		RankingFetchTask.result = body;
		loader.downloadTask.onPostExecute(body);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** id, learnhot, attackhot, downhot, recommend of one panhangup row. */
	String row(int id) {
		Cursor c = StudyDatabaseHelper.getInstance(app).getReadableDatabase().rawQuery(
				"select id,learnhot,attackhot,downhot,recommend from panhangup where id=?", new String[] { "" + id });
		// Returns null when no row has the id, so a missing book compares as null instead of
		// throwing.
		String s = c.moveToFirst() ? c.getInt(0) + "," + c.getInt(1) + "," + c.getInt(2) + "," + c.getInt(3) + "," + c.getInt(4) : null;
		c.close();
		return s;
	}

	@Test
	public void eachRankingTypeFillsItsOwnColumn() {
		serverReplies("[{\"type\":\"1\",\"bookid\":\"3\",\"bookname\":\"Java入门\",\"learnhot\":\"40\"},"
				+ "{\"type\":\"2\",\"bookid\":\"3\",\"bookname\":\"Java入门\",\"attackhot\":\"7\"},"
				+ "{\"type\":\"3\",\"bookid\":\"4\",\"bookname\":\"电路\",\"downhot\":\"9\"},"
				+ "{\"type\":\"4\",\"bookid\":\"5\",\"bookname\":\"机械\",\"totalhot\":\"11\"}]");
		HotDao hot = new HotDao(app);
		assertEquals(3, hot.countHot());
		// a book's first row inserts it with the other counters 0; a later type updates only its own column
		assertEquals("3,40,7,0,0", row(3));
		assertEquals("4,0,0,9,0", row(4));
		// Type 4 stores totalhot in the recommend column, here 11 for book 5.
		assertEquals("5,0,0,0,11", row(5));
		assertEquals("电路", hot.getBookString(4));
	}

	@Test
	public void topThreeOfManyBooksWithEqualCounts() {
		StringBuilder body = new StringBuilder("[");
		for (int id = 1; id <= 32; id++)
			body.append(id == 1 ? "" : ",").append("{\"type\":\"1\",\"bookid\":\"" + id + "\",\"bookname\":\"b" + id + "\",\"learnhot\":\"" + id % 2 + "\"}");
		serverReplies(body + "]");
		assertArrayEquals(new int[] { 1, 3, 5 }, new HotDao(app).getTopIds(2, 0));
	}

	@Test
	public void unreadableReplyStoresNothingAndWarns() {
		serverReplies("<html>500</html>");
		// An HTML reply stores no row and shows a toast telling the user not to view the ranking
		// while the server has a problem.
		assertEquals(0, new HotDao(app).countHot());
		assertEquals("服务器有问题,请暂时不要查看排行榜", ShadowToast.getTextOfLatestToast());
	}
}
