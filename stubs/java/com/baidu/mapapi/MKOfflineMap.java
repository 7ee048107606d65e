// Stand-in for the Baidu map SDK's offline maps: lists the packages the app's downloader has unpacked.
package com.baidu.mapapi;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MKOfflineMap {

    private final ArrayList<File> packages = new ArrayList<File>();

    /** The packages never change on their own here, so the listener is never called. */
    public boolean init(BMapManager manager, MKOfflineMapListener listener) {
        return true;
    }

    /**
     * Reads the directory that XZip.unZipBaiduMapData unpacks into: each entry there, file or
     * folder, is one city's package, named by the city up to its first '.'. Returns their number.
     */
    public int scan() {
        packages.clear();
        File[] list = new File(Environment.getExternalStorageDirectory(), "BaiduMapOffline").listFiles();
        if (list != null) {
            Arrays.sort(list);
            packages.addAll(Arrays.asList(list));
        }
        return packages.size();
    }

    /** One record per package of the last scan; its cityID is its place in that scan, from 1. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        ArrayList<MKOLUpdateElement> all = new ArrayList<MKOLUpdateElement>();
        for (int i = 0; i < packages.size(); i++) {
            MKOLUpdateElement e = new MKOLUpdateElement();
            String name = packages.get(i).getName();
            e.cityID = i + 1;
            e.cityName = name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
            e.size = (int) sizeOf(packages.get(i));
            e.ratio = 100;
            e.status = MKOLUpdateElement.FINISHED;
            all.add(e);
        }
        return all;
    }

    public boolean remove(int cityID) {
        if (cityID < 1 || cityID > packages.size()) {
            return false;
        }
        boolean removed = delete(packages.get(cityID - 1));
        scan();
        return removed;
    }

    private static long sizeOf(File f) {
        long size = f.length();
        File[] children = f.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return f.delete();
    }
}
