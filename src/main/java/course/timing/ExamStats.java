/*
 * Mutable holder with package-access fields and a getter and setter for each, so code in the same
 * package may also read or write them directly.
 */
package course.timing;

/**
 * One row of bookpage (a book's pages and videos). No field is checked against any other.
 */
public class ExamStats {
	String bookLoca;
	String bookRoot;
	int id;
	int sumPage;
	/**
	 * isVideo is an int stored exactly as passed.
	 */
	int isVideo;
    String videoContent;
	/**
	 * videosQty is kept as given and is never derived from videoContent or videoLoc.
	 */
	int videosQty;
	String bookResume;
	String videoLoc;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setBookLoca(String bookLoca) {
		this.bookLoca = bookLoca;
	}
	public int getSumPage() {
		return sumPage;
	}
	public void setBookRoot(String bookRoot) {
		this.bookRoot = bookRoot;
	}
	public void setSumPage(int sumPage) {
		this.sumPage = sumPage;
	}
	public int getIsVideo() {
		return isVideo;
	}
	public void setVideoContent(String videoContent) {
		this.videoContent = videoContent;
	}
	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}
	public int getVideosQty() {
		return videosQty;
	}
	public void setBookResume(String bookResume) {
		this.bookResume = bookResume;
	}
	public void setVideosQty(int videosQty) {
		this.videosQty = videosQty;
	}
	public String getBookLoca() {
		return bookLoca;
	}
	public void setVideoLoc(String videoLoc) {
		this.videoLoc = videoLoc;
	}
	public String getBookRoot() {
		return bookRoot;
	}
	public String getVideoContent() {
		return videoContent;
	}
	public String getBookResume() {
		return bookResume;
	}
	public String getVideoLoc() {
		return videoLoc;
	}
	
}
