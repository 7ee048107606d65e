// Stand-in for the Baidu map SDK's offline package record.
package com.baidu.mapapi;

public class MKOLUpdateElement {

    /** status of a package that is in place. */
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int size;
    public int ratio;
    public int status;
}
