package course.timing;

/**
 * CourseTimer stores the course id in pageIndex, the class id in courseId, and the end time in
 * classes.
 */
public class CourseState {
	private int  courseId;
    private  String user;
    private  int pageIndex;
    private  String startTime;
    private  String classes;
	public int getCourseId() {
		return courseId;
	}
	public void setCourseId(int classesId) {
		this.courseId=classesId;
	}
	public void setUser(String userName) {
		this.user=userName;
		
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int courseId) {
		this.pageIndex=courseId;
	}
	
	public void setStartTime(String currentTimeString) {
		this.startTime=currentTimeString;
	}
	
	 public  String getUser() {
	        return user;
	    }
	 public void setClasses(String string) {
		 this.classes=string;
	}
	    public  String getStartTime() {
	        return startTime;
	    }
	    public  String getClasses() {
	        return classes;
	    }

}
