/*
 * Plain holder for one message row: the author's user name, a zid, the message text, the course id
 * and the message time. Values go in through setters and come out through getters, and nothing is
 * checked or converted.
 */
package course.timing;

/**
 * 留言实体类
 */
public class CourseItem {
    private String user;
    private int zid;
    private String message;
    private int courseId;
    /**
     * The time is kept as a string, so no format is enforced here.
     */
    private String messageTime;

    public String getUser() {
        return user;
    }

    public void setZid(int zid) {
        this.zid = zid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public int getZid() {
        return zid;
    }

    public int getCourseId() {
        return courseId;
    }
}
