/*
 * Stand-in for the AMap track SDK's client (com.amap.api.track.AMapTrackClient), with the members
 * the app calls. There is no track server: the client keeps whether the upload and the gathering
 * run, and answers each request on the main thread with the listener callback and the status
 * codes the app takes for success (upload started 2005, or 2006 when it already ran; gathering
 * started 2010, or 2009 when it already ran).
 */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapTrackClient {

    static final int TRACK_STARTED = 2005;
    static final int TRACK_RUNNING = 2006;
    static final int GATHER_RUNNING = 2009;
    static final int GATHER_STARTED = 2010;
    static final int GATHER_STOPPED = 2013;
    static final int TRACK_STOPPED = 2014;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean uploading;
    private boolean gathering;

    public AMapTrackClient(Context context) {
    }

    /** Sets the gathering and the upload intervals, in seconds; nothing is gathered here. */
    public void setInterval(int gatherSeconds, int packSeconds) {
    }

    /** Starts uploading the track. */
    public void startTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final int status = uploading ? TRACK_RUNNING : TRACK_STARTED;
        uploading = true;
        handler.post(() -> listener.onStartTrackCallback(status, status == TRACK_STARTED ? "track started" : "track already running"));
    }

    /** Starts gathering positions. */
    public void startGather(final OnTrackLifecycleListener listener) {
        final int status = gathering ? GATHER_RUNNING : GATHER_STARTED;
        gathering = true;
        handler.post(() -> listener.onStartGatherCallback(status, status == GATHER_STARTED ? "gather started" : "gather already running"));
    }

    /** Stops uploading the track. */
    public void stopTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        uploading = false;
        handler.post(() -> listener.onStopTrackCallback(TRACK_STOPPED, "track stopped"));
    }

    /** Stops gathering positions. */
    public void stopGather(final OnTrackLifecycleListener listener) {
        gathering = false;
        handler.post(() -> listener.onStopGatherCallback(GATHER_STOPPED, "gather stopped"));
    }
}
