package course.timing;

/**
 * One study visit. StudyRecord stays usable after CourseTimer.finishStudyRecord because that
 * method resets all four fields.
 */
public class StudyRecord {
	private String title;
    private String startTime;
    private String endTime;
    private int pageCount;

    // Getter 方法
    public int getPageCount() {
        return pageCount;
    }
    
    public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    public String getEndTime() {
    	return endTime;
    }
    
    public void setTitle(String title) {
		this.title=title;
	}
    public String getTitle() {
		return title;
	}
}
