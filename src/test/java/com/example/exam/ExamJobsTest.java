/*
 * Robolectric tests that drive the exam from a book's detail screen or the reader through to the
 * award screen. setUp gives each test a fresh database and a stub server, then loads a three-book
 * catalogue. detail() opens Select for one book and waits for its questions. started() follows
 * each activity one screen asks for and builds the next, and answer() clicks one question's
 * options and presses next. Each test checks the award texts, the gold in UserMoneyDao, rows in
 * the score table and the gold posts the stub server receives.
 */
package com.example.exam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTests.logIn;
import static testing.AppTests.until;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.book.BookListLoader;
import app.db.BookDao;
import com.example.database.ControlsDao;
import com.example.database.DbExecutor;
import com.example.database.MoneyAddUpDao;
import com.example.database.UserMoneyDao;
import com.example.foxconniqdemo.R;
import com.example.newitem.Book;
import com.example.newitem.Select;
import course.timing.PageRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;
import testing.AppTests;

/** Job 18: the exam from a book's detail screen or the reader (challenge), its award screen, retry and exit. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {
	/**
	 * Ordered by letter, so answer() maps a letter to its button with c - 'A': 'A' is Button1 and
	 * 'D' is Button4.
	 */
	static final int[] OPTIONS = { R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4 };
	Application app;
	StubServer server;
	DbExecutor db;

	@Before
	public void setUp() throws Exception {
		app = AppTests.freshDatabase();
		server = AppTests.startServer();
		db = new DbExecutor(app, "studydb", 1);
		// Seeds a controls row whose state is "n"; the exit test expects getAttackState() to read
		// "n" again after leaving.
		new ControlsDao(app).addControls(new PageRecord(0, "n", 0));
		// Loads the catalogue from the stub server's bookup servlet; the wait below holds each
		// test until all three books are stored, since tests use books 1 to 3.
		new BookListLoader(app, new Handler(Looper.getMainLooper()))
				.startLoading("http://127.0.0.1:" + server.port() + "/myservlets/bookup_servlet");
		until(() -> new BookDao(app).countBooks() == 3);
	}

	/** The detail screen of a book read online, as the home screen opens it, once its questions are in tiku. */
	Select detail(int book) throws Exception {
		// The book id goes in the "onlyread" extra as a string, e.g. "3".
		Select select = Robolectric.buildActivity(Select.class, new Intent(app, Select.class).putExtra("onlyread", "" + book)).setup().get();
		// Questions arrive asynchronously; without this wait a challenge could meet an empty tiku
		// and get the no-questions toast instead of an exam.
		until(() -> db.exists("select * from tiku where id_kecheng=?", new String[] { "" + book }));
		return select;
	}

	static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) throws Exception {
		// getNextStartedActivity() consumes the intent, so the following call on the same screen
		// sees the next one. The activity is built from that same intent so it gets the caller's
		// extras.
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	static ActivityController<exam_main> challenge(Select select) throws Exception {
		select.findViewById(R.id.selectattack).performClick(); // 挑战
		return started(select, exam_main.class);
	}

	/** Picks the letters and presses next; returns the question's right answer. */
	static String answer(exam_main exam, boolean right) throws Exception {
		// currentIndex counts from 1 here: while the screen shows question 1/3 it reads
		// rightAnswers[0].
		String correct = exam.rightAnswers[exam.currentIndex - 1];
		// A wrong pick is one letter that differs from the answer: "B" when the answer is exactly
		// "A", otherwise "A". For example, "AC" gives "A" and "B" gives "A".
		for (char c : (right ? correct : correct.equals("A") ? "B" : "A").toCharArray())
			exam.findViewById(OPTIONS[c - 'A']).performClick();
		// Kept so the wait below can tell that the exam has moved on.
		int index = exam.currentIndex;
		exam.findViewById(R.id.buttons2).performClick();
		// Only a right answer is waited for, either by moving to the next question or by starting
		// the award screen. A wrong one leaves the result dialog up for the caller to handle.
		if (right)
			until(() -> exam.currentIndex > index || shadowOf(exam).peekNextStartedActivity() != null);
		return correct;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void fullScoreGivesGoldOnceAndRetryStartsANewExam() throws Exception {
		logIn("tom");
		ActivityController<exam_main> c = challenge(detail(3));
		exam_main exam = c.get();
		// Book 3 has three questions, so the first label counts out of 3.
		assertTrue(text(exam, R.id.textview_tixing).startsWith("当前题号:1/3"));
		for (int i = 0; i < 3; i++)
			answer(exam, true);
		ActivityController<jiangbei> award = started(exam, jiangbei.class);
		assertEquals("得分:100.00分", text(award.get(), R.id.defeng_tv));
		assertEquals("金币：100金币", text(award.get(), R.id.jinbi_tv));
		// The reward also reaches the server as a money_operation post for this user and book.
		until(() -> server.received("/myservlets/money_operation").contains("gold=tom,3,3"));
		assertEquals(400, new UserMoneyDao(app).getGold("tom"));
		// The exam screen's own gold label shows the new total too.
		assertEquals("400", text(exam, R.id.backright));
		assertTrue(db.exists("select * from score where xingming=? and score=100", new String[] { "tom" }));

		// 再来一次: the award screen's back reopens the detail screen, which starts a new exam
		c.pause();
		award.get().findViewById(R.id.imageButton2).performClick();
		c.resume();
		assertTrue(exam.isFinishing());
		Select select = started(exam, Select.class).get();
		// The reopened detail screen starts a new exam by itself and then finishes.
		exam = started(select, exam_main.class).get();
		assertTrue(select.isFinishing());
		for (int i = 0; i < 3; i++)
			answer(exam, true);
		// A second full score on the same book pays nothing, and the stored gold stays 400.
		assertEquals("金币：0金币", text(started(exam, jiangbei.class).get(), R.id.jinbi_tv));
		assertEquals(400, new UserMoneyDao(app).getGold("tom"));
	}

	@Test
	public void wrongAnswerShowsTheRightOneAndExitLeaves() throws Exception {
		logIn("ann");
		ActivityController<exam_main> c = challenge(detail(1));
		exam_main exam = c.get();
		String correct = answer(exam, false);
		assertTrue(exam.resultDialog.isShowing());
		TextView knowledge = (TextView) exam.resultDialog.findViewById(R.id.txtKnowledge);
		assertEquals("答题错误！！     正确答案为：【" + correct + "】", knowledge.getText().toString());
		exam.resultDialog.findViewById(R.id.btnKnowLedge).performClick();
		assertFalse(exam.resultDialog.isShowing());
		// A wrong answer is not waited on by answer(), so this waits for the dialog's button to
		// move to question 2.
		until(() -> exam.currentIndex == 2);
		answer(exam, true);
		answer(exam, false); // the last one: the dialog's button opens the award screen
		exam.resultDialog.findViewById(R.id.btnKnowLedge).performClick();
		ActivityController<jiangbei> award = started(exam, jiangbei.class);
		// One right out of three gives 100 / 3, shown as 33.33.
		assertEquals("得分:33.33分", text(award.get(), R.id.defeng_tv));
		assertEquals("金币：0金币", text(award.get(), R.id.jinbi_tv));
		// The stored score is not a whole number, so it is matched by range.
		assertTrue(db.exists("select * from score where xingming=? and score>33 and score<34", new String[] { "ann" }));
		// Without a full score no gold is added, and ann keeps 300.
		assertEquals(300, new UserMoneyDao(app).getGold("ann"));

		// 退出: the award screen's exit returns to the detail screen, with no new exam
		c.pause();
		award.get().findViewById(R.id.imageButton1).performClick();
		c.resume();
		assertTrue(exam.isFinishing());
		// Leaving by exit keeps the controls state at "n".
		assertEquals("n", new ControlsDao(app).getAttackState());
		Select select = started(exam, Select.class).get();
		// This time the detail screen asks for no new exam.
		assertNull(shadowOf(select).getNextStartedActivity());
	}

	@Test
	public void lastQuestionMissedThenAnsweredRightKeepsOneScore() throws Exception {
		logIn("ann");
		exam_main exam = challenge(detail(1)).get();
		answer(exam, true);
		answer(exam, true);
		answer(exam, false);
		exam.resultDialog.cancel(); // back closes the dialog, the question stays
		answer(exam, true);
		started(exam, jiangbei.class);
		exam_main.answerDone = 1; // ends the wait for the dialog's button
		// Missing and then retrying the last question still leaves a single score row.
		assertEquals(1, AppTests.count("select count(*) from score where xingming=?", "ann"));
	}

	@Test
	public void fullScoreOfflineFromTheReaderKeepsTheGoldRecordForLater() throws Exception {
		logIn("kim");
		Select select = detail(2);
		select.findViewById(R.id.selectlearn).performClick();
		Book reader = started(select, Book.class).get();
		reader.findViewById(R.id.bookimgb5).performClick(); // 挑战 from the reader
		exam_main exam = started(reader, exam_main.class).get();
		answer(exam, true);
		answer(exam, true);
		// The server goes down just before the last answer, so the reward post fails.
		AppTests.serverDown();
		answer(exam, true);
		assertEquals("金币：100金币", text(started(exam, jiangbei.class).get(), R.id.jinbi_tv));
		// The unsent reward stays in moneyaddup as user, book and value, to be sent later.
		assertEquals("kim,2,3", new MoneyAddUpDao(app).getMoneyAddUpSummary());
		// The local gold is credited even though the post failed.
		assertEquals(400, new UserMoneyDao(app).getGold("kim"));
	}

	@Test
	public void noUserOrNoQuestionsGiveTheirMessages() throws Exception {
		Select select = detail(2);
		select.findViewById(R.id.selectattack).performClick();
		// With no one logged in, a challenge only shows a toast.
		assertEquals("请先登录再挑战本书!", ShadowToast.getTextOfLatestToast());
		// Empties tiku for every book.
		db.execute("delete from tiku", new Object[0]);
		select.findViewById(R.id.selectattack).performClick();
		assertEquals("题库中没有对应的试题,请联系管理员进行更新!", ShadowToast.getTextOfLatestToast());
		// Neither click asked for another screen.
		assertNull(shadowOf(select).getNextStartedActivity());
		// an exam reopened (再来一次) once the questions are gone says so and closes
		assertTrue(Robolectric.buildActivity(exam_main.class).setup().get().isFinishing());
	}
}
