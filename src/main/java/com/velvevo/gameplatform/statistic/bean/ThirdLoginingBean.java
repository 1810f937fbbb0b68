/*
 * Holds three Strings, sfrom, platform and content, filled either from constructor arguments or
 * from a HashMap keyed by those same names.
 */
package com.velvevo.gameplatform.statistic.bean;

import java.util.HashMap;

public class ThirdLoginingBean {
    /**
     * Both constructors overwrite all three fields, so these empty defaults never survive
     * construction. A null argument or a missing map key leaves the field null.
     */
    private String sfrom = "";
    private String platform = "";
    private String content = "";

    public ThirdLoginingBean(String sform, String platform, String content) {
        super();
        this.sfrom = sform;
        this.platform = platform;
        this.content = content;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ThirdLoginingBean(HashMap map) {
        super();
        // A missing key yields null, and a value that is not a String throws ClassCastException at
        // this cast.
        this.sfrom = (String) map.get("sfrom");
        this.platform = (String) map.get("platform");
        this.content = (String) map.get("content");
    }

    public String getContent() {
        return content;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSfrom() {
        return sfrom;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSfrom(String sform) {
        this.sfrom = sform;
    }

    @Override
    public String toString() {
        return "ThirdLoginingBean [sfrom=" + sfrom + ", platform=" + platform
                + ", content=" + content + "]";
    }

}
