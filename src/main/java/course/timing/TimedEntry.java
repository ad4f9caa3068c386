package course.timing;

/**
 * user, courseId and page are fixed at construction. Only totalTime (seconds) can change later.
 */
public class TimedEntry
{
	    private String user;
	    private int courseId;
	    private int page;          // 页码
	    private long totalTime;

	    public TimedEntry() {
	    }

	    public TimedEntry(String user, int courseId, int page) {
	        this.user = user;
	        this.courseId = courseId;
	        this.page = page;
	    }

	    public int getPage() {
	        return page;
	    }

	    public void setTotalTime(long totalTime) {
	        this.totalTime = totalTime;
	    }

	    public long getTotalTime() {
	        return totalTime;
	    }

	    public String getUser() {
	        return user;
	    }

	    public int getCourseId() {
	        return courseId;
	    }

}
