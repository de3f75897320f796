package com.alrabex.nations_anthem.Model;

import android.graphics.Bitmap;

/**
 * One grid entry: the cover image and the title shown under it.
 */
public class VideoData {
    private Bitmap image;
    private String title;

    public VideoData(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
