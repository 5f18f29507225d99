/*
 * Each driver kind carries the integer code that getType returns.
 */
package anda.travel.driver.config;

/**
 * 司机类型
 */
public enum AndaDriverType {
    A(1);

    private final int type;

    AndaDriverType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
