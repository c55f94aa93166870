/*
 * Adapts one candlestick bar to the KLineEntity type of the icechao klinelib chart library.
 * LinesData fills the plain public fields directly, and each override hands one of them to the
 * library. The date is the only value computed, and it is parsed from text on each call.
 */
package tv.aniu.dzlc.wintrader.bean;

import com.icechao.klinelib.entity.KLineEntity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class KChartBean extends KLineEntity {

    /**
     * A single format shared by every bar; it expects an eight-digit string of year, month and day
     * with no separators.
     */
    public final static SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public float close;
    public float high;
    public float open;
    public float low;
    public float preClose;
    public float amount;
    public float vol;
    public String date;
    /**
     * LinesData sets NCP and NCE from columns 2 and 3 of a NorthCapitalBean row, or sets them to 0
     * when no row applies to the bar.
     */
    public float NCP;
    public float NCE;

    @Override
    public float getAmount() {
        return amount;
    }

    @Override
    public float getClosePrice() {
        return close;
    }

    @Override
    public Long getDate() {
        // Parses on every call and returns midnight of that day in epoch milliseconds under the
        // format's time zone, the JVM default; a null, empty or unparsable date is caught and
        // replaced by the current time, so such a bar gets the present instant instead of failing.
        try {
            return FORMAT.parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    @Override
    public float getHighPrice() {
        return high;
    }

    @Override
    public float getLowPrice() {
        return low;
    }

    @Override
    public float getNCE() {
        return NCE;
    }

    @Override
    public float getNCP() {
        return NCP;
    }

    @Override
    public float getOpenPrice() {
        return open;
    }

    @Override
    public float getPreClosePrice() {
        return preClose;
    }

    @Override
    public float getVolume() {
        return vol;
    }
}
