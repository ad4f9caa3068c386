package course.timing;

/**
 * One row of usermoney: a user's stars and gold, and whether this user is the current one ("y" or
 * "n").
 */
public class CourseProgress {
	 String  user;
	    String current;
	    int star;
	    int gold;
		public String getUser() {
			return user;
		}
		public void setStar(int star) {
			this.star=star;
		}
		public void setUser(String user) {
			this.user=user;
		}
		public int getStar() {
			
			return star;
		}
		public void setGold(int gold) {
			this.gold=gold;
		}
		public void setCurrent(String current) {
			this.current=current;
			
		}
		public int getGold() {
			return gold;
		}
		public String getCurrent() {
			return current;
		}
}
