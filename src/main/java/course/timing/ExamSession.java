/*
 * Holds one book's fields, filled either all at once by the six-argument constructor or one at a
 * time through the setters. The constructor takes sumPage and xuanke last, after isLook, so its
 * argument order differs from the field order.
 */
package course.timing;

/**
 * 书籍数据类（bookup、bookdown表的一行）
 */
public class ExamSession {

	private int id;
    /**
     * Both ints default to 0 when the no-argument constructor is used.
     */
    private int sumPage;
    private int xuanke;
    private String bookName;
    private String bookFirst;// 封面
    private String isLook;// 是否已看

    /**
     * 无参构造函数
     */
    public ExamSession() {
    }

    /**
     * 全参构造函数
     */
    public ExamSession(int id, String bookName, String bookFirst, String isLook,int sumPage,int xuanke) {
    	this.id=id;
    	this.bookFirst=bookFirst;
        this.bookName = bookName;
        this.isLook=isLook;
        this.sumPage=sumPage;
        this.xuanke=xuanke;

    }

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id= id;
	}

	public void setBookFirst(String bookFirst) {
		this.bookFirst=bookFirst;
	}
	public String getBookFirst() {
		return bookFirst;
	}

	public void setSumPage(int sumPage) {
		this.sumPage=sumPage;
	}

	public void setBookName(String bookName) {
		this.bookName=bookName;
	}

	public String getBookName() {
		return bookName;
	}

	public void setXuanke(int xuanke) {
		this.xuanke=xuanke;
	}

	public void setIsLook(String isLook) {
		this.isLook=isLook;
		
	}

	public String getIsLook() {
		return isLook;
	}

	public int getSumPage() {
		return sumPage;
	}

	public int getXuanke() {
		return xuanke;
	}
}
