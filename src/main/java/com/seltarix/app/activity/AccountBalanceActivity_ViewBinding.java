/*
 * Butter Knife binding that fills AccountBalanceActivity's view fields from the layout and
 * attaches debounced click listeners on the recharge text and the back button, both routed to
 * onViewClicked(View), which tells them apart by id. Each lookup is required, so a missing view
 * stops binding with an error naming the field. unbind releases the fields and listeners and may
 * be called only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;
import com.seltarix.app.view.recyclerview.PullLoadMoreRecyclerView;

public class AccountBalanceActivity_ViewBinding<T extends AccountBalanceActivity>
  implements Unbinder
{
  protected T target;
  private View rightTextView;
  private View topBackView;

  public AccountBalanceActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    // right_text serves as both a field and a click target, so it is found once, cast for the
    // field and kept here for listener removal.
    View localView = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = finder.castView(localView, R.id.right_text, "field 'rightText'", TextView.class);
    this.rightTextView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // top_back is never stored on the activity; the view is kept only so unbind can detach its
    // listener.
    localView = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    this.topBackView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  @Override
  public void unbind()
  {
    // A second unbind throws because target was cleared by the first.
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target.headTips = null;
    this.target.indexactivityToprlRl = null;
    this.target.pullLoadMoreRecyclerView = null;
    this.target.rightText = null;
    this.rightTextView.setOnClickListener(null);
    this.rightTextView = null;
    this.topBackView.setOnClickListener(null);
    this.topBackView = null;
    this.target = null;
  }
}
