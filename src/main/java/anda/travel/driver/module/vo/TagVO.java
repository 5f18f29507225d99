/*
 * Serializable holder of one tag's title text.
 */
package anda.travel.driver.module.vo;

import java.io.Serializable;

/**
 * 评价标签
 */
public class TagVO implements Serializable {
    public String title;
}
