// Stand-in for the Baidu Map SDK 4.x (not served; native code): what an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
