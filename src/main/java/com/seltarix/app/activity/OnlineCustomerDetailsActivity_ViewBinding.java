/*
 * Connects OnlineCustomerDetailsActivity to its layout. The constructor assigns each view field by
 * id and sends clicks on top_back and add_review to onViewClicked with the clicked view, which the
 * handler switches on by id. unbind nulls the fields, removes both listeners and clears the
 * target, so it can run only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.ListScrollview;

public class OnlineCustomerDetailsActivity_ViewBinding<T extends OnlineCustomerDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like addReviewView below, so that unbind can remove the listeners set on these views.
   */
  private View topBackView;

  private View addReviewView;

  public OnlineCustomerDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a view that is missing or of another type makes the lookup fail,
    // and the quoted text names the field in that error.
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.serviceDImg = finder.findRequiredViewAsType(source, R.id.service_d_img, "field 'serviceDImg'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.serviceTime = finder.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.reviewLl = finder.findRequiredViewAsType(source, R.id.review_ll, "field 'reviewLl'", LinearLayout.class);
    target.reviewRecyclerView = finder.findRequiredViewAsType(source, R.id.review_recyclerView, "field 'reviewRecyclerView'", ListScrollview.class);
    target.serviceScrollView = finder.findRequiredViewAsType(source, R.id.service_scrollView, "field 'serviceScrollView'", ScrollView.class);
    target.reviewEdit = finder.findRequiredViewAsType(source, R.id.review_edit, "field 'reviewEdit'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    // Debounced so that rapid repeat taps do not cause several handler calls. The clicked view is
    // passed so the handler can tell back from add_review by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reusing the local view variable is harmless, because each listener gets its own clicked view
    // as p0.
    view = finder.findRequiredView(source, R.id.add_review, "method 'onViewClicked'");
    addReviewView = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headTips = null;
    target.indexactivityToprlRl = null;
    target.serviceDImg = null;
    target.nickname = null;
    target.serviceTime = null;
    target.content = null;
    target.reviewLl = null;
    target.reviewRecyclerView = null;
    target.serviceScrollView = null;
    target.reviewEdit = null;

    // Removing both listeners drops the anonymous listeners' references to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    addReviewView.setOnClickListener(null);
    addReviewView = null;

    this.target = null;
  }
}
