/*
 * Holds one named group of time points, each pairing a time with a change value, plus a display
 * color. GpData stores both as strings and converts them on read: the time to an hour-minute
 * integer or text, and the value to a percent-scaled float.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class GphqtjzdfBean {
    private String lx;
    private String lxmc;
    private List<GpData> datas;
    private int color;

    public int getColor() {
        return color;
    }

    public List<GpData> getDatas() {
        return datas;
    }

    public String getLx() {
        return lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    /**
     * Returns this so the color can be set in a chain.
     */
    public GphqtjzdfBean setColor(int color) {
        this.color = color;
        return this;
    }

    public void setDatas(List<GpData> datas) {
        this.datas = datas;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public static class GpData {
        private String sj;
        private String zdf;

        public GpData() {
        }

        /**
         * The time is stored multiplied by 100, so getSjInt divides it back: GpData(930, x) stores
         * "93000" and getSjInt returns 930.
         */
        public GpData(int sj, float zdf) {
            this.sj = String.valueOf(sj * 100);
            this.zdf = String.valueOf(zdf);
        }

        /**
         * Splits off the last two digits as minutes: 930 gives "9:30" and 1500 gives "15:00".
         */
        public String getFormatTime() {
            String tmsj = String.valueOf(getSjInt());
            return tmsj.substring(0, tmsj.length() - 2) + ":" + tmsj.substring(tmsj.length() - 2);
        }

        public String getSj() {
            return sj;
        }

        public int getSjInt() {
            return TextUtils.isEmpty(sj) ? 0 : Integer.parseInt(sj) / 100;
        }

        public String getZdf() {
            return zdf;
        }

        public float getZdfFloat() {
            if (TextUtils.isEmpty(zdf)) {
                return 0f;
            }
            // Float.MIN_VALUE passes through unchanged. Values of magnitude 1 or more are taken as
            // already scaled; smaller ones are multiplied by 100, so "0.0123" gives 1.23 and "2.5"
            // stays 2.5.
            return Float.parseFloat(zdf) == Float.MIN_VALUE ? Float.MIN_VALUE :
                    (Float.parseFloat(zdf) >= 1 || Float.parseFloat(zdf) <= -1) ? Float.parseFloat(zdf) : Float.parseFloat(zdf) * 100;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
