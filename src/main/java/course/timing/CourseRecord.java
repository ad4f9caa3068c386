/*
 * Mutable holder that CourseTimer fills in startCourseTracking and completes in finishAnswerRecord
 * before passing it to tikuCountDao.insertRecord. It has no logic of its own.
 */
package course.timing;

/**
 * One exam run as kept for kechengtikucount: user, course id, start and end time, seconds taken,
 * wrongly answered subjects and score.
 */
public class CourseRecord {
	
	    String startTime;
	    String user;
	    String endTime;
	    int courseId;
        String  errorSubjects;
	    /**
	     * finishAnswerRecord nulls errorSubjects when score is exactly 100.
	     */
	    int score;
	    /**
	     * Whole seconds between startTime and endTime as computed by CourseTimer.elapsedSeconds.
	     * It stays 0 until set, and 0 is also what a failed parse yields.
	     */
	    long durationSeconds;
		public String getUser() {
			return user;
		}
		public void setCourseId(int courseId) {
			this.courseId=courseId;
		}
		public void setDurationSeconds(long durationSeconds) {
			this.durationSeconds=durationSeconds;
		}
		public void setUser(String user) {
			this.user=user;
		}
		public String getErrorSubjects() {
			return errorSubjects;
		}
		public void setErrorSubjects(String errorSubjects) {
			this.errorSubjects=errorSubjects;
		}
		public void setScore(int score) {
			this.score=score;
		}
		public String getStartTime() {
			return startTime;
		}
		public void setStartTime(String startTime) {
			this.startTime=startTime;
		}
		public String getEndTime() {
			return endTime;
		}
		public void setEndTime(String endTime) {
			this.endTime=endTime;
		}
		public int getCourseId() {
			return courseId;
		}
		public long getDurationSeconds() {
			return durationSeconds;
		}
		public int getScore() {
			return score;
		}

}
