/*
 * Computes the distance in metres between two GPS entities. It places each latitude/longitude pair
 * on a unit sphere and converts the straight-line gap between the two points into an arc length.
 */
package com.zalvelio.sportwatch.ble.util;

import com.zalvelio.sportwatch.ble.action.gps.entity.GpsDataEntity;

public final class GeoUtils {
    public static float calculateDistance(GpsDataEntity point1, GpsDataEntity point2) {
        GeoPoint geoPoint1 = toGeoPoint(point1);
        GeoPoint geoPoint2 = toGeoPoint(point2);
        double lon1 = geoPoint1.longitude;
        double lat1 = geoPoint1.latitude;
        double lon2 = geoPoint2.longitude;
        double lat2 = geoPoint2.latitude;
        // Multiplying by pi/180 converts degrees to radians.
        double lon1Radian = lon1 * 0.01745329251994329;
        double lat1Radian = lat1 * 0.01745329251994329;
        double lon2Radian = lon2 * 0.01745329251994329;
        double lat2Radian = lat2 * 0.01745329251994329;
        // Unit-sphere Cartesian coordinates: x and y come from longitude scaled by cos(latitude),
        // and z comes from sin(latitude).
        double x1 = Math.cos(lon1Radian) * Math.cos(lat1Radian);
        double x2 = Math.cos(lon2Radian) * Math.cos(lat2Radian);
        double y1 = Math.sin(lon1Radian) * Math.cos(lat1Radian);
        double y2 = Math.sin(lon2Radian) * Math.cos(lat2Radian);
        double z1 = Math.sin(lat1Radian);
        double z2 = Math.sin(lat2Radian);
        // len is the chord through the unit sphere, and asin(len/2) is half the central angle.
        // Example: two points 90 degrees apart give len sqrt(2) and asin(0.707) = pi/4, which is
        // about 10,007 km.
        double len = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));
        // chord length to arc length on a sphere of the earth's diameter in metres
        return (float)(Math.asin(len / 2.0D) * 1.27420015798544E07);
    }

    private static GeoPoint toGeoPoint(GpsDataEntity entity) {
        return new GeoPoint(entity.getLatitude(), entity.getLongitude());
    }

    private static final class GeoPoint {
        double latitude;
        double longitude;

        public GeoPoint(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
