/*
 * Stand-in for the AMap map SDK's offline-map city (com.amap.api.maps.offlinemap.OfflineMapCity).
 * The stand-in ships a small catalogue of the cities it offers (name, province, city code, ad
 * code, pinyin, initials, package size and centre); the location stand-in names the nearest of
 * them as the device's city. The state numbers are the ones the app reads (4 downloaded, 6 not
 * downloaded).
 */
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {

    public static final int SUCCESS = 4;
    public static final int NOT_DOWNLOADED = 6;

    /** Name, province, city code, ad code, pinyin, initials, size (bytes), centre latitude, longitude. */
    private static final String[][] CITIES = {
            {"杭州市", "浙江省", "0571", "330100", "hangzhou", "hz", "58720256", "30.2741", "120.1551"},
            {"宁波市", "浙江省", "0574", "330200", "ningbo", "nb", "41943040", "29.8683", "121.5440"},
            {"上海市", "上海市", "021", "310000", "shanghai", "sh", "94371840", "31.2304", "121.4737"},
            {"南京市", "江苏省", "025", "320100", "nanjing", "nj", "52428800", "32.0603", "118.7969"},
            {"苏州市", "江苏省", "0512", "320500", "suzhou", "sz", "47185920", "31.2990", "120.5853"},
    };

    private final String[] city;
    private final int state;
    private final int completeCode;

    private OfflineMapCity(String[] city, int state, int completeCode) {
        this.city = city;
        this.state = state;
        this.completeCode = completeCode;
    }

    /** The offered city of this name, or null. */
    static OfflineMapCity of(String name, int state, int completeCode) {
        for (String[] city : CITIES) {
            if (city[0].equals(name)) {
                return new OfflineMapCity(city, state, completeCode);
            }
        }
        return null;
    }

    /** The offered city nearest to the point: name, province, city code and ad code first. */
    public static String[] nearest(double latitude, double longitude) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] city : CITIES) {
            double dLat = Double.parseDouble(city[7]) - latitude;
            double dLng = (Double.parseDouble(city[8]) - longitude) * Math.cos(Math.toRadians(latitude));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = city;
            }
        }
        return nearest;
    }

    public String getCity() {
        return city[0];
    }

    public int getState() {
        return state;
    }

    public int getcompleteCode() {
        return completeCode;
    }

    public String getAdcode() {
        return city[3];
    }

    public String getCode() {
        return city[2];
    }

    public String getJianpin() {
        return city[5];
    }

    public String getPinyin() {
        return city[4];
    }

    /**
     * Empty here, unlike the SDK's city, which gives its package's download address; getVersion
     * likewise gives no version.
     */
    public String getUrl() {
        return "";
    }

    public String getVersion() {
        return "";
    }

    public long getSize() {
        return Long.parseLong(city[6]);
    }
}
