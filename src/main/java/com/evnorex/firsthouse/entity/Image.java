/*
 * Carries a single public path string, read and written directly with no accessors.
 */
package com.evnorex.firsthouse.entity;

public class Image {
    public String path;
}
