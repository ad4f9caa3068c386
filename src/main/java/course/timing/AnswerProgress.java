package course.timing;

/**
 * Time spent on one page as kept for kechengusetime. In CourseTimer.recordPageView, udid holds the
 * course start time with "s" added.
 */
public class AnswerProgress {
	 private  String udid;     // 时间戳
	    private  String user;   // 用户名
	    private  int courseId;          // 课程ID
	    private  int page;        // 页码
	    /**
	     * A boxed Long, so it is null between uses. Callers must check for null before unboxing.
	     */
	    private  Long elapsed;   // 每页耗时（秒）
	public String getUdid() {
		return udid;
	}
	public void setCourseId(int courseId) {
		this.courseId=courseId;
	}
	public void setElapsed(Long elapsed) {
		this.elapsed=elapsed;
	}
	public void setUdid(String udid) {
		this.udid=udid;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user=user;
	}
	public void setPage(int page) {
		this.page=page;
	}
	public int getCourseId() {
		return courseId;
	}
	public int getPage() {
		return page;
	}
	public Long getElapsed() {
		return elapsed;
	}

}
