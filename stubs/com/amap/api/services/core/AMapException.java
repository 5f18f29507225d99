/*
 * Stand-in for the AMap search SDK's exception (com.amap.api.services.core.AMapException),
 * unchecked so that the app's calls compile with and without a handler.
 */
package com.amap.api.services.core;

public class AMapException extends RuntimeException {

    public AMapException(String message) {
        super(message);
    }
}
