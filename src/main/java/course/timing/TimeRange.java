package course.timing;

/**
 * Start and end are kept as strings, so any duration must be worked out by the caller.
 */
public class TimeRange {
	String endTime;
	String startTime;
	int score;
	public String getStartTime() {
		return startTime;
	}
	public void setScore(int totalCount)  
	{
		score=totalCount;
	}
	public void setStartTime(String dateTime) {
		startTime=dateTime;
	}
	public int getScore() {
		
		return score;
	}
	public void setEndTime(String dateTime2) {
		endTime=dateTime2;
	}
	public String getEndTime() {
		return endTime;
	}
}
