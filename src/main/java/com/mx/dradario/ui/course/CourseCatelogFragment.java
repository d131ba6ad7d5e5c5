/*
 * Shows a course's lesson periods in a vertical RecyclerView and passes a tapped period to the
 * hosting CourseDetailActivity. The adapter starts with no data; updateDate later hands it the
 * periods from a CourseDetailDataBean, so updateDate must run after onViewCreated has built the
 * adapter. Each row shows title and duration, and a row with a watch state picks between a play
 * icon and a text label. getInstance returns one shared instance created on first use.
 */
package com.mx.dradario.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mx.dradario.R;
import com.mx.dradario.base.BaseFragment;
import com.mx.dradario.bean.CourseDetailDataBean;
import com.mx.dradario.bean.PeriodDataBean;
import com.mx.dradario.utils.TLog;
import com.mx.dradario.view.recyclerview.CommonAdapter;
import com.mx.dradario.view.recyclerview.base.ViewHolder;

import java.util.List;

public class CourseCatelogFragment extends BaseFragment {

  private static final String TAG = "CourseCatelogFragment";
  /**
   * Shared instance returned by getInstance; null until the first call.
   */
  private static CourseCatelogFragment instance = null;

  RecyclerView mRvCatelog;

  private CourseCatelogAdapter mCourseCatelogAdapter;

  public static CourseCatelogFragment getInstance() {
    // Double-checked creation: the unlocked test skips the lock once the instance exists, and the
    // second test inside the lock stops two threads from each creating one.
    if (instance == null) {
      //加入线程锁
      synchronized (CourseCatelogFragment.class) {
        if (instance == null) {
          instance = new CourseCatelogFragment();
        }
      }
    }
    return instance;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    TLog.log(TAG, "onCreate()");
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    TLog.log(TAG, "onCreateView");
    //布局文件,第二个参数 container 指定容器,第三个参数表示是否装填入容器,如果为true则等同于把第一个参数添加到第二个容器中
    return inflater.inflate(R.layout.fragment_catelog, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TLog.log(TAG, "onViewCreated");
    // initView must come first because it creates mRvCatelog and the adapter that later steps and
    // updateDate rely on.
    initView(view);
    initData();
    onMyClick();
  }

  /**
   * 初始化布局
   */
  private void initView(View mView) {
    mRvCatelog = (RecyclerView) mView.findViewById(R.id.fragment_catelog_rv);
    mRvCatelog.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Starts with a null list; the rows arrive later through updateDate.
    mCourseCatelogAdapter = new CourseCatelogAdapter(getActivity(), null);
    mRvCatelog.setAdapter(mCourseCatelogAdapter);
  }

  /**
   * 初始化数据
   */
  private void initData() {
  }

  /**
   * 控制如何点击
   */
  private void onMyClick() {
  }

  /**
   * Needs onViewCreated to have run, since mCourseCatelogAdapter is only assigned in initView; the
   * whole period list from the bean replaces what the adapter held.
   */
  public void updateDate(CourseDetailDataBean mCourseDetailDataBean) {
    TLog.log("更新CourseCatelogFragment");
    mCourseCatelogAdapter.updata(mCourseDetailDataBean.getData());
  }

  private class CourseCatelogAdapter extends CommonAdapter<PeriodDataBean> {

    public CourseCatelogAdapter(Context context, List<PeriodDataBean> datas) {
      super(context, R.layout.item_course_catelog, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(ViewHolder viewHolder, final PeriodDataBean mPeriodDataBean, int position) {
      viewHolder.setText(R.id.item_course_catelog_tv_title, mPeriodDataBean.getPeriodName());
      viewHolder.setText(R.id.item_course_catelog_tv_time, mPeriodDataBean.getDuration());
      // The null check is needed because switching on a null Integer would throw; with null, or
      // any value besides 0, 1 and 2, the icon and label keep whatever state the reused row view
      // last had.
      if (mPeriodDataBean.getIsWatching() != null) {
        switch (mPeriodDataBean.getIsWatching()) {
          case 0://0是没有买
            viewHolder.setVisible(R.id.item_course_catelog_iv_play, false);
            viewHolder.setVisible(R.id.item_course_catelog_tv_playstate, true);
            viewHolder.setText(R.id.item_course_catelog_tv_playstate, "购买");
            break;
          case 1://1是可以试看
            viewHolder.setVisible(R.id.item_course_catelog_iv_play, false);
            viewHolder.setVisible(R.id.item_course_catelog_tv_playstate, true);
            viewHolder.setText(R.id.item_course_catelog_tv_playstate, "可试看");
            break;
          case 2://2是可以观看
            viewHolder.setVisible(R.id.item_course_catelog_iv_play, true);
            viewHolder.setVisible(R.id.item_course_catelog_tv_playstate, false);
            break;
        }
      }

      //设置点击监听
      myViewClick(viewHolder, mPeriodDataBean, position);
    }

    /**
     * Both the state label and the play icon send this row's period to the host; the cast requires
     * this fragment to sit inside a CourseDetailActivity.
     */
    public void myViewClick(ViewHolder viewHolder, final PeriodDataBean mPeriodDataBean, final int position) {
      viewHolder.setOnClickListener(R.id.item_course_catelog_tv_playstate, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ((CourseDetailActivity) getActivity()).setPeriodData(mPeriodDataBean);
        }
      });
      viewHolder.setOnClickListener(R.id.item_course_catelog_iv_play, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          ((CourseDetailActivity) getActivity()).setPeriodData(mPeriodDataBean);
        }
      });
    }
  }
}
