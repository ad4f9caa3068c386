package course.timing;

/**
 * pageIndex and label can only be set through the constructor. seconds has no getter.
 */
public class PageRecord {
	private int pageIndex;   // 页码
    private String label;    // 简要标识
    private int seconds;     // 时长（秒）

    public PageRecord() {
    }

    public PageRecord(int pageIndex, String label, int seconds) {
        this.pageIndex = pageIndex;
        this.label = label;
        this.seconds = seconds;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getLabel() {
        return label;
    }
}
