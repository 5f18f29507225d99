/*
 * Hosts an AMap map inside an H5 page as an embedded native view. It draws a heat layer from
 * points the page sends and reports places back to the page. Creation inflates the layout, styles
 * the map, and wires the camera, POI and reverse-geocode listeners, then waits for the map-loaded
 * callback, which centres on the device fix and tells the page the current city. When a camera
 * move ends, a POI search runs around the new centre: a near first hit is sent as the location,
 * and otherwise a reverse geocode of that centre supplies the address. Render data from the page
 * can move the camera, and the map view follows the web view's resume, pause and destroy.
 */
package com.belbevo.dinggong.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mpaas.framework.adapter.api.MPFramework;
import com.belbevo.dinggong.R;
import com.belbevo.dinggong.mqtt.LocUtils;
import com.belbevo.dinggong.mqtt.Location;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AMapHeatEmbedView extends MPBaseEmbedView implements AMap.OnMapLoadedListener {


  private View view;
  private AMap aMap;
  private MapView mapView;
  /**
   * Target of the last finished camera move. The POI bound, the reverse-geocode query and the
   * lat/lng sent to the page all read it.
   */
  private LatLonPoint centrePoint;
  private GeocodeSearch geocodeSearch;
  private PoiSearch poiSearch;
  private Context context;
  /**
   * Device fix stored by onMapLoaded. It is the target of the location button and the second point
   * of every distance sent to the page.
   */
  private LatLng devicePosition;

  @Override
  public void onEmbedViewCreate(Context context, H5Page h5Page) {
    view = LayoutInflater.from(context).inflate(R.layout.view_map_heat, null);
    mapView = view.findViewById(R.id.mapheat);
    // Starts the MapView lifecycle with the activity's intent extras as its saved state. The cast
    // requires the embed context to be an Activity.
    mapView.onCreate(((Activity) context).getIntent().getExtras());
    ImageView location = view.findViewById(R.id.location);
    location.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Recentres on the device position that onMapLoaded stores in devicePosition, at zoom 18.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(devicePosition, 18));
      }
    });
    aMap = mapView.getMap();
    this.context = context;
    // The camera and POI listeners set up here call into poiSearch and geocodeSearch. initGeocode
    // and initPoi create these right after, before the map-loaded callback is registered.
    initMapView();
    initMoveMap();
    initGeocode();
    initPoi();
    // onMapLoaded fills devicePosition. The location button and both search callbacks read it.
    aMap.setOnMapLoadedListener(this);
  }

  //展示
  public void createHeatMap(List<LatLng> list) {
    HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
    // 设置热力图绘制的数据
    builder.data(list)
            .gradient(HeatmapTileProvider.DEFAULT_GRADIENT);
    // 构造热力图对象
    HeatmapTileProvider heatmapTileProvider = builder.build();
    // 初始化 TileOverlayOptions
    TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
    tileOverlayOptions.tileProvider(heatmapTileProvider);
    // 向地图添加热力图
    aMap.addTileOverlay(tileOverlayOptions);
  }

  @Override
  public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
    // Returns the view inflated in onEmbedViewCreate. The size, id, type and params are not used.
    return view;
  }

  /**
   * Points the custom style at internal-storage copies of the two asset style files. It also hides
   * the zoom buttons and turns off rotate and tilt gestures, so the map stays north-up and flat.
   */
  private void initMapView() {
    // 加载的style文件
    aMap.setCustomMapStyle(new CustomMapStyleOptions()
            .setEnable(true)
            .setStyleDataPath(getCustomStyleFilePath(context, "style.data"))
            .setStyleExtraPath(getCustomStyleFilePath(context, "style_extra.data")));
    aMap.getUiSettings().setZoomControlsEnabled(false);
    aMap.getUiSettings().setRotateGesturesEnabled(false);
    aMap.getUiSettings().setTiltGesturesEnabled(false);
  }

  private void initMoveMap() {
    // onCameraChange is left empty, so work runs only once a move ends, not during the drag.
    aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition cameraPosition) {
      }

      @Override
      public void onCameraChangeFinish(CameraPosition cameraPosition) {
        centrePoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Bounds the search to 1000 m around the new centre. The true flag sorts results by
        // distance, so the first POI in the result is the nearest.
        poiSearch.setBound(new PoiSearch.SearchBound(centrePoint, 1000, true));
        poiSearch.searchPOIAsyn();
      }
    });
  }

  private void initGeocode() {
    try {
      geocodeSearch = new GeocodeSearch(context);
    } catch (AMapException e) {
      e.printStackTrace();
    }
    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
      @Override
      public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Reverse-geocode path: it reports the formatted address instead of a POI title. The keys
        // match the POI path, so the page handles both alike. As there, any code other than 1000
        // drops the result without a reply to the page.
        if (rCode != 1000) {
          return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

        // The reply goes to whichever H5 page is on top. When there is no top page, nothing is
        // sent.
        H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
        H5Page topPage = h5Service.getTopH5Page();
        if (topPage != null) {
          JSONObject param = new JSONObject();
          param.put("adcode", regeocodeAddress.getAdCode());
          param.put("lat", centrePoint.getLatitude());
          param.put("lng", centrePoint.getLongitude());
          param.put("title", regeocodeAddress.getFormatAddress());
          // Straight-line distance in metres from the map centre to the device fix. For example, a
          // centre 0.001 degrees of latitude north of the fix gives about 111.
          param.put("distance", AMapUtils.calculateLineDistance(new LatLng(centrePoint.getLatitude(), centrePoint.getLongitude()), devicePosition));
          topPage.getBridge().sendDataWarpToWeb("sendCurrentLocNativeToTiny", param, null);
        }

      }

      @Override
      public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

      }
    });
  }

  private void initPoi() {
    // The keyword, type and city are empty, so only the bound set on each camera move limits the
    // search. The query asks for 10 results per page, page number 0, and full details ("all").
    PoiSearch.Query query = new PoiSearch.Query("", "", "");
    query.setPageSize(10);
    query.setPageNum(0);
    query.setExtensions("all");
    try {
      poiSearch = new PoiSearch(context, query);
    } catch (AMapException e) {
      e.printStackTrace();
    }
    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
      @Override
      public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only the AMap success code 1000 is handled. For any other code, this camera move gets no
        // reply to the page.
        if (rCode == 1000) {
          if (poiResult.getPois().isEmpty()) {
            // With no POI nearby, the reverse geocode runs at the map centre.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(centrePoint, 1000, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
          } else {
            PoiItem poiItem = poiResult.getPois().get(0);
            // The nearest POI stands for the centre only when it lies within 60 of the search
            // centre. For example, a hit at 45 is sent with its title, while a hit at 80 falls
            // back to the reverse geocode.
            if (poiItem.getDistance() < 60) {


              H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
              H5Page topPage = h5Service.getTopH5Page();
              if (topPage != null) {
                // Uses the same keys as the reverse-geocode reply, with the POI title as the place
                // name.
                JSONObject param = new JSONObject();
                param.put("lat", centrePoint.getLatitude());
                param.put("lng", centrePoint.getLongitude());
                param.put("adcode", poiItem.getAdCode());
                param.put("title", poiItem.getTitle());
                param.put("distance", AMapUtils.calculateLineDistance(new LatLng(centrePoint.getLatitude(), centrePoint.getLongitude()), devicePosition));
                topPage.getBridge().sendDataWarpToWeb("sendCurrentLocNativeToTiny", param, null);
              }
            } else {
              // Reverse geocode within a 1000 m radius of the centre, in AMap coordinates.
              RegeocodeQuery regeocodeQuery = new RegeocodeQuery(centrePoint, 1000, GeocodeSearch.AMAP);
              geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            }
          }
        }
      }

      @Override
      public void onPoiItemSearched(PoiItem poiItem, int rCode) {

      }
    });
  }

  @Override
  public void onReceivedMessage(String name, JSONObject data, H5BridgeContext bridgeContext) {
    // Only the "order" message is handled. Each object in its "locations" array gives one lat/lng
    // heat point, so two entries draw a two-point heat layer.
    if ("order".equals(name)) {
      JSONArray locations = data.getJSONArray("locations");
      List<LatLng> list = new ArrayList<>();
      for (int i = 0; i < locations.size(); i++) {
        JSONObject location = locations.getJSONObject(i);
        list.add(new LatLng(location.getDouble("lat"), location.getDouble("lng")));
      }
      createHeatMap(list);
    }
  }


  //样式文件内部存储
  private String getCustomStyleFilePath(Context context, String styleName) {
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    String dirPath = null;
    try {
      inputStream = context.getAssets().open("customConfigdir/" + styleName);
      byte[] b = new byte[inputStream.available()];
      inputStream.read(b);

      dirPath = context.getFilesDir().getAbsolutePath();//这里是保存到了data/data目录下
      File file = new File(dirPath + "/" + styleName);
      // Removes any earlier copy so the file is written fresh from the current asset.
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();

      //将自定义样式文件保存到应用内部存储的自定义样式路径下
      outputStream = new FileOutputStream(file);
      outputStream.write(b);
    } catch (IOException e) {
      // copy errors are ignored; the path is still returned below
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException e) {
        return null;
      }
    }
    return dirPath + "/" + styleName;
  }

  @Override
  public void onReceivedRender(JSONObject data, H5BridgeContext bridgeContext) {
    // Render data may carry an "origin" object. When it is present, the camera jumps to
    // originLat/originLng at zoom 15; when it is absent, the camera stays where it is.
    JSONObject origin = data.getJSONObject("origin");
    if (origin != null) {
      aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(origin.getDouble("originLat"), origin.getDouble("originLng")), 15));
    }
  }

  @Override
  public void onWebViewResume() {
    super.onWebViewResume();
    // Forwards the web view's lifecycle to the MapView, so map rendering pauses, resumes and is
    // released along with the page.
    mapView.onResume();
  }

  @Override
  public void onWebViewPause() {
    super.onWebViewPause();
    mapView.onPause();
  }

  @Override
  public void onWebViewDestory() {
    super.onWebViewDestory();
    mapView.onDestroy();
  }

  @Override
  public void onMapLoaded() {
    // The last device fix from LocUtils, not the map centre.
    Location fix = LocUtils.get().getCurrentPoint();
    Log.e("LocationHeat", "initMapLocation: " + fix.adcode);
    // Stored before the camera move and the report, so the location button and later distance
    // calculations have a position.
    devicePosition = new LatLng(fix.latitude, fix.longitude);
    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(devicePosition, 16));

    // Sends the device fix and its adcode under an event name separate from the per-move location
    // reports.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("lat", fix.latitude);
    jsonObject.put("lng", fix.longitude);
    jsonObject.put("adcode", fix.adcode);
    H5Service h5Service = MPFramework.getExternalService(H5Service.class.getName());
    H5Page topPage = h5Service.getTopH5Page();
    if (topPage != null) {
      topPage.getBridge().sendDataWarpToWeb("sendCurrentCityNativeToTiny", jsonObject, null);
    }

  }
}
