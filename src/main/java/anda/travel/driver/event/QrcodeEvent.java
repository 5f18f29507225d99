/*
 * Event carrying an integer type code, with constants 1 and 2 defined, plus optional data and
 * extra objects forwarded unchanged to BaseEvent.
 */
package anda.travel.driver.event;

/**
 * Module: 二维码
 * Description: 二维码相关事件
 */
public class QrcodeEvent extends BaseEvent {

    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;

    public QrcodeEvent(int type) {
        super(type);
    }

    public QrcodeEvent(int type, Object data) {
        super(type, data);
    }

    public QrcodeEvent(int type, Object data, Object extra) {
        super(type, data, extra);
    }
}
