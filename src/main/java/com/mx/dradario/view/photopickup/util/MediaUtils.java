package com.mx.dradario.view.photopickup.util;

/**
 * Media helpers of the photo picker.
 */
public class MediaUtils {

    /**
     * The properties of a picked image, as IPhotoResult reports them for an upload; nothing in the
     * app reads any of them yet.
     */
    public static class ImageProperty {
    }
}
