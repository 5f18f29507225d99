/*
 * Builds an order from a start and an end address. It finds a start point from the current
 * location, works out a driving route, asks the server for a fare and then submits the order.
 * estimatePrice runs a reverse geocode of the current position alongside a 3-second timer, and
 * whichever finishes first cancels the other. A failed, empty or late lookup falls back to the
 * last known location. Addresses picked on a map arrive as MapEvent posts while the presenter is
 * registered on EventBus, and setSelectingStart decides which end they fill. Once both ends are
 * set, requestDriveRoute passes distance and duration to valuation, and submitOrder sends the fare
 * kept from it with the order.
 */
package anda.travel.driver.module.qrcode.order;

import anda.travel.driver.R;
import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.entity.AddressEntity;
import anda.travel.driver.data.entity.FareEntity;
import anda.travel.driver.data.entity.OrderEntity;
import anda.travel.driver.data.entity.QROrderParamEntity;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.event.MapEvent;
import anda.travel.driver.module.vo.AddressUtil;
import anda.travel.driver.module.vo.AddressVO;
import anda.travel.driver.module.vo.OrderVO;
import anda.travel.driver.mqtt.utils.LocUtils;
import anda.travel.utils.RxUtil;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.socks.library.KLog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QrcodeOrderPresenter extends BasePresenter implements QrcodeOrderContract.Presenter {
    private final OrderRepository orderRepository;
    private QrcodeOrderContract.View view;
    private UserRepository userRepository;
    /**
     * Route and fare results are written by handleRouteResult and parseFareInfo and read by
     * submitOrder. They stay at zero until a route and a fare have been obtained.
     */
    private double totalFare;
    private float distance;
    private long duration;
    /**
     * Set through setSelectingStart; decides whether an incoming map address replaces the start or
     * the end.
     */
    private boolean pickingStart;
    private AddressVO startAddress;
    private AddressVO endAddress;
    private String busiUuid;
    private String passengerUuid;
    private int valuationFlag;
    private String benefitUuid;
    /**
     * Holds the 3-second timer of the most recent estimate. onLocationResolved and
     * useLastKnownLocation unsubscribe it so that the timeout cannot also fire.
     */
    private Subscription timeoutSubscription;
    private boolean fallbackUsed;

    @Inject
    public QrcodeOrderPresenter(QrcodeOrderContract.View view,
                                UserRepository userRepository,
                                OrderRepository orderRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
    }


    /**
     * Must be paired with unregisterEventBus; onMapEvent only receives posts while the presenter
     * is registered.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapEvent(MapEvent mapEvent) {
        // Only TYPE_204 events with data are handled, and their data is cast to AddressVO.
        // requestDriveRoute then does nothing until both ends are known.
        switch (mapEvent.type) {
            case MapEvent.TYPE_204:
                if (mapEvent.data != null) {
                    if (pickingStart) {
                        AddressVO addressVO = (AddressVO) mapEvent.data;
                        view.setStartAddress(addressVO);
                        setStartAddress(addressVO);
                    } else {
                        AddressVO addressVO = (AddressVO) mapEvent.data;
                        view.setEndAddress(addressVO);
                        setEndAddress(addressVO);
                    }
                    requestDriveRoute();
                }
                break;
        }
    }

    public void setEndAddress(AddressVO endAddress) {
        this.endAddress = endAddress;
    }

    public void setStartAddress(AddressVO startAddress) {
        this.startAddress = startAddress;
    }

    public void setBusiUuid(String busiUuid) {
        this.busiUuid = busiUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    @Override
    public void estimatePrice() {
        // Prefers the repository's current location when both its lat and lng are nonzero, and
        // otherwise uses the location library's last fix. If neither gives a position, no lookup
        // starts.
        LatLng locationData = null;
        if (userRepository.getCurrentLocation().lat != 0 &&
                userRepository.getCurrentLocation().lng != 0) {
            locationData = new LatLng(userRepository.getCurrentLocation().lat,
                    userRepository.getCurrentLocation().lng);
        } else if (LocUtils.getInstance().getLastLocation() != null) {
            locationData = new LatLng(
                    LocUtils.getInstance().getLastLocation().getLatitude(),
                    LocUtils.getInstance().getLastLocation().getLongitude());
        }
        if (locationData == null) {
            view.showMessage("未获取到定位，请手动选择起点");
        } else {
            // Each estimate may fall back once.
            fallbackUsed = false;
            // The geocode subscription is kept in a final local variable so that the timer's
            // callback can cancel it if the timer wins.
            final Subscription subscription = reverseGeocode(locationData);
            subscriptions.add(subscription);
            // If reverse geocoding has not finished after 3 seconds, fall back to the last known location
            timeoutSubscription = Observable.timer(3 * 1000, TimeUnit.MILLISECONDS)
                    .compose(RxUtil.<Long>ioToMainTransformer())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onCompleted() {
                            // Observable.timer emits once and then completes, so this runs 3000 ms
                            // after the estimate began unless the timer was unsubscribed first.
                            view.hideLoadingView();
                            // This flag is set by useLastKnownLocation and cleared by each
                            // estimate. Once the fallback has run, a later completion does not
                            // repeat it.
                            if (!fallbackUsed) {
                                subscription.unsubscribe();
                                useLastKnownLocation();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {

                        }
                    });
            subscriptions.add(timeoutSubscription);
        }
    }

    private Subscription reverseGeocode(LatLng locationData) {
        // The geocode is cast to Context from the view, so the view must be a Context. The loading
        // view is shown on subscribe and hidden after either success or error.
        return LocUtils.getInstance().reverseGeocode((Context) view, locationData)
                .map(addressEntity -> toAddressVO(addressEntity))
                .compose(RxUtil.<AddressVO>ioToMainTransformer())
                .doOnSubscribe(() -> showFareLoading())
                .doAfterTerminate(() -> hideFareLoading())
                .subscribe(addressVO -> onLocationResolved(addressVO), throwable -> onLocationError(throwable));
    }

    private AddressVO toAddressVO(AddressEntity addressEntity) {

        // A null entity maps to null, and onLocationResolved treats that as a reason to fall back.
        if (addressEntity == null) {
            return null;
        }
        // Overwrites the startAddress field as a side effect before onLocationResolved receives
        // the same object.
        startAddress = new AddressVO();
        startAddress.setAddress(addressEntity.getAddressTitle());
        startAddress.setAddressDetail(addressEntity.getAddress());
        startAddress.setLat(addressEntity.getLat());
        startAddress.setLng(addressEntity.getLng());
        startAddress.setAdcode(addressEntity.getAdCode());
        startAddress.setPoiId(addressEntity.getPoiId());
        return startAddress;
    }

    void showFareLoading() {
        view.showLoadingView(true);
    }

    void hideFareLoading() {
        view.hideLoadingView();
    }

    private void onLocationResolved(AddressVO addressVO) {
        // Cancelling the timer here stops the fallback from running after a successful lookup.
        timeoutSubscription.unsubscribe();
        // An address with an empty title counts as a failed lookup and goes to the fallback
        // instead of being shown.
        if (addressVO == null || TextUtils.isEmpty(addressVO.getAddress())) {
            useLastKnownLocation();
        } else {
            view.setStartAddress(addressVO);
            setStartAddress(addressVO);
            // The route is only requested when an end address has already been chosen; otherwise
            // the start is just displayed.
            if (endAddress != null) {
                requestDriveRoute();
            }
        }
    }

    void onLocationError(Throwable e) {
        useLastKnownLocation();
    }

    private void useLastKnownLocation() {
        // This is reached from the timeout, from a reverse geocode error and from an empty result.
        // It must cancel the timer and set fallbackUsed so the fallback runs at most once an estimate.
        timeoutSubscription.unsubscribe();
        fallbackUsed = true;
        view.hideLoadingView();
        // AddressUtil builds the start address from the raw fix. If there is no fix, the user is
        // asked to pick a start by hand.
        final AMapLocation lastLoc = LocUtils.getInstance().getLastLocation();
        if (lastLoc != null) {
            startAddress = AddressUtil.createFrom(lastLoc);
            view.setStartAddress(startAddress);
            setStartAddress(startAddress);
            if (endAddress != null) {
                requestDriveRoute();
            }
        } else {
            view.showMessage("未获取到定位，请手动选择起点");
        }
    }

    public void requestDriveRoute() {

        // Nothing happens until both ends are set, so calls that arrive from a single map pick are
        // harmless.
        if (startAddress != null && endAddress != null) {
            LatLonPoint start = new LatLonPoint(startAddress.getLat(), startAddress.getLng());
            LatLonPoint end = new LatLonPoint(endAddress.getLat(), endAddress.getLng());
            subscriptions.add(LocUtils.getInstance().calculateDriveRoute((Context) view, start, end)
                    .compose(RxUtil.<DriveRouteResult>ioToMainTransformer())
                    .subscribe(driveRouteResult -> handleRouteResult(driveRouteResult), throwable -> onNetworkError(throwable)));
        }
    }

    private void handleRouteResult(DriveRouteResult driveRouteResult) {
        // Uses only the first path of the route result.
        final DrivePath drivePath = driveRouteResult.getPaths().get(0);

        // Divides by 1000, so a path of 12500 becomes 12.5. Duration is multiplied by 1000, so 900
        // becomes 900000, matching milliseconds.
        distance = drivePath.getDistance() / 1000.0F;
        duration = drivePath.getDuration() * 1000L;
        valuateRoute();
    }

    private void onNetworkError(Throwable e) {
        view.showValuationError();
        view.hideLoadingView();
        // Shared BasePresenter helper that reports the failure with the generic network error
        // string.
        showNetworkError(e, R.string.network_error, view, userRepository);
    }

    /**
     * Sends order id 0 and the current time with the stored distance and duration. It relies on
     * both addresses being non-null, which handleRouteResult guarantees because it only runs after
     * requestDriveRoute's check.
     */
    @Override
    public void valuateRoute() {
        valuate(busiUuid, distance, duration,
                passengerUuid, 0,
                System.currentTimeMillis(),
                startAddress.getLatLng(),
                endAddress.getLatLng());
    }

    public void valuate(String busiUuid, double mileage,
                        long duration, String passengerUuid,
                        int orderId, long dateTimeMillis,
                        LatLng from, LatLng to) {
        // The response is a JSON string that parseFareInfo parses. Progress is shown without the
        // flag the geocode loading uses.
        subscriptions.add(orderRepository.valuation(busiUuid, mileage, duration,
                passengerUuid, orderId, dateTimeMillis, from, to).compose(RxUtil.<String>ioToMainTransformer())
                .doOnSubscribe(() -> showValuationProgress())
                .doAfterTerminate(() -> hideValuationProgress())
                .subscribe(s -> parseFareInfo(s), throwable -> onValuationError(throwable)));
    }

    void showValuationProgress() {
        view.showLoadingView(false);
    }

    void hideValuationProgress() {
        view.hideLoadingView();
    }

    private void onValuationError(Throwable throwable) {
        view.showValuationError();
        view.hideLoadingView();
        KLog.e(throwable);
    }

    private void parseFareInfo(String json) {

        // The response is a JSON object keyed by vehicle level uuid; only the entry for the local
        // user's vehLvUuid is read.
        String fareJson = JSON.parseObject(json).getString(userRepository.getUserInfoFromLocal().vehLvUuid);
        FareEntity fareEntity = JSON.parseObject(fareJson, FareEntity.class);
        if (fareEntity != null) {
            // Only an isDenominated value of 2 stores a fare and shows its detail. A missing entry
            // or any other value switches the view to meter pricing and leaves the stored fare
            // unchanged.
            if (fareEntity.getIsDenominated() == 2) {
                totalFare = fareEntity.getTotalFare();
                valuationFlag =fareEntity.getIsValuation();
                benefitUuid=fareEntity.getBenefitUuid();
                view.showFareDetail(fareEntity);
            } else {
                view.showMeterPricing();
            }
        } else {
            view.showMeterPricing();
        }
    }

    @Override
    public void submitOrder() {
        // Built from whatever route and fare were last stored. If valuation never succeeded,
        // distance, duration and totalFare are sent as zero and benefitUuid as null.
        QROrderParamEntity orderParam = QROrderParamEntity.createFrom(startAddress,
                endAddress,
                false,
                System.currentTimeMillis(),
                0.0,
                null,
                userRepository.getUserInfoFromLocal().vehLvUuid,
                distance,
                totalFare,
                duration,
                valuationFlag,
                benefitUuid);
        subscriptions.add(orderRepository.createOrder(busiUuid, passengerUuid, orderParam)
                .compose(RxUtil.<OrderEntity>ioToMainTransformer())
                .doOnSubscribe(() -> showOrderLoading())
                .doAfterTerminate(() -> hideOrderLoading())
                .map(orderEntity -> OrderVO.createFrom(orderEntity))
                .subscribe(orderVO -> showOrderCreated(orderVO),
                        throwable -> onOrderError(throwable)));
    }

    void showOrderLoading() {
        view.showLoadingView(true);
    }

    void hideOrderLoading() {
        view.hideLoadingView();
    }

    private void showOrderCreated(OrderVO orderVO) {
        view.navigateToOrder(orderVO);
    }

    private void onOrderError(Throwable throwable) {
        // Order creation failures only report the error; the loading view is hidden by
        // doAfterTerminate.
        showNetworkError(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void setSelectingStart(boolean selectingStart) {
        // Called before a map pick so that the next TYPE_204 event fills the matching address.
        pickingStart = selectingStart;
    }
}
