package app.chart.util;

/**
 * Offsets of the values of one item in the flattened values array of the flow charts.
 */
public class ChartIndex {
    public static final int NORTH_NET_FLOW = 0;
    public static final int NORTH_HOLDING_VALUE = 1;

    public static int getValueCount() {
        return 2;
    }
}
