// Stand-in for the Baidu map SDK's MKWalkingRouteResult: the stand-in runs no such search, so none is ever made.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
}
