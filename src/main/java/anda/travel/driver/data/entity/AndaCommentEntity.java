/*
 * Score, text and creation time of one rating, kept in public fields.
 */
package anda.travel.driver.data.entity;

/**
 * 乘客对一单的评价
 */
public class AndaCommentEntity {
    public int score;
    public String content;
    public long createTime;
}
