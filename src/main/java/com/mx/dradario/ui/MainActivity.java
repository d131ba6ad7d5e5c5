/*
 * Hosts four tab fragments in the R.id.content container and switches between them from a bottom
 * RadioGroup. select hides every fragment already created, then adds the chosen one on first use
 * or shows the kept instance, so each fragment is built at most once per activity instance.
 * onSaveInstanceState writes position and onRestoreInstanceState reads it back and calls select
 * again. A broadcast receiver is registered in initData and unregistered in onDestroy, and the
 * back key finishes the activity only on a second press within three seconds.
 */
package com.mx.dradario.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.mx.dradario.AppContext;
import com.mx.dradario.R;
import com.mx.dradario.base.BaseActivity;
import com.mx.dradario.bean.MxConstants;
import com.mx.dradario.ui.home.CourseFragment;
import com.mx.dradario.ui.home.HomePageFragment;
import com.mx.dradario.ui.home.RecordFragment;
import com.mx.dradario.ui.home.UserCenterFragment;

public class MainActivity extends BaseActivity {

  private static final String TAG = "MainActivity";

  @Bind(R.id.main_tab)
  RadioGroup mRadioGroup;
  @Bind(R.id.main_tab_rb_home)
  RadioButton mRbHome;
  @Bind(R.id.main_tab_rb_course)
  RadioButton mRbCourse;
  @Bind(R.id.main_tab_rb_record)
  RadioButton mRbRecord;
  @Bind(R.id.main_tab_rb_user)
  RadioButton mRbUserCenter;

  private int position = 0;// 默认第一页

  private long mBackPressedTime;// 上次点击的时间

  /**
   * Each fragment stays null until its tab is first selected; select and hideFragment treat null
   * as not yet added.
   */
  private HomePageFragment mHomePageFragment;
  private CourseFragment mCourseFragment;
  private RecordFragment mRecordFragment;
  private UserCenterFragment mUserCenterFragment;

  /**
   * Registered in initData for the logout and user-change actions and unregistered in onDestroy.
   */
  private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      switch (action) {
        case MxConstants.INTENT_ACTION_LOGOUT:
          break;
        case MxConstants.INTENT_ACTION_USER_CHANGE:
          break;
      }
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTranslucentStatus();
    // position still holds its initial 0 here, so a fresh start opens the home tab.
    select(position);
  }

  /**
   * 使用状态栏着色
   */
  @Override
  protected void setTranslucentStatus() {
    StatusBarUtil.setColor(this, Color.parseColor("#26c27a"));
  }

  /**
   * 恢复状态
   *
   * @param savedInstanceState
   */
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // 恢复页面逻辑
    position = savedInstanceState.getInt("position");
    // Re-selects the saved tab so the matching radio button is checked and its fragment shown
    // after recreation.
    select(position);
    super.onRestoreInstanceState(savedInstanceState);
  }

  /**
   * 保存状态
   *
   * @param outState
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Stored under the key "position", the same key onRestoreInstanceState reads.
    outState.putInt("position", position);
  }

  @Override
  public void initData() {
    //登录后广播
    IntentFilter filter = new IntentFilter(MxConstants.INTENT_ACTION_LOGOUT);
    // One filter carries both actions, so mReceiver gets logout and user-change broadcasts alike.
    filter.addAction(MxConstants.INTENT_ACTION_USER_CHANGE);
    registerReceiver(mReceiver, filter);
  }

  @Override
  public void initView() {
    // RadioGroup Listener
    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps each radio button id to the index select expects: home 0, course 1, record 2, user
        // center 3.
        switch (checkedId) {
          case R.id.main_tab_rb_home:
            select(0);
            break;
          case R.id.main_tab_rb_course:
            select(1);
            break;
          case R.id.main_tab_rb_record:
            select(2);
            break;
          case R.id.main_tab_rb_user:
            select(3);
            break;
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
  }

  /**
   * Builds one transaction that hides every existing fragment, checks the tab's radio button, then
   * adds its fragment to R.id.content on first use or shows the kept instance. Example: selecting
   * tab 2 the first time creates RecordFragment and adds it; selecting 2 again later only shows it
   * while the others stay hidden. An index outside 0 to 3 just hides everything.
   */
  private void select(int tab) {
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();

    // Hiding first leaves only the chosen fragment visible once the transaction commits.
    hideFragment(ft);

    switch (tab) {
      case 0:
        mRbHome.setChecked(true);
        if (mHomePageFragment == null) {
          mHomePageFragment = new HomePageFragment();
          ft.add(R.id.content, mHomePageFragment);
        } else {
          ft.show(mHomePageFragment);
        }
        break;
      case 1:
        mRbCourse.setChecked(true);
        if (mCourseFragment == null) {
          mCourseFragment = new CourseFragment();
          ft.add(R.id.content, mCourseFragment);
        } else {
          ft.show(mCourseFragment);
        }
        break;
      case 2:
        mRbRecord.setChecked(true);
        if (mRecordFragment == null) {
          mRecordFragment = new RecordFragment();
          ft.add(R.id.content, mRecordFragment);
        } else {
          ft.show(mRecordFragment);
        }
        break;
      case 3:
        mRbUserCenter.setChecked(true);
        if (mUserCenterFragment == null) {
          mUserCenterFragment = new UserCenterFragment();
          ft.add(R.id.content, mUserCenterFragment);
        } else {
          ft.show(mUserCenterFragment);
        }
        break;
    }

    // commitAllowingStateLoss lets the switch go through even after the state has been saved, at
    // the cost that this change may be lost if the activity is recreated.
    ft.commitAllowingStateLoss();
  }

  /**
   * Adds a hide for each fragment that exists; null fields are skipped because they were never
   * added.
   */
  private void hideFragment(FragmentTransaction fragmentTransaction) {
    if (mHomePageFragment != null) {
      fragmentTransaction.hide(mHomePageFragment);
    }
    if (mCourseFragment != null) {
      fragmentTransaction.hide(mCourseFragment);
    }
    if (mRecordFragment != null) {
      fragmentTransaction.hide(mRecordFragment);
    }
    if (mUserCenterFragment != null) {
      fragmentTransaction.hide(mUserCenterFragment);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(mReceiver);
  }

  @Override
  public void onBackPressed() {
    // uptimeMillis is not affected by wall-clock changes, so the gap between presses can't be
    // skewed by a time adjustment.
    long curTime = SystemClock.uptimeMillis();
    // Example: a first press at 10000 ms stores 10000 and shows the toast; a press at 12500 gives
    // 2500, below 3000, and finishes, while one at 13000 gives exactly 3000 and only restarts the
    // window.
    if ((curTime - mBackPressedTime) < 3000) {
      finish();
    } else {
      mBackPressedTime = curTime;
      AppContext.showToast("再次点击退出微课堂");
    }
  }
}
