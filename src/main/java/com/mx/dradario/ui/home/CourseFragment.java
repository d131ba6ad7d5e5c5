/*
 * Shows a home-screen course list: an outer vertical list with two fixed rows, where the first row
 * holds a list of subjects from the server and each subject row holds a three-column grid of that
 * subject's grades, also fetched from the server. Control runs from onViewCreated to initView,
 * which installs MainAdapter; binding row 0 builds a CourseAdapter and calls requestCourseData,
 * whose response fills it. Each subject row's convert then builds a GradeAdapter and calls
 * requestGradeData, and updateGrade fills that grid and makes each grade open a detail screen. A
 * receiver registered in onCreate and removed in onDestroy rebinds the outer list on logout, user
 * change or payment success, which repeats both fetches.
 */
package com.mx.dradario.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.api.remote.DradaRioApi;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.AllCourseData;
import com.mx.dradario.bean.AllCourseListBean;
import com.mx.dradario.bean.AllGradeData;
import com.mx.dradario.bean.AllGradeListBean;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.utils.DensityUtil;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.utils.UIHelper;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.MultiItemTypeAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CourseFragment extends BaseFragment {
    private static final String TAG = "CourseFragment";

    private ImageView mIvSearch;
    private RecyclerView mRvMain;
    private MainAdapter mainAdapter;
    /**
     * Overwritten with the current login uid on every grade request, so it only holds the uid of
     * the most recent request.
     */
    private int mIntUserID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册广播
        IntentFilter filter = new IntentFilter(MxConstants.INTENT_ACTION_LOGOUT);
        filter.addAction(MxConstants.INTENT_ACTION_USER_CHANGE);
        filter.addAction(MxConstants.INTENT_ACTION_PAY_SUCESS);

        // Registered on the host activity, so it must be removed from that same activity;
        // onDestroy does this, and registration and removal stay paired one-to-one per fragment
        // instance.
        getActivity().registerReceiver(mReceiver, filter);
    }

    /**
     * 广播接受者
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // All three actions do the same thing: rebinding the outer adapter makes row 0 build a
            // fresh CourseAdapter and request subjects again, and each subject row then requests
            // grades with whatever uid is logged in at that moment.
            switch (action) {
                case MxConstants.INTENT_ACTION_LOGOUT:
                    mainAdapter.notifyDataSetChanged();
                    break;
                case MxConstants.INTENT_ACTION_USER_CHANGE:
                    mainAdapter.notifyDataSetChanged();
                    break;
                case MxConstants.INTENT_ACTION_PAY_SUCESS:
                    mainAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TLog.log(TAG, "onViewCreated");
        // initView must run before myOnClick, because myOnClick sets a listener on mIvSearch,
        // which initView assigns.
        initData();
        initView(view);
        myOnClick();
    }


    private void initData() {

    }

    private void initView(View mView) {
        mIvSearch = (ImageView) mView.findViewById(R.id.fragment_course_iv_search);
        mRvMain = (RecyclerView) mView.findViewById(R.id.fragmnet_course_rv_main);

        // The outer list is vertical and only ever has the two rows MainAdapter reports.
        mRvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainAdapter = new MainAdapter(getActivity());
        mRvMain.setAdapter(mainAdapter);
    }

    private void myOnClick() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.showSearchSuggestionActivity(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Only used to tell the two row kinds apart; any two distinct ints would do, as long as
         * getItemViewType and onCreateViewHolder agree.
         */
        public static final int TYPE_1 = 0xFF01;
        public static final int TYPE_2 = 0xFF02;

        /**
         * Fixed at two rows: position 0 is the course list and position 1 is the remarks layout,
         * with no data behind it.
         */
        private int mIntSize = 2;
        private Context mContext;

        public MainAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null only for a view type other than TYPE_1 or TYPE_2, which getItemViewType
            // never returns.
            RecyclerView.ViewHolder viewholder = null;
            switch (viewType) {
                case TYPE_1:
                    viewholder = new MyViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_list, parent, false));
                    break;
                case TYPE_2:
                    viewholder = new MyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_remarks, parent, false));
                    break;
                default:
                    TLog.log("error", "viewholder is null");
            }
            return viewholder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class instead of the view type, which gives the same
            // result because each type builds exactly one holder class.
            if (holder instanceof MyViewHolder1) {
                bindType1((MyViewHolder1) holder, position);
            } else if (holder instanceof MyViewHolder2) {
                bindType2((MyViewHolder2) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return mIntSize;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 maps to TYPE_1; position 1, and any later position, maps to TYPE_2.
            return position == 0 ? TYPE_1 : TYPE_2;
        }


        public class MyViewHolder1 extends RecyclerView.ViewHolder {
            public RecyclerView mRvCourse;

            public MyViewHolder1(View itemView) {
                super(itemView);
                mRvCourse = (RecyclerView) itemView.findViewById(R.id.layout_course_list_rv);
            }
        }

        public class MyViewHolder2 extends RecyclerView.ViewHolder {

            public MyViewHolder2(View itemView) {
                super(itemView);
            }
        }

        private void bindType1(MyViewHolder1 holder, int position) {
            // Each bind creates a new layout manager and a new, empty adapter, so a rebind drops
            // the previous subjects and waits for a new response before showing any.
            holder.mRvCourse.setLayoutManager(new LinearLayoutManager(mContext));

            CourseAdapter mCourseAdapter = new CourseAdapter(mContext, null);
            holder.mRvCourse.setAdapter(mCourseAdapter);
            // With nested scrolling off, the inner list does not scroll on its own; it moves with
            // the outer list.
            holder.mRvCourse.setNestedScrollingEnabled(false);
            requestCourseData(mCourseAdapter);
        }

        private void bindType2(MyViewHolder2 holder, int position) {

        }

    }

    /**
     * 所有课程
     */
    private class CourseAdapter extends CommonAdapter<AllCourseData> {

        /**
         * Built with no list; the subjects arrive later through updata in updateSujectData.
         */
        public CourseAdapter(Context context, List<AllCourseData> datas) {
            super(context, R.layout.item_course_list, datas);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(ViewHolder viewHolder, AllCourseData mAllCourseData, int position) {
            viewHolder.setText(R.id.item_course_list_tv_name, mAllCourseData.getSubjectName());

            RecyclerView mRvGrade = viewHolder.getView(R.id.item_course_list_rv_grade);
            // convert runs again each time a row is rebound; the recycled RecyclerView keeps the
            // decoration it was given the first time.
            if (mRvGrade.getItemDecorationCount() == 0) {
                mRvGrade.addItemDecoration(new SpacesItemDecoration(mContext));
            }
            // Three grades per row; for example, 7 grades are laid out in rows of 3, 3 and 1.
            mRvGrade.setLayoutManager(new GridLayoutManager(mContext, 3));

            GradeAdapter mGradeAdapter = new GradeAdapter(mContext, null, mAllCourseData);
            mRvGrade.setAdapter(mGradeAdapter);
            mRvGrade.setNestedScrollingEnabled(false);
            // Sends one grade request per subject row each time it is bound; for example, 4
            // visible subjects send 4 requests, and a broadcast-driven rebind sends them all
            // again.
            requestGradeData(mAllCourseData, mGradeAdapter);

            myViewClick(viewHolder, mAllCourseData, position);
        }


        public void myViewClick(ViewHolder viewHolder, AllCourseData mAllCourseData, int position) {
        }

    }

    /**
     * 所有年级条目间距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private Context mContext;

        public SpacesItemDecoration(Context myContext) {
            mContext = myContext;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 15dp above and 10dp below each grade cell, so two stacked cells are 25dp apart;
            // left and right offsets stay 0.
            outRect.top = DensityUtil.dip2px(mContext, 15);
            outRect.bottom = DensityUtil.dip2px(mContext, 10);
        }
    }

    /**
     * 所有年级
     */
    private class GradeAdapter extends CommonAdapter<AllGradeData> {

        /**
         * The subject whose grades this grid shows.
         */
        private AllCourseData mAllCourseData;

        public GradeAdapter(Context context, List<AllGradeData> datas, AllCourseData myAllCourseData) {
            super(context, R.layout.item_course_sort, datas);
            TLog.log("GradeAdapter datas=" + datas);
            mAllCourseData = myAllCourseData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void convert(ViewHolder viewHolder, AllGradeData mAllGradeData, int position) {
            viewHolder.setText(R.id.item_course_sort_tv_name, mAllGradeData.getGradeName());

            //"优惠类型:0:没有优惠 1:包月  2:终身"
            switch (mAllGradeData.getBuyType()) {
                case 0:
                    viewHolder.setVisible(R.id.item_course_sort_iv_tips, false);
                    break;
                case 1:
                    viewHolder.setVisible(R.id.item_course_sort_iv_tips, true);
                    viewHolder.setImageResource(R.id.item_course_sort_iv_tips, R.mipmap.tips_baoyue);
                    break;
                case 2:
                    viewHolder.setVisible(R.id.item_course_sort_iv_tips, true);
                    viewHolder.setImageResource(R.id.item_course_sort_iv_tips, R.mipmap.tips_zhongshen);
                    break;
                // Any other buy type changes nothing, so the badge keeps the visibility and image
                // that its recycled view last showed.
                default:
                    break;
            }

            myViewClick(viewHolder, mAllGradeData, position);
        }


        public void myViewClick(ViewHolder viewHolder, AllGradeData mAllGradeData, int position) {

        }

    }

    /**
     * Sends the subject list request; only a successful response that parses pushes data into
     * myCourseAdapter, and otherwise the adapter stays empty.
     */
    private void requestCourseData(final CourseAdapter myCourseAdapter) {
        DradaRioApi.courseListSearch(new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                TLog.log("mHandlerAllCourse response=" + response.toString());
                AllCourseListBean mAllCourseListBean = new AllCourseListBean();
                Gson gson = new Gson();
                List<AllCourseData> mListAllCourseData = new ArrayList<>();
                try {
                    // getBoolean and getString throw if IsSuccess or Code is missing. The
                    // exception is swallowed, so a response with no Code is ignored even when
                    // IsSuccess is true.
                    boolean mIsSuccess = response.getBoolean("IsSuccess");
                    String mCode = response.getString("Code");
                    if (mIsSuccess) {
                        // Parses the whole response a second time into the bean and takes its data
                        // list.
                        mAllCourseListBean = gson.fromJson(response.toString(), AllCourseListBean.class);
                        mListAllCourseData = mAllCourseListBean.getData();
                        updateSujectData(mListAllCourseData,myCourseAdapter);
                    }
                } catch (Exception e) {

                }
            }

            // A failed request leaves the subject list empty, with nothing logged or shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void updateSujectData(List<AllCourseData> mListData,CourseAdapter myCourseAdapter){
        myCourseAdapter.updata(mListData);
    }


    private void requestGradeData(final AllCourseData mAllCourseData, final GradeAdapter myGradeAdapter) {
        // Read at request time, so refetches triggered by a user-change broadcast send the new
        // uid.
        mIntUserID = AppContext.getInstance().getLoginUid();
        // Asks for grades by the subject's id together with the user id.
        DradaRioApi.gradeListSearch(mAllCourseData.getSubjectID(), mIntUserID, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                TLog.log("mHandlerAllGrade response=" + response.toString());
                AllGradeListBean mAllGradeListBean = new AllGradeListBean();
                Gson gson = new Gson();
                List<AllGradeData> mListAllGradeData = new ArrayList<>();

                try {
                    boolean mIsSuccess = response.getBoolean("IsSuccess");
                    String mCode = response.getString("Code");
                    if (mIsSuccess) {
                        mAllGradeListBean = gson.fromJson(response.toString(), AllGradeListBean.class);
                        mListAllGradeData = mAllGradeListBean.getData();
                        updateGrade(mAllCourseData,mAllGradeListBean,mListAllGradeData,myGradeAdapter);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void updateGrade(final AllCourseData mAllCourseData,final AllGradeListBean mAllGradeListBean, List<AllGradeData> mListData, GradeAdapter myGradeAdapter) {
        myGradeAdapter.updata(mListData);
        // The click listener is attached only after a successful response, so the grid reacts to
        // clicks once its data has arrived. Each new response attaches a new listener.
        myGradeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 查看年级详情
                TLog.log("updateGrade position="+position);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("AllCourseData", mAllCourseData);
                mBundle.putSerializable("AllGradeListBean", mAllGradeListBean);
                // mListData is this same bean's data list, so the clicked position picks the grade
                // shown in that cell.
                mBundle.putSerializable("AllGradeData", mAllGradeListBean.getData().get(position));
                // The subject, the whole grade response and the chosen grade go together in one
                // Bundle to the detail screen.
                UIHelper.showAllCourseDetailActivity(getActivity(), mBundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

}
