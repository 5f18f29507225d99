/*
 * Each purpose carries the exact string that getType hands to the server request.
 */
package anda.travel.driver.config;

/**
 * 短信验证码的用途，随验证请求发给服务器
 */
public enum CodeType {
    MODIFY("modify");

    private final String type;

    CodeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
