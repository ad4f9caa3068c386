package app.store;

/**
 * Plain holder for one book's reading state; it does no range checks, so page, font size and
 * brightness hold whatever the caller sets.
 */
public class RankingEntry {
	private int bookId;
	private int pageCount;
	private int currentPage;
	private int fontSize;
	private int brightness;
	private String title;

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setTitle(String string) {
		this.title = string;

	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public String getTitle() {

		return title;
	}

}
