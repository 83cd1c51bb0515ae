// Stand-in for the Baidu location device: one position fix with its address parts.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String street;
    private final String addrStr;

    /**
     * Unlike Baidu's BDLocation, which has a public constructor and setters, this one can only be
     * built inside its package, and its values are fixed once it is created.
     */
    BDLocation(double latitude, double longitude, String city, String district, String street, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.street = street;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
