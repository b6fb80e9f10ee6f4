/*
 * Public fields with no accessors: a name, a path, a cover Image and a list of images.
 */
package com.evnorex.firsthouse.entity;

import java.util.List;

public class Folder {
    public String name;
    public String path;
    public Image cover;
    public List<Image> images;
}
