/*
 * Holds the image address of one slider entry behind one accessor pair.
 */
package com.nortavex;

/**
 * An image of the image slider.
 */
public class SliderItem {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
