package course.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.database.KechengNoteDao;
import com.example.database.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppTests;

/** The study-record summary that the exit dialog uploads to bigdata. */
@RunWith(RobolectricTestRunner.class)
public class StudySummaryTest {
	static final String EMPTY = "null!?null!?null!?null!?null!?null!?null!?null!?null!?null";
	static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
	Application app;

	@Before
	public void freshDatabase() throws Exception {
		app = AppTests.freshDatabase();
	}

	@Test
	public void summaryListsEachStoreInOrderAndSyncClearsThem() {
		CourseTimer timer = new CourseTimer(app);
		assertEquals(EMPTY, timer.buildSummaryText());

		// a guest's course visit is booked under the signed-in user; class 1 also counts a click
		new UserDao(app).insertUser("zhang", "pw");
		timer.initCourseContext("游客", 5, 1);
		timer.finishCourseSession();
		// a note on page 3: 60 s writing, 42 characters; a second save only counts another click
		NoteRecord note = new NoteRecord("zhang", 5, 3);
		note.setDuration(60);
		note.setWordCount(42);
		KechengNoteDao notes = new KechengNoteDao(app);
		notes.saveContentNum(note);
		notes.recordClick(note);
		notes.addTotalTime(note);
		notes.recordClick(note);

		String s = timer.buildSummaryText();
		assertTrue(s, s.matches("null!\\?zhang,5,1,\\d+!\\?zhang,5,1," + TIME + "," + TIME + "!\\?null!\\?"
				+ "zhang,5,3,60,42,2!\\?null!\\?null!\\?null!\\?null!\\?null"));

		timer.syncAllStores();
		assertEquals(EMPTY, timer.buildSummaryText());
	}
}
