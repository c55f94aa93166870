/*
 * Pairs an attention count with a boolean flag; the flag's getter is isIsattention because bean
 * naming adds the is prefix to the field isattention.
 */
package tv.aniu.dzlc.bean;

public class Attention {
    private int attentionCount;
    private boolean isattention;

    public int getAttentionCount() {
        return attentionCount;
    }

    public boolean isIsattention() {
        return isattention;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setIsattention(boolean isattention) {
        this.isattention = isattention;
    }
}
