/*
 * An offline-map event that offers only the type-only and one-payload constructors.
 */
package anda.travel.driver.event;

/**
 * Description: 离线地图事件
 */
public class OfflineEvent extends BaseEvent {

    public OfflineEvent(int type) {
        super(type);
    }

    public OfflineEvent(int type, Object data) {
        super(type, data);
    }
}
