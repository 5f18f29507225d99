/*
 * Stand-in for the AMap map SDK's offline-map city (com.amap.api.maps.offlinemap.OfflineMapCity).
 * The manager knows no vendor catalogue, so only the name, the state and the progress are set;
 * the state numbers are the ones the app reads (4 downloaded, 6 not downloaded).
 */
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {

    public static final int SUCCESS = 4;
    public static final int NOT_DOWNLOADED = 6;

    private final String city;
    private final int state;
    private final int completeCode;

    public OfflineMapCity(String city, int state, int completeCode) {
        this.city = city;
        this.state = state;
        this.completeCode = completeCode;
    }

    public String getCity() {
        return city;
    }

    public int getState() {
        return state;
    }

    public int getcompleteCode() {
        return completeCode;
    }

    public String getAdcode() {
        return "";
    }

    public String getCode() {
        return "";
    }

    public String getJianpin() {
        return "";
    }

    public String getPinyin() {
        return "";
    }

    public String getUrl() {
        return "";
    }

    public String getVersion() {
        return "";
    }

    public long getSize() {
        return 0;
    }
}
