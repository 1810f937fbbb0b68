/*
 * Holds one banner's images, link and link type; the getters use different names from the setters
 * that fill them.
 */
package net.velvevo.gameplatform.bean;

/**
 * 广告条:hpic为横屏图,vpic为竖屏图,chain为链接方式("0"无,"1"浏览器打开link)。
 */
public class BannerInfo {

	private int id;
	private String horizontalPic;
	private String verticalPic;
	private String link;
	private String chain;
	private String label;

	/**
	 * id and label have setters but no getter in this class.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getLandscapeImage() {
		return horizontalPic;
	}

	public String getBannerLogo() {
		// Same field as getLandscapeImage.
		return horizontalPic;
	}

	public void setHorizontalPic(String horizontalPic) {
		this.horizontalPic = horizontalPic;
	}

	public void setPicUrl(String picUrl) {
		// Writes the same field as setHorizontalPic, so whichever runs last wins.
		horizontalPic = picUrl;
	}

	public String getPortraitImage() {
		return verticalPic;
	}

	public void setVerticalPic(String verticalPic) {
		this.verticalPic = verticalPic;
	}

	public String getLinkUrl() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLinkType() {
		// Returns chain, the link-type string.
		return chain;
	}

	public void setChain(String chain) {
		this.chain = chain;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
