/*
 * Looks up one or two images by URI in Fresco's in-memory bitmap cache, off the UI thread, encodes
 * each as a Base64 PNG string, and passes the outcome to the callback on the UI thread. The
 * one-path constructor yields that string or "". The two-path constructor yields both strings
 * joined by a comma, or a word naming which side was missing. setCallBack must be called before
 * the task completes, since getResult calls the callback without a null check.
 */
package com.mx.dradario.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mx.dradario.AppContext;
import com.mx.dradario.callback.MyBaseCallBack;
import com.mx.dradario.utils.TLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 认证图片获取
 */
public class UpdateIdentityAsyncTask extends AsyncTask<String, String, String> {

    private Context mContext;
    private String result;
    private String mStrPositivePath;//正面图片
    private String mStrNegativePath;//反面图片
    private MyBaseCallBack mBaseCallBack = null;// 默认回调
    private static final String TAG = "UpdateIdentityAsyncTask";
    private boolean mIsSingle;
    private String mStrTempPositivePath;
    private String mStrTempNegativePath;
    private ArrayList<String> imagePaths;

    public UpdateIdentityAsyncTask(Context context, String myStrPositivePath) {
        super();
        this.mContext = context;
        this.mStrPositivePath = myStrPositivePath;
        this.mIsSingle = true;
    }

    public UpdateIdentityAsyncTask(Context context, String myStrPositivePath, String myStrNegativePath) {
        super();
        this.mContext = context;
        this.mStrPositivePath = myStrPositivePath;
        this.mStrNegativePath = myStrNegativePath;
        this.mIsSingle = false;
    }

    public void setCallBack(MyBaseCallBack callBack) {
        this.mBaseCallBack = callBack;
    }


    @Override
    protected String doInBackground(String... params) {
        try {
            if (mIsSingle) {
                //单张图片的获取
                this.result = getCachePhotoPath(mStrPositivePath);
            } else {
                //多张图片的获取
                this.mStrTempPositivePath = getCachePhotoPath(mStrPositivePath);
                // Both lookups run even if the first one fails, so the result can report which
                // side is missing.
                this.mStrTempNegativePath = getCachePhotoPath(mStrNegativePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mIsSingle) {
                //单张图片的判断
                if (TextUtils.isEmpty(result)) {
                    result = "";
                }
            } else {
                //多张图片的判断
                if (TextUtils.isEmpty(mStrTempPositivePath) && !TextUtils.isEmpty(mStrTempNegativePath)) {
                    result = "Positive";
                } else if (TextUtils.isEmpty(mStrTempPositivePath) && TextUtils.isEmpty(mStrTempNegativePath)) {
                    result = "All";
                } else if (!TextUtils.isEmpty(mStrTempPositivePath) && TextUtils.isEmpty(mStrTempNegativePath)) {
                    result = "Negative";
                } else if (!TextUtils.isEmpty(mStrTempPositivePath) && !TextUtils.isEmpty(mStrTempNegativePath)) {
                    result = mStrTempPositivePath + "," + mStrTempNegativePath;
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        getResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    protected void getResult(String result) {

        // Runs on the UI thread from onPostExecute.
        mBaseCallBack.callBack(result);
    }

    /**
     * Only the bitmap memory cache is consulted, so an image that is not cached at that moment
     * gives "" and nothing is downloaded or read from disk.
     */
    private String getCachePhotoPath(String mStrUrl) {
        String mStrPath = "";
        Uri uri = Uri.parse(mStrUrl);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest imageRequest = ImageRequest.fromUri(uri);
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchImageFromBitmapCache(imageRequest,
                CallerThreadExecutor.getInstance());
        try {
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            if (imageReference != null) {
                TLog.log("imageCloseableReference !=null");
                try {
                    // An image that is not a bitmap throws ClassCastException here; the outer
                    // catch turns that into an empty result.
                    CloseableBitmap image = (CloseableBitmap) imageReference.get();
                    Bitmap loadedImage = image.getUnderlyingBitmap();
                    if (loadedImage != null) {
                        TLog.log("bitmap=" + loadedImage);
                        try {
                            //将Bitmap转为Base64字符串
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument 100 has no effect on the
                            // bytes.
                            loadedImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            baos.close();
                            byte[] buffer = baos.toByteArray();
                            System.out.println("图片的大小：" + buffer.length);
                            // Base64.DEFAULT inserts line breaks into long output, and they stay
                            // in the returned string.
                            mStrPath = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);
                        } catch (IOException e) {
                            AppContext.showToast("图像不存在，请重新添加");
                        }
                    }
                } finally {
                    // Releasing the reference in finally lets the cache free the bitmap even when
                    // encoding throws.
                    CloseableReference.closeSafely(imageReference);
                }
            } else {
                TLog.log("imageCloseableReference" + "=null");
            }
        } catch (Throwable e) {
            //出错时返回已获取的结果
            dataSource.close();
            // Any failure closes the data source and returns what was built so far, normally "".
            return mStrPath;
        }
        dataSource.close();
        return mStrPath;
    }

}
