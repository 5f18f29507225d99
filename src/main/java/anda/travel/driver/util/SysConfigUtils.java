/*
 * Reads the system parameters the server sent, kept as JSON under UserRepository.SYS_CONFIG in the
 * SP store. init must run once before getInstance, which returns null until then. Every getter
 * calls getConfig, which parses the stored JSON afresh, so each call sees the latest stored value
 * and nothing is cached. Each getter then puts 0, false or "" in place of a missing config or
 * field.
 */
package anda.travel.driver.util;

import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.PhoneUtil;
import anda.travel.utils.SP;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * The server's system parameters, as UserRepository.sysConfig() last stored them.
 */
public class SysConfigUtils {

    /**
     * Set only by init; a second init replaces it.
     */
    private static SysConfigUtils instance;

    private final SP sp;

    private SysConfigUtils(SP sp) {
        this.sp = sp;
    }

    public static void init(Context context) {
        instance = new SysConfigUtils(SP.getInstance(context));
    }

    public static SysConfigUtils getInstance() {
        return instance;
    }

    /**
     * Null when nothing is stored or the stored string is empty. Stored text that isn't valid JSON
     * makes the parse throw, and so every getter throws too.
     */
    private SysConfigEntity getConfig() {
        String json = sp.get(UserRepository.SYS_CONFIG);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, SysConfigEntity.class);
    }

    /**
     * The drive mode of route searches; 0 (AMap's default) before the server has sent one.
     */
    public int getDriveMode() {
        SysConfigEntity config = getConfig();
        // driveMode is a boxed Integer, so the null check must come before it is unboxed.
        return config == null || config.driveMode == null ? 0 : config.driveMode;
    }

    /**
     * Whether the server lets drivers take orders by voice; off before it has said so.
     */
    public boolean isVoiceEnabled() {
        SysConfigEntity config = getConfig();
        // Only exactly 1 turns voice on; 0, 2 or a missing value leave it off.
        return config != null && config.voiceEnabled != null && config.voiceEnabled == 1;
    }

    /**
     * The page that shows the passenger a QR code to pay an order: "XXXX" stands for the session
     * token, "AAAA" for the order.
     */
    public String getQrcodePayUrl() {
        SysConfigEntity config = getConfig();
        return config == null || config.qrcodePayUrl == null ? "" : config.qrcodePayUrl;
    }

    /**
     * The QR codes a passenger scans to hail this driver: the driver's uuid follows the first; in
     * the second "XXXX" stands for the session token.
     */
    public String getDriverQrcodeUrl() {
        SysConfigEntity config = getConfig();
        return config == null || config.driverQrcodeUrl == null ? "" : config.driverQrcodeUrl;
    }

    /**
     * Same default, "", when the config or the field is missing.
     */
    public String getTokenQrcodeUrl() {
        SysConfigEntity config = getConfig();
        return config == null || config.tokenQrcodeUrl == null ? "" : config.tokenQrcodeUrl;
    }

    /**
     * Calls the customer service line.
     */
    public void contactService(Context context) {
        SysConfigEntity config = getConfig();
        // Without a config, "" goes to PhoneUtil.dialNumber; with a config, its servicePhone goes
        // through as it is, null included.
        PhoneUtil.dialNumber(context, config == null ? "" : config.servicePhone);
    }

    /**
     * The names of the three fees a driver adds to a fare (tolls, bridge, parking).
     */
    public String getTag1() {
        SysConfigEntity config = getConfig();
        return config == null || config.tag1 == null ? "" : config.tag1;
    }

    public String getTag2() {
        SysConfigEntity config = getConfig();
        return config == null || config.tag2 == null ? "" : config.tag2;
    }

    public String getTag3() {
        SysConfigEntity config = getConfig();
        return config == null || config.tag3 == null ? "" : config.tag3;
    }

    /**
     * The fee of a withdrawal to a bank card; 0 before the server has sent one.
     */
    public double getWithdrawalFee() {
        SysConfigEntity config = getConfig();
        // The boxed fee is unboxed to a double; a stored 2 gives 2.0.
        return config == null || config.withdrawalFee == null ? 0 : config.withdrawalFee;
    }
}
