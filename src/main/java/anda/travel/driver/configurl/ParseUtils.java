/*
 * Holds the one parsed remote config; each parse replaces it whole.
 */
package anda.travel.driver.configurl;

import com.alibaba.fastjson.JSON;

/**
 * 解析并保存远程配置
 */
public class ParseUtils {

    private static final ParseUtils INSTANCE = new ParseUtils();

    /**
     * Volatile because parse runs on a network thread while other threads read getConfig.
     */
    private volatile MyConfig config;

    public static ParseUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 未加载到配置时返回 null
     */
    public MyConfig getConfig() {
        return config;
    }

    public void parse(String json) {
        config = JSON.parseObject(json, MyConfig.class);
    }
}
