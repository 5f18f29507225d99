/*
 * Driver rating summary copied from an EvaluateEntity via fastjson, carrying scores, the
 * completed-order count, comments, tags and per-star counts.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.AndaCommentEntity;
import anda.travel.driver.data.entity.CommonStarCountDtoEntity;
import anda.travel.driver.data.entity.EvaluateEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 评价 实体类
 */
public class EvaluationVO implements Serializable{

    private static final long serialVersionUID = 2997586441855388778L;
    @JSONField(name = "allAvgScore")
    public double cumulativeScore;      // 累计评分

    @JSONField(name = "successOrderCnt")
    public int cumulativeOrder;         // 累计订单

    @JSONField(name = "recentAvgScore")
    public double averageScore;         // 平均分

    public List<AndaCommentEntity> orderRateContentBeans; // 订单评论内容

    @JSONField(name = "tagBeans")
    public List<TagVO> tags;    // 标签列表

    @JSONField(name = "driverScoreCntBean")
    public CommonStarCountDtoEntity commonStarCountDto;

    public static EvaluationVO createFrom(EvaluateEntity entity) {
        if (entity == null) {
            return new EvaluationVO();
        }
        String json = JSON.toJSONString(entity);
        return JSON.parseObject(json, EvaluationVO.class);
    }

    public int getMaxScore() {
        // Returns 1 when the star counts are missing; otherwise the value comes from the entity's
        // getMaxScore.
        if(commonStarCountDto == null) return 1;
        return commonStarCountDto.getMaxScore();
    }
}
