/*
 * Turns MapEvent messages from the default EventBus into calls on the navigation view and answers
 * position queries from UserRepository. Events arrive on the main thread, but only between
 * register and unregister, which the caller must pair; start and detachView subscribe nothing.
 * Each event type reads its own payload from data, second and third by casting, and skips the view
 * call when a needed field is null. Types 105 and 108 take the route start from the repository's
 * current position rather than from the event.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.analyze.AnalyzeRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MapEvent;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ANavigatePresenter extends BasePresenter implements ANavigateContract.Presenter {

    ANavigateContract.View view;
    UserRepository userRepository;
    AnalyzeRepository analyzeRepository;

    @Inject
    public ANavigatePresenter(ANavigateContract.View view, UserRepository userRepository,AnalyzeRepository analyzeRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.analyzeRepository = analyzeRepository;
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set only by type 106, from the event's third field.
     */
    String routeName;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent event) {
        switch (event.type) {
            //设置声音是否播放
            case MapEvent.TYPE_101: {
                // The null check also guards the unboxing cast, since casting a null Object to
                // boolean throws NullPointerException.
                if (event.data != null) {
                    view.setSoundEnabled((boolean) event.data);
                }
            }
            break;

            //导航显示
            case MapEvent.TYPE_102: {
                if (event.data != null && event.second != null) {
                    // data and second must hold Integer values; any other boxed type throws
                    // ClassCastException here.
                    int remainDistance = (int) event.data;
                    int remainTime = (int) event.second;
                    view.showNaviProgress(remainDistance, remainTime);
                }
            }
            break;


            //位置定位显示
            case MapEvent.TYPE_103: {
                // Unlike types 105 and 108, the repository position is passed to the view without
                // a null check.
                view.showCurrentLocation(this.userRepository.getLatLng());
            }
            break;

            //地址路线显示
            case MapEvent.TYPE_104: {
                if (event.data != null && event.second != null) {
                    LatLng start = (LatLng) event.data;
                    LatLng end = (LatLng) event.second;
                    view.showRoute(start, end);
                }
            }
            break;

            //从当前位置到目的位置
            case MapEvent.TYPE_105: {
                // The route is skipped when the repository has no current position; the position
                // is read once for the check and again for the start.
                if (event.data != null && this.userRepository.getLatLng() != null) {
                    LatLng start = this.userRepository.getLatLng();
                    LatLng end = (LatLng) event.data;
                    view.showRouteFromCurrent(start, end);
                }
            }
            break;

            //方案路线
            case MapEvent.TYPE_106: {
                if (event.data != null && event.second != null) {
                    // third is not null-checked, so routeName can become null while the route is
                    // still drawn.
                    this.routeName = (String) event.third;
                    LatLng start = (LatLng) event.data;
                    LatLng end = (LatLng) event.second;
                    view.showSelectedRoute(start, end);
                }
            }
            break;

            //是否跟着车
            case MapEvent.TYPE_107: {
                if (event.data != null) {
                    boolean follow = (boolean) event.data;
                    this.view.setCameraFollow(follow);
                }
            }
            break;


            //带途经点的路线
            case MapEvent.TYPE_108: {
                if (event.data != null && this.userRepository.getLatLng() != null) {
                    LatLng start = this.userRepository.getLatLng();
                    LatLng end = (LatLng) event.data;
                    // second is not null-checked and the cast is unchecked, so a null or wrongly
                    // typed list reaches the view unchanged.
                    List<LatLng> waypoints = (List<LatLng>) event.second;
                    view.showRouteWithWaypoints(start, end, waypoints);
                }
            }
            break;

        }
    }

    @Override
    public LatLng getLatLng() {
        // Reads the repository on every call, so it reflects the latest stored position.
        return this.userRepository.getLatLng();
    }
}
