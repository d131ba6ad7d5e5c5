package com.mx.dradario.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * The path of a file Uri, or "" for any other Uri (those go through the media store).
     */
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : "";
    }

    /**
     * The file path the media store holds for a content Uri, or "" when it has none.
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String path = "";
        // Only the DATA column is queried; a null Uri skips the query.
        Cursor cursor = uri == null ? null : context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        // A row whose DATA is null also yields "".
        return path == null ? "" : path;
    }

    /**
     * The image at filePath scaled and centre-cropped to w x h, or null when it can't be read.
     */
    public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
        // The full image is decoded before scaling. extractThumbnail keeps the aspect ratio and
        // crops whatever exceeds w x h.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, w, h);
    }
}
