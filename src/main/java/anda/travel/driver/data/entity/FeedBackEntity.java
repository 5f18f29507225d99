/*
 * Three public strings: what the driver wrote, and the reply.
 */
package anda.travel.driver.data.entity;

/**
 * 一条意见反馈与平台的回复
 */
public class FeedBackEntity {
    public String title;
    public String content;
    public String replyContent;
}
