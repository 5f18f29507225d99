/*
 * An event that carries only its int type code, with every payload left null.
 */
package anda.travel.driver.event;

/**
 * Description: 网络状态事件（1 断开，2 已连接）
 */
public class NetworkEvent extends BaseEvent {

    public NetworkEvent(int type) {
        super(type);
    }
}
