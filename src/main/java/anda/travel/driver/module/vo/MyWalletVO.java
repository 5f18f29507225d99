/*
 * Wallet view holding the balance string copied from a DriverEntity through fastjson; a null
 * entity gives a wallet with a null balance.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.utils.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class MyWalletVO {
    @JSONField(name = "balance")
    public String balance;

    /**
     * 将司机实体转换为可用的类
     *
     * @param entity 司机实体
     * @return 可用VO
     */
    public static MyWalletVO createFrom(DriverEntity entity) {
        if (entity == null) {
            return new MyWalletVO();
        } else {
            String json = JSON.toJSONString(entity);
            return JSON.parseObject(json, MyWalletVO.class);
        }
    }

    public String getStrBalance() {
        // The balance stays the raw String parsed from the JSON and is formatted only here, with
        // the flag passed as true.
        return NumberUtil.formatString(balance, true);
    }
}
