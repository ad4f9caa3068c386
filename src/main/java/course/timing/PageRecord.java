package course.timing;

/**
 * One row of controls2 (music, isattack, down). The values can only be set through the
 * constructor. down has no getter.
 */
public class PageRecord {
	private int music;   // 音乐
    private String attackState;    // 挑战状态
    private int down;     // 下载

    public PageRecord() {
    }

    public PageRecord(int music, String attackState, int down) {
        this.music = music;
        this.attackState = attackState;
        this.down = down;
    }

    public int getMusic() {
        return music;
    }

    public String getAttackState() {
        return attackState;
    }
}
