/*
 * Stores an order number, written by setOrderNumber and read back through getOrderId.
 */
package net.velvevo.gameplatform.bean;

/**
 * 当前订单号(ServiceLocator 103)。
 */
public class OrderIdHolder {

	private String orderNumber;

	public String getOrderId() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
}
