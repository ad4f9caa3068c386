package course.timing;

/**
 * 笔记记录：用户名、课程ID、页码，加上笔记字数和用时（秒）
 */
public class NoteRecord extends ProgressInfo {
	private int contentNum;    // 笔记字数
	private long totalTime;    // 用时（秒）

	public NoteRecord(String user, int courseId, int pageIndex) {
		super(user, courseId, pageIndex);
	}

	public void setDuration(long totalTime) {
		this.totalTime = totalTime;
	}

	public long getTotalTime() {
		return totalTime;
	}

	public void setWordCount(int contentNum) {
		this.contentNum = contentNum;
	}

	public int getContentNum() {
		return contentNum;
	}
}
