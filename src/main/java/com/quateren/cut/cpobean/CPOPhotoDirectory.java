/*
 * Groups MediaStore photos by bucket. Each directory holds a name, a cover image path, an added
 * time and an ordered photo list that callers fill through addPhoto.
 */
package com.quateren.cut.cpobean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A folder (MediaStore bucket) of photos. Two directories are equal when their ids are, so
 * MediaStoreHelper can find a bucket's directory with contains and indexOf.
 */
public class CPOPhotoDirectory {
    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private List<CPOPhoto> photos = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes the directory.
     */
    public List<CPOPhoto> getPhotos() {
        return photos;
    }

    public List<String> getPhotoPaths() {
        // Gives the paths in the order the photos were added, with the list sized upfront.
        List<String> paths = new ArrayList<>(photos.size());
        for (CPOPhoto photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public void addPhoto(int id, String path) {
        photos.add(new CPOPhoto(id, path));
    }

    @Override
    public boolean equals(Object o) {
        // Two directories with no id set are equal too, since Objects.equals treats two nulls as
        // equal.
        return o instanceof CPOPhotoDirectory && Objects.equals(id, ((CPOPhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, keeping hashCode consistent with equals.
        return Objects.hashCode(id);
    }
}
