package com.zenverex.tchat.bean;

/**
 * Every field has a setter, so this can be built in code. Unset coordinates stay 0.0, which is
 * also a real coordinate, so the value alone cannot show that it is unset.
 */
public class LocationBean {
    private String aoiName;
    private String poiName;
    private double latitude;
    private double longitude;

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
