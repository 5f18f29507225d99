/*
 * Builds the face-service id from a driver uuid.
 */
package anda.travel.driver.util;

/**
 * The id under which a driver's face is registered with the face service.
 */
public class FaceCheckUtils {

    /**
     * The service takes letters and digits only, so the uuid's other characters are dropped.
     */
    public static String getAuthId(String driverUuid) {
        // Example: "ab-12_C" gives "driverab12C"; null gives just "driver".
        return "driver" + (driverUuid == null ? "" : driverUuid.replaceAll("[^0-9a-zA-Z]", ""));
    }
}
