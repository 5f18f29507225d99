/*
 * Carries the server's return code and message when a reply is turned into an exception.
 */
package anda.travel.network;

/**
 * 接口返回非成功码时抛出，带服务端的返回码与提示
 */
public class RequestError extends RuntimeException {

    private final int returnCode;
    private final String msg;

    public RequestError(RequestBean requestBean) {
        super(requestBean.getMsg());
        // A reply without a code reads as 0 instead of failing on unboxing.
        this.returnCode = requestBean.getReturnCode() == null ? 0 : requestBean.getReturnCode();
        this.msg = requestBean.getMsg();
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMsg() {
        return msg;
    }
}
