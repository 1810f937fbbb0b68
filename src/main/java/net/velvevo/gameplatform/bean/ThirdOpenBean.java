package net.velvevo.gameplatform.bean;

/**
 * 第三方平台
 * 
 */
public final class ThirdOpenBean {

	/**
	 * Of these fields, only name and link can be read back through the methods below. id, desc and
	 * remark can be set but have no getter.
	 */
	private String id;// - id 平台id

	private String name;// - name 平台名称

	private String desc;// - 平台简述

	private String link; // - link 第三方登陆链接

	private String remark;

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public final void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the link
	 */
	public final String getLink() {
		return link;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public final void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @param link
	 *            the link to set
	 */
	public final void setLink(String link) {
		this.link = link;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * remark is not part of the text, so two beans differing only in remark print the same.
	 */
	@Override
	public final String toString() {
		return "ThirdOpenBean [id=" + id + ", name=" + name + ", desc=" + desc
				+ ", link=" + link + "]";
	}

}
