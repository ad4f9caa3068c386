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

/**
 * All timing state lives in static fields, so every CourseTimer instance shares the same holders,
 * stores and session values; the constructor also overwrites the shared stores each time it runs.
 */
public class CourseTimer {
	
	// ---------- 持有者 ----------
	private static StudyRecord studyRecord = new StudyRecord(); // 学习轮廓信息保持者
	private static AnswerTimer sessionHolder = new AnswerTimer(); // 科目总表保持者
	private static CourseState courseStateHolder = new CourseState(); // 学习进度保持者
	private static CourseRecord answerHolder = new CourseRecord(); // 答题情况保持者
	private static ProgressInfo pageHolder = new ProgressInfo(); // 学习进度保持者（子）
	private static TimerState resultHolder = new TimerState(); // 使用时长上传保持者
	private static AnswerProgress answerProgressHolder = new AnswerProgress(); // 学习日志保持者
	private static AnswerLog answerLogHolder = new AnswerLog(); // 答题时间保持者

	// ---------- 数据库访问对象 ----------
	private static ChildrenClickDao commonStore;
	private static CourseClickDao userStore;
	private static WaitTimeDao courseStore;
	private static TikuCountDao questionStore;
	private static KechengEditDao paperStore;
	private static KechengNoteDao examStore;
	private static KechengPjDao reportStore;
	private static AppUseTimeDao uploader;
	private static UseTimeDao logStore;
	private static TikuTimeDao answerStore;

	// ---------- 内部状态字段 ----------
	private static String lastPageKey = null;
	private static String lastPageTime = null;

	private static String currentUser;
	private static int currentCourseId;

	private static String currentCourseKey;

	private static String currentStartTime = null;
	private static String lastAnswerTime = null;

	// ---------- 时间工具 ----------
	/** 计算两个时间相差秒数 */
	public Long elapsedSeconds(String startStr, String endStr) {
		System.out.println("进入了时间对比");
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
			// Integer division drops any remainder under a second, and an end time before the
			// start gives a negative result.
			result = diffMs / 1000L;
		} catch (Exception e) {
			System.out.println("挂了");
		}
		return result;
	}

	/**
	 * A record is written only when startUserSession ran first. The shared TimerState fields are
	 * always cleared afterwards, so a second call without a new start writes nothing.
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
			// the static TimerState values, not from resultHolder's own fields.
			TimerState.setElapsed(elapsedSeconds(startTimeStr, TimerState.getEndTime()));
			System.out.println("他们的值2为:"+TimerState.getEndTime()+","+TimerState.getElapsed());
			uploader.insertRecord(resultHolder);
		}
		
	
		TimerState.setEndTime(null);
		TimerState.setElapsed((Long)null);
		TimerState.setStartTime(null);
		TimerState.setStartUser((String)null);
	}

	/**
	 * The page number is resumeIndex + 1. Page 1 is always logged. Later pages are logged only
	 * after an earlier page has set lastPageTime.
	 */
	public void recordPageView(int resumeIndex) {
		int pg = resumeIndex + 1;
		if (pg != 1 && lastPageTime != null || pg == 1) {
			answerProgressHolder.setUserName(String.valueOf(courseStateHolder.getStartTime())+"s");
			answerProgressHolder.setCourseName(courseStateHolder.getUser());
			answerProgressHolder.setAnswerCount(pg);
			answerProgressHolder.setPageIndex(courseStateHolder.getPageIndex()); // 开始记录吧
			currentStartTime = currentTimeString();
			// The first logged page is timed from the course start set in initCourseContext. Each
			// later page is timed from the previous page's log time.
			if (lastPageTime != null) {
				answerProgressHolder.setElapsed(elapsedSeconds(lastPageTime, currentStartTime));
				
			} else {
				answerProgressHolder.setElapsed(elapsedSeconds(courseStateHolder.getStartTime(), currentStartTime));
				
			}
			Log.e("当前", "当前kechengid为:当前page==" + pg + "开始时间为:+" + currentStartTime + "当前kechengtime=="
					+ lastPageTime + "暂我很帅你说是吧.共用时间+" + answerProgressHolder.getElapsed());

			// This is set before the null check below, so the next page is timed from now even if
			// this record is skipped.
			lastPageTime = currentStartTime;
			// A negative elapsed value, which happens when the clock goes backwards, is not
			// stored.
			if (lastPageTime != null && answerProgressHolder.getCourseName() != null
				&& answerProgressHolder.getElapsed() >= 0) {
				logStore.recordUsage(answerProgressHolder);
			}
			Log.e("数据库", logStore.getUsageSummary());
			
			// The holder is shared across calls, so its fields are reset here and nothing carries
			// over into the next page.
			answerProgressHolder.setUserName((String)null);
			answerProgressHolder.setCourseName((String)null);
			answerProgressHolder.setAnswerCount(0);
			answerProgressHolder.setPageIndex(0);
			answerProgressHolder.setElapsed((Long)null);

		}
	}

	/**
	 * duration is the 1-based question number used to index answerArray, so it must lie between 1
	 * and answerArray.length or the lookup throws. A pageCount of 1 ends the run.
	 */
	public void submitAnswer(int duration, int pageCount, int[] answerArray) {
		answerLogHolder.setUserName(lastPageKey);
		if (courseName != null) {
			answerLogHolder.setCourseName(courseName);
		} else {
			answerLogHolder.setCourseName(userIdProvider.getUser());
		}
		answerLogHolder.setPageIndex(this.pageCount);
		answerLogHolder.setAnswerCount(answerArray[duration - 1]);
		// Question 1 is timed from lastPageKey, the start time set in startCourseTracking. Later
		// questions are timed from the previous answer time.
		if (duration != 1) {
			answerLogHolder.setElapsed(elapsedSeconds(lastAnswerTime, currentTimeString()));
		} else {
			// 第一题从开始记录的时间算起
			answerLogHolder.setElapsed(elapsedSeconds(answerLogHolder.getUserName(), currentTimeString()));
		}

		lastAnswerTime = currentTimeString();
		// On the last question the per-run state is cleared, so a later submitAnswer falls back to
		// userIdProvider for the course name and records page index 0.
		if (pageCount == 1) {
			lastAnswerTime = null;
			courseStartTime = null;
			courseName = null;
			this.pageCount = 0;
		}

		if (answerLogHolder.getCourseName() == null) {
			answerLogHolder.setCourseName(userIdProvider.getUser());
		}
		System.out.println("当前正在答题:" + "\n它们的kechengid为:+" + answerLogHolder.getPageIndex() + "\t第" + duration + "题共花费:"
				+ answerLogHolder.getElapsed() + "秒的时间");
		// A page index of 0, meaning tracking was not started or was already finished, skips the
		// insert.
		if (answerLogHolder.getPageIndex() != 0) {
			answerStore.insertRecord(answerLogHolder);
		}
		// A fresh holder is created so the stored record is not changed by the next answer.
		answerLogHolder = null;
		answerLogHolder = new AnswerLog();
	}

	public void startUserSession(String username) {
		System.out.println("进来这里面了++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++---------------------------------------------------++++");
		
		TimerState.setStartUser(username);
		TimerState.setStartTime(currentTimeString());
		System.out.println("他们的值为:"+TimerState.getStartUser()+","+TimerState.getStartTime());
    }

	public void beginStudyRecord(String titleStr, int pageTotal) {
		studyRecord.setTitle(titleStr);
		studyRecord.setPageCount(pageTotal);
		studyRecord.setStartTime(currentTimeString());
	}

	public void initCourseContext(String userName, int courseId, int classesId) {
		// Guest names, including the "游客s" form, are replaced with the user from userIdProvider.
		if (userName == null||userName.equals("游客")||userName.equals("游客s")) {
			userName = userIdProvider.getUser();
		}
		System.out.println("222222222222222222222222222222");
		// 开始记录
		courseStateHolder.setUser(userName);
		currentUser = userName;
		currentCourseId = courseId;
		currentClassId = classesId;
		// The course id goes into pageIndex and the class id into courseId. Reads elsewhere depend
		// on this swapped mapping.
		courseStateHolder.setPageIndex(courseId);
		courseStateHolder.setCourseId(classesId);
		// 获取开始时间
		courseStateHolder.setStartTime(currentTimeString()); // 这里开始有时间啦
		// This start time is kept so finishCourseSession can rebuild the state if the holder was
		// reset in between.
		currentCourseKey = courseStateHolder.getStartTime();
		System.out.println("开始给它赋值3-------------------------------------------------------:");
		System.out.println("user=" + userName+",kechengid:"+courseId + ",classes=" + classesId + "kcw=" + courseStateHolder.getStartTime());
	}

	/**
	 * A record is stored only when more than 2 seconds passed and a title is set. Every path
	 * resets the record, so each begin call pairs with one finish call.
	 */
	public void finishStudyRecord() {
		studyRecord.setEndTime(currentTimeString());// 获得结束时间
		if (studyRecord.getStartTime() != null) {
			if (elapsedSeconds(studyRecord.getStartTime(), studyRecord.getEndTime()) > 2) {
				
				System.out.println("时间够了---------------------------------------------------------------------------------------------");
				if (studyRecord.getTitle() != null) {
					commonStore.addClick(studyRecord);
				}
				studyRecord.setPageCount(0);
				studyRecord.setEndTime(null);
				studyRecord.setStartTime(null);
				studyRecord.setTitle(null);
			
			} else {
				studyRecord.setPageCount(0);
				studyRecord.setEndTime(null);
				studyRecord.setStartTime(null);
				studyRecord.setTitle(null);
				System.out.println("时间不够---------------------------------------------------------------------------------------------");
				
			}
		} else {
			studyRecord.setPageCount(0);
			studyRecord.setEndTime(null);
			studyRecord.setStartTime(null);
			studyRecord.setTitle(null);
			
		}
	}

	private static String lastCourseTitle;
	int lastIndex;
	private int pageCount;
	private static String lastEndTime;

	/**
	 * The last* fields copy this run's values so finishAnswerRecord can refill answerHolder if its
	 * fields are missing.
	 */
	public void startCourseTracking(String titleStr, int totalPages) {
		lastCourseTitle=null;
		 lastIndex=0;
		 lastEndTime=null;
		 // Only a non-null placeholder. Question 1 does not read it, and later questions overwrite
		 // it.
		 lastAnswerTime="1";
		
		answerHolder.setCourseId(titleStr);
		answerHolder.setPageCount(totalPages);
		answerHolder.setUserId(currentTimeString());
		lastPageKey = answerHolder.getUserId();
		courseName = titleStr;
		pageCount = totalPages;
		courseStartTime = answerHolder.getUserId();
		lastCourseTitle = titleStr;
		lastIndex = totalPages;
		lastEndTime = answerHolder.getUserId();
		System.out.println("开始给它赋值2-------------------------------------------------------:");
		System.out.println("user=" + titleStr+",kechengid="+totalPages);
	}

	public void finishCourseSession() {
		System.out.println("111111111111111111111111111111111111111111111111111111111111");
		// 结束时间:
		courseStateHolder.setClasses(currentTimeString());
		// If the holder was reset, it is filled from the values kept by initCourseContext.
		if (courseStateHolder.getUser() == null) {
			courseStateHolder.setUser(currentUser);
			courseStateHolder.setPageIndex(currentCourseId);
			courseStateHolder.setCourseId(currentClassId);
			courseStateHolder.setStartTime(currentCourseKey);
		}
		courseStore.insertRecord(courseStateHolder);
		System.out.println("kcwd.find():" + courseStore.getWaitSummary());
		sessionHolder.setCourse(courseStateHolder.getUser());
		sessionHolder.setPageIndex(courseStateHolder.getPageIndex());
		// Only a courseId of 1, which holds the class id, logs a click. The time is logged in
		// every case.
		if (courseStateHolder.getCourseId() == 1) {
			userStore.recordClick(sessionHolder);
		}

		System.out.println("进入到报错的开端了:\n user:" + courseStateHolder.getUser()
				+ "\nkechengid:" + courseStateHolder.getPageIndex() + "\nstarttime");
		System.out.println("错在这了:" + courseStateHolder.getStartTime() + "------------****************++++++++++");
		sessionHolder.setElapsed(elapsedSeconds(courseStateHolder.getStartTime(), courseStateHolder.getClasses()));

		userStore.recordTime(sessionHolder);
		userStore.getSummary();
		// The holders are replaced so the records already passed to the stores are not changed
		// later. lastPageTime is cleared so the next course's first page is timed from its own
		// start.
		sessionHolder = null;
		courseStateHolder = null;
		sessionHolder = new AnswerTimer();
		courseStateHolder = new CourseState();
		lastPageTime=null;
	}

	public void finishAnswerRecord(String title, int errors) {
		answerHolder.setToken(currentTimeString());
		// Seconds from the start time set in startCourseTracking to now, even though the setter's
		// name says millis.
		answerHolder.setDurationMillis(elapsedSeconds(answerHolder.getUserId() != null ? answerHolder.getUserId() : lastEndTime, answerHolder.getToken()));
		answerHolder.setCourseName(title);
		answerHolder.setErrorCount(errors);
	
		if (answerHolder.getCourseId() == null) {
			answerHolder.setCourseId(lastCourseTitle);
		}
		if (answerHolder.getUserId() == null) {
			answerHolder.setUserId(lastEndTime);
		}
		if (answerHolder.getPageCount() == 0) {
			answerHolder.setPageCount(lastIndex);
		}
		// An error count of exactly 100 stores the record with a null course name.
		if (answerHolder.getErrorCount()==100) {
			answerHolder.setCourseName(null);
		}
		
		questionStore.insertRecord(answerHolder);
		questionStore.getTikuSummary();
		answerHolder = null;
		answerHolder = new CourseRecord();
	}

	/**
	 * Clears every local store. Nothing is read or sent here.
	 */
	public void syncAllStores() {

		System.out.println("网络连接05后运行到这时来了-*****++++++******++++++******++++++******++++++******");

		commonStore.clearClicks();
		userStore.clearAll();
		courseStore.clear();
		questionStore.clear();
		examStore.clear();
		paperStore.clearEdits();
		uploader.clearAll();
		answerStore.clearAll();
		logStore.clear();
		reportStore.clear();
	}

	public String buildSummaryText() {
		StringBuilder sb = new StringBuilder();
		 sb = new StringBuilder();
		sb.append(commonStore.getClickSummary());
		sb.append(userStore.getSummary());
		sb.append(courseStore.getWaitSummary());
		sb.append(questionStore.getTikuSummary());
		sb.append(examStore.getClickSummary());
		sb.append(paperStore.getEditSummary());
		sb.append(uploader.getSummary());
		System.out.println("sb(1)===" + sb.toString());
		System.out.println("sb.length" + sb.length());
		sb.append(answerStore.getSummary());
		sb.append(logStore.getUsageSummary());
		sb.append(reportStore.getPjSummary());
		String summary= sb.toString();
		return summary;
	}

	/**
	 * Every store is rebuilt from this context and overwrites the static stores shared by all
	 * instances.
	 */
	public CourseTimer(Context context) {
		this.context = context;  
		commonStore=new ChildrenClickDao(context);
		userStore=new CourseClickDao(context);
		courseStore=new WaitTimeDao(context);
		questionStore=new TikuCountDao(context);
		paperStore=new KechengEditDao(context);
		examStore=new KechengNoteDao(context);
		reportStore=new KechengPjDao(context);
		uploader=new AppUseTimeDao(context);
		logStore=new UseTimeDao(context);
		answerStore=new TikuTimeDao(context);
		userIdProvider=new UserDao(context);
		
	}

	public com.example.database.UserDao userIdProvider;

	private static String courseName;
	private static String courseStartTime;

	public Context context;

	private static int currentClassId;

	/**
	 * A new formatter is made on each call, and the result is in the same pattern elapsedSeconds
	 * parses.
	 */
	public String currentTimeString() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date(System.currentTimeMillis());
		String time = formatter.format(currentTime);
		return time;
	}
}
