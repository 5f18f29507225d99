/*
 * Stand-in for the AMap track SDK's lifecycle listener (com.amap.api.track.OnTrackLifecycleListener):
 * the callbacks of the client's requests, each with a status code and its message.
 */
package com.amap.api.track;

public interface OnTrackLifecycleListener {

    void onBindServiceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStartTrackCallback(int status, String message);

    void onStopGatherCallback(int status, String message);

    void onStopTrackCallback(int status, String message);
}
