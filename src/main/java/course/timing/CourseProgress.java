package course.timing;

/**
 * The setter parameter names suggest a title and a total page count are passed in, and the fields
 * only hold them.
 */
public class CourseProgress {
	 String  courseId;
	    String userName;
	    int pageIndex;
	    int answerCount;
		public String getCourseId() {
			return courseId;
		}
		public void setPageIndex(int i) {
			this.pageIndex=i;
		}
		public void setCourseId(String titleStr) {
			this.courseId=titleStr;
		}
		public int getPageIndex() {
			
			return pageIndex;
		}
		public void setAnswerCount(int totalPages) {
			this.answerCount=totalPages;
		}
		public void setUserName(String titleStr) {
			this.userName=titleStr;
			
		}
		public int getAnswerCount() {
			return answerCount;
		}
		public String getUserName() {
			return userName;
		}
}
