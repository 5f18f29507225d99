/*
 * Generic push body. operateCode tells what data holds, and the reader picks the concrete D. The
 * no-argument constructor and setters allow bean-style filling.
 */
package anda.travel.driver.mqtt.message.body;

/**
 * Body of a push message (type 300): the operate code and its data.
 */
public class Push<D> {

    private int operateCode;
    private D data;

    public Push() {
    }

    public Push(int operateCode, D data) {
        this.operateCode = operateCode;
        this.data = data;
    }

    public int getOperateCode() {
        return operateCode;
    }

    public void setOperateCode(int operateCode) {
        this.operateCode = operateCode;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
