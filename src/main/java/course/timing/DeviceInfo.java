package course.timing;

/**
 * Plain data holder. Every field has package access, so code in the same package can bypass the
 * setters.
 */
public class DeviceInfo {
    int id;
    int count;
	String deviceId;
    String appVersion;
    String userId;
    String courseName;
    String token;
    int score;
    String startTime;
    String endTime;
	public int getId() {
		return id;
	}
	public void setUserId(String uuid) {
		userId=uuid;
	}
	public void setId(int i) {
		id=i;
	}
	public int getCount() {
		return count;
	}
	public void setCourseName(String titleStr) {
	courseName=titleStr;
		
	}
	public void setCount(int duration) {
		count=duration;
	}
	public int getScore() {
		return score;
	}
	public void setToken(String dateTime) {
		token=dateTime;
	}
	public void setScore(int value) {
		score=value;
	
		
	}
	public String getUserId() {
		return userId;
	}
	public void setDeviceId(String deviceId2) {
		deviceId=deviceId2;
		
	}
	public String getCourseName() {
		return courseName;
	}
	public void setAppVersion(String appVersion2) {
		appVersion=appVersion2;
	}
	public String getToken() {
		return token;
	}
	public void setStartTime(String dateTime2) {
		startTime=dateTime2;
		
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setEndTime(String currentTimeString) {
		endTime=currentTimeString;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
}
