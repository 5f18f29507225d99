/*
 * Each constant carries its integer code through getType; ALL, code 0, matches the default
 * remindType of a fresh OrderListenerEntity.
 */
package anda.travel.driver.config;

/**
 * Which orders the driver listens to: all, realtime ones only, or appointments only.
 */
public enum RemindType {
    ALL(0),
    REALTIME(1),
    APPOINT(2);

    private final int type;

    RemindType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
