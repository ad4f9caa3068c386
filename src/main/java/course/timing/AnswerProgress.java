package course.timing;

/**
 * In CourseTimer.recordPageView, userName holds the course start time with "s" added, courseName
 * holds the user, and answerCount holds the page number.
 */
public class AnswerProgress {
	 private  String userName;     // 用户名（或时间戳）
	    private  String courseName;   // 课程名
	    private  int pageIndex;          // 页码
	    private  int answerCount;        // 答案
	    /**
	     * A boxed Long, so it is null between uses. Callers must check for null before unboxing.
	     */
	    private  Long elapsed;   // 每页耗时（秒）
	public String getUserName() {
		return userName;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex=pageIndex;
	}
	public void setElapsed(Long long2) {
		elapsed=long2;
	}
	public void setUserName(String currentStartTime) {
		userName=currentStartTime;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String user) {
		this.courseName=user;
	}
	public void setAnswerCount(int pg) {
		this.answerCount=pg;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getAnswerCount() {
		return answerCount;
	}
	public Long getElapsed() {
		return elapsed;
	}

}
