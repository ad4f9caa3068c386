/*
 * Holder whose fields are filled either by the three-argument constructor or by the setters. The
 * no-argument form leaves user null and both ints 0.
 */
package course.timing;

/**
 * 保存课程学习进度的数据类
 * 此类用于保存用户学习进度，包含用户名、课程ID和当前页码
 */
public class ProgressInfo {
    private String user;      // 用户名
    private int courseId;      // 课程ID
    private int pageIndex;     // 正在学习的页面

    public ProgressInfo() {
    }

    /**
     * Arguments are stored unchecked, so a negative pageIndex is kept as given.
     */
    public ProgressInfo(String user, int courseId, int pageIndex) {
        this.user = user;
        this.courseId = courseId;
        this.pageIndex = pageIndex;
    }

    // Getter方法
    public String getUser() {
        return user;
    }

    public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
    
    public void setUser(String user) {
        this.user = user;
	}
    public int getPageIndex() {
        return pageIndex;
    }
	
	 public void setCourseId(int courseId) {
	        this.courseId = courseId;
	    }

	    public int getCourseId() {
	        return courseId;
	    }

}
