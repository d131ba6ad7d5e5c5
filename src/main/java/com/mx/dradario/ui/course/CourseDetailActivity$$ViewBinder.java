/*
 * Connects the course detail screen's views to the fields of a CourseDetailActivity. bind looks up
 * each view by resource ID in the source, casts it to the field's type and stores it on the
 * target. The back and collect icons also get a debouncing click listener that forwards to
 * target.onClick, so both icons share one handler. unbind clears the same thirteen fields but
 * leaves the click listeners attached to their views.
 */
package com.mx.dradario.ui.course;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mx.dradario.R;

/**
 * Binds through ButterKnife.Finder, so the same code works whatever kind of object the finder
 * accepts as the view source.
 */
public class CourseDetailActivity$$ViewBinder<T extends com.mx.dradario.ui.course.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these IDs makes ButterKnife
   * throw, with the quoted description naming the field that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds ButterKnife's error message if the lookup or the cast
    // fails; it has no effect on binding.
    view = finder.findRequiredView(source, R.id.activity_course_detail_rl_topbar, "field 'mRlTopBar'");
    target.mRlTopBar = finder.castView(view, R.id.activity_course_detail_rl_topbar, "field 'mRlTopBar'");
    view = finder.findRequiredView(source, R.id.view_super_player, "field 'player'");
    target.player = finder.castView(view, R.id.view_super_player, "field 'player'");
    // The same view fills the field and receives the click listener, so the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.activity_course_detail_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.activity_course_detail_iv_back, "field 'mIvBack'");
    // A DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a fast double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_course_detail_iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = finder.castView(view, R.id.activity_course_detail_iv_collect, "field 'mIvCollect'");
    // The listener forwards the view itself, and target.onClick tells the collect icon apart from
    // the back icon by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share icon is bound as a field only; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.activity_course_detail_iv_share, "field 'mIvShare'");
    target.mIvShare = finder.castView(view, R.id.activity_course_detail_iv_share, "field 'mIvShare'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_iv_pic, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.activity_course_detail_iv_pic, "field 'mIvBanner'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.activity_course_detail_video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_el_loading, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.activity_course_detail_el_loading, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_hsv, "field 'mHSvGoodsDetail'");
    target.mHSvGoodsDetail = finder.castView(view, R.id.activity_course_detail_hsv, "field 'mHSvGoodsDetail'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_rg, "field 'mRgCourseDetail'");
    target.mRgCourseDetail = finder.castView(view, R.id.activity_course_detail_rg, "field 'mRgCourseDetail'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_rb_introduce, "field 'mRbIntroduce'");
    target.mRbIntroduce = finder.castView(view, R.id.activity_course_detail_rb_introduce, "field 'mRbIntroduce'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_rb_catalog, "field 'mRbCatelog'");
    target.mRbCatelog = finder.castView(view, R.id.activity_course_detail_rb_catalog, "field 'mRbCatelog'");
    view = finder.findRequiredView(source, R.id.activity_course_detail_vp_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.activity_course_detail_vp_pager, "field 'mViewPager'");
  }

  /**
   * Only the field references are cleared; the views and the listeners set in bind stay as they
   * are.
   */
  @Override public void unbind(T target) {
    target.mRlTopBar = null;
    target.player = null;
    target.mIvBack = null;
    target.mIvCollect = null;
    target.mIvShare = null;
    target.mIvBanner = null;
    target.mVideoView = null;
    target.mEmptyLayout = null;
    target.mHSvGoodsDetail = null;
    target.mRgCourseDetail = null;
    target.mRbIntroduce = null;
    target.mRbCatelog = null;
    target.mViewPager = null;
  }
}
