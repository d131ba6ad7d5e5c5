/*
 * Builds the learning-record screen as one vertical list of three fixed rows: a grade grid, a term
 * grid and a course list, each row holding its own nested RecyclerView. Binding a row creates a
 * new child adapter, stores it in the matching activity field and fills it at once from the local
 * string arrays through a request/update method pair. As a result, each adapter field stays null
 * until its row is first bound. Spacing for the two grids comes from the inner ItemDecoration
 * classes, which are added once per view holder.
 */
package com.mx.dradario.ui.record;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.mx.dradario.R;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;
import com.mx.dradario.view.wrecycleview.WRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 学习记录列表
 */
public class LearningRecordActivity extends BaseActivity {

    @Bind(R.id.activity_learning_record_rv)
    RecyclerView mRvMain;
    /**
     * 年级适配器
     * ***/
    private GradeAdapter mGradeAdapter;
    /**
     * 学年信息
     * **/
    private String[] gradeName = {"年级","一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    /***
     * 学期适配器
     * **/
    private TermAdapter mTermAdapter;
    /**
     * 学期信息
     * **/
    private String[] termName = {"学期","全部", "上册","下册"};
    /**
     * 学习记录适配器
     * **/
    private CourseAdapter mCourseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void initView() {
        // A plain vertical LinearLayoutManager stacks the three sections in MainAdapter's fixed
        // order.
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
        mRvMain.setAdapter(new MainAdapter(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 请求Grade数据
     * ***/
    private void requestGradeData(){
        // Copies the array into a fresh list on every call. It runs from bindType1 right after
        // mGradeAdapter is replaced, so the new adapter is filled each time the row binds.
        List<String> mListGrade = new ArrayList<>();
        int mIntCount = gradeName.length;
        for (int i = 0; i < mIntCount; i ++) {
            mListGrade.add(gradeName[i]);
        }
        updateGrade(mListGrade);
    }

    /**
     * 更新Grade数据
     * ***/
    private void updateGrade(List<String> mListData){
        // Precondition: the grade row has been bound, since only bindType1 assigns mGradeAdapter.
        mGradeAdapter.updata(mListData);
    }

    /**
     * 请求Term数据
     * ***/
    private void requestTermData(){
        List<String> mListTerm = new ArrayList<>();
        int mIntCount = termName.length;
        for (int i = 0; i < mIntCount; i ++) {
            mListTerm.add(termName[i]);
        }
        updateTerm(mListTerm);
    }

    /**
     * 更新Term数据
     * ***/
    private void updateTerm(List<String> mListData){
        mTermAdapter.updata(mListData);
    }

    /**
     * 请求学习记录数据
     * ***/
    private void requestCourseData(){
        // The course list is fed termName, so it gets one row per term entry, four in all;
        // CourseAdapter ignores each string's text.
        List<String> mListTerm = new ArrayList<>();
        int mIntCount = termName.length;
        for (int i = 0; i < mIntCount; i ++) {
            mListTerm.add(termName[i]);
        }
        updateCourse(mListTerm);
    }

    /**
     * 更新学习记录数据
     * ***/
    private void updateCourse(List<String> mListData){
        mCourseAdapter.updata(mListData);
    }


    /**
     * Gives every grade cell 15 above and 10 below, both passed through DensityUtil.dip2px, and no
     * side spacing.
     */
    public class GradeSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private Context mContext;
        public GradeSpacesItemDecoration(Context myContext) {
            this.mContext = myContext;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = DensityUtil.dip2px(mContext, 15);
            outRect.bottom = DensityUtil.dip2px(mContext, 10);
        }
    }

    public class TermSpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private Context mContext;
        public TermSpacesItemDecoration(Context mContext) {
            this.mContext =mContext;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Cell 0, the label, gets only bottom spacing; every later cell also gets 15 on the
            // left, which separates it from the cell before it.
            if (parent.getChildPosition(view) == 0){
                outRect.bottom = DensityUtil.dip2px(mContext, 15);
                outRect.right = 0;
            }else {
                outRect.left = DensityUtil.dip2px(mContext, 15);
                outRect.bottom = DensityUtil.dip2px(mContext, 15);
            }
        }
    }

    /**
     * 主列表适配器
     * ***/
    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * View-type ids; the values only have to differ from one another.
         */
        public static final int TYPE_1 = 0xff01;
        public static final int TYPE_2 = 0xff02;
        public static final int TYPE_3 = 0xff03;

        /**
         * Fixed row count: the grade, term and course sections, one row each.
         */
        private int mIntSize = 3;

        private Context mContext;

        public MainAdapter(Context context){
            this.mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            // getItemViewType yields only these three types, so the default branch is not reached.
            switch (viewType){
                case TYPE_1:
                    viewHolder = new MyViewHolder1(mInflater.inflate(R.layout.layout_learning_record_grade, parent, false));
                    break;
                case TYPE_2:
                    viewHolder = new MyViewHolder2(mInflater.inflate(R.layout.layout_learning_record_term, parent, false));
                    break;
                case TYPE_3:
                    viewHolder = new MyViewHolder3(mInflater.inflate(R.layout.layout_learning_record_sort, parent, false));
                    break;
                default:
                    TLog.log("error", "viewholder is null");
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch goes by holder class, which onCreateViewHolder chose from the view type.
            if(holder instanceof MyViewHolder1){
                bindType1((MyViewHolder1)holder, position);
            }else if(holder instanceof MyViewHolder2){
                bindType2((MyViewHolder2)holder, position);
            }else if(holder instanceof MyViewHolder3){
                bindType3((MyViewHolder3)holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mIntSize;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 maps to the grade row, 1 to the term row, and every other position to the
            // course row; with three rows, only position 2 reaches TYPE_3.
            return position == 0 ? TYPE_1 : position == 1 ? TYPE_2 : TYPE_3;
        }

        private void bindType1(MyViewHolder1 holder, int position){
            holder.mRvGrade.setLayoutManager(new GridLayoutManager(mContext, 4));//4列,纵向
            // Each bind replaces the field with a new adapter holding no data, then
            // requestGradeData fills it, so rebinding after scrolling rebuilds the grid from
            // gradeName.
            mGradeAdapter = new GradeAdapter(mContext, null);
            holder.mRvGrade.setAdapter(mGradeAdapter);
            // With nested scrolling off, drags on the grid move the outer list instead.
            holder.mRvGrade.setNestedScrollingEnabled(false);
            requestGradeData();
        }

        private void bindType2(MyViewHolder2 holder, int position){
            holder.mRvTerm.setLayoutManager(new GridLayoutManager(mContext, 4));//4列,纵向
            mTermAdapter = new TermAdapter(mContext, null);
            holder.mRvTerm.setAdapter(mTermAdapter);
            holder.mRvTerm.setNestedScrollingEnabled(false);
            requestTermData();
        }

        private void bindType3(MyViewHolder3 holder, int position){
            holder.mRvCourse.setLayoutManager(new LinearLayoutManager(mContext));
            // As with the grids, the course adapter is recreated on each bind and filled straight
            // after by requestCourseData.
            mCourseAdapter = new CourseAdapter(mContext, null);
            holder.mRvCourse.setAdapter(mCourseAdapter);
            requestCourseData();
        }

        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            public RecyclerView mRvGrade;
            public MyViewHolder1(View itemView) {
                super(itemView);
                mRvGrade = (RecyclerView) itemView.findViewById(R.id.layout_learning_record_grade_rv);
                // The decoration is added in the constructor rather than in bindType1, so a reused
                // holder keeps a single decoration instead of gaining one per bind.
                mRvGrade.addItemDecoration(new GradeSpacesItemDecoration(mContext));
            }
        }

        public class MyViewHolder2 extends RecyclerView.ViewHolder {
            public RecyclerView mRvTerm;

            public MyViewHolder2(View itemView) {
                super(itemView);
                mRvTerm = (RecyclerView) itemView.findViewById(R.id.layout_learning_record_term_rv);
                mRvTerm.addItemDecoration(new TermSpacesItemDecoration(mContext));
            }
        }

        public class MyViewHolder3 extends RecyclerView.ViewHolder {
            public WRecyclerView mRvCourse;
            public TextView mTvAll;
            public TextView mTvHasDone;
            public TextView mTvNotDone;
            public MyViewHolder3(View itemView) {
                super(itemView);
                mTvAll = (TextView) itemView.findViewById(R.id.layout_learning_record_sort_tv_all);
                mTvHasDone = (TextView) itemView.findViewById(R.id.layout_learning_record_sort_tv_has);
                mTvNotDone = (TextView) itemView.findViewById(R.id.layout_learning_record_sort_tv_not);
                mRvCourse = (WRecyclerView) itemView.findViewById(R.id.layout_learning_record_sort_recyclerview);
            }
        }
    }

    private class GradeAdapter extends CommonAdapter<String>{
        public GradeAdapter(Context context,  List<String> datas) {
            super(context, R.layout.item_learning_record_grade, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(ViewHolder viewHolder, String item, int position) {
            // The cell shows the string as given, so cell 0 shows the gradeName label.
            viewHolder.setText(R.id.item_learning_record_grade_tv_name, item);
            // myViewClick runs once per bound cell, after its text is set.
            myViewClick(viewHolder, item, position);
        }
        public void myViewClick(ViewHolder viewHolder, String item, int position){

        }
    }

    private class TermAdapter extends CommonAdapter<String>{
        public TermAdapter(Context context,  List<String> datas) {
            super(context, R.layout.item_learning_record_term, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(ViewHolder viewHolder, String item, int position) {
            // Position 0, the "学期" label, gets a plain white background, while the other cells get
            // the framed gray drawable.
            if(position == 0){
                viewHolder.setBackgroundRes(R.id.item_learning_record_term_tv_name, R.color.white);
            }else{
                viewHolder.setBackgroundRes(R.id.item_learning_record_term_tv_name, R.drawable.frame_gray_white);
            }
            viewHolder.setText(R.id.item_learning_record_term_tv_name, item);
            myViewClick(viewHolder, item, position);
        }
        public void myViewClick(ViewHolder viewHolder, String item, int position){

        }
    }

    private class CourseAdapter extends CommonAdapter<String>{
        public CourseAdapter(Context context,  List<String> datas) {
            super(context, R.layout.item_learning_record_detail, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(ViewHolder viewHolder, String item, int position) {
            // Every row shows the same fixed name, time and progress texts; item is not used.
            viewHolder.setText(R.id.item_learning_record_detail_tv_name, "阅读专题之标点符号");
            viewHolder.setText(R.id.item_learning_record_detail_tv_time, "上次学习：2017-03-31 15：32");
            viewHolder.setText(R.id.item_learning_record_detail_tv_degree, "已完成1/24课");
            myViewClick(viewHolder, item, position);
        }
        public void myViewClick(ViewHolder viewHolder, String item, int position){

        }
    }
}
