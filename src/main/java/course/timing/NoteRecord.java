/*
 * Adds a word count and a duration in seconds to ProgressInfo's user, course and page key. The
 * setters store values without checks, and the getters return them.
 */
package course.timing;

/**
 * 笔记记录：用户名、课程ID、页码，加上笔记字数和用时（秒）
 */
public class NoteRecord extends ProgressInfo {
	private int wordCount;    // 笔记字数
	private long duration;    // 用时（秒）

	public NoteRecord(String user, int courseId, int pageIndex) {
		super(user, courseId, pageIndex);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return duration;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public int getWordCount() {
		return wordCount;
	}
}
