/*
 * Stores a finger-traced outline as two parallel integer lists, which addPath and clear keep the
 * same length. It also gives the outline's bounding box and the parcel form used to pass it
 * between screens.
 */
package com.quateren.cut.cpobean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The points of an outline traced with a finger, in view pixels: pathX.get(i), pathY.get(i) is
 * point i. Parcelable, since ShouShiActivity hands it to the editor as the "data" extra.
 */
public class CPOGraphicPath implements Parcelable {
    /**
     * Entry i of pathX pairs with entry i of pathY; size reads pathX alone, so the two lists must
     * stay the same length.
     */
    public List<Integer> pathX = new ArrayList<>();
    public List<Integer> pathY = new ArrayList<>();

    public CPOGraphicPath() {
    }

    /**
     * Reads in the same order that writeToParcel writes, X then Y; swapping the two would swap the
     * axes.
     */
    protected CPOGraphicPath(Parcel in) {
        // readList appends into the list the field already created, which is still empty here.
        in.readList(pathX, Integer.class.getClassLoader());
        in.readList(pathY, Integer.class.getClassLoader());
    }

    public void addPath(int x, int y) {
        pathX.add(x);
        pathY.add(y);
    }

    public void clear() {
        pathX.clear();
        pathY.clear();
    }

    public int size() {
        return pathX.size();
    }

    // The bounds of the points; they need at least one point.
    public int getLeft() {
        // On an empty outline Collections.min throws NoSuchElementException. Example: points (5,9)
        // and (2,14) give left 2, top 9, right 5 and bottom 14.
        return Collections.min(pathX);
    }

    public int getTop() {
        return Collections.min(pathY);
    }

    public int getRight() {
        return Collections.max(pathX);
    }

    public int getBottom() {
        return Collections.max(pathY);
    }

    // The lists themselves, so a caller that sets their items moves the outline.
    public List<Integer> getXList() {
        return pathX;
    }

    public List<Integer> getYList() {
        return pathY;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(pathX);
        dest.writeList(pathY);
    }

    public static final Creator<CPOGraphicPath> CREATOR = new Creator<CPOGraphicPath>() {
        @Override
        public CPOGraphicPath createFromParcel(Parcel in) {
            return new CPOGraphicPath(in);
        }

        @Override
        public CPOGraphicPath[] newArray(int size) {
            return new CPOGraphicPath[size];
        }
    };
}
