/*
 * Stores an index and a position, both set once by the constructor and exposed through no
 * accessors.
 */
package tv.aniu.dzlc.bean.oldassessment;

public class Answer {
    private int index;
    private int position;

    public Answer(int index, int position) {
        this.index = index;
        this.position = position;
    }
}
