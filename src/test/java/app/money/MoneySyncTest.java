/*
 * Robolectric tests that pass coin-sync replies for one user to MoneySyncer's task through
 * sendResult. They check the usermoney and moneyadd tables and the what codes posted to ui. A JSON
 * reply sets the user's gold and star and the moneyadd flags; the reply ng and a null reply both
 * give 500 gold.
 */
package app.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.collect;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.example.database.MoneyAddDao;
import com.example.database.UserMoneyDao;

import course.timing.ProgressInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppTests;

/** The coin-sync reply for a signed-in user into usermoney and moneyadd. */
@RunWith(RobolectricTestRunner.class)
public class MoneySyncTest {
	Application app;
	List<Integer> signals = new ArrayList<Integer>();
	Handler ui = collect(signals, m -> m.what);

	@Before
	public void freshDatabase() throws Exception {
		app = AppTests.freshDatabase();
	}

	void serverReplies(String body) {
		MoneySyncer syncer = new MoneySyncer(app, ui, "zhang");
		syncer.task.sendResult(body);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void replyFillsUsermoneyAndMoneyadd() {
		serverReplies("[{\"user\":\"zhang\",\"star\":\"3\",\"gold\":\"120\",\"moneyadd\":"
				+ "{\"moneyadd\":[{\"bookid\":\"7\",\"attack\":\"0\",\"down\":\"1\",\"learn\":\"1\"}]}}]");
		UserMoneyDao money = new UserMoneyDao(app);
		assertEquals(120, money.getGold("zhang"));
		assertEquals(3, money.getStar("zhang"));
		assertEquals("zhang", money.getUserByCurrent("n"));
		// way 1 = downloaded, 2 = learned, 3 = attacked (exam): only the flags set to 1 are kept
		MoneyAddDao added = new MoneyAddDao(app);
		assertTrue(added.exists(new ProgressInfo("zhang", 7, 1)));
		assertTrue(added.exists(new ProgressInfo("zhang", 7, 2)));
		assertFalse(added.exists(new ProgressInfo("zhang", 7, 3)));
		assertEquals(Integer.valueOf(3), signals.get(0));
	}

	@Test
	public void unknownUserOrNoReplyStartsWith500Gold() {
		serverReplies("ng");
		UserMoneyDao money = new UserMoneyDao(app);
		assertEquals(500, money.getGold("zhang"));
		assertEquals(0, money.getStar("zhang"));
		assertEquals("zhang", money.getUserByCurrent("y"));
		// The ng reply gave 500 gold, star 0 and current y. A null reply keeps 500 gold but leaves
		// current n, and each of the two replies posts one signal.
		serverReplies(null);
		assertEquals(500, money.getGold("zhang"));
		assertEquals("zhang", money.getUserByCurrent("n"));
		assertEquals(2, signals.size());
	}

	@Test
	public void onlyTheGivenUsersMoneyIsReplacedOrUpdated() {
		AppTests.logIn("ann");
		serverReplies("ng");
		// The second ng reply replaces the synced user's row instead of adding one, so the count
		// below is 1. The logged-in account's row keeps its 300 gold and 2 stars.
		serverReplies("ng"); // zhang's row is replaced, ann's stays
		UserMoneyDao money = new UserMoneyDao(app);
		// updateGold and updateStar change only the named user's row.
		money.updateGold("zhang", 90);
		money.updateStar("zhang", 4);
		assertEquals(300, money.getGold("ann"));
		assertEquals(2, money.getStar("ann"));
		assertEquals(90, money.getGold("zhang"));
		assertEquals(4, money.getStar("zhang"));
		assertEquals(1, AppTests.count("select count(*) from usermoney where user=?", "zhang"));
	}
}
