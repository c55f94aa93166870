/*
 * Holds the two int counts dikoushu and wengushu from the sample comment. Each reads 0 until set,
 * the same as a reported zero.
 */
package tv.aniu.dzlc.bean;

public class UserDiscountCountBean {

    /**
     * dikoushu : 2
     * wengushu : 0
     */

    private int dikoushu;
    private int wengushu;

    public int getDikoushu() {
        return dikoushu;
    }

    public int getWengushu() {
        return wengushu;
    }

    public void setDikoushu(int dikoushu) {
        this.dikoushu = dikoushu;
    }

    public void setWengushu(int wengushu) {
        this.wengushu = wengushu;
    }
}
