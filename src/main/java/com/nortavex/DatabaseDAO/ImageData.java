package com.nortavex.DatabaseDAO;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Serializable, so it can be passed in an Intent or Bundle; the id is generated when the object is
 * stored through Room.
 */
public class ImageData implements Serializable {
    /**
     * autoGenerate lets an id of 0 get a new value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    public int id;

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String image_path) {
        this.image_path = image_path;
    }

    String image_path;
}
