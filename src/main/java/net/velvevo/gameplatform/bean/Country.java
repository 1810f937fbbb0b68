/*
 * One selectable country; code can be set but only name is read back.
 */
package net.velvevo.gameplatform.bean;

public class Country {

	private String code;
	private String name;

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
