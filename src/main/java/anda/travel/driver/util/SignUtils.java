/*
 * Builds a request signature. It adds the app id to the caller's map, joins every entry as
 * key=value& in ascending key order, appends the key= part and returns the MD5Utils.md5 digest of
 * the whole string.
 */
package anda.travel.driver.util;

import anda.travel.driver.common.AppConfig;
import anda.travel.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SignUtils {

    //sign 排序签名方法
    public static String sign(HashMap<String, String> map) {
        // This changes the caller's map; any appid it already held is overwritten.
        map.put("appid", AppConfig.andaAppKey);

        List<String> sortedKeys = new ArrayList<String>(map.keySet());
        // compareKeys uses String.compareTo, so the order is case-sensitive by UTF-16 code unit;
        // for example "Zone" sorts before "amount".
        Collections.sort(sortedKeys, (o1, o2) -> {
            return compareKeys(o1, o2);
        });
        StringBuilder stringSignTemp = new StringBuilder();
        for (String key : sortedKeys) {
            stringSignTemp.append(key);
            stringSignTemp.append("=");
            // A null value is appended as the text "null".
            stringSignTemp.append(map.get(key));
            stringSignTemp.append("&");
        }

        stringSignTemp.append("key=");
        String signKey = "YOUR_SIGN_KEY";
        stringSignTemp.append(signKey);
        // 日志中隐藏签名密钥
        Logger.error("stringSignTemp = " + stringSignTemp.toString().replace(signKey, "***"));
        return MD5Utils.md5(stringSignTemp.toString());
    }

    static int compareKeys(String key1, String key2) {
        return key1.compareTo(key2);
    }
}
