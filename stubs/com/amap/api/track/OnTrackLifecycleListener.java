/*
 * Stand-in for the AMap track SDK's lifecycle listener (com.amap.api.track.OnTrackLifecycleListener),
 * under the single-letter names the app's build calls: a = service bound, b = gathering started,
 * c = track upload started, d = gathering stopped, e = track upload stopped.
 */
package com.amap.api.track;

public interface OnTrackLifecycleListener {

    void a(int status, String message);

    void b(int status, String message);

    void c(int status, String message);

    void d(int status, String message);

    void e(int status, String message);
}
