/*
 * Mutable holder for one timed visit: user, a tab number, and start and end times as strings.
 * beginStudyRecord fills it, and finishStudyRecord stores it and resets it.
 */
package course.timing;

public class StudyRecord {
	private String user;
    /**
     * When this is null, finishStudyRecord stores nothing.
     */
    private String startTime;
    private String endTime;
    private int tab;

    // Getter 方法
    public int getTab() {
        return tab;
    }
    
    public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
    public void setTab(int tab) {
        this.tab = tab;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    public String getEndTime() {
    	return endTime;
    }
    
    public void setUser(String user) {
		this.user=user;
	}
    public String getUser() {
		return user;
	}
}
