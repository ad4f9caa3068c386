package course.timing;

/**
 * One visit to a course as kept for kechengwaittime: user, course id, class id (1 select, 2 book,
 * 3 exam), start and end time.
 */
public class CourseState {
	private int  classesId;
    private  String user;
    private  int courseId;
    private  String startTime;
    private  String endTime;
	public int getClassesId() {
		return classesId;
	}
	public void setClassesId(int classesId) {
		this.classesId=classesId;
	}
	public void setUser(String userName) {
		this.user=userName;
		
	}
	public int getCourseId() {
		return courseId;
	}
	public void setCourseId(int courseId) {
		this.courseId=courseId;
	}
	
	public void setStartTime(String currentTimeString) {
		this.startTime=currentTimeString;
	}
	
	 public  String getUser() {
	        return user;
	    }
	 public void setEndTime(String endTime) {
		 this.endTime=endTime;
	}
	    public  String getStartTime() {
	        return startTime;
	    }
	    public  String getEndTime() {
	        return endTime;
	    }

}
