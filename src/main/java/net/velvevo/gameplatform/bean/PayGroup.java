/*
 * One group of pay channels: getId and getPayId both return the id, and getChannels returns the
 * list given to setItems as is.
 */
package net.velvevo.gameplatform.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式的一组,id即payid。
 */
public class PayGroup {

	private String id;
	private String icon;
	private String desc;
	private String name;
	private String code;
	private List items = new ArrayList();

	public String getId() {
		return id;
	}

	public String getPayId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** PayChannel列表 */
	public List getChannels() {
		return items;
	}

	/**
	 * The list is kept, not copied, so the caller's later changes show through getChannels and
	 * PaymentConfig.getChannels.
	 */
	public void setItems(List items) {
		this.items = items;
	}
}
