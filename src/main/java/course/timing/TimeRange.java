package course.timing;

/**
 * One row of pickemu: a subject (xuanke) with its title picture (tibiao) and its ranking picture
 * (panhangpic).
 */
public class TimeRange {
	String panhangPic;
	String tibiao;
	int xuanke;
	public String getTibiao() {
		return tibiao;
	}
	public void setXuanke(int xuanke)  
	{
		this.xuanke=xuanke;
	}
	public void setTibiao(String tibiao) {
		this.tibiao=tibiao;
	}
	public int getXuanke() {
		
		return xuanke;
	}
	public void setPanhangPic(String panhangPic) {
		this.panhangPic=panhangPic;
	}
	public String getPanhangPic() {
		return panhangPic;
	}
}
