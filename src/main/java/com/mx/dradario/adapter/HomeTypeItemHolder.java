/*
 * Plain holder with no logic: it pairs one course data object with the root layout, image view and
 * text view that show it.
 */
package com.mx.dradario.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mx.dradario.bean.AllCourseData;

public class HomeTypeItemHolder {
	 public AllCourseData mCourseDataBean;
	   
	    public LinearLayout mLlRoot=null;
	    
	    public SimpleDraweeView mIvLogo=null;
	    
	    public TextView mTvName=null;


}
