// Stand-in for the Baidu Location SDK (not served; it needs native code a JVM can't load): a fix,
// with the getters the app reads. Nothing here produces one; the app's locating goes through AMap.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String city;
    private String cityCode;
    private String district;
    private String province;

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getProvince() { return province; }
}
