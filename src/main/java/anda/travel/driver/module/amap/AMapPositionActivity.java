/*
 * Shows a single map location in one of two modes, chosen by the boolean "show" extra. In show
 * mode it marks the latitude, longitude and address passed in the intent and hides the header's
 * right text. In select mode it marks the user's stored current location, and tapping the right
 * text returns that location to the caller as the activity result. Both modes go through
 * showMarker, and the map view's lifecycle is forwarded from the activity's onCreate, onResume,
 * onPause and onDestroy.
 */
package anda.travel.driver.module.amap;

import anda.travel.driver.R;
import anda.travel.driver.common.Application;
import anda.travel.driver.common.BaseActivity;
import anda.travel.driver.data.entity.LocationEntity;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.utils.TypeUtil;
import anda.travel.view.HeadView;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import javax.inject.Inject;

/**
 * 地图定位界面
 */
public class AMapPositionActivity extends BaseActivity {

    @Inject
    UserRepository userRepository;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.map_view)
    MapView mMapView;

    LocationEntity currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amap_position);
        // Injection and view binding must both run before this method uses userRepository and
        // mHeadView below.
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);

        mHeadView.getRightTextView().setOnClickListener(this::onRightTextClick);

        //这个方法必须设置，否则不会显示地图
        mMapView.onCreate(savedInstanceState);

        boolean show = getIntent().getBooleanExtra("show", false);
        //仅展示传入的位置
        if (show) {
            mHeadView.getRightTextView().setVisibility(View.GONE);
            // Missing extras default to 0, so a caller that sends no coordinates gets a marker at
            // latitude 0, longitude 0.
            double lat = getIntent().getDoubleExtra("latitude", 0);
            double lng = getIntent().getDoubleExtra("longitude", 0);
            String address = getIntent().getStringExtra("address");
            showMarker(new LatLng(lat, lng), address);
        } else {//如果是选择地址的话则显示当前点定位
            mHeadView.getRightTextView().setVisibility(View.VISIBLE);
            // currentLocation is set only in select mode; in show mode it stays null, but the
            // right text that would return it is hidden.
            currentLocation = userRepository.getCurrentLocation();
            if (currentLocation != null) {
                // If the repository has no location, no marker is drawn and the camera stays where
                // it is.
                showMarker(new LatLng(currentLocation.lat, currentLocation.lng), currentLocation.address);
            }
        }
    }

    private void onRightTextClick(View view) {
        returnCurrentLocation();
    }

    //方法必须重写
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    //方法必须重写
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //方法必须重写
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 展示地址
     */
    private void showMarker(LatLng latLng, String address) {
        // Adds a marker titled with the address, then animates the camera to that point at zoom
        // level 15.
        if (latLng != null) {
            //在地图上添加一个marker
            mMapView.getMap().addMarker(new MarkerOptions()
                    .position(latLng) //设置marker上的经纬度
                    .title(TypeUtil.getValue(address))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_icon_start))));
            //利用AMap的animateCamera方法添加一个动画效果
            mMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    /**
     * 返回当前位置
     */
    private void returnCurrentLocation() {
        // With no location, the user gets a toast and the activity stays open with no result set.
        if (this.currentLocation == null) {
            toast("未获取到您当前的位置");
        } else {
            Intent intent = new Intent();
            // The result uses the same "latitude", "longitude" and "address" keys that onCreate
            // reads in show mode.
            intent.putExtra("latitude", this.currentLocation.lat);
            intent.putExtra("longitude", this.currentLocation.lng);
            intent.putExtra("address", TypeUtil.getValue(this.currentLocation.address));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
