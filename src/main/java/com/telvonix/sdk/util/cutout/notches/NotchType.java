/*
 * Cutout shape categories: water-drop, punch-hole and Special.
 */
package com.telvonix.sdk.util.cutout.notches;

public enum NotchType {
    Water, //水滴型
    Hole,//挖孔型
    Special
}
