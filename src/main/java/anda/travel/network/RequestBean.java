/*
 * Holds the envelope of a server reply as the converter fills it: a return code, a message and the
 * business payload, which stays raw text for a second parse.
 */
package anda.travel.network;

/**
 * 接口返回的外层结构：returnCode 10000 表示成功，data 为业务数据（JSON 文本）
 */
public class RequestBean {

    private Integer returnCode;
    private String msg;
    /**
     * Kept as a String, not an object, so each caller parses it into its own type.
     */
    private String data;

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
