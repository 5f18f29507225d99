/*
 * Event carrying an integer type code and up to three optional payload objects; each of the four
 * constructors hands its arguments unchanged to the BaseEvent constructor that takes the same
 * number of arguments.
 */
package anda.travel.driver.event;

/**
 * Description:  地图相关事件
 */
public class MapEvent extends BaseEvent {

    /**
     * Codes 1–6, 101–108 and 201–206 form three separate ranges, so a receiver switching on the
     * type should match these constants rather than assume contiguous values.
     */
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;

    public final static int TYPE_101 = 101;
    public final static int TYPE_102 = 102;
    public final static int TYPE_103 = 103;
    public final static int TYPE_104 = 104;
    public final static int TYPE_105 = 105;
    public final static int TYPE_106 = 106;
    public final static int TYPE_107 = 107;
    public final static int TYPE_108 = 108;

    public final static int TYPE_201 = 201;
    public final static int TYPE_202 = 202;
    public final static int TYPE_203 = 203;
    public final static int TYPE_204 = 204;
    public final static int TYPE_205 = 205;
    public final static int TYPE_206 = 206;

    public MapEvent(int type) {
        super(type);
    }

    public MapEvent(int type, Object data) {
        super(type, data);
    }

    public MapEvent(int type, Object data, Object second) {
        super(type, data, second);
    }
    /**
     * The only constructor here that sets a third payload object alongside data and second.
     */
    public MapEvent(int type, Object data, Object second, Object third) {
        super(type, data, second,third);
    }
}
