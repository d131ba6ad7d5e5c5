/*
 * Two callbacks each taking a MediaUtils.ImageProperty; the second also gets an imageUrl string.
 */
package com.mx.dradario.view.photopickup.presenter;

import com.mx.dradario.view.photopickup.util.MediaUtils;

public interface IPhotoResult {
    void showUploadFailureView(MediaUtils.ImageProperty property);
    void showUploadView(String imageUrl, MediaUtils.ImageProperty property);
}
