package course.timing;

/**
 * pageIndex and elapsed are public and can also change without the setters. elapsed is null until
 * set.
 */
public class AnswerTimer {
	 public int pageIndex;
	   public Long elapsed;
	String course;
    public int getPageIndex() {
		return pageIndex;
	}
    public void setPageIndex(int pageIndex2) {
		this.pageIndex=pageIndex2;
	}
    public void setElapsed(Long long1) {
		this.elapsed=long1;
	}
    public void setCourse(String user) {
		this.course=user;
	}
    public String getCourse() {
		return course;
	}
    public Long getElapsed() {
		return elapsed;
	}

}
