/*
 * Pairs an id and an amount, both kept as text, with a check flag that a caller can toggle.
 */
package com.velvevo.gameplatform.statistic.bean;

public class CTMAmount {
    private String id;
    private String amount;
    /**
     * Starts false on every new instance, and only setCheck changes it.
     */
    private boolean check=false;

    public String getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(String id) {
        this.id = id;
    }

}
