package course.timing;

/**
 * In CourseTimer.submitAnswer, userName holds the run start time, and answerCount holds the chosen
 * answer taken from answerArray.
 */
public class AnswerLog {
	 private  String userName;     // 用户名（或时间戳）
	    private  String courseName;   // 课程名
	    private  int pageIndex;          // 页码
	    private  int answerCount;        // 答案
	    /**
	     * Null until it is set. CourseTimer prints it before storing it.
	     */
	    private  Long elapsed;   // 每题耗时（秒）
	public String getUserName() {
		return userName;
	}
	public void setElapsed(Long l) {
		elapsed=l;
	}
	public void setUserName(String currentStartTime) {
		userName=currentStartTime;
	}
	public void setPageIndex(int pg) {
		
		pageIndex=pg;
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
