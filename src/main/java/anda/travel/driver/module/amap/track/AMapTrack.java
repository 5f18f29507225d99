/*
 * Drives the AMap track SDK as one shared instance: startTrack asks the client to start the track
 * service, and a successful onStartTrackCallback then starts location gathering. stopTrack goes
 * the other way: stopping gathering leads to onStopGatherCallback, which stops the service, and
 * onStopTrackCallback then restarts it with the stored ids unless stopping is set. The uploading
 * and stopping flags and the three ids are shared by these calls and callbacks. init must run
 * first, because every other method uses the static client it creates.
 */
package anda.travel.driver.module.amap.track;

import android.content.Context;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.socks.library.KLog;

/**
 * 轨迹上报
 */
public class AMapTrack implements OnTrackLifecycleListener {
    /**
     * Sets the client's gathering and packing intervals to 2 and 10; getTrackClient returns null
     * until this has run.
     */
    public static void init(Context context) {
        trackClient = new AMapTrackClient(context);
        trackClient.setInterval(2, 10);
    }
    private static AMapTrack instance = null;
    private static AMapTrackClient trackClient = null;
    private final String tag = "AMapTrack";
    private boolean uploading = false;
    private boolean stopping = false;

    public AMapTrack() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AMapTrack getInstance() {
        if (instance == null) {
            synchronized (AMapTrack.class) {
                if (instance == null) {
                    instance = new AMapTrack();
                }
            }
        }
        return instance;
    }

    private long terminalId = 0;
    /**
     * -1 means no track id; a track id is only passed to TrackParam when the value is above -1.
     */
    private long trackId = -1;
    private long serviceId = 0;

    public void startTrack(long serviceId, long terminalId, long trackId) {
        // Cleared so that onStopTrackCallback, after an earlier stopTrack, restarts uploading again.
        stopping = false;
        this.serviceId = serviceId;
        this.terminalId = terminalId;

        // Example: calling startTrack(s, t, 5) twice while uploading only updates serviceId and
        // terminalId on the second call.
        if (this.trackId == trackId && uploading) {
            //轨迹服务运行中且轨迹没变
        } else {
            // Stored first so that, while uploading, onStopTrackCallback restarts with this new track once the
            // current run ends.
            this.trackId = trackId;
            TrackParam parameters = new TrackParam(serviceId, terminalId);

            //若上报中改为上报其他轨迹的时先停止上报
            if (uploading) {
                // Nothing is started here; the stop chain ends in onStopTrackCallback, which
                // starts the new trackId because stopping is false.
                trackClient.stopGather(this);
            } else {
                if (trackId > -1) {
                    parameters.setTrackId(trackId);
                }
                trackClient.startTrack(parameters, this);
            }
        }
    }

    public AMapTrackClient getTrackClient() {
        return trackClient;
    }

    public void stopTrack() {
        // Set before the call so that onStopTrackCallback does not restart uploading.
        this.stopping = true;
        //停止上报
        trackClient.stopGather(this);
    }

    @Override
    public void onBindServiceCallback(int status, String message) {
    }

    /**
     * 定位采集回调
     */
    @Override
    public void onStartGatherCallback(int status, String message) {
        // Only these two codes are logged as a started gather; any other status only logs the
        // message.
        if (status == 2010 || status == 2009) {
            KLog.d(tag, "开始采集", serviceId, terminalId, trackId);
        } else {
            KLog.d("定位采集启动异常，" + message);
        }
    }

    /**
     * 轨迹服务回调
     */
    @Override
    public void onStartTrackCallback(int status, String message) {
        // uploading becomes true only for these three codes, and gathering starts only after the
        // service reports one of them.
        if (status == 2006 || status == 2007 || status == 2005) {
            KLog.d(tag, "开始上报", serviceId, terminalId, trackId);
            uploading = true;
            trackClient.startGather(this);
        } else {
            KLog.d("轨迹上报服务服务启动异常，");
        }
    }

    /**
     * 停止定位采集的回调
     */
    @Override
    public void onStopGatherCallback(int status, String message) {
        KLog.d(tag, "停止采集");
        // The service is stopped with the current ids, and the resulting onStopTrackCallback
        // decides whether to restart.
        TrackParam parameters = new TrackParam(serviceId, terminalId);
        trackClient.stopTrack(parameters, this);
    }

    @Override
    public void onStopTrackCallback(int status, String message) {
        KLog.d(tag, "停止上报");
        // Cleared before any restart, so uploading is true again only once onStartTrackCallback
        // accepts the new start.
        uploading = false;

        if (!stopping) {
            //没有手动停止上报的时候应该继续上报
            TrackParam parameters = new TrackParam(serviceId, terminalId);
            if (trackId > -1) {
                parameters.setTrackId(trackId);
            }
            trackClient.startTrack(parameters, this);
        }
    }
}
