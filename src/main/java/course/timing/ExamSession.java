package course.timing;

/**
 * 用户答题数据类
 */
public class ExamSession {

	private int id;
    private int pageCount;
    private int errorCount;
    private String courseName;
    private String userName;// 用户名
    private String token;// 令牌

    /**
     * 无参构造函数
     */
    public ExamSession() {
    }

    /**
     * 全参构造函数
     */
    public ExamSession(int id, String courseName, String userName, String token,int pageCount,int errorCount) {
    	this.id=id;
    	this.userName=userName;
        this.courseName = courseName;
        this.token=token;
        this.pageCount=pageCount;
        this.errorCount=errorCount;

    }

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id= id;
	}

	public void setUserName(String userName) {
		this.userName=userName;
	}
	public String getUserName() {
		return userName;
	}

	/**
	 * The parameter name says duration, but the value is stored as pageCount.
	 */
	public void setPageCount(int duration) {
		this.pageCount=duration;
	}

	public void setCourseName(String kechengId) {
		this.courseName=kechengId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setErrorCount(int errors) {
		this.errorCount=errors;
	}

	public void setToken(String dateTime) {
		this.token=dateTime;
		
	}

	public String getToken() {
		return token;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getErrorCount() {
		return errorCount;
	}
}
