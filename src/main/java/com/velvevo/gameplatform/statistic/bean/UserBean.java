/*
 * Holds one user's profile: mostly String fields, two int fields, and two raw lists that the
 * getters create as GameServerBean lists. Most accessors store and return values unchanged. The
 * exceptions are the two list getters, which create and keep an empty list when their field is
 * null, and getUpdatetime, which replaces a null or empty value with "0" and keeps it.
 */
package com.velvevo.gameplatform.statistic.bean;

import java.util.ArrayList;
import java.util.List;

public class UserBean {
	private String uid;
	private String account;
	private String nickname;
	/**
	 * Numeric-looking values such as rank, level, exp, currentscore and score are Strings, so
	 * comparing them or doing arithmetic on them needs parsing outside this class.
	 */
	private String rank;
	private String levelpic;
	private String level;
	private String exp;
	private String currentscore;
	private String score;
	private String headpic;
	private String roleaccount;
	private String lastactive;
	private String tmpUser;
	private String session;
	private String area;
	private String sex;
	private String birth;
	private String updatetime;
	private String mark;
	private String status;
	/**
	 * These are raw lists: the type argument used in the getters does not restrict what
	 * setLastserver or setServers accepts.
	 */
	private List lastserver;
	private List servers;
	private String moodName;
	/**
	 * relation and resultNum are primitives, so they read as 0 until they are set, unlike the
	 * String fields, which read as null.
	 */
	private int relation;
	private int resultNum;
	public String getAccount() {
		return account;
	}
	public String getArea() {
		return area;
	}
	public String getBirth() {
		return birth;
	}
	public String getCurrentscore() {
		return currentscore;
	}
	public String getExp() {
		return exp;
	}
	public String getHeadpic() {
		return headpic;
	}
	public String getLastactive() {
		return lastactive;
	}
	public List getLastserver() {
		if(lastserver==null){
			// The new list is stored in the field, so later calls return the same instance and
			// additions made through it persist on this bean. getServers behaves the same way.
			lastserver=new ArrayList<GameServerBean>();
		}
		return lastserver;
	}
	public String getLevel() {
		return level;
	}
	public String getLevelpic() {
		return levelpic;
	}
	public String getMark() {
		return mark;
	}
	public String getMoodName() {
		return moodName;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRank() {
		return rank;
	}
	public int getRelation() {
		return relation;
	}
	public int getResultNum() {
		return resultNum;
	}
	public String getRoleaccount() {
		return roleaccount;
	}
	public String getScore() {
		return score;
	}
	public List getServers() {
		if(servers==null){
			servers=new ArrayList<GameServerBean>();
		}
		return servers;
	}
	public String getSession() {
		return session;
	}
	public String getSex() {
		return sex;
	}
	public String getStatus() {
		return status;
	}
	public String getTmpUser() {
		return tmpUser;
	}
	public String getUid() {
		return uid;
	}
	public String getUpdatetime() {
		if(updatetime==null||"".equals(updatetime)){
			// "0" is written back into the field, so once a null or "" value has been read, the
			// stored value is "0". For example, a bean never given setUpdatetime returns "0",
			// while after setUpdatetime("5") it returns "5". A value of only spaces is not empty
			// and passes through unchanged.
			updatetime="0";
		}
		return updatetime;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public void setCurrentscore(String currentscore) {
		this.currentscore = currentscore;
	}
	public void setExp(String exp) {
		this.exp = exp;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public void setLastactive(String lastactive) {
		this.lastactive = lastactive;
	}
	public void setLastserver(List lastserver) {
		this.lastserver = lastserver;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setLevelpic(String levelpic) {
		this.levelpic = levelpic;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public void setMoodName(String moodName) {
		this.moodName = moodName;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setRelation(int relation) {
		this.relation = relation;
	}
	public void setResultNum(int resultNum) {
		this.resultNum = resultNum;
	}
	public void setRoleaccount(String roleaccount) {
		this.roleaccount = roleaccount;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setServers(List servers) {
		this.servers = servers;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTmpUser(String tmpUser) {
		this.tmpUser = tmpUser;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

}
