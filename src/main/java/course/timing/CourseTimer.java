/*
 * Measures how long a user spends on course visits, pages, questions, exam runs, study tabs and
 * the app, and writes each timing as a row through one of ten DAO objects. Most state lives in
 * static holders and static fields, so every CourseTimer instance shares it. Each timing pairs a
 * start call that stamps the current time with a finish call that computes seconds through
 * elapsedSeconds, inserts the holder and then clears or replaces it. Times travel as "yyyy-MM-dd
 * HH:mm:ss" strings from currentTimeString.
 */
package course.timing;

import android.content.Context;
import android.util.Log;

import com.example.database.ChildrenClickDao;
import com.example.database.CourseClickDao;
import com.example.database.KechengEditDao;
import com.example.database.KechengNoteDao;
import com.example.database.KechengPjDao;
import com.example.database.TikuCountDao;
import com.example.database.TikuTimeDao;
import com.example.database.UseTimeDao;
import com.example.database.AppUseTimeDao;
import com.example.database.UserDao;
import com.example.database.WaitTimeDao;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class CourseTimer {
	
	// ---------- 持有者 ----------
	private static StudyRecord studyRecord = new StudyRecord(); // 学习轮廓信息保持者
	/**
	 * Filled from courseStateHolder in finishCourseSession and replaced by a fresh AnswerTimer
	 * after each use.
	 */
	private static AnswerTimer courseClickHolder = new AnswerTimer(); // 科目总表保持者
	/**
	 * Set by initCourseContext and read by recordPageView for user, course and start time.
	 * finishCourseSession replaces it with an empty CourseState.
	 */
	private static CourseState courseStateHolder = new CourseState(); // 学习进度保持者
	/**
	 * Started by startCourseTracking, then completed, inserted and replaced by finishAnswerRecord.
	 */
	private static CourseRecord answerHolder = new CourseRecord(); // 答题情况保持者
	private static ProgressInfo pageHolder = new ProgressInfo(); // 学习进度保持者（子）
	private static TimerState useTimeHolder = new TimerState(); // 使用时长上传保持者
	/**
	 * Reused for every page and cleared field by field after each insert rather than replaced.
	 */
	private static AnswerProgress answerProgressHolder = new AnswerProgress(); // 学习日志保持者
	private static AnswerLog answerLogHolder = new AnswerLog(); // 答题时间保持者

	// ---------- 数据库访问对象 ----------
	private static ChildrenClickDao childrenClickDao;
	private static CourseClickDao courseClickDao;
	private static WaitTimeDao waitTimeDao;
	private static TikuCountDao tikuCountDao;
	private static KechengEditDao kechengEditDao;
	private static KechengNoteDao kechengNoteDao;
	private static KechengPjDao kechengPjDao;
	private static AppUseTimeDao appUseTimeDao;
	private static UseTimeDao useTimeDao;
	private static TikuTimeDao tikuTimeDao;

	// ---------- 内部状态字段 ----------
	private static String answerStartTime = null;
	/**
	 * Time of the last recorded page view. When it is null, the next page is timed from the course
	 * start.
	 */
	private static String lastPageTime = null;

	/**
	 * Copies of the initCourseContext values that outlive courseStateHolder being replaced.
	 */
	private static String currentUser;
	private static int currentCourseId;

	private static String currentCourseStartTime;

	/**
	 * One timestamp per page view, so the elapsed value and the new lastPageTime use the same
	 * instant.
	 */
	private static String currentStartTime = null;
	/**
	 * Start point for timing the next question. startCourseTracking sets it to "1" and the last
	 * question sets it to null.
	 */
	private static String lastAnswerTime = null;

	// ---------- 时间工具 ----------
	/** 计算两个时间相差秒数 */
	public Long elapsedSeconds(String startStr, String endStr) {
		System.out.println("进入了时间对比");
		// A null or non-matching string throws inside the try, and the method then returns 0.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long diffMs = 0L;
		Long result = 0L;
		try {
			System.out.println("进入了时间对比1");
			long startMs = fmt.parse(startStr).getTime();
			System.out.println("进入了时间对比2");
			long endMs = fmt.parse(endStr).getTime();
			System.out.println("当前time=" + startMs + "当前time2=" + endMs);
			diffMs = endMs - startMs;
			// Both times have whole seconds, so the division is exact: 10:00:00 to 10:01:30 gives
			// 90000 ms and then 90. An end earlier than the start gives a negative value.
			result = diffMs / 1000L;
		} catch (Exception e) {
			System.out.println("挂了");
		}
		return result;
	}

	/**
	 * Closes the app-use session opened by startUserSession, writing a row only if a start user is
	 * set.
	 */
	public void submitCourseSession() {
		System.out.println("进来这里面了2++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++---------------------------------------------------++++");
		String startUserName="";
		String startTimeStr="";

		startUserName=TimerState.getStartUser();
		startTimeStr=TimerState.getStartTime();
	
		System.out.println("他们的值为:"+startUserName+","+startTimeStr);
		TimerState.setEndTime(currentTimeString());
		if(TimerState.getStartUser()!=null)
		{
			// The start time was read before the end time was set, and the record is built from
			// the static TimerState values, not from useTimeHolder's own fields.
			TimerState.setElapsed(elapsedSeconds(startTimeStr, TimerState.getEndTime()));
			System.out.println("他们的值2为:"+TimerState.getEndTime()+","+TimerState.getElapsed());
			appUseTimeDao.insertRecord(useTimeHolder);
		}
		
	
		// All four static values are cleared whether or not a row was written.
		TimerState.setEndTime(null);
		TimerState.setElapsed(null);
		TimerState.setStartTime(null);
		TimerState.setStartUser(null);
	}

	public void recordPageView(int resumeIndex) {
		int pg = resumeIndex + 1;
		// Page 1 is always recorded. Any other page is recorded only once an earlier view in this
		// visit has set lastPageTime.
		if (pg != 1 && lastPageTime != null || pg == 1) {
			answerProgressHolder.setUdid(String.valueOf(courseStateHolder.getStartTime())+"s");
			answerProgressHolder.setUser(courseStateHolder.getUser());
			answerProgressHolder.setPage(pg);
			answerProgressHolder.setCourseId(courseStateHolder.getCourseId()); // 开始记录吧
			currentStartTime = currentTimeString();
			// Example: course start 10:00:00, page 1 seen at 10:00:20 gives 20, and page 2 seen at
			// 10:01:05 gives 45.
			if (lastPageTime != null) {
				answerProgressHolder.setElapsed(elapsedSeconds(lastPageTime, currentStartTime));
				
			} else {
				answerProgressHolder.setElapsed(elapsedSeconds(courseStateHolder.getStartTime(), currentStartTime));
				
			}
			Log.e("当前", "当前kechengid为:当前page==" + pg + "开始时间为:+" + currentStartTime + "当前kechengtime=="
					+ lastPageTime + "暂我很帅你说是吧.共用时间+" + answerProgressHolder.getElapsed());

			lastPageTime = currentStartTime;
			// Both branches above set a non-null elapsed, so this check only filters on the user
			// and a negative result.
			if (lastPageTime != null && answerProgressHolder.getUser() != null
				&& answerProgressHolder.getElapsed() >= 0) {
				useTimeDao.recordUsage(answerProgressHolder);
			}
			Log.e("数据库", useTimeDao.getUsageSummary());
			
			answerProgressHolder.setUdid(null);
			answerProgressHolder.setUser(null);
			answerProgressHolder.setPage(0);
			answerProgressHolder.setCourseId(0);
			answerProgressHolder.setElapsed(null);

		}
	}

	/**
	 * questionNumber is the 1-based question number used to index questionIds, so it must lie between 1
	 * and questionIds.length or the lookup throws. A lastQuestion of 1 ends the run.
	 */
	public void submitAnswer(int questionNumber, int lastQuestion, int[] questionIds) {
		// answerStartTime, answerUser and answerCourseId all come from startCourseTracking.
		answerLogHolder.setUdid(answerStartTime);
		if (answerUser != null) {
			answerLogHolder.setUser(answerUser);
		} else {
			answerLogHolder.setUser(userDao.getUser());
		}
		answerLogHolder.setCourseId(this.answerCourseId);
		answerLogHolder.setQuestionId(questionIds[questionNumber - 1]);
		// Question 1 is timed from answerStartTime, the start time set in startCourseTracking. Later
		// questions are timed from the previous answer time.
		if (questionNumber != 1) {
			answerLogHolder.setElapsed(elapsedSeconds(lastAnswerTime, currentTimeString()));
		} else {
			// 第一题从开始记录的时间算起
			answerLogHolder.setElapsed(elapsedSeconds(answerLogHolder.getUdid(), currentTimeString()));
		}

		lastAnswerTime = currentTimeString();
		// On the last question the per-run state is cleared, so a later submitAnswer falls back to
		// userDao for the user and records course id 0.
		if (lastQuestion == 1) {
			lastAnswerTime = null;
			courseStartTime = null;
			answerUser = null;
			this.answerCourseId = 0;
		}

		if (answerLogHolder.getUser() == null) {
			answerLogHolder.setUser(userDao.getUser());
		}
		System.out.println("当前正在答题:" + "\n它们的kechengid为:+" + answerLogHolder.getCourseId() + "\t第" + questionNumber + "题共花费:"
				+ answerLogHolder.getElapsed() + "秒的时间");
		// A course id of 0, meaning tracking was not started or was already finished, skips the
		// insert.
		if (answerLogHolder.getCourseId() != 0) {
			tikuTimeDao.insertRecord(answerLogHolder);
		}
		// A fresh AnswerLog is made for each answer, so later calls never change the object just
		// inserted.
		answerLogHolder = null;
		answerLogHolder = new AnswerLog();
	}

	/**
	 * A second call before submitCourseSession overwrites the user and the start time.
	 */
	public void startUserSession(String username) {
		System.out.println("进来这里面了++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++---------------------------------------------------++++");
		
		TimerState.setStartUser(username);
		TimerState.setStartTime(currentTimeString());
		System.out.println("他们的值为:"+TimerState.getStartUser()+","+TimerState.getStartTime());
    }

	public void beginStudyRecord(String user, int tab) {
		studyRecord.setUser(user);
		studyRecord.setTab(tab);
		studyRecord.setStartTime(currentTimeString());
	}

	/**
	 * Begins the visit that finishCourseSession closes. Its start time also times the first page
	 * in recordPageView.
	 */
	public void initCourseContext(String userName, int courseId, int classesId) {
		// Guest names, including the "游客s" form, are replaced with the user from userDao.
		if (userName == null||userName.equals("游客")||userName.equals("游客s")) {
			userName = userDao.getUser();
		}
		System.out.println("222222222222222222222222222222");
		// 开始记录
		courseStateHolder.setUser(userName);
		currentUser = userName;
		currentCourseId = courseId;
		currentClassId = classesId;
		courseStateHolder.setCourseId(courseId);
		courseStateHolder.setClassesId(classesId);
		// 获取开始时间
		courseStateHolder.setStartTime(currentTimeString()); // 这里开始有时间啦
		currentCourseStartTime = courseStateHolder.getStartTime();
		System.out.println("开始给它赋值3-------------------------------------------------------:");
		System.out.println("user=" + userName+",kechengid:"+courseId + ",classes=" + classesId + "kcw=" + courseStateHolder.getStartTime());
	}

	/**
	 * A record is stored only when more than 2 seconds passed and a user is set. Every path
	 * resets the record, so each begin call pairs with one finish call.
	 */
	public void finishStudyRecord() {
		studyRecord.setEndTime(currentTimeString());// 获得结束时间
		if (studyRecord.getStartTime() != null) {
			// The check is strictly greater than 2: 10:00:00 to 10:00:02 gives 2 and is dropped,
			// while a failed parse gives 0.
			if (elapsedSeconds(studyRecord.getStartTime(), studyRecord.getEndTime()) > 2) {
				
				System.out.println("时间够了---------------------------------------------------------------------------------------------");
				if (studyRecord.getUser() != null) {
					childrenClickDao.addClick(studyRecord);
				}
				studyRecord.setTab(0);
				studyRecord.setEndTime(null);
				studyRecord.setStartTime(null);
				studyRecord.setUser(null);
			
			} else {
				studyRecord.setTab(0);
				studyRecord.setEndTime(null);
				studyRecord.setStartTime(null);
				studyRecord.setUser(null);
				System.out.println("时间不够---------------------------------------------------------------------------------------------");
				
			}
		} else {
			studyRecord.setTab(0);
			studyRecord.setEndTime(null);
			studyRecord.setStartTime(null);
			studyRecord.setUser(null);
			
		}
	}

	private static String lastUser;
	/**
	 * lastCourseId and answerCourseId are instance fields, unlike the static fields beside them.
	 * Another CourseTimer instance therefore sees 0 for both.
	 */
	int lastCourseId;
	private int answerCourseId;
	private static String lastStartTime;

	/**
	 * One start time is stored in answerHolder and copied to answerStartTime, courseStartTime and
	 * lastStartTime, so question timing and run timing share one instant.
	 */
	public void startCourseTracking(String user, int courseId) {
		lastUser=null;
		 lastCourseId=0;
		 lastStartTime=null;
		 lastAnswerTime="1";
		
		answerHolder.setUser(user);
		answerHolder.setCourseId(courseId);
		answerHolder.setStartTime(currentTimeString());
		answerStartTime = answerHolder.getStartTime();
		answerUser = user;
		answerCourseId = courseId;
		courseStartTime = answerHolder.getStartTime();
		lastUser = user;
		lastCourseId = courseId;
		lastStartTime = answerHolder.getStartTime();
		System.out.println("开始给它赋值2-------------------------------------------------------:");
		System.out.println("user=" + user+",kechengid="+courseId);
	}

	/**
	 * Writes the visit through waitTimeDao, then a time row through courseClickDao (plus a click
	 * for class id 1), and finally replaces both holders.
	 */
	public void finishCourseSession() {
		System.out.println("111111111111111111111111111111111111111111111111111111111111");
		// 结束时间:
		courseStateHolder.setEndTime(currentTimeString());
		// A null user, as in the fresh CourseState left by an earlier finish, is refilled from the
		// copies kept by initCourseContext.
		if (courseStateHolder.getUser() == null) {
			courseStateHolder.setUser(currentUser);
			courseStateHolder.setCourseId(currentCourseId);
			courseStateHolder.setClassesId(currentClassId);
			courseStateHolder.setStartTime(currentCourseStartTime);
		}
		waitTimeDao.insertRecord(courseStateHolder);
		System.out.println("kcwd.find():" + waitTimeDao.getWaitSummary());
		courseClickHolder.setUser(courseStateHolder.getUser());
		courseClickHolder.setCourseId(courseStateHolder.getCourseId());
		// Only class id 1 logs a click. The time is logged in
		// every case.
		if (courseStateHolder.getClassesId() == 1) {
			courseClickDao.recordClick(courseClickHolder);
		}

		System.out.println("进入到报错的开端了:\n user:" + courseStateHolder.getUser()
				+ "\nkechengid:" + courseStateHolder.getCourseId() + "\nstarttime");
		System.out.println("错在这了:" + courseStateHolder.getStartTime() + "------------****************++++++++++");
		// A null start time makes elapsedSeconds return 0.
		courseClickHolder.setElapsed(elapsedSeconds(courseStateHolder.getStartTime(), courseStateHolder.getEndTime()));

		courseClickDao.recordTime(courseClickHolder);
		courseClickDao.getSummary();
		courseClickHolder = null;
		courseStateHolder = null;
		courseClickHolder = new AnswerTimer();
		courseStateHolder = new CourseState();
		// This makes the next visit's first page time from its own course start.
		lastPageTime=null;
	}

	public void finishAnswerRecord(String errorSubjects, int score) {
		answerHolder.setEndTime(currentTimeString());
		// Seconds from the start time set in startCourseTracking to now.
		answerHolder.setDurationSeconds(elapsedSeconds(answerHolder.getStartTime() != null ? answerHolder.getStartTime() : lastStartTime, answerHolder.getEndTime()));
		answerHolder.setErrorSubjects(errorSubjects);
		answerHolder.setScore(score);
	
		// These fallbacks matter when an earlier finish replaced answerHolder and no
		// startCourseTracking followed.
		if (answerHolder.getUser() == null) {
			answerHolder.setUser(lastUser);
		}
		if (answerHolder.getStartTime() == null) {
			answerHolder.setStartTime(lastStartTime);
		}
		if (answerHolder.getCourseId() == 0) {
			answerHolder.setCourseId(lastCourseId);
		}
		// A score of exactly 100 stores the record with null error subjects.
		if (answerHolder.getScore()==100) {
			answerHolder.setErrorSubjects(null);
		}
		
		tikuCountDao.insertRecord(answerHolder);
		tikuCountDao.getTikuSummary();
		answerHolder = null;
		answerHolder = new CourseRecord();
	}

	/**
	 * Calls clear on the same ten DAOs that buildSummaryText reads. Nothing here sends data.
	 */
	public void syncAllStores() {

		System.out.println("网络连接05后运行到这时来了-*****++++++******++++++******++++++******++++++******");

		childrenClickDao.clearClicks();
		courseClickDao.clearAll();
		waitTimeDao.clear();
		tikuCountDao.clear();
		kechengNoteDao.clear();
		kechengEditDao.clearEdits();
		appUseTimeDao.clearAll();
		tikuTimeDao.clearAll();
		useTimeDao.clear();
		kechengPjDao.clear();
	}

	/**
	 * The ten summaries are joined with no separator between them.
	 */
	public String buildSummaryText() {
		StringBuilder sb = new StringBuilder();
		sb.append(childrenClickDao.getClickSummary());
		sb.append(courseClickDao.getSummary());
		sb.append(waitTimeDao.getWaitSummary());
		sb.append(tikuCountDao.getTikuSummary());
		sb.append(kechengNoteDao.getClickSummary());
		sb.append(kechengEditDao.getEditSummary());
		sb.append(appUseTimeDao.getSummary());
		System.out.println("sb(1)===" + sb.toString());
		System.out.println("sb.length" + sb.length());
		sb.append(tikuTimeDao.getSummary());
		sb.append(useTimeDao.getUsageSummary());
		sb.append(kechengPjDao.getPjSummary());
		String summary= sb.toString();
		return summary;
	}

	/**
	 * Each call replaces the static DAOs with ones built on this Context, so every instance then
	 * uses the newest. userDao and context stay per instance.
	 */
	public CourseTimer(Context context) {
		this.context = context;  
		childrenClickDao=new ChildrenClickDao(context);
		courseClickDao=new CourseClickDao(context);
		waitTimeDao=new WaitTimeDao(context);
		tikuCountDao=new TikuCountDao(context);
		kechengEditDao=new KechengEditDao(context);
		kechengNoteDao=new KechengNoteDao(context);
		kechengPjDao=new KechengPjDao(context);
		appUseTimeDao=new AppUseTimeDao(context);
		useTimeDao=new UseTimeDao(context);
		tikuTimeDao=new TikuTimeDao(context);
		userDao=new UserDao(context);
		
	}

	/**
	 * Supplies the user name when none was given.
	 */
	public UserDao userDao;

	private static String answerUser;
	private static String courseStartTime;

	public Context context;

	private static int currentClassId;

	/**
	 * Uses local time to the second, in the pattern elapsedSeconds parses. java.sql.Date extends
	 * java.util.Date, so format accepts it.
	 */
	public String currentTimeString() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date(System.currentTimeMillis());
		String time = formatter.format(currentTime);
		return time;
	}
}
