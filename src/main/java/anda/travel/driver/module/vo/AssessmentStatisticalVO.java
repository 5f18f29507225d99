/*
 * Holds the driver's performance statistics. They are copied from an AssessmentEntity by
 * serializing it to JSON with fastjson and parsing that JSON into this class, so the @JSONField
 * names map the entity's keys onto the snake_case fields. Two getters format the completion rate
 * and the score for display.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.AssessmentEntity;
import anda.travel.utils.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * desc   : 绩效统计
 */
public class AssessmentStatisticalVO {
    @JSONField(name = "averageScore")
    public double average_score;                 // 平均分
    @JSONField(name = "onlineTime")
    public long online_time;                     // 在线时长
    @JSONField(name = "onserviceTime")
    public long service_time;                    // 服务时长
    @JSONField(name = "serviceMileage")
    public String service_mileage;               // 服务里程数
    @JSONField(name = "onlineMileage")
    public String online_mileage;                // 在线里程数
    @JSONField(name = "countConfirm")
    public int order_count;                      // 应单数
    @JSONField(name = "countComplete")
    public int complete_order_count;             // 完单数
    @JSONField(name = "complainCnt")
    public int complaints_count;                 // 投诉次数
    /**
     * perfScore and dispatchMileage have no annotation and are boxed, so they stay null unless the
     * JSON has keys with exactly these names.
     */
    public Double perfScore;                     // 绩效评分
    public Double dispatchMileage;               // 调度里程数
    @JSONField(name = "totalIncome")
    public double order_recode;                  // 完成订单金额
    @JSONField(name = "income")
    public double income_recode;
    @JSONField(name = "successOrderRate")
    public Double order_probability;             // 完单率

    public static AssessmentStatisticalVO createFrom(AssessmentEntity entity) {
        if (entity == null) {
            return new AssessmentStatisticalVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, AssessmentStatisticalVO.class);
        }
    }

    public String getStrOrderRate() {
        // A null rate shows "0%"; otherwise the suffix is the full-width ％ character.
        return order_probability == null ? "0%" :
                NumberUtil.formatDouble(order_probability, false) + "％";
    }

    public String getStrPerfScore() {
        return NumberUtil.formatDouble(perfScore, false) ;
    }
}
