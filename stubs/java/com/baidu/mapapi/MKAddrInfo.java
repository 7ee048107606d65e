// Stand-in for the Baidu map SDK's reverse geocoding answer.
package com.baidu.mapapi;

public class MKAddrInfo {

    public static class AddressComponents {
        public String city;
    }

    public final AddressComponents addressComponents = new AddressComponents();
}
