/*
 * Builds the position report. The constructor sets the device and reading fields, and setters
 * change the moving parts afterwards. Fields without a constructor parameter, such as isListen,
 * orderUuid and dispatchUuid, start at 0 or null until their setters run.
 */
package anda.travel.driver.mqtt.message;

/**
 * Position report of the driver's device: where it is, how far it went since the last report, the
 * device and its network, and the order or dispatch it is serving.
 */
public class UploadLocationMessage {

    /**
     * uploadTime is stored as text. setUploadTime takes epoch milliseconds as a long and stores
     * their decimal string, so 1234 becomes "1234".
     */
    private String uploadTime;
    private String clientUuid;
    private String manufacturer;
    private String model;
    private double mileage;
    private double lat;
    private double lng;
    private double angle;
    private double speed;
    private String adcode;
    private int networkType;
    private int wifiSignal;
    private int appState;
    private int deviceType;
    /**
     * These flags are ints, so an unset value is 0 and cannot be told apart from an explicit 0.
     */
    private int isListen;
    private int isNavigation;
    private int orderStatus;
    /**
     * The order, passenger and dispatch ids are null until set. Nothing here clears them, so a
     * reused instance keeps the last ids until they are set again.
     */
    private String orderUuid;
    private String passengerUuid;
    private String dispatchUuid;

    public UploadLocationMessage(String uploadTime, String clientUuid, String manufacturer, String model,
                                 double mileage, double lat, double lng, double angle, double speed,
                                 String adcode, int networkType, int wifiSignal, int appState, int deviceType) {
        this.uploadTime = uploadTime;
        this.clientUuid = clientUuid;
        this.manufacturer = manufacturer;
        this.model = model;
        this.mileage = mileage;
        this.lat = lat;
        this.lng = lng;
        this.angle = angle;
        this.speed = speed;
        this.adcode = adcode;
        this.networkType = networkType;
        this.wifiSignal = wifiSignal;
        this.appState = appState;
        this.deviceType = deviceType;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = String.valueOf(uploadTime);
    }

    public void setClientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setIsListen(int isListen) {
        this.isListen = isListen;
    }

    public void setIsNavigation(int isNavigation) {
        this.isNavigation = isNavigation;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public void setDispatchUuid(String dispatchUuid) {
        this.dispatchUuid = dispatchUuid;
    }
}
