/*
 * Carries one set of readings as Strings: an age, many indicator values and an unscramble_str
 * text. Each field has its own getter and setter that store and return the value unchanged, and
 * nothing is computed, checked or linked between fields. Being Serializable, the whole set can be
 * written as one object.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class shape; with
 * this many fields, adding, removing or retyping any one of them changes the ID, and older
 * serialized copies stop loading.
 */
public class LabIndicators implements Serializable {
    /**
     * Age is a String like every reading here, so "", "abc" or null are all stored without
     * complaint; any numeric use needs parsing and a null check by the caller.
     */
    private String age;
    /**
     * The readings from rbc_hxb down to ygeky are independent fields; none is derived from
     * another, so each must be set on its own.
     */
    private String rbc_hxb;
    private String plt_xxb;
    private String ly_lbxb;
    private String ncg_bxb;
    private String ncg_ndb;
    private String ncg_nt;
    private String ncg_yx;
    private String ncg_nbz;
    private String ncg_nyxsy;
    private String ncg_ntt;
    private String ncg_njbxb;
    private String fbbxb;
    private String fbhxb;
    private String ncg_njhxb;
    private String fbqx;
    private String fbdhs;
    private String ygbmkt;
    private String ygbmky;
    private String niaodanbai;
    private String xnsuan;
    private String xjh;
    private String xnsa;
    private String gmdzdbdgc;
    private String dmdzdbdgc;
    private String zdgc;
    private String dmdzdb;
    private String gmdzdb;
    private String gysz;
    private String kfxt;
    private String jxlsm;
    private String gczam;
    private String bqbl;
    private String qdb;
    private String zdb;
    private String wbc_bxb;
    private String rstam;
    private String bdb;
    private String ncg_dhs;
    private String zdhs;
    private String gbzam;
    private String yghxkt;
    private String ygekt;
    private String ygeky;

    /**
     * Set and read on its own; no method here fills it from the readings, so it stays null until
     * setUnscramble_str is called.
     */
    private String unscramble_str;

    /**
     * The accessors are not in field order and start with ncg_dhs, unscramble_str and wbc_bxb, so
     * find them by name rather than by position.
     */
    public String getNcg_dhs() {
        return ncg_dhs;
    }

    /**
     * Each setter overwrites the previous value, including with null, and returns nothing, so
     * filling an instance takes one call per field.
     */
    public void setNcg_dhs(String ncg_dhs) {
        this.ncg_dhs = ncg_dhs;
    }

    /**
     * Under JavaBeans naming, getUnscramble_str maps to the property unscramble_str, so a mapper
     * relying on these method names matches keys with the underscore kept.
     */
    public String getUnscramble_str() {
        return unscramble_str;
    }

    public void setUnscramble_str(String unscramble_str) {
        this.unscramble_str = unscramble_str;
    }

    public String getWbc_bxb() {
        return wbc_bxb;
    }

    public void setWbc_bxb(String wbc_bxb) {
        this.wbc_bxb = wbc_bxb;
    }

    /**
     * The class has only the implicit no-argument constructor, so a new instance has every field
     * null until its setter runs.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRbc_hxb() {
        return rbc_hxb;
    }

    public void setRbc_hxb(String rbc_hxb) {
        this.rbc_hxb = rbc_hxb;
    }

    public String getPlt_xxb() {
        return plt_xxb;
    }

    public void setPlt_xxb(String plt_xxb) {
        this.plt_xxb = plt_xxb;
    }

    public String getLy_lbxb() {
        return ly_lbxb;
    }

    public void setLy_lbxb(String ly_lbxb) {
        this.ly_lbxb = ly_lbxb;
    }

    public String getNcg_bxb() {
        return ncg_bxb;
    }

    public void setNcg_bxb(String ncg_bxb) {
        this.ncg_bxb = ncg_bxb;
    }

    public String getNcg_ndb() {
        return ncg_ndb;
    }

    public void setNcg_ndb(String ncg_ndb) {
        this.ncg_ndb = ncg_ndb;
    }

    public String getNcg_nt() {
        return ncg_nt;
    }

    public void setNcg_nt(String ncg_nt) {
        this.ncg_nt = ncg_nt;
    }

    public String getNcg_yx() {
        return ncg_yx;
    }

    public void setNcg_yx(String ncg_yx) {
        this.ncg_yx = ncg_yx;
    }

    public String getNcg_nbz() {
        return ncg_nbz;
    }

    public void setNcg_nbz(String ncg_nbz) {
        this.ncg_nbz = ncg_nbz;
    }

    public String getNcg_nyxsy() {
        return ncg_nyxsy;
    }

    public void setNcg_nyxsy(String ncg_nyxsy) {
        this.ncg_nyxsy = ncg_nyxsy;
    }

    public String getNcg_ntt() {
        return ncg_ntt;
    }

    public void setNcg_ntt(String ncg_ntt) {
        this.ncg_ntt = ncg_ntt;
    }

    /**
     * ncg_njbxb and ncg_njhxb differ by one letter, as do fbbxb and fbhxb; they are distinct
     * fields, so swapping them in a caller mixes two readings.
     */
    public String getNcg_njbxb() {
        return ncg_njbxb;
    }

    public void setNcg_njbxb(String ncg_njbxb) {
        this.ncg_njbxb = ncg_njbxb;
    }

    public String getFbbxb() {
        return fbbxb;
    }

    public void setFbbxb(String fbbxb) {
        this.fbbxb = fbbxb;
    }

    public String getFbhxb() {
        return fbhxb;
    }

    public void setFbhxb(String fbhxb) {
        this.fbhxb = fbhxb;
    }

    public String getNcg_njhxb() {
        return ncg_njhxb;
    }

    public void setNcg_njhxb(String ncg_njhxb) {
        this.ncg_njhxb = ncg_njhxb;
    }

    public String getFbqx() {
        return fbqx;
    }

    public void setFbqx(String fbqx) {
        this.fbqx = fbqx;
    }

    public String getFbdhs() {
        return fbdhs;
    }

    public void setFbdhs(String fbdhs) {
        this.fbdhs = fbdhs;
    }

    /**
     * ygbmkt and ygbmky, like ygekt and ygeky, differ only in the last letter and are separate
     * fields with separate accessors.
     */
    public String getYgbmkt() {
        return ygbmkt;
    }

    public void setYgbmkt(String ygbmkt) {
        this.ygbmkt = ygbmkt;
    }

    public String getYgbmky() {
        return ygbmky;
    }

    public void setYgbmky(String ygbmky) {
        this.ygbmky = ygbmky;
    }

    public String getNiaodanbai() {
        return niaodanbai;
    }

    public void setNiaodanbai(String niaodanbai) {
        this.niaodanbai = niaodanbai;
    }

    public String getXnsuan() {
        return xnsuan;
    }

    public void setXnsuan(String xnsuan) {
        this.xnsuan = xnsuan;
    }

    public String getXjh() {
        return xjh;
    }

    public void setXjh(String xjh) {
        this.xjh = xjh;
    }

    public String getXnsa() {
        return xnsa;
    }

    public void setXnsa(String xnsa) {
        this.xnsa = xnsa;
    }

    /**
     * gmdzdbdgc and dmdzdbdgc differ only in the first letter, as do gmdzdb and dmdzdb; check
     * which one a caller means before setting it.
     */
    public String getGmdzdbdgc() {
        return gmdzdbdgc;
    }

    public void setGmdzdbdgc(String gmdzdbdgc) {
        this.gmdzdbdgc = gmdzdbdgc;
    }

    public String getDmdzdbdgc() {
        return dmdzdbdgc;
    }

    public void setDmdzdbdgc(String dmdzdbdgc) {
        this.dmdzdbdgc = dmdzdbdgc;
    }

    public String getZdgc() {
        return zdgc;
    }

    public void setZdgc(String zdgc) {
        this.zdgc = zdgc;
    }

    public String getDmdzdb() {
        return dmdzdb;
    }

    public void setDmdzdb(String dmdzdb) {
        this.dmdzdb = dmdzdb;
    }

    public String getGmdzdb() {
        return gmdzdb;
    }

    public void setGmdzdb(String gmdzdb) {
        this.gmdzdb = gmdzdb;
    }

    public String getGysz() {
        return gysz;
    }

    public void setGysz(String gysz) {
        this.gysz = gysz;
    }

    public String getKfxt() {
        return kfxt;
    }

    public void setKfxt(String kfxt) {
        this.kfxt = kfxt;
    }

    public String getJxlsm() {
        return jxlsm;
    }

    public void setJxlsm(String jxlsm) {
        this.jxlsm = jxlsm;
    }

    public String getGczam() {
        return gczam;
    }

    public void setGczam(String gczam) {
        this.gczam = gczam;
    }

    public String getBqbl() {
        return bqbl;
    }

    public void setBqbl(String bqbl) {
        this.bqbl = bqbl;
    }

    public String getQdb() {
        return qdb;
    }

    public void setQdb(String qdb) {
        this.qdb = qdb;
    }

    public String getZdb() {
        return zdb;
    }

    public void setZdb(String zdb) {
        this.zdb = zdb;
    }

    public String getRstam() {
        return rstam;
    }

    public void setRstam(String rstam) {
        this.rstam = rstam;
    }

    public String getBdb() {
        return bdb;
    }

    public void setBdb(String bdb) {
        this.bdb = bdb;
    }

    /**
     * zdhs, fbdhs and ncg_dhs share the dhs ending but are three separate fields, and setting one
     * leaves the others unchanged.
     */
    public String getZdhs() {
        return zdhs;
    }

    public void setZdhs(String zdhs) {
        this.zdhs = zdhs;
    }

    public String getGbzam() {
        return gbzam;
    }

    public void setGbzam(String gbzam) {
        this.gbzam = gbzam;
    }

    public String getYghxkt() {
        return yghxkt;
    }

    public void setYghxkt(String yghxkt) {
        this.yghxkt = yghxkt;
    }

    public String getYgekt() {
        return ygekt;
    }

    public void setYgekt(String ygekt) {
        this.ygekt = ygekt;
    }

    public String getYgeky() {
        return ygeky;
    }

    /**
     * This is the last setter; like every other, it neither validates nor trims its input, so
     * leading spaces or units in the text are kept as given.
     */
    public void setYgeky(String ygeky) {
        this.ygeky = ygeky;
    }
}
