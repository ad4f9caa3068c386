/*
 * Plain holder with a getter and setter for every field and no cross-checks, so any combination of
 * values can be stored. For example, an answerRight that matches none of answer1 to answer4 is
 * kept as given.
 */
package course.timing;

/**
 * One question of tiku (course, book, type, text, four answers and the right one). Every field has
 * package access, so code in the same package can bypass the setters.
 */
public class DeviceInfo {
    /**
     * The int fields default to 0 until a setter is called.
     */
    int id;
    int idKecheng;
	String answer2;
    String answer3;
    String bookName;
    String timuName;
    String answer1;
    /**
     * tixing is stored as given, with no range enforced.
     */
    int tixing;
    String answer4;
    /**
     * answerRight is kept as a free string.
     */
    String answerRight;
	public int getId() {
		return id;
	}
	public void setBookName(String bookName) {
		this.bookName=bookName;
	}
	public void setId(int id) {
		this.id=id;
	}
	public int getIdKecheng() {
		return idKecheng;
	}
	public void setTimuName(String timuName) {
	this.timuName=timuName;
		
	}
	public void setIdKecheng(int idKecheng) {
		this.idKecheng=idKecheng;
	}
	public int getTixing() {
		return tixing;
	}
	public void setAnswer1(String answer1) {
		this.answer1=answer1;
	}
	public void setTixing(int tixing) {
		this.tixing=tixing;
	
		
	}
	public String getBookName() {
		return bookName;
	}
	public void setAnswer2(String answer2) {
		this.answer2=answer2;
		
	}
	public String getTimuName() {
		return timuName;
	}
	public void setAnswer3(String answer3) {
		this.answer3=answer3;
	}
	public String getAnswer1() {
		return answer1;
	}
	public void setAnswer4(String answer4) {
		this.answer4=answer4;
		
	}
	public String getAnswer2() {
		return answer2;
	}
	public void setAnswerRight(String answerRight) {
		this.answerRight=answerRight;
	}
	public String getAnswer3() {
		return answer3;
	}
	public String getAnswer4() {
		return answer4;
	}
	public String getAnswerRight() {
		return answerRight;
	}
}
