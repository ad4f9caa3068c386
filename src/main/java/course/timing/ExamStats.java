package course.timing;

/**
 * Plain holder of exam counts and identifiers. No field is checked against any other.
 */
public class ExamStats {
	String userId;
	String courseId;
	int correctCount;
	int wrongCount;
	int totalCount;
    String deviceId;
	int score;
	String appVersion;
	String remark;
	public int getCorrectCount() {
		return correctCount;
	}
	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getWrongCount() {
		return wrongCount;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getScore() {
		return score;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getUserId() {
		return userId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCourseId() {
		return courseId;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getRemark() {
		return remark;
	}
	
}
