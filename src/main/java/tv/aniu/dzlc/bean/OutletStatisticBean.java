/*
 * Wraps a response envelope (code, msg, success) around a DataBean that holds two nested records,
 * ZshqfkBean and GphqtjBean. Every field is private, with a getter and setter pair that stores and
 * returns the value unchanged: there is no validation, conversion or derived value anywhere.
 * Values move only by being set and then read, so callers get back exactly what was stored,
 * including defaults of null, 0 and 0.0 for anything never set.
 */
package tv.aniu.dzlc.bean;

public class OutletStatisticBean {

    /**
     * code is a String and success a boolean; nothing in this class keeps them consistent with
     * each other, so callers decide which one to trust.
     */
    private String code;
    /**
     * Stays null until setData is called, so chained reads such as getData().getZshqfk() need a
     * null check at each step.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to false when it is never set.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Holds exactly two nested records, each independently null until its setter is called.
     */
    public static class DataBean {

        private ZshqfkBean zshqfk;

        private GphqtjBean gphqtj;

        public ZshqfkBean getZshqfk() {
            return zshqfk;
        }

        public void setZshqfk(ZshqfkBean zshqfk) {
            this.zshqfk = zshqfk;
        }

        public GphqtjBean getGphqtj() {
            return gphqtj;
        }

        public void setGphqtj(GphqtjBean gphqtj) {
            this.gphqtj = gphqtj;
        }

        /**
         * Mix of String, double and int fields. The int and double fields read as 0 or 0.0 when
         * unset, which cannot be told apart from real zero values.
         */
        public static class ZshqfkBean {
            private String fkms;
            private String ltgdm;
            private String ltgmc;
            /**
             * Stored as binary doubles, so decimal values may not be represented exactly; format
             * them before display or comparison.
             */
            private double ltgspj;
            private double ltgzdf;
            private int lx;
            /**
             * Kept as a String with no parsing, so any format given is returned unchanged.
             */
            private String riqi;
            /**
             * int here, while the field of the same name in GphqtjBean is a String, so code that
             * moves sj between the two records must convert it.
             */
            private int sj;
            private double spj;
            private String zsdm;
            private String zsmc;

            public String getFkms() {
                return fkms;
            }

            public void setFkms(String fkms) {
                this.fkms = fkms;
            }

            public String getLtgdm() {
                return ltgdm;
            }

            public void setLtgdm(String ltgdm) {
                this.ltgdm = ltgdm;
            }

            public String getLtgmc() {
                return ltgmc;
            }

            public void setLtgmc(String ltgmc) {
                this.ltgmc = ltgmc;
            }

            public double getLtgspj() {
                return ltgspj;
            }

            public void setLtgspj(double ltgspj) {
                this.ltgspj = ltgspj;
            }

            public double getLtgzdf() {
                return ltgzdf;
            }

            public void setLtgzdf(double ltgzdf) {
                this.ltgzdf = ltgzdf;
            }

            public int getLx() {
                return lx;
            }

            public void setLx(int lx) {
                this.lx = lx;
            }

            public String getRiqi() {
                return riqi;
            }

            public void setRiqi(String riqi) {
                this.riqi = riqi;
            }

            public int getSj() {
                return sj;
            }

            public void setSj(int sj) {
                this.sj = sj;
            }

            public double getSpj() {
                return spj;
            }

            public void setSpj(double spj) {
                this.spj = spj;
            }

            public String getZsdm() {
                return zsdm;
            }

            public void setZsdm(String zsdm) {
                this.zsdm = zsdm;
            }

            public String getZsmc() {
                return zsmc;
            }

            public void setZsmc(String zsmc) {
                this.zsmc = zsmc;
            }
        }

        /**
         * Counts are stored as ints and fractional values as doubles; both read as zero when never
         * set.
         */
        public static class GphqtjBean {
            private int dtsl;
            private int jysl;
            private int ppsl;
            private String riqi;
            /**
             * String here, while ZshqfkBean.sj is an int.
             */
            private String sj;
            private int stdtsl;
            private int stztsl;
            private int szsl;
            private double szzs;
            private int tpsl;
            private int xdsl;
            /**
             * These two doubles are named with the same zdf and zr pieces as the zdfzr fields
             * below, but they are separate values that nothing here relates.
             */
            private double zdf2zrdt;
            private double zdf2zrzt;
            /**
             * Eight numbered int fields run from zdfqj1 to zdfqj8, but only 1 through 5 have a
             * matching zdfqj…zrzt companion.
             */
            private int zdfqj1;
            private int zdfqj1zrzt;
            private int zdfqj2;
            private int zdfqj2zrzt;
            private int zdfqj3;
            private int zdfqj3zrzt;
            private int zdfqj4;
            private int zdfqj4zrzt;
            private int zdfqj5;
            private int zdfqj5zrzt;
            /**
             * zdfqj6, zdfqj7 and zdfqj8 have no zrzt companion, so code that loops over the
             * numbered pairs must stop at 5.
             */
            private int zdfqj6;
            private int zdfqj7;
            private int zdfqj8;
            private double zdfzrdd;
            private double zdfzrdt;
            private double zdfzrdz;
            private double zdfzrzt;
            private double zdfzz;
            /**
             * int count, while the similarly named zdfzrzt is a double; the two are stored
             * independently.
             */
            private int zrztsl;
            private int zsl;
            private double zszdf;
            private int ztsl;

            public int getDtsl() {
                return dtsl;
            }

            /**
             * Setters here store values with no range check, so negative or inconsistent counts
             * are kept as given.
             */
            public void setDtsl(int dtsl) {
                this.dtsl = dtsl;
            }

            public int getJysl() {
                return jysl;
            }

            public void setJysl(int jysl) {
                this.jysl = jysl;
            }

            public int getPpsl() {
                return ppsl;
            }

            public void setPpsl(int ppsl) {
                this.ppsl = ppsl;
            }

            public String getRiqi() {
                return riqi;
            }

            public void setRiqi(String riqi) {
                this.riqi = riqi;
            }

            public String getSj() {
                return sj;
            }

            public void setSj(String sj) {
                this.sj = sj;
            }

            public int getStdtsl() {
                return stdtsl;
            }

            public void setStdtsl(int stdtsl) {
                this.stdtsl = stdtsl;
            }

            public int getStztsl() {
                return stztsl;
            }

            public void setStztsl(int stztsl) {
                this.stztsl = stztsl;
            }

            public int getSzsl() {
                return szsl;
            }

            public void setSzsl(int szsl) {
                this.szsl = szsl;
            }

            public double getSzzs() {
                return szzs;
            }

            public void setSzzs(double szzs) {
                this.szzs = szzs;
            }

            public int getTpsl() {
                return tpsl;
            }

            public void setTpsl(int tpsl) {
                this.tpsl = tpsl;
            }

            public int getXdsl() {
                return xdsl;
            }

            public void setXdsl(int xdsl) {
                this.xdsl = xdsl;
            }

            public double getZdf2zrdt() {
                return zdf2zrdt;
            }

            public void setZdf2zrdt(double zdf2zrdt) {
                this.zdf2zrdt = zdf2zrdt;
            }

            public double getZdf2zrzt() {
                return zdf2zrzt;
            }

            public void setZdf2zrzt(double zdf2zrzt) {
                this.zdf2zrzt = zdf2zrzt;
            }

            public int getZdfqj1() {
                return zdfqj1;
            }

            public void setZdfqj1(int zdfqj1) {
                this.zdfqj1 = zdfqj1;
            }

            public int getZdfqj1zrzt() {
                return zdfqj1zrzt;
            }

            public void setZdfqj1zrzt(int zdfqj1zrzt) {
                this.zdfqj1zrzt = zdfqj1zrzt;
            }

            public int getZdfqj2() {
                return zdfqj2;
            }

            public void setZdfqj2(int zdfqj2) {
                this.zdfqj2 = zdfqj2;
            }

            public int getZdfqj2zrzt() {
                return zdfqj2zrzt;
            }

            public void setZdfqj2zrzt(int zdfqj2zrzt) {
                this.zdfqj2zrzt = zdfqj2zrzt;
            }

            public int getZdfqj3() {
                return zdfqj3;
            }

            public void setZdfqj3(int zdfqj3) {
                this.zdfqj3 = zdfqj3;
            }

            public int getZdfqj3zrzt() {
                return zdfqj3zrzt;
            }

            public void setZdfqj3zrzt(int zdfqj3zrzt) {
                this.zdfqj3zrzt = zdfqj3zrzt;
            }

            public int getZdfqj4() {
                return zdfqj4;
            }

            public void setZdfqj4(int zdfqj4) {
                this.zdfqj4 = zdfqj4;
            }

            public int getZdfqj4zrzt() {
                return zdfqj4zrzt;
            }

            public void setZdfqj4zrzt(int zdfqj4zrzt) {
                this.zdfqj4zrzt = zdfqj4zrzt;
            }

            public int getZdfqj5() {
                return zdfqj5;
            }

            public void setZdfqj5(int zdfqj5) {
                this.zdfqj5 = zdfqj5;
            }

            public int getZdfqj5zrzt() {
                return zdfqj5zrzt;
            }

            public void setZdfqj5zrzt(int zdfqj5zrzt) {
                this.zdfqj5zrzt = zdfqj5zrzt;
            }

            public int getZdfqj6() {
                return zdfqj6;
            }

            public void setZdfqj6(int zdfqj6) {
                this.zdfqj6 = zdfqj6;
            }

            public int getZdfqj7() {
                return zdfqj7;
            }

            public void setZdfqj7(int zdfqj7) {
                this.zdfqj7 = zdfqj7;
            }

            public int getZdfqj8() {
                return zdfqj8;
            }

            public void setZdfqj8(int zdfqj8) {
                this.zdfqj8 = zdfqj8;
            }

            public double getZdfzrdd() {
                return zdfzrdd;
            }

            public void setZdfzrdd(double zdfzrdd) {
                this.zdfzrdd = zdfzrdd;
            }

            public double getZdfzrdt() {
                return zdfzrdt;
            }

            public void setZdfzrdt(double zdfzrdt) {
                this.zdfzrdt = zdfzrdt;
            }

            public double getZdfzrdz() {
                return zdfzrdz;
            }

            public void setZdfzrdz(double zdfzrdz) {
                this.zdfzrdz = zdfzrdz;
            }

            public double getZdfzrzt() {
                return zdfzrzt;
            }

            /**
             * Stores the double exactly as passed, including NaN or infinities; nothing here
             * rejects them.
             */
            public void setZdfzrzt(double zdfzrzt) {
                this.zdfzrzt = zdfzrzt;
            }

            public double getZdfzz() {
                return zdfzz;
            }

            public void setZdfzz(double zdfzz) {
                this.zdfzz = zdfzz;
            }

            public int getZrztsl() {
                return zrztsl;
            }

            public void setZrztsl(int zrztsl) {
                this.zrztsl = zrztsl;
            }

            public int getZsl() {
                return zsl;
            }

            public void setZsl(int zsl) {
                this.zsl = zsl;
            }

            public double getZszdf() {
                return zszdf;
            }

            public void setZszdf(double zszdf) {
                this.zszdf = zszdf;
            }

            public int getZtsl() {
                return ztsl;
            }

            /**
             * Last setter in the record; like the others, it overwrites the field with no check
             * against related counts such as zsl.
             */
            public void setZtsl(int ztsl) {
                this.ztsl = ztsl;
            }
        }
    }
}
