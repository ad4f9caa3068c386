package course.timing;

/**
 * key, type and sequence are fixed at construction. Only elapsedMillis can change later.
 */
public class TimedEntry
{
	    private String key;
	    private int type;
	    private int sequence;          // 顺序号
	    private long elapsedMillis;

	    public TimedEntry() {
	    }

	    public TimedEntry(String key, int type, int sequence) {
	        this.key = key;
	        this.type = type;
	        this.sequence = sequence;
	    }

	    public int getSequence() {
	        return sequence;
	    }

	    public void setElapsedMillis(long elapsedMillis) {
	        this.elapsedMillis = elapsedMillis;
	    }

	    public long getElapsedMillis() {
	        return elapsedMillis;
	    }

	    public String getKey() {
	        return key;
	    }

	    public int getType() {
	        return type;
	    }

}
