/*
 * Holds averages, the completed-order count, recent comments, tags and per-star counts, all in
 * public fields.
 */
package anda.travel.driver.data.entity;

import anda.travel.driver.module.vo.TagVO;

import java.util.List;

/**
 * 司机的评价汇总（服务器计算）
 */
public class EvaluateEntity {
    public double allAvgScore;
    public int successOrderCnt;
    public double recentAvgScore;
    public List<AndaCommentEntity> orderRateContentBeans;
    public List<TagVO> tagBeans;
    public CommonStarCountDtoEntity driverScoreCntBean;
}
