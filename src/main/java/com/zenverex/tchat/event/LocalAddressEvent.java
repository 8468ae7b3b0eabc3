package com.zenverex.tchat.event;

/**
 * Posted by the map picker with the chosen place.
 */
public class LocalAddressEvent {
    /**
     * Set once in the constructor with no setters, so an event cannot change after it is posted.
     */
    private double latitude;
    private double longitude;
    private String address;

    public LocalAddressEvent(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
