package course.timing;

/**
 * courseId and elapsed are public and can also change without the setters. elapsed is null until
 * set.
 */
public class AnswerTimer {
	 public int courseId;
	   public Long elapsed;
	String user;
    public int getCourseId() {
		return courseId;
	}
    public void setCourseId(int courseId) {
		this.courseId=courseId;
	}
    public void setElapsed(Long elapsed) {
		this.elapsed=elapsed;
	}
    public void setUser(String user) {
		this.user=user;
	}
    public String getUser() {
		return user;
	}
    public Long getElapsed() {
		return elapsed;
	}

}
