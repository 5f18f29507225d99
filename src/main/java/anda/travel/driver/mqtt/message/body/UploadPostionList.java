/*
 * Message body holding the list of positions to upload. createFrom wraps a single position in a
 * new one-element list.
 */
package anda.travel.driver.mqtt.message.body;

import anda.travel.driver.mqtt.message.Body;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传位置信息列表
 */
public class UploadPostionList implements Body {

    private List<UploadPostion> positions;

    /**
     * Sets isPresent on the caller's own position object before adding it to a fresh ArrayList.
     */
    public static UploadPostionList createFrom(UploadPostion position) {
        List<UploadPostion> locations = new ArrayList<>();
        position.isPresent = true;
        locations.add(position);
        return new UploadPostionList(locations);
    }

    public UploadPostionList() {
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public UploadPostionList(List<UploadPostion> positions) {
        this.positions = positions;
    }

    public List<UploadPostion> getPositions() {
        return positions;
    }

    public void setPositions(List<UploadPostion> positions) {
        this.positions = positions;
    }
}
