/*
 * Counts of ratings for each star level, one to five.
 */
package anda.travel.driver.data.entity;

/**
 * 各星级的评价单数
 */
public class CommonStarCountDtoEntity {
    public int score1;
    public int score2;
    public int score3;
    public int score4;
    public int score5;

    /**
     * The largest count, the common scale of the five bars; at least 1.
     */
    public int getMaxScore() {
        // Counts 0, 2, 7, 3, 1 give 7; all zeros give 1.
        return Math.max(1, Math.max(score1, Math.max(score2, Math.max(score3, Math.max(score4, score5)))));
    }
}
