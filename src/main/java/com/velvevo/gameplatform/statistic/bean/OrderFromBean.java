/*
 * Gathers one order form's values: twelve String fields and three lists of amounts, countries and
 * servers. Each list getter creates an empty list on first call when its field is null. Each name
 * getter builds a fresh list of names from the elements, but returns null when its field is null.
 * So whether a name getter returns null or an empty list depends on whether the matching list
 * getter ran first.
 */
package com.velvevo.gameplatform.statistic.bean;

import java.util.ArrayList;
import java.util.List;

import net.velvevo.gameplatform.bean.AmountItem;
import net.velvevo.gameplatform.bean.Country;

public class OrderFromBean {
	private String account;
	private String captchaurl;
    private String channelid;
    private String email;
    private String gameid;
    private String gamename;
    private String logopic;
    private String mold;
    private String payid;
    private String payname;
    private String status;
    private String unit;
    /**
     * These are raw lists. The name getters below cast the elements to AmountItem,
     * Country and GameServerBean, so an element of any other type throws ClassCastException.
     */
    private List countrys;
    private List amounts;
    private List servers;
    public String getAccount() {
		return account;
	}
	public List getAmounts() {
		// The new empty list is stored in the field, so later calls and all callers share one
		// instance, and items added to it stay on this bean.
		if(amounts==null){
			amounts=new ArrayList<AmountItem>();
		}
		return amounts;
	}
	public List getAmountsName() {
		// A new list is built on each call, and changing it does not touch amounts. For example,
		// amounts holding two AmountItem elements yields a two-element list of their getAmount
		// values, in the same order.
		List amountsName=new ArrayList<String>();
		if(amounts!=null){
			for (int i = 0; i < amounts.size(); i++) {
				amountsName.add(((AmountItem)amounts.get(i)).getAmount());
			}
			return amountsName;
		}
		// Reached only while amounts is null, which stays true until setAmounts or getAmounts
		// assigns a non-null list.
		return null;
	}
	public String getCaptchaurl() {
		return captchaurl;
	}
	public String getChannelid() {
		return channelid;
	}
	public List getCountryName() {
		List countryName=new ArrayList<String>();
		if(countrys!=null){
			for (int i = 0; i < countrys.size(); i++) {
				// Follows the same pattern as getAmountsName, taking getName from each Country
				// element.
				countryName.add(((Country)countrys.get(i)).getName());
			}
			return countryName;
		}
		return null;
	}
	public List getCountrys() {
		if(countrys==null){
			countrys=new ArrayList<Country>();
		}
		return countrys;
	}
	public String getEmail() {
		return email;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamename() {
		return gamename;
	}
	public String getLogopic() {
		return logopic;
	}
	public String getMold() {
		return mold;
	}
	public String getPayid() {
		return payid;
	}
	public String getPayname() {
		return payname;
	}
	public List getServers() {
		if(servers==null){
			servers=new ArrayList<GameServerBean>();
		}
		return servers;
	}
	public List getServersName() {
		List serversName=new ArrayList<String>();
		if(servers!=null){
			for (int i = 0; i < servers.size(); i++) {
				// Reads getServer_name from each GameServerBean, visiting the elements by index in
				// list order.
				serversName.add(((GameServerBean)servers.get(i)).getServer_name());
			}
			return serversName;
		}
		return null;
	}
	public String getStatus() {
		return status;
	}
	public String getUnit() {
		return unit;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAmounts(List amounts) {
		this.amounts = amounts;
	}
	public void setCaptchaurl(String captchaurl) {
		this.captchaurl = captchaurl;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setCountrys(List countrys) {
		this.countrys = countrys;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setLogopic(String logopic) {
		this.logopic = logopic;
	}
	public void setMold(String mold) {
		this.mold = mold;
	}
	public void setPayid(String payid) {
		this.payid = payid;
	}
	public void setPayname(String payname) {
		this.payname = payname;
	}
	public void setServers(List servers) {
		this.servers = servers;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
