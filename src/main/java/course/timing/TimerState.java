/*
 * Keeps one app-use session in static fields, so a single copy exists for the whole process.
 * startUserSession sets the user and start time, and submitCourseSession sets the end and elapsed,
 * writes a row, then nulls all four.
 */
package course.timing;

public class TimerState {
    private static  String startUser;
    private static String startTime;
    private static String endTime;
	private static Long elapsed;
	public static String getStartUser() {
		return startUser;
	}
	public static void setElapsed(Long elapsed) {
		TimerState.elapsed=elapsed;
	}
	public static void setStartUser(String startUser) {
		TimerState.startUser=startUser;
	}
	public static String getStartTime() {
		return startTime;
	}
	public static void setStartTime(String startTime) {
		TimerState.startTime=startTime;
	}
	public static String getEndTime() {
		return endTime;
	}
	public static void setEndTime(String endTime) {
		TimerState.endTime=endTime;
	}
	public static Long getElapsed() {
		return elapsed;
	}
}
