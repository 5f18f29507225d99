/*
 * Converts an AMap navigation path into the app's serializable PathModel, copying every coordinate
 * into a new DingoNaviLatLng. Steps, their links and each link's points are copied in nested loops
 * that keep the SDK order. As a result, index i in the model matches index i in the source at
 * every level.
 */
package com.belbevo.dinggong.view.model;

import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.common.DingoNaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class PathUtil {
    /**
     * naviPath and every list it returns must be non-null, since the for-each loops iterate them
     * directly.
     */
    public static PathModel getNaviPath(AMapNaviPath naviPath) {
        PathModel model = new PathModel();
        model.setStartPoint(new DingoNaviLatLng(naviPath.getStartPoint().getLatitude(), naviPath.getStartPoint().getLongitude()));
        model.setEndPoint(new DingoNaviLatLng(naviPath.getEndPoint().getLatitude(), naviPath.getEndPoint().getLongitude()));
        model.setDistance(naviPath.getAllLength());
        model.setRetainTime(naviPath.getAllTime());//秒
        // Stamped when this conversion runs.
        model.setCreateTime(System.currentTimeMillis());
        List<AMapNaviStep> steps = naviPath.getSteps();
        List<DingoNaviStep> naviSteps = new ArrayList<>();
        for (AMapNaviStep step : steps) {
            DingoNaviStep naviStep = new DingoNaviStep();
            List<DingoNaviLink> naviLinks = new ArrayList<>();
            List<AMapNaviLink> links = step.getLinks();
            for (AMapNaviLink link : links) {
                DingoNaviLink naviLink = new DingoNaviLink();
                List<DingoNaviLatLng> coords = new ArrayList<>();
                for (NaviLatLng latLng : link.getCoords()) {
                    coords.add(new DingoNaviLatLng(latLng.getLatitude(), latLng.getLongitude()));
                }
                naviLink.setCoords(coords);
                naviLink.setTrafficStatus(link.getTrafficStatus());
                naviLinks.add(naviLink);
            }
            naviStep.setNaviLinks(naviLinks);
            naviSteps.add(naviStep);
        }
        model.setSteps(naviSteps);
        // Taken from the SDK count rather than from naviSteps.size().
        model.setStepsCount(naviPath.getStepsCount());
        List<DingoNaviLatLng> lightList = new ArrayList<>();
        for (NaviLatLng latLng : naviPath.getLightList()) {
            lightList.add(new DingoNaviLatLng(latLng.getLatitude(), latLng.getLongitude()));
        }
        model.setLightList(lightList);
        return model;
    }
}
