/*
 * Event carrying an integer type code plus up to two optional payload objects; each constructor
 * passes its arguments unchanged to the matching BaseEvent constructor.
 */
package anda.travel.driver.event;

/**
 * Module: 接单中心
 * Description: 接单中心事件
 */
public class DutyEvent extends BaseEvent {

    /**
     * Codes form three separate groups, 1–2, 11–13 and 21–22, with no values in between.
     */
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_11 = 11;
    public final static int TYPE_12 = 12;
    public final static int TYPE_13 = 13;
    public final static int TYPE_21 = 21;
    public final static int TYPE_22 = 22;

    public DutyEvent(int type) {
        super(type);
    }

    public DutyEvent(int type, Object data) {
        super(type, data);
    }

    public DutyEvent(int type, Object data, Object extra) {
        super(type, data, extra);
    }
}
