/*
 * A plain holder. The two-argument constructor leaves the button enabled by passing isDisable as
 * false.
 */
package anda.travel.driver.module.vo;

/**
 * 订单详情页的一个按钮：类型、文字、是否置灰
 */
public class OrderBtnVO {
    public int type;
    public String text;
    public boolean isDisable;

    public OrderBtnVO(int type, String text) {
        this(type, text, false);
    }

    public OrderBtnVO(int type, String text, boolean isDisable) {
        this.type = type;
        this.text = text;
        this.isDisable = isDisable;
    }
}
