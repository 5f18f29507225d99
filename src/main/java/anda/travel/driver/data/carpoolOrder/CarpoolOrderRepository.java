/*
 * Serves carpool order data by forwarding each call to one of two API interfaces and returning
 * their Observables unchanged, except for full order entities. Orders returned by addAppotime,
 * addRealtime and remote detail fetches pass through cacheOrder into an in-memory map keyed by
 * uuid. getOrderDetail reads that map first and asks the server only on a miss, unless the caller
 * forces a remote fetch. The map is private and entries are only added or overwritten, so a cached
 * order stays until a newer order with the same uuid replaces it.
 */
package anda.travel.driver.data.carpoolOrder;

import anda.travel.driver.api.CarpoolOrderApi;
import anda.travel.driver.api.CarpoolOrderApiNew;
import anda.travel.driver.data.entity.CarpoolEndEntity;
import anda.travel.driver.data.entity.CarpoolHomeEntity;
import anda.travel.driver.data.entity.CarpoolOrderEntity;
import anda.travel.driver.data.entity.CarpoolOrderSummaryEntity;
import anda.travel.driver.data.entity.CarpoolStartEntity;
import anda.travel.driver.data.entity.CityEntity;
import anda.travel.driver.data.entity.GrabOrderEntity;
import anda.travel.driver.data.entity.RouteEntity;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class CarpoolOrderRepository implements CarpoolOrderSource {
    private final CarpoolOrderApi mCarpoolOrderApi;
    /**
     * mCarpoolOrderApiNew is used only by findOriginInfo and findDestInfo; every other network
     * call goes through mCarpoolOrderApi.
     */
    private final CarpoolOrderApiNew mCarpoolOrderApiNew;
    /**
     * Written only by cacheOrder and read only by getOrderDetailFromLocal.
     */
    private HashMap<String, CarpoolOrderEntity> mOrders;

    @Inject
    public CarpoolOrderRepository(CarpoolOrderApi carpoolOrderApi, CarpoolOrderApiNew carpoolOrderNewApi) {
        mCarpoolOrderApi = carpoolOrderApi;
        mCarpoolOrderApiNew = carpoolOrderNewApi;

        mOrders = new HashMap<>();
    }

    @Override
    public Observable<List<CityEntity>> findOriginCitys() {
        return mCarpoolOrderApi.findOriginCitys();
    }

    @Override
    public Observable<List<RouteEntity>> getRoute(String uuid) {
        return mCarpoolOrderApi.getRoute(uuid);
    }

    @Override
    public Observable<CarpoolOrderEntity> addAppotime(String origin, long appointTime, int planSeats, double driverEvaluatePrice) {
        // doOnNext caches each order the server returns before it reaches the subscriber, so a
        // following getOrderDetail(uuid) can answer from memory without another request.
        return mCarpoolOrderApi.addAppotime(origin, appointTime, planSeats, driverEvaluatePrice).doOnNext(new Action1<CarpoolOrderEntity>() {
            @Override
            public void call(CarpoolOrderEntity carpoolEntity) {
                cacheOrder(carpoolEntity);
            }
        });
    }

    @Override
    public Observable<CarpoolOrderEntity> addRealtime(String origin, int planSeats, double driverEvaluatePrice) {
        return mCarpoolOrderApi.addRealtime(origin, planSeats, driverEvaluatePrice).doOnNext(new Action1<CarpoolOrderEntity>() {
            @Override
            public void call(CarpoolOrderEntity carpoolEntity) {
                cacheOrder(carpoolEntity);
            }
        });
    }

    /**
     * Summary lists are not cached; only full CarpoolOrderEntity results go into the map.
     */
    @Override
    public Observable<List<CarpoolOrderSummaryEntity>> getOrderList(int pageIndex) {
        return mCarpoolOrderApi.getOrderList(pageIndex);
    }

    @Override
    public Observable<RouteEntity> reRoute(String orderId) {
        return mCarpoolOrderApi.reRoute(orderId);
    }

    @Override
    public Observable<List<GrabOrderEntity>> grabOrderList(String orderId, int pageIndex) {
        return mCarpoolOrderApi.grabOrderList(orderId, pageIndex);
    }

    @Override
    public Observable<CarpoolHomeEntity> getHome() {
        return mCarpoolOrderApi.getHome();
    }

    // 获取出发点
    @Override
    public Observable<List<CarpoolStartEntity>> findOriginInfo() {
        return mCarpoolOrderApiNew.findOriginInfo();
    }

    // 获取终点
    @Override
    public Observable<List<CarpoolEndEntity>> findDestInfo(String start, String type) {
        return mCarpoolOrderApiNew.findDestInfo(start, type);
    }

    @Override
    public Observable<CarpoolOrderEntity> getOrderDetail(String uuid) {
        return getOrderDetail(uuid, false);
    }

    @Override
    public Observable<CarpoolOrderEntity> getOrderDetail(String uuid, boolean forceRemote) {
        // Unless forced, the cached order is tried first and the remote one is the fallback
        return forceRemote ?
            mCarpoolOrderApi.getOrderDetail(uuid).doOnNext(new Action1<CarpoolOrderEntity>() {
                @Override
                public void call(CarpoolOrderEntity carpoolEntity) {
                    // The forced path still refreshes the cache, so later cache-first lookups see
                    // this newer copy.
                    cacheOrder(carpoolEntity);
                }
            }) : Observable.concat(
                getOrderDetailFromLocal(uuid),
                mCarpoolOrderApi.getOrderDetail(uuid).doOnNext(new Action1<CarpoolOrderEntity>() {
                    @Override
                    public void call(CarpoolOrderEntity carpoolEntity) {
                        cacheOrder(carpoolEntity);
                    }
                })
            ).takeFirst(new Func1() {
                // takeFirst with a non-null test drops the null that the local lookup emits on a
                // miss. Because concat subscribes to the remote request only after the local
                // Observable completes, a hit ends the stream before any request is made. Example:
                // uuid "a" cached, so the cached entity is emitted and the stream completes; uuid
                // "b" not cached, so null is dropped, then the server result is cached and
                // emitted.
                @Override
                public Object call(Object o) {
                    return (o != null);
                }
            });
    }

    // 缓存订单
    @Override
    public void cacheOrder(CarpoolOrderEntity entity) {
        // Replaces any earlier entry with the same uuid; entity must be non-null because
        // entity.uuid is read before the put.
        mOrders.put(entity.uuid, entity);
    }

    // 根据id获取订单详情信息
    @Override
    public Observable<CarpoolOrderEntity> getOrderDetailFromLocal(String uuid) {
        // mOrders.get runs when this method is called, not at subscription, so the result reflects
        // the map at call time; a uuid that is not in the map yields an Observable that emits a
        // single null.
        return Observable.just(mOrders.get(uuid));
    }

    @Override
    public Observable<String> cancelOrder(String order) {
        // A fixed cancel-reason text is sent with the order id; callers cannot pass their own
        // reason.
        return mCarpoolOrderApi.cancelOrder(order, "取消订单");
    }

    @Override
    public Observable<String> resetSeat(String uuid, int planSeat) {
        // Any cached copy of the order is left as it was; getOrderDetail(uuid, true) fetches it
        // again and replaces it.
        return mCarpoolOrderApi.resetSeat(uuid, planSeat);
    }

    // 顺风车出发
    @Override
    public Observable<String> upTripStart(String order) {
        // Like the other status updates below, this goes straight to the API and leaves the order
        // cache unchanged.
        return mCarpoolOrderApi.upTripStart(order);
    }

    // 已接到乘客
    @Override
    public Observable<String> upReceivedPas(String order) {
        return mCarpoolOrderApi.upReceivedPas(order);
    }

    // 乘客到达
    @Override
    public Observable<String> upArrivePas(String order) {
        return mCarpoolOrderApi.upArrivePas(order);
    }
}
