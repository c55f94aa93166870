/*
 * Feeds NorthFlowRenderer a chart subclass with fixed y mappings and a canvas that records each
 * rect, line and text as a string, then compares those strings with the expected drawing.
 * drawChart is called for three consecutive days, passing the previous and current values.
 * drawHeader is called for each day with a value pair, and the checks leave out rects and the
 * title.
 */
package app.chart.flow;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.icechao.klinelib.view.KChartView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The north-bound flow sub-chart: a bar per day by the flow's sign, the holding line between days, the header texts. */
@RunWith(RobolectricTestRunner.class)
public class NorthFlowRendererTest {

    /** Three days; bar values map to y = 100 - v, holding values to y = 200 - v. */
    private static class Chart extends KChartView {
        Chart() {
            super(RuntimeEnvironment.getApplication());
            // Set before drawing; the expected rect coordinates are taken with this scale in
            // place.
            setScaleX(1.5f);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public float getChildY(float value) {
            return 100 - value;
        }

        @Override
        public float getChildLineY(float value) {
            return 200 - value;
        }
    }

    private final List<String> drawn = new ArrayList<>();
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawRect(float l, float t, float r, float b, Paint p) {
            // The color is kept in hex so the check also covers the color picked by the flow's
            // sign.
            drawn.add("rect " + l + "," + t + "," + r + "," + b + " " + Integer.toHexString(p.getColor()));
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint p) {
            drawn.add("line " + x1 + "," + y1 + "," + x2 + "," + y2);
        }

        @Override
        public void drawText(String text, float x, float y, Paint p) {
            drawn.add(text);
        }
    };

    @Test
    public void drawsBarsLineAndHeader() {
        NorthFlowRenderer r = new NorthFlowRenderer(RuntimeEnvironment.getApplication());
        Chart chart = new Chart();
        // Day 0 passes only its own values (30, 120); days 1 and 2 also pass the previous day's
        // values first. Day 2's net value is 0, and the expected list holds nothing from it.
        r.drawChart(canvas, 0, 50, chart, 0, 30, 120);
        r.drawChart(canvas, 50, 80, chart, 1, 30, 120, -20, 150);
        r.drawChart(canvas, 80, 110, chart, 2, -20, 150, 0, 160);
        // Each bar is centred on the current x (50, then 80), 30 wide, spanning the y of its value
        // and of zero: 30 gives 70 to 100 in red, -20 gives 100 to 120 in green. The holding line
        // joins x 50 and 80 at the line-y of 120 and 150, which is 80 and 50.
        assertEquals(List.of("rect 35.0,70.0,65.0,100.0 ffd74a40",
                "rect 65.0,100.0,95.0,120.0 ff199d19", "line 50.0,80.0,80.0,50.0"), drawn);

        drawn.clear();
        // Expects 25000 as 2.50万 and 3e8 as 3.00亿; small values keep two decimals, and a negative
        // flow is labelled as outflow with its magnitude.
        r.drawHeader(canvas, chart, 0, 0, 0, new float[]{25000, 3e8f});
        r.drawHeader(canvas, chart, 0, 0, 1, new float[]{-12.5f, 0});
        // For position 2 the expected header shows dashes in place of the values 1 and 1.
        r.drawHeader(canvas, chart, 0, 0, 2, new float[]{1, 1});
        // Background rects and the fixed title are dropped so only the value texts are compared.
        drawn.removeIf(s -> s.startsWith("rect") || s.equals(" 北向 "));
        assertEquals(List.of("净流入:2.50万", "  持仓市值:3.00亿", "净流出:12.50", "  持仓市值:0.00",
                "净流入:--", "  持仓市值:--"), drawn);
    }
}
