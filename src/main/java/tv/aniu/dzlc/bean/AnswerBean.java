/*
 * Holds one reply string with a plain getter and setter.
 */
package tv.aniu.dzlc.bean;

public class AnswerBean {
    private String reply;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
