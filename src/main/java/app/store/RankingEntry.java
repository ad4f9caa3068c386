package app.store;

/**
 * Plain holder for one book's ranking scores (a panhangup row); it does no range checks, so the
 * scores hold whatever the caller sets.
 */
public class RankingEntry {
	/**
	 * Only bookId and title have setters here that are typed apart from the four int scores. All
	 * four scores stay 0 until a setter runs.
	 */
	private int bookId;
	private int learnHot;
	private int attackHot;
	private int downHot;
	private int recommend;
	private String title;

	public int getBookId() {
		return bookId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	/**
	 * The reference is stored as given, so null is kept and getTitle later returns it.
	 */
	public void setTitle(String string) {
		this.title = string;

	}

	public int getLearnHot() {
		return learnHot;
	}

	public void setLearnHot(int learnHot) {
		this.learnHot = learnHot;
	}

	public int getAttackHot() {
		return attackHot;
	}

	public void setAttackHot(int attackHot) {
		this.attackHot = attackHot;
	}

	public int getDownHot() {
		return downHot;
	}

	public void setDownHot(int downHot) {
		this.downHot = downHot;
	}

	public int getRecommend() {
		return recommend;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public String getTitle() {

		return title;
	}

}
