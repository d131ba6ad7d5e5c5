/*
 * Runs in the background to turn a list of local image paths into one comma-separated string,
 * passing each entry through BitmapUtils.getPath, then gives that string to the callback on the UI
 * thread. doInBackground builds the string, onPostExecute hands it to getResult, and getResult
 * calls mBaseCallBack, so setCallBack must be called before the task completes or the call hits a
 * null reference.
 */
package com.mx.dradario.handler;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mx.dradario.AppContext;
import com.mx.dradario.callback.MyBaseCallBack;
import com.mx.dradario.utils.BitmapUtils;

import java.util.ArrayList;

/**
 * 圈子图片上传
 */
public class CirclePictureAsyncTask extends AsyncTask<String, String, String> {
    private String PAGETAG = "MyTimeAsyncTask";
    private Context mContext;
    private String result;
    private MyBaseCallBack mBaseCallBack = null;// 默认回调
    private ArrayList<String> imagePaths;

    public CirclePictureAsyncTask(Context context, ArrayList<String> mListData) {
        super();
        this.mContext = context;
        this.imagePaths = mListData;
    }

    public void setCallBack(MyBaseCallBack callBack) {
        this.mBaseCallBack = callBack;
    }


    @Override
    protected String doInBackground(String... params) {
        try {
            StringBuilder mStringBuilderPics = new StringBuilder();
            // When the list holds the entry "000000", the loop stops one short of the end, so the
            // last element is left out whatever it is.
            if (imagePaths.contains("000000")) {
                int size = imagePaths.size() - 1;
                for (int i = 0; i < size; i++) {
                    String mStrCircleIcon = BitmapUtils.getPath(imagePaths.get(i));
                    if (!TextUtils.isEmpty(mStrCircleIcon)) {
                        // A comma goes only between paths, so an empty first path leaves none in front.
                        if (mStringBuilderPics.length() == 0) {
                            mStringBuilderPics.append(mStrCircleIcon);
                        } else {
                            mStringBuilderPics.append("," + mStrCircleIcon);
                        }
                    } else {
                        // A path that does not resolve only shows a toast; the loop goes on, so
                        // the result holds just the paths that resolved, e.g. ["a","b","000000"]
                        // with only "b" resolving gives "pb".
                        AppContext.showToast("图像不存在，上传失败");
                    }
                }
            } else {
                int size = imagePaths.size();
                for (int i = 0; i < size; i++) {
                    String mStrCircleIcon = BitmapUtils.getPath(imagePaths.get(i));
                    if (!TextUtils.isEmpty(mStrCircleIcon)) {
                        if (mStringBuilderPics.length() == 0) {
                            mStringBuilderPics.append(mStrCircleIcon);
                        } else {
                            mStringBuilderPics.append("," + mStrCircleIcon);
                        }
                    } else {
                        AppContext.showToast("图像不存在，上传失败");
                    }
                }
            }
            result = mStringBuilderPics.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers both an exception before the string was built and an empty list, so the
            // callback gets "" rather than null.
            if (TextUtils.isEmpty(result)) {
                result = "";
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

    /**
     * Runs on the UI thread from onPostExecute.
     */
    protected void getResult(String result) {

        mBaseCallBack.callBack(result);
    }


}
