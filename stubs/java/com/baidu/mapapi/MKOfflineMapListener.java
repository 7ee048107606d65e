// Stand-in for the Baidu map SDK's offline map callback.
package com.baidu.mapapi;

public interface MKOfflineMapListener {

    void onGetOfflineMapState(int type, int state);
}
