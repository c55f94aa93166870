/*
 * Shared integer codes for security types and one special value.
 */
package tv.aniu.dzlc.wintrader;

/**
 * 常量
 */
public class WTConstant {

    /**
     * -1 stays clear of the type codes 0 to 3.
     */
    public static final int SELF_SELECT_STOCK = -1;

    /**
     * 证券类型
     */
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_INDEX = 3;
    public static final int TYPE_BOND = 2;
    public static final int TYPE_FUND = 1;

}
