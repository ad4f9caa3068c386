package course.timing;

/**
 * One of the user's own messages as kept for mymessage.
 */
public class SessionInfo {
	 private  String user;     // 用户名
	    private  String message;   // 留言
	    private  String messageTime;        // 留言时间
	    private  int courseId;          // 课程ID
	public String getUser() {
		return user;
	}
	public void setCourseId(int courseId) {
		this.courseId=courseId;
	}
	public void setUser(String user) {
		this.user=user;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message=message;
	}
	public String getMessageTime() {
		return messageTime;
	}
	public void setMessageTime(String messageTime) {
		this.messageTime=messageTime;
	}
	public int getCourseId() {
		return courseId;
	}

}
