/*
 * A question title and the address of the page that explains it.
 */
package anda.travel.driver.data.entity;

/**
 * 常见问题：标题与说明页
 */
public class ProblemEntity {
    public String title;
    public String linkUrl;
}
