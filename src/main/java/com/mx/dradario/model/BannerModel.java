package com.mx.dradario.model;

/**
 * One banner page: its image resource and its tips.
 */
public class BannerModel {

    private int imageId;
    /**
     * Has only a getter; nothing in this class sets it.
     */
    private String tips;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getTips() {
        return tips;
    }
}
