package course.timing;

/**
 * Time spent on one question as kept for tikutime. In CourseTimer.submitAnswer, udid holds the run
 * start time, and questionId is taken from questionIds.
 */
public class AnswerLog {
	 private  String udid;     // 时间戳
	    private  String user;   // 用户名
	    private  int courseId;          // 课程ID
	    private  int questionId;        // 题目编号
	    /**
	     * Null until it is set. CourseTimer prints it before storing it.
	     */
	    private  Long elapsed;   // 每题耗时（秒）
	public String getUdid() {
		return udid;
	}
	public void setElapsed(Long elapsed) {
		this.elapsed=elapsed;
	}
	public void setUdid(String udid) {
		this.udid=udid;
	}
	public void setCourseId(int courseId) {
		
		this.courseId=courseId;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user=user;
	}
	public void setQuestionId(int questionId) {
		this.questionId=questionId;
	}
	public int getCourseId() {
		return courseId;
	}
	public int getQuestionId() {
		return questionId;
	}
	public Long getElapsed() {
		return elapsed;
	}
}
