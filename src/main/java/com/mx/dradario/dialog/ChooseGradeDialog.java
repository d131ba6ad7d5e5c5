/*
 * Shows a centered, full-width dialog listing six grades in a three-column grid where at most one
 * grade can be selected. When the confirm button is pressed, it reports the chosen grade number to
 * a MyGradeCallBack. The private constructor inflates the layout and finds the RecyclerView, then
 * the public constructor stores the context and builds the list, flags and adapter. The
 * isClicksGrade flags are shared by the adapter's bind and click code and drive both each cell's
 * colors and mIntGradeNum. onClick calls the callback from setCallBack without a null check, so
 * the callback has to be set before a grade is confirmed.
 */
package com.mx.dradario.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.callback.MyGradeCallBack;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseGradeDialog extends Dialog implements View.OnClickListener {
    private MyGradeCallBack mGradeCallBack;
    private List<String> mListGrade;
    private ChooseGradeAdapter mChooseGradeAdapter;
    private RecyclerView mRvGrade;
    /**
     * One flag per grade, index-aligned with gradeName and mListGrade; after any tap at most one
     * flag is true.
     */
    private List<Boolean> isClicksGrade;
    /**
     * 1-based number of the selected grade, or 0 when nothing is selected.
     */
    private int mIntGradeNum;

    private Context mContext;
    private boolean mIsException;
    private OnQuickOptionformClick mListener;

    public void setCallBack(MyGradeCallBack myGradeCallBack) {
        mGradeCallBack = myGradeCallBack;
    }


    private ChooseGradeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ChooseGradeDialog(Context context) {
        // Delegating first creates mRvGrade before initData runs; mContext is assigned next
        // because initData passes it to the layout manager, decoration and adapter.
        this(context, R.style.DialogStyleBottom);
        mContext = context;
        initData();
    }

    private ChooseGradeDialog(Context context, int theme) {
        super(context, theme);
		View contentView = View.inflate(context, R.layout.dialog_choose_grade, null);
        initView(contentView);
        //确认按钮设置监听
        contentView.findViewById(R.id.dialog_choose_grade_btn_confirm).setOnClickListener(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        super.setContentView(contentView);   //主布局加一个
    }

    /**
     * Field initializers run inside the private constructor right after super(), so this array is
     * filled before initData reads its length.
     */
    private String[] gradeName = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // CENTER keeps the dialog mid-screen; the width line below stretches it to the display
        // width.
        w.setGravity(Gravity.CENTER);
        WindowManager manager = w.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = display.getWidth(); // 设置左右填充满
        w.setAttributes(lp);
    }

    private void initView(View mView) {
        mRvGrade = (RecyclerView) mView.findViewById(R.id.dialog_choose_grade_rv);
    }

    private void initData() {
        isClicksGrade = new ArrayList<>();
        for (int i = 0; i < gradeName.length; i++) {
            isClicksGrade.add(i, false);
        }
        mListGrade = new ArrayList<>();
        for (int i = 0; i < gradeName.length; i++) {
            mListGrade.add(gradeName[i]);
        }
        // Three columns, so the six grades form two rows.
        mRvGrade.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRvGrade.addItemDecoration(new GradeSpacesItemDecoration(mContext));
        mChooseGradeAdapter = new ChooseGradeAdapter(mContext, mListGrade);
        mRvGrade.setAdapter(mChooseGradeAdapter);
        mRvGrade.setNestedScrollingEnabled(false);
    }

    public void setOnQuickOptionformClickListener(OnQuickOptionformClick listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.dialog_choose_grade_btn_confirm:
                // With no grade selected, the toast appears and return skips both the listener and
                // dismiss, leaving the dialog open.
                if (mIntGradeNum == 0) {
                    AppContext.showToast("请选择年级");
                    return;
                } else {
                    mGradeCallBack.callBack(mIntGradeNum);
                }
                break;
        }
        // The listener gets the clicked view's id after a successful confirm, or for any id other
        // than the confirm button.
        if (mListener != null) {
            mListener.onQuickOptionClick(id);
        }
        dismiss();
    }

    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int which);
    }

    //RecyleView 间隔
    public class GradeSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private Context mContext;

        public GradeSpacesItemDecoration(Context myContext) {
            mContext = myContext;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every cell gets a 15 dp top gap, converted to pixels for the current screen density.
            outRect.top = DensityUtil.dip2px(mContext, 15);

            // Positions 0 and 3 begin each row of the three-column grid and get a zero left
            // offset.
            if (parent.getChildAdapterPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    private class ChooseGradeAdapter extends CommonAdapter<String> {

        public ChooseGradeAdapter(Context context, List<String> datas) {
            super(context, R.layout.item_choose_grade, datas);
        }

        @Override
        public com.mx.dradario.view.recyclerview.base.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(com.mx.dradario.view.recyclerview.base.ViewHolder holder, String mStrName, int position) {
            // Selected cells draw white text on frame_green_rect; the others draw #2bc27a text on
            // frame_green_shape.
            if (isClicksGrade.get(position)) {
                holder.setTextColor(R.id.item_choose_grade_tv_name, Color.WHITE);
                holder.setBackgroundRes(R.id.item_choose_grade_tv_name, R.drawable.frame_green_rect);
            } else {
                holder.setTextColor(R.id.item_choose_grade_tv_name, Color.parseColor("#2bc27a"));
                holder.setBackgroundRes(R.id.item_choose_grade_tv_name, R.drawable.frame_green_shape);
            }
            holder.setText(R.id.item_choose_grade_tv_name, mStrName);
            // The click listener is attached again on every bind, so it captures the position this
            // cell now shows.
            myViewClick(holder, mStrName, position);
        }

        public void myViewClick(final com.mx.dradario.view.recyclerview.base.ViewHolder holder, final String mStrName, final int position) {
            holder.setOnClickListener(R.id.item_choose_grade_tv_name, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TLog.log("年级", "position=" + position + ";当前状态：" + isClicksGrade.get(position));
                    // Clearing every other flag first keeps the selection to a single grade.
                    for (int i = 0; i < isClicksGrade.size(); i++) {
                        if (i != position) {
                            isClicksGrade.set(i, false);
                        }
                    }
                    // Tapping the selected grade again clears it.
                    isClicksGrade.set(position, !isClicksGrade.get(position));
                    // Redraws all cells so the cell that was selected before loses its highlight.
                    notifyDataSetChanged();
                    // Example: tapping "三年级" at position 2 selects it and sets mIntGradeNum to 3;
                    // tapping it again clears the flag and resets the number to 0.
                    mIntGradeNum = isClicksGrade.get(position) ? position + 1 : 0;
                }
            });
        }
    }
}
