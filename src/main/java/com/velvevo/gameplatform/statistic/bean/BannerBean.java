/*
 * Holds one banner entry as plain fields, each with a getter and a setter. Nothing is checked or
 * derived, so whatever a caller or deserializer sets comes back unchanged.
 */
package com.velvevo.gameplatform.statistic.bean;

public class BannerBean {
    private String aid;
    private String chain;
    private String hpic;
    /**
     * id is the only primitive field, so an unset id reads as 0, while every String field reads as
     * null until it is set.
     */
    private int id;
    private String link;
    private String pic;
    private String vpic;

    public String getAid() {
        return aid;
    }

    public String getChain() {
        return chain;
    }

    public String getHpic() {
        return hpic;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public String getVpic() {
        return vpic;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public void setHpic(String hpic) {
        this.hpic = hpic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setVpic(String vpic) {
        this.vpic = vpic;
    }
}
