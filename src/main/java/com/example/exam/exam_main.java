/*
 * Runs a timed quiz of up to ten random questions for the current course. Option buttons toggle
 * letters into selectedAnswers, and checkAnswer grades them. A right answer starts KeyPressGuard,
 * so TimeUpHandler calls nextOrFinish 200 ms later. A wrong answer shows a dialog and starts
 * WaitForAnswerRunnable, which waits for answerDone before MainMessageHandler takes the same path.
 * currentIndex is the 1-based number of the shown question and lastIndex the last 0-based index.
 * Once currentIndex passes lastIndex, the score is stored and sent to the jiangbei summary.
 */
package com.example.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.BookDownDao;
import com.example.database.ControlsDao;
import com.example.database.DbExecutor;
import com.example.database.MoneyAddDao;
import com.example.database.MoneyAddUpDao;
import com.example.database.QuestionDao;
import com.example.database.UserDao;
import com.example.database.UserMoneyDao;
import com.example.foxconniqdemo.R;
import com.example.newitem.Select;

import app.db.BookDao;
import app.network.SyncClient;
import course.timing.CourseTimer;
import course.timing.ProgressInfo;
import dictionary.app.DictionaryDialogController;
import dictionary.app.NetworkChecker;
import dictionary.app.SyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class exam_main extends Activity implements View.OnClickListener {
	/**
	 * Each element is a HashMap keyed by column name: id, book_name, tixing, timu_name, answer1 to
	 * answer4, answer_right.
	 */
	private List questions;
	/**
	 * Parsed tixing values, indexed like questions; 1 shows as single choice, 2 as multiple
	 * choice.
	 */
	private int[] questionTypes;
	private String correctAnswer;
	private String currentType;
	private String bookName;
	/**
	 * Slot 0 holds "A" or "", slot 1 "B" or "", and so on; the fixed slots keep the joined string
	 * in A-D order.
	 */
	String[] selectedAnswers;
	private int questionCount;
	// 每道题的作答次数
	private int[] attemptCounts;
	/**
	 * Sized lastIndex + 2. fillRightAnswers writes the shown question's answer into slots 0 to
	 * lastIndex, so slot currentIndex - 1 holds it.
	 */
	String[] rightAnswers;
	private Button answerButtonA;
	private Button answerButtonB;
	private Button answerButtonC;
	private Button answerButtonD;
	private TextView questionTypeText;
	private TextView questionText;
	private TextView leftCountText;
	private TextView rightScoreText;
	private ImageButton trueButton;
	private ImageButton falseButton;
	private ImageView resultImageA;
	private ImageView resultImageB;
	private ImageView resultImageC;
	private ImageView resultImageD;
	private ImageView nextImage;

	// 编排ID
	public static int[] questionIds;
	public static UserDao accountHelper;
	private BookDao bookDao;
	private BookDownDao bookDownDao;
	private UserMoneyDao userScoreStore;
	private MoneyAddDao recordStore;
	// 用于在连接网络之前,进行分数的累加存储
	private MoneyAddUpDao localRecordStore;
	// 用于记录分数的数据库维护类
	private DbExecutor scoreDbHelper;
	private static DbExecutor studyDbHelper;
	// 记录答题的记录
	static String recordKey;
	/**
	 * AnswerDialogClickListener fills recordKey and recordValue on the last question, then clears
	 * recordKey.
	 */
	static int recordValue;

	Chronometer timer;
	Handler timeUpHandler;

	/**
	 * One dialog reused for every wrong answer; checkAnswer swaps in its content view each time it
	 * shows it.
	 */
	public AlertDialog resultDialog;
	private ExamState examState;

	private QuestionDao questionDao;
	private ControlsDao controlsDao = new ControlsDao(this);
	@SuppressLint("HandlerLeak")
	public Handler finishHandler = new MainMessageHandler(this);;
	private ProgressInfo progressInfo;
	// 课程时间的维护器
	public CourseTimer recordManager = new CourseTimer(this);

	private int leftCount;
	private int rightScore;
	private String userId;

	NetworkChecker connectionChecker = new NetworkChecker();
	DictionaryDialogController dictionaryController;
	private float pixelUnit;

	private int flagStep = 1;

	private SyncClient syncClient = new SyncClient(this);

	/**
	 * Static, read by MainMessageHandler on message 8: 0 goes to Select, 1 finishes and resets it
	 * to 0.
	 */
	static int returnMode = 0;

	private int screenWidth;
	private int screenHeight;
	private float density;
	// 单个设备上某些控件所需要改动的文字大小的倍率
	private float textScale;

	// 当前题是否答错
	private int answerWrongFlag = 0;

	// 答题正确与错误的个数
	private Float wrongCount = 0f;
	private Float correctCount = 0f;
	/**
	 * checkAnswer and nextOrFinish compute this percentage with different formulas; it reaches the
	 * summary as text.
	 */
	Float scorePercent = 0f;

	private int optionCount = 4;
	// 当前答题的索引
	int currentIndex = 1;
	// 最后一题的索引
	int lastIndex;
	/**
	 * Number printed before the next question's text; showQuestion post-increments it.
	 */
	private int questionNumber = 1;

	/**
	 * Number of the question last reported to recordManager; showQuestion reports the previous
	 * number once it moves on.
	 */
	private int lastRecordedNumber = 1;
	private int pageIndex = 1;

	/**
	 * Toggle flags for the four option buttons, 1 while selected, kept in step with
	 * selectedAnswers.
	 */
	int optionAChecked = 0;
	int optionBChecked = 0;
	int optionCChecked = 0;
	int optionDChecked = 0;

	// 记录答错的题号
	private static String answerLog;
	private static int finalScore;
	Handler statusHandler = new StatusHandler(this);

	/**
	 * Latest wait thread, kept so MainMessageHandler can interrupt it.
	 */
	Thread answerThread;
	/**
	 * Volatile because WaitForAnswerRunnable reads it on its own thread while the dialog listener
	 * writes it on the UI thread.
	 */
	static volatile int answerDone = 0;
	static int lastMessageWhat = 0;

	// 设置答错题号的记录
	public static void setAnswerLog(String value) {
		answerLog = value;
		System.out
				.println("对,我的诗狂剑是诗-------红风(商盟)-----裸兰大陆路:" + value);
	}

	// 对外提供getter。
	public static String getAnswerLog() {
		return answerLog;
	}

	Select selectActivity = new Select();

	private List loadQuestions() {
		// Picks up to ten random tiku rows for the current course. As side effects it also fills
		// questionTypes and questionCount.
		String[] kechengid = new String[] { String.valueOf(getCourseId()) };
		// 此处加入随机因子
		Cursor cursor = new DbExecutor(exam_main.this, "studydb", 1)
				.query(
						"select id,id_kecheng,book_name,tixing,timu_name,answer1,answer2,answer3,answer4,answer_right from tiku where id_kecheng=? order by random() limit 10",
						kechengid);
		List list = new ArrayList();

		// If the cursor is not on the first row, only the message is printed; the loop below still
		// reads every row that moveToNext reaches.
		if (cursor.isFirst()) {
			HashMap map = new HashMap();
			map.put("id", cursor.getInt(0));
			// trim() throws NullPointerException on a null column, so each selected text column
			// must be non-null. Column 1 is not copied.
			map.put("book_name", cursor.getString(2).trim());
			map.put("tixing", cursor.getString(3).trim());
			map.put("timu_name", cursor.getString(4).trim());
			map.put("answer1", cursor.getString(5).trim());
			map.put("answer2", cursor.getString(6).trim());
			map.put("answer3", cursor.getString(7).trim());
			map.put("answer4", cursor.getString(8).trim());
			map.put("answer_right", cursor.getString(9).trim());
			list.add(map);
		} else {
			System.out.println("对不起，题库不存在,请联系管理员");
		}
		while (cursor.moveToNext()) {
			HashMap map = new HashMap();
			map.put("id", cursor.getInt(0));
			map.put("book_name", cursor.getString(2).trim());
			map.put("tixing", cursor.getString(3).trim());
			map.put("timu_name", cursor.getString(4).trim());
			map.put("answer1", cursor.getString(5).trim());
			map.put("answer2", cursor.getString(6).trim());
			map.put("answer3", cursor.getString(7).trim());
			map.put("answer4", cursor.getString(8).trim());
			map.put("answer_right", cursor.getString(9).trim());
			list.add(map);
		}
		cursor.close();

		questionTypes = new int[list.size()];
		System.out
				.println("当前赋予题型:------------------------------------------");
		for (int index = 0; index < list.size(); index++) {
			HashMap nowMap = (HashMap) list.get(index);
			// A tixing value that is not an integer makes parseInt throw NumberFormatException.
			questionTypes[index] = Integer.parseInt(nowMap.get("tixing")
					.toString());
		}
		System.out
				.println("当前题型赋完:++++++++++++++++++++++++++++++++++++++++++++");

		questionCount = list.size();
		return list;
	}

	// 根据当前屏幕的宽高来计算适配其它分辨率的文字大小。
	public float computeTextSize(int currentWidth, int currentHeight) {
		// Uses the longer side: a 1920 x 1080 screen at density 3 gives 1920 / 1200 / 3 * 22 ≈
		// 11.7, which callers cast to 11.
		return ((currentWidth <= currentHeight ? currentHeight : currentWidth)
				/ 1200f / density * 22);
	}

	public void resetAttempts() {
		// Zeroes indexes 0 to lastIndex - 1. In onCreate it runs before lastIndex is set, so
		// lastIndex is 0 and the loop body does not run.
		for (int index = 0; index < lastIndex; index++) {
			attemptCounts[index] = 0;
		}
	}

	public void showQuestion(int questionIndex) {
		// A new question starts with no letters selected; the toggle flags are cleared by
		// NextQuestionClickListener.
		selectedAnswers[0] = "";
		selectedAnswers[1] = "";
		selectedAnswers[2] = "";
		selectedAnswers[3] = "";
		int currentNumber = questionNumber;
		// On the first call both numbers are 1 and nothing is sent. On the second call, number 1
		// is reported with flag 0 and lastRecordedNumber becomes 2.
		if (lastRecordedNumber != currentNumber) {
			recordManager.submitAnswer(lastRecordedNumber, 0, questionIds);
			lastRecordedNumber = questionNumber;
		}
		// After this post-increment, questionNumber - 1 is the shown number and questionNumber - 2
		// is its array index.
		questionText.setText(new StringBuilder(String.valueOf(questionNumber++))
				.append(".")
				.append(((HashMap) questions.get(questionIndex)).get(
						"timu_name").toString()).toString());

		// 根据题号来赋予答题树的不同样式
		// 为了方便类型:1为单选择题,2为多选题.
		if (questionTypes[questionNumber - 2] == 1) {
			questionTypeText.setText("当前题号:" + (questionNumber - 1)
					+ "/" + questionCount + "\t\t题型:单选题");
		}

		// A type other than 1 or 2 sets neither header, so the previous header text stays.
		if (questionTypes[questionNumber - 2] == 2) {
			questionTypeText.setText("当前题号:" + (questionNumber - 1)
					+ "/" + questionCount + "\t\t题型:多选题");
		}
		answerButtonA.setText(((HashMap) questions.get(questionIndex)).get(
				"answer1").toString());
		answerButtonB.setText(((HashMap) questions.get(questionIndex)).get(
				"answer2").toString());
		answerButtonC.setText(((HashMap) questions.get(questionIndex)).get(
				"answer3").toString());
		answerButtonD.setText(((HashMap) questions.get(questionIndex)).get(
				"answer4").toString());

		// 根据屏幕比例计算对应文字大小
		answerButtonA.setTextSize((int) computeTextSize(screenWidth,
				screenHeight));
		// These sizes replace the textScale-based sizes set in onCreate.
		answerButtonB.setTextSize((int) computeTextSize(screenWidth,
				screenHeight));
		answerButtonC.setTextSize((int) computeTextSize(screenWidth,
				screenHeight));
		answerButtonD.setTextSize((int) computeTextSize(screenWidth,
				screenHeight));
		questionText.setTextSize((int) computeTextSize(screenWidth,
				screenHeight));
		questionTypeText.setTextSize((int) computeTextSize(screenWidth,
				screenHeight));

		// correctAnswer is compared in checkAnswer, and bookName goes into the score row.
		correctAnswer = ((HashMap) questions.get(questionIndex)).get(
				"answer_right").toString();
		currentType = ((HashMap) questions.get(questionIndex)).get("tixing")
				.toString();
		bookName = ((HashMap) questions.get(questionIndex)).get("book_name")
				.toString();

		alpha_gz(questionTypeText);
		alpha_gz(questionText);
		alpha_gz(answerButtonA);
		alpha_gz(answerButtonB);
		alpha_gz(answerButtonC);
		alpha_gz(answerButtonD);
		// Must follow the correctAnswer assignment, since it copies that value into rightAnswers.
		fillRightAnswers();
	}

	/**
	 * Inserts one score row: score is total, money is total × 10 and mon is scorePercent / 10. For
	 * 80 that gives 800 and 8. now_time is SQLite datetime('now') shifted by eight hours. Both
	 * callers pass scorePercent as total.
	 */
	public void saveScore(Float total, String gameTime) {
		// 将成绩存入score表中
		Object[] args = { "jack", bookName, userId, total, gameTime,
				total * 10f, scorePercent / 10f };
		scoreDbHelper = new DbExecutor(exam_main.this, "studydb", 1);
		// 通过写死Sql语句执行sql语句
		scoreDbHelper
				.execute(
						"insert into score(name,book_name,xingming,score,game_time,money,mon,now_time)values (?,?,?,?,?,?,?,datetime('now','+8 hour'))",
						args);
	}

	/**
	 * 用于判断在提交答案的时候是否为正确答案
	 */
	public void checkAnswer(String[] selectedAnswer, int flagValue) {
		// Joins the four slots; with A and C picked this is "A" + "" + "C" + "" = "AC". A stored
		// answer written "CA" would therefore never match.
		String chuanNumber = selectedAnswer[0] + selectedAnswer[1] + selectedAnswer[2]
				+ selectedAnswer[3];

		System.out.println(chuanNumber);
		// 最后一题时提交答题记录
		if (currentIndex == lastIndex + 1) {
			// Reports the last question with flag 1 on every submission of it, before the answer
			// is graded.
			recordManager.submitAnswer(currentIndex, 1, questionIds);
		}

		// On a match, the key guard advances after 200 ms. correctCount grows only when this is
		// the first submission of the question.
		if ((chuanNumber.equals(correctAnswer))
				&& (currentIndex < lastIndex + 2)) {
			System.out.println(correctAnswer + "正确签案");
			startKeyGuard();
			answerWrongFlag = 0;
			attemptCounts[currentIndex - 1] = attemptCounts[currentIndex - 1] + 1;
			if (attemptCounts[currentIndex - 1] <= 1) {
				correctCount++;
			}
		} else {
			// Counted before the checks below, so a count of 1 means this is the first submission
			// of this question.
			attemptCounts[currentIndex - 1] = attemptCounts[currentIndex - 1] + 1;

			resultDialog.show();
			resultDialog.setCancelable(true);
			// The window's content is replaced with dialog_knowledge, and the two views must be
			// looked up after that.
			Window resultDialogWindow = resultDialog.getWindow();
			// 使用包装好的xml文件
			resultDialogWindow.setContentView(R.layout.dialog_knowledge);
			// 设置它的位置在页面顶部
			resultDialogWindow.setGravity(Gravity.TOP);
			ImageView closeButton = (ImageView) resultDialogWindow
					.findViewById(R.id.btnKnowLedge);

			TextView knownText = (TextView) resultDialogWindow
					.findViewById(R.id.txtKnowledge);

			// Runs before wrongCount is raised, so the +1 counts this answer. With 7 right and 2
			// wrong before a wrong last answer: 100 × 7 / 10 = 70.
			scorePercent = 100 * (correctCount / (wrongCount + correctCount + 1));
			knownText.setText("答题错误！！     正确答案为：【" + rightAnswers[currentIndex - 1]
					+ "】");
			knownText.setGravity(Gravity.CENTER_HORIZONTAL);
			knownText.setTextSize(20);

			// 当点击对话框上按钮后的监听事件
			closeButton.setOnClickListener(new AnswerDialogClickListener(this));

			// With this flag set, nextOrFinish does nothing after the last question;
			// AnswerDialogClickListener opens the summary instead.
			answerWrongFlag = 1;
			System.out.println("flag||||||||||||:" + answerWrongFlag);
			// 记录答错的题号
			if (attemptCounts[currentIndex - 1] <= 1) {
				// Ids are joined with "|", with none after the last question's id. Wrong answers
				// on ids 40 and then 57 (57 being last) give "40|57".
				wrongCount++;
				if (answerLog == null) {
					answerLog = String.valueOf(questionIds[currentIndex - 1]);
				} else {
					answerLog = answerLog
							+ String.valueOf(questionIds[currentIndex - 1]);
				}
				if (currentIndex != lastIndex + 1) {
					answerLog = answerLog + "|";
				}
			}

			// 当前为最后一道题目时,存储分数(只在第一次答错时存)
			if (currentIndex == lastIndex + 1 && attemptCounts[currentIndex - 1] <= 1) {
				// 计时暂停
				timer.stop();
				System.out.println(scorePercent + "ygz-----------"
						+ timer.getText().toString());
				// Stored here because nextOrFinish skips its own save while answerWrongFlag is 1.
				saveScore(scorePercent, timer.getText().toString());
			}
			// 等待对话框关闭后继续
			answerThread = new Thread(new WaitForAnswerRunnable(this));
			// The thread waits until the dialog listener sets answerDone; MainMessageHandler then
			// starts the key guard to show the next question.
			answerThread.start();
		}
	}

	public void alpha_gz(final View view) {
		// Fades the view from fully transparent to opaque over 2000 ms.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(2000);
		view.startAnimation(alphaAnimation);
	}

	/**
	 * 设置默认值为当前题目的正确答案
	 */

	public void fillRightAnswers() {
		// Copies the shown question's answer into every slot from 0 to lastIndex, so any index the
		// dialog reads gives the current answer.
		for (int answerIndex = 0; answerIndex <= lastIndex; answerIndex++) {
			rightAnswers[answerIndex] = correctAnswer;
		}
	}

	// 防止答对题连点,设置一个屏障,在此处暂停0.2秒
	public void startKeyGuard() {
		// Each call starts a new thread, so the click returns at once and the next question
		// appears through TimeUpHandler.
		Thread guardThread = new Thread(new KeyPressGuard(this));
		guardThread.start();
	}

	/**
	 * 获取当前课程的id信息
	 **/
	public int getCourseId() {
		// Result 0 when neither lookup matches. This also reassigns the bookDao field, which
		// onResume uses.
		int courseId = 0;
		bookDao = new BookDao(this);
		bookDownDao = new BookDownDao(this);

		// A lookup is used only when it returns something other than 1000; the download table is
		// asked first.
		if (bookDownDao.getIdByIsLook("y") != 1000) {
			courseId = bookDownDao.getIdByIsLook("y");
		} else if (bookDao.findIdByIslook("y") != 1000) {
			courseId = bookDao.findIdByIslook("y");
		}
		return courseId;
	}

	public void clearResultImages() {
		// Resource id 0 leaves each result image with no drawable.
		resultImageA.setImageResource(0);
		resultImageB.setImageResource(0);
		resultImageC.setImageResource(0);
		resultImageD.setImageResource(0);
	}

	// 设置下一步的操作
	public void nextOrFinish() {
		// Shows the question at 0-based index currentIndex, whose 1-based number becomes
		// currentIndex after the increment. With 10 questions, lastIndex is 9 and the tenth answer
		// leads to the else branch.
		if (currentIndex <= lastIndex) {
			showQuestion(currentIndex);
			currentIndex++; // 自加
		} else {
			// After a wrong last answer nothing happens here, because AnswerDialogClickListener
			// already opened the summary.
			if (answerWrongFlag == 0) {
				recordManager
						.submitAnswer(lastRecordedNumber, 1, questionIds);

				Intent intent = new Intent(exam_main.this, jiangbei.class);

				timer.stop();
				// Uses first-attempt counts only: 8 right and 2 wrong give 80.0, and finalScore
				// becomes 80.
				scorePercent = ((correctCount / (wrongCount + correctCount))) * 100;
				finalScore = (int) (((correctCount / (wrongCount + correctCount))) * 100);
				// 本关结束、提交记录
				recordManager.finishAnswerRecord(answerLog, finalScore);
				answerLog = null;

				System.out.println(timer.getText() + "total+=无题可答啦==========="
						+ "++" + scorePercent);
				intent.putExtra("total", String.valueOf(scorePercent));
				intent.putExtra("time", timer.getText());

				// 最后一题答错过时,分数已在答错时存过
				if (attemptCounts[lastIndex] <= 1)
					saveScore(scorePercent, timer.getText().toString());

				System.out.println("这句代码执行没");
				// The gold reward is considered only for a full 100 percent.
				if (scorePercent >= 100) {
					int sectionId = getCourseId();
					progressInfo = new ProgressInfo(userId, sectionId, 3);

					// A section pays once per stored ProgressInfo. Offline, localRecordStore is
					// checked too, so a repeat offline run adds no gold.
					if (!recordStore.exists(progressInfo)) {
						if (connectionChecker.checkConnection()) {
							intent.putExtra("true", "1");

							recordStore.addIfAbsent(progressInfo);
							// 更新金币
							rightScore = rightScore + 100;
							userScoreStore.updateGold(userId, rightScore);

							// The sync payload is "<userId>,<sectionId>,3"; for section 5 that
							// ends in ",5,3".
							String recordInfo = new StringBuilder()
									.append(userId).append(",").append(
											sectionId).append(",").append("3")
									.toString();
							syncClient.sync(recordInfo, 1);
						} else {
							intent.putExtra("true", "1");

							if (!localRecordStore.exists(progressInfo)) {
								localRecordStore.addIfAbsent(progressInfo);

								rightScore = rightScore + 100;
								userScoreStore.updateGold(userId, rightScore);
							}
						}
					}

					rightScoreText.setText("" + rightScore);
				}
				// Request code 1; onActivityResult here only calls super.
				startActivityForResult(intent, 1);
			}
		}
	}

	public void clearOptionBackgrounds() {
		// Color.alpha(0) is 0, so each background becomes fully transparent.
		answerButtonA.setBackgroundColor(Color.alpha(0));
		answerButtonB.setBackgroundColor(Color.alpha(0));
		answerButtonC.setBackgroundColor(Color.alpha(0));
		answerButtonD.setBackgroundColor(Color.alpha(0));
	}

	// 根据用户操作，生成对应的answer数组
	@Override
	public void onClick(View view) {
		// 根据页面上点击的答案按钮,来改变单选与复选按钮的按压状态.
		switch (view.getId()) {
		// Each button toggles: the first tap highlights it and stores its letter in its slot, and
		// the next tap clears both.
		case R.id.Button1:
			if (optionAChecked == 0) {
				answerButtonA
						.setBackgroundResource(R.drawable.buttonss01);
				selectedAnswers[0] = "A";
				optionAChecked = 1;
			} else {
				answerButtonA.setBackgroundColor(Color.alpha(0));
				selectedAnswers[0] = "";
				optionAChecked = 0;
			}
			break;
		case R.id.Button2:
			if (optionBChecked == 0) {
				answerButtonB
						.setBackgroundResource(R.drawable.buttonss01);
				selectedAnswers[1] = "B";
				optionBChecked = 1;
			} else {
				answerButtonB.setBackgroundColor(Color.alpha(0));
				selectedAnswers[1] = "";
				optionBChecked = 0;
			}
			break;
		case R.id.Button3:
			if (optionCChecked == 0) {
				answerButtonC
						.setBackgroundResource(R.drawable.buttonss01);
				selectedAnswers[2] = "C";
				optionCChecked = 1;
			} else {
				answerButtonC.setBackgroundColor(Color.alpha(0));
				selectedAnswers[2] = "";
				optionCChecked = 0;
			}
			break;
		case R.id.Button4:
			if (optionDChecked == 0) {
				answerButtonD
						.setBackgroundResource(R.drawable.buttonss01);
				selectedAnswers[3] = "D";
				optionDChecked = 1;
			} else {
				answerButtonD.setBackgroundColor(Color.alpha(0));
				selectedAnswers[3] = "";
				optionDChecked = 0;
			}
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// Both branches request portrait, so the screen stays portrait. The config argument is not
		// read; only the current resources configuration is checked.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		System.out.println(dm.density);

		// 当前屏幕的宽度
		screenWidth = dm.widthPixels;
		System.out.println("当前屏幕宽度为:++++++++++++" + screenWidth);
		screenHeight = dm.heightPixels;
		density = dm.density;
		// With a 1080 px width at density 3: 1080 / 2040 ≈ 0.53, so option text starts near 10.6
		// sp.
		textScale = screenWidth / (680f * density);

		setContentView(R.layout.exam_main);

		// Created once here and reused by every wrong answer in checkAnswer.
		resultDialog = new AlertDialog.Builder(this).create();

		// 初始化记录存档字符串
		answerLog = null;
		// answerLog is static and outlives the activity, so it is cleared above before a new run.
		userScoreStore = new UserMoneyDao(this);
		recordStore = new MoneyAddDao(this);
		localRecordStore = new MoneyAddUpDao(this);
		questionDao = new QuestionDao(exam_main.this);

		// Integer arithmetic before widening to float: 1080 × 6 / 2585 is 2, so pixelUnit is 2.0.
		pixelUnit = screenWidth * 6 / 2585;
		dictionaryController = new DictionaryDialogController(this, pixelUnit,
				finishHandler);

		accountHelper = new UserDao(this);

		// The user marked current with "y" wins; otherwise UserDao supplies the id.
		userId = userScoreStore.getUserByCurrent("y");
		if (userId == null) {
			userId = accountHelper.getUser();
		}

		rightScore = userScoreStore.getGold(userId);
		leftCount = userScoreStore.getStar(userId);
		resetAttempts();

		answerButtonA = (Button) findViewById(R.id.Button1);
		answerButtonB = (Button) findViewById(R.id.Button2);
		answerButtonC = (Button) findViewById(R.id.Button3);
		answerButtonD = (Button) findViewById(R.id.Button4);
		leftCountText = (TextView) findViewById(R.id.backleft);

		rightScoreText = (TextView) findViewById(R.id.backright);
		leftCountText.setText(String.valueOf(leftCount));

		rightScoreText.setText(String.valueOf(rightScore));

		questionTypeText = (TextView) findViewById(R.id.textview_tixing);
		questionText = (TextView) findViewById(R.id.textview_timu);

		resultImageA = (ImageView) findViewById(R.id.imageview12);
		resultImageB = (ImageView) findViewById(R.id.imageview13);
		resultImageC = (ImageView) findViewById(R.id.imageview14);
		resultImageD = (ImageView) findViewById(R.id.imageview15);

		trueButton = (ImageButton) findViewById(R.id.backtrue);
		falseButton = (ImageButton) findViewById(R.id.backfalse);
		nextImage = (ImageView) findViewById(R.id.buttons2);

		answerButtonA.setTextSize(20 * textScale);
		answerButtonB.setTextSize(20 * textScale);
		answerButtonC.setTextSize(20 * textScale);
		answerButtonD.setTextSize(20 * textScale);

		questionText.setTextSize(25 * textScale);
		questionTypeText.setTextSize(25 * textScale);
		leftCountText.setTextSize(25 * textScale);
		rightScoreText.setTextSize(25 * textScale);

		// 初始化题型与书名
		currentType = new String();
		bookName = new String();

		// 设置存储当前玩家的选择答案
		selectedAnswers = new String[4];

		answerButtonA.setOnClickListener(this);
		answerButtonB.setOnClickListener(this);
		answerButtonC.setOnClickListener(this);
		answerButtonD.setOnClickListener(this);

		questionTypeText.setPadding(screenWidth / 15, 0, 0, 0);

		questionText.setPadding(0, screenHeight / 65, 0, 0);

		nextImage.setOnClickListener(new NextQuestionClickListener(this));
		trueButton.setOnClickListener(new BackClickListener(this));
		falseButton.setOnClickListener(new ExitClickListener(this));

		// onResume later compares this state with "e" and "r" to decide whether to leave.
		controlsDao.setAttackState("y");

		// 调用动画
		alpha_gz(questionText);
		alpha_gz(questionTypeText);
		alpha_gz(answerButtonA);
		alpha_gz(answerButtonB);
		alpha_gz(answerButtonC);
		alpha_gz(answerButtonD);

		// 调用每关十道随机题目。
		questions = loadQuestions();
		// Leaves before questionIds, attemptCounts and rightAnswers are created, so nothing below
		// runs without questions.
		if (questions.isEmpty()) {
			Toast.makeText(this, "题库中没有对应的试题,请联系管理员进行更新!", 3).show();
			finish();
			return;
		}

		questionIds = new int[questions.size()];

		for (int index = 0; index < questions.size(); index++) {
			questionIds[index] = Integer.parseInt(((HashMap) questions
					.get(index)).get("id").toString());
		}
		// Ten rows give lastIndex 9 and arrays of length 11, indexed by currentIndex - 1.
		lastIndex = questions.size() - 1;
		attemptCounts = new int[lastIndex + 2];
		rightAnswers = new String[lastIndex + 2];
		timer = (Chronometer) findViewById(R.id.chronometer1);
		// A base of now makes the chronometer count from zero.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.setTextSize(45);// 设置计时器的比例大小
		timer.start();

		// 初始化考试的状态
		examState = new ExamState();
		// 显示本关中第一道题目
		showQuestion(0);

		studyDbHelper = new DbExecutor(this, "studydb.db", 1);

		// KeyPressGuard posts to this handler, so it must exist before the first submission.
		timeUpHandler = new TimeUpHandler(this);

		recordManager.initCourseContext(
				userId, getCourseId(), 3);
		// 启动课程计时
		recordManager.startCourseTracking(
				userId, getCourseId());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		System.out.println("errrrrrrrrrrrrrrrrrrrrrrrrrr=" + answerLog);
		super.onDestroy();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is also passed on to super, after the controller is notified.
			dictionaryController.notifyHandler();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	};

	@Override
	protected void onResume() {
		// Arguments run left to right: getCourseId() reassigns bookDao before getBookName and
		// getXuanke use it.
		SyncManager.setPendingSync(userId, 4,
				String.valueOf(getCourseId()),
				bookDao.getBookName(getCourseId(), 0), bookDao.getXuanke(getCourseId()));

		// "e" and "r" both end the course session and open Select; only "e" also sets the state to
		// "n".
		if("e".equals(controlsDao.getAttackState())){
			// 停止计时
			recordManager.finishCourseSession();
			
			startActivity(new Intent(this, Select.class));
			controlsDao.setAttackState("n");
			finish();
		}
		if("r".equals(controlsDao.getAttackState())){
			recordManager.finishCourseSession();
			startActivity(new Intent(this, Select.class));
			finish();
		}
		// Reapplies the portrait lock each time the page resumes.
		this.onConfigurationChanged(new Configuration());
		super.onResume();
	};
}
