/*
 * Binds the views of an inquiry-entry screen into an InquiryAddActivity's fields and routes clicks
 * on four views to its onViewClicked method. The constructor resolves each id in source, casts it
 * to the field's type and stores it on the target. It also keeps each clickable view privately so
 * unbind can detach its listener. unbind may run only once after binding; it nulls the target's
 * view fields and removes all four listeners.
 */
package com.seltarix.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.GridViewForScrollView;
import com.seltarix.app.view.Xcircleindicator;
import com.seltarix.app.view.audio.RecordButton;

/**
 * T lets the same binding fill the inherited fields of a subclass of InquiryAddActivity.
 */
public class InquiryAddActivity_ViewBinding<T extends InquiryAddActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * The clickable views are kept here because top_back and inquiry_img have no target field, yet
   * unbind still has to remove their listeners.
   */
  private View inquiryAubmitView;

  private View inquiryVoiceView;

  private View topBackView;

  private View inquiryImgView;

  public InquiryAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or has another
    // type, so a layout lacking one of these views stops binding there instead of leaving a null
    // field.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.inquiryImgTv = finder.findRequiredViewAsType(source, R.id.inquiry_img_tv, "field 'inquiryImgTv'", TextView.class);
    target.inquiryImgGridview = finder.findRequiredViewAsType(source, R.id.inquiry_img_gridview, "field 'inquiryImgGridview'", GridViewForScrollView.class);
    target.inquiryVoiceTv = finder.findRequiredViewAsType(source, R.id.inquiry_voice_tv, "field 'inquiryVoiceTv'", TextView.class);
    target.inquiryVoiceGridview = finder.findRequiredViewAsType(source, R.id.inquiry_voice_gridview, "field 'inquiryVoiceGridview'", GridViewForScrollView.class);
    target.inquiryText = finder.findRequiredViewAsType(source, R.id.inquiry_text, "field 'inquiryText'", EditText.class);
    view = finder.findRequiredView(source, R.id.inquiry_aubmit, "field 'inquiryAubmit' and method 'onViewClicked'");
    target.inquiryAubmit = finder.castView(view, R.id.inquiry_aubmit, "field 'inquiryAubmit'", TextView.class);
    inquiryAubmitView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next frame, so a
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordAubmit = finder.findRequiredViewAsType(source, R.id.record_aubmit, "field 'recordAubmit'", RecordButton.class);
    view = finder.findRequiredView(source, R.id.inquiry_voice, "field 'inquiryVoice' and method 'onViewClicked'");
    target.inquiryVoice = finder.castView(view, R.id.inquiry_voice, "field 'inquiryVoice'", ImageView.class);
    inquiryVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.yulanRl = finder.findRequiredViewAsType(source, R.id.yulan_rl, "field 'yulanRl'", RelativeLayout.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Xcircleindicator.class);
    // top_back and inquiry_img only need click handling, so they are found without a cast and no
    // target field is set.
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inquiry_img, "method 'onViewClicked'");
    inquiryImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.inquiryImgTv = null;
    target.inquiryImgGridview = null;
    target.inquiryVoiceTv = null;
    target.inquiryVoiceGridview = null;
    target.inquiryText = null;
    target.inquiryAubmit = null;
    target.recordAubmit = null;
    target.inquiryVoice = null;
    target.vpPager = null;
    target.yulanRl = null;
    target.indicator = null;

    // Removing the listeners releases the anonymous classes, which each capture target.
    inquiryAubmitView.setOnClickListener(null);
    inquiryAubmitView = null;
    inquiryVoiceView.setOnClickListener(null);
    inquiryVoiceView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    inquiryImgView.setOnClickListener(null);
    inquiryImgView = null;
  }
}
