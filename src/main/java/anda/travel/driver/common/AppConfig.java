/*
 * Holds build-level configuration as statics: service-type names, a fixed signing key, a fixed
 * driver type, flags that turn only the taxi service on, and keys read from string resources.
 * loadResources must run before host, buglyId, amapId, andaAppKey or wechatId are read, since they
 * stay empty until then. Application.initConfig calls it first and then hands host and the keys to
 * the network layer.
 */
package anda.travel.driver.common;

import anda.travel.driver.BuildConfig;
import anda.travel.driver.R;
import anda.travel.driver.config.AndaDriverType;

import android.content.res.Resources;

import com.socks.library.KLog;

/**
 * 对APP版本差异的配置
 *
 */
public class AppConfig {

    public static final String taxiType = "taxi";
    public static final String specialType = "special";
    public static final String carpoolType = "carpool";

    public static final String signKey = "YOUR_SIGN_KEY";
    public static final String orderStatusError = "订单状态错误";

    public static final AndaDriverType driverType = AndaDriverType.A ;

    /**
     * 配置 客户appkey
     */
    public static String andaAppKey = "";
    /**
     * 配置 服务器域名
     */
    public static String host = "";
    /**
     * 配置 bugly appid
     */
    public static String buglyId = "";
    /**
     * 配置 amap appid
     */
    public static String amapId = "";


    public static String wechatId = "";

    public static void loadResources(Resources resources) {
        // A case-sensitive substring test on the build type name picks the debug host and
        // crash-report id; any other build type takes the release ones.
        if(BuildConfig.BUILD_TYPE.contains("debug")) {
            KLog.e("－－－－－ debug －－－－－");
            host = resources.getString(R.string.host_debug);
            buglyId = resources.getString(R.string.bugly_id_debug);
        }else {
            KLog.e("－－－－－ release －－－－－");
            host = resources.getString(R.string.host);
            buglyId = resources.getString(R.string.bugly_id);
        }
        amapId = resources.getString(R.string.amap_id);
        andaAppKey = resources.getString(R.string.anda_appkey);
        wechatId = resources.getString(R.string.wechat_id);
    }

    public static boolean isTaxiEnabled() {
        return true;
    }

    public static boolean isSpecialEnabled() {
        return false;
    }

    public static boolean isCarpoolEnabled() {
        return false;
    }

    /**
     * Checks the flags in a fixed order, so the first enabled one wins. With taxi on, this returns
     * 1 without looking at the others, and it returns 0 only when all three are off.
     */
    public static int getAppType() {
        if (isTaxiEnabled()) {
            return 1;
        } else if (isSpecialEnabled()) {
            return 2;
        } else if (isCarpoolEnabled()) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     *  获取司机Type
     */
    public static int getDriverType(){
        return driverType.getType();

    }


}
