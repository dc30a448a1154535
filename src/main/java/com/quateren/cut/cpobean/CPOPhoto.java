/*
 * Holds one MediaStore image's id and file path for a photo directory.
 */
package com.quateren.cut.cpobean;

/**
 * One image row of the MediaStore: its id and file path.
 */
public class CPOPhoto {
    private int id;
    private String path;

    public CPOPhoto(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
