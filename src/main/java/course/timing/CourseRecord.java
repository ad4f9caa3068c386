package course.timing;

/**
 * In CourseTimer, userId holds the start time, token the end time, courseId the title and
 * durationMillis elapsed seconds. The names do not match the contents.
 */
public class CourseRecord {
	
	    String userId;
	    String courseId;
	    String token;
	    int pageCount;
        String  courseName;
	    int errorCount;
	    long durationMillis;
		public String getCourseId() {
			return courseId;
		}
		public void setPageCount(int pageCount) {
			this.pageCount=pageCount;
		}
		public void setDurationMillis(long durationMillis) {
			this.durationMillis=durationMillis;
		}
		public void setCourseId(String titleStr) {
			this.courseId=titleStr;
		}
		public String getCourseName() {
			return courseName;
		}
		public void setCourseName(String courseName) {
			this.courseName=courseName;
		}
		public void setErrorCount(int errors) {
			this.errorCount=errors;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String dateTime) {
			userId=dateTime;
		}
		public String getToken() {
			return token;
		}
		public void setToken(String dateTime2) {
			token=dateTime2;
		}
		public int getPageCount() {
			return pageCount;
		}
		public long getDurationMillis() {
			return durationMillis;
		}
		public int getErrorCount() {
			return errorCount;
		}

}
