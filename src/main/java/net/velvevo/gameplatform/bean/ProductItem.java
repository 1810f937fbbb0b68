package net.velvevo.gameplatform.bean;

/**
 * 游戏道具列表中的一项,与ConsumeItem同样的内容。
 */
public class ProductItem extends ConsumeItem {
}
