/*
 * Stand-in for the AMap navigation SDK's 3D junction model (com.amap.api.navi.model.AMapModelCross);
 * the stand-in has no junction models to show.
 */
package com.amap.api.navi.model;

public class AMapModelCross {

    private final byte[] picBuf1;

    public AMapModelCross(byte[] picBuf1) {
        this.picBuf1 = picBuf1;
    }

    public byte[] getPicBuf1() {
        return picBuf1;
    }
}
