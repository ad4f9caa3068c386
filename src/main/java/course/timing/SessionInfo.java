package course.timing;

/**
 * A simple holder. pageCount has a getter and a setter, but no code here reads it.
 */
public class SessionInfo {
	 private  String userName;     // 用户名（或时间戳）
	    private  String courseName;   // 课程名
	    private  String token;        // 令牌
	    private  int pageCount;          // 页码
	public String getUserName() {
		return userName;
	}
	public void setPageCount(int pageCount2) {
		this.pageCount=pageCount2;
	}
	public void setUserName(String currentStartTime) {
		userName=currentStartTime;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String user) {
		this.courseName=user;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String string) {
		token=string;
	}
	public int getPageCount() {
		return pageCount;
	}

}
