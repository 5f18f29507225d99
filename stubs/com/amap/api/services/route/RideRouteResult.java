/*
 * Stand-in for the AMap search SDK's RideRouteResult (com.amap.api.services.route), only a callback
 * parameter type here.
 */
package com.amap.api.services.route;

public class RideRouteResult {
}
