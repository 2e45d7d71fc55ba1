/*
 * Butter Knife binding that assigns AccountIntegralActivity's title, header container and list
 * views and attaches a debounced listener on the back button that calls the no-argument
 * onViewClicked. unbind nulls those fields, detaches the listener and clears target, so it may run
 * only once.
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

public class AccountIntegralActivity_ViewBinding<T extends AccountIntegralActivity>
  implements Unbinder
{
  protected T target;
  private View topBackView;

  public AccountIntegralActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.headTips = finder.findRequiredViewAsType(source, R.id.head_tips, "field 'headTips'", TextView.class);
    target.indexactivityToprlRl = finder.findRequiredViewAsType(source, R.id.indexactivity_toprl_rl, "field 'indexactivityToprlRl'", LinearLayout.class);
    target.pullLoadMoreRecyclerView = finder.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    // The back button is not a field on the activity; it is held here so unbind can remove its
    // listener.
    View localView = finder.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    this.topBackView = localView;
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onViewClicked();
      }
    });
  }
  @Override
  public void unbind()
  {
    // Calling unbind again throws, since target is already null after the first call.
    if (this.target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target.headTips = null;
    this.target.indexactivityToprlRl = null;
    this.target.pullLoadMoreRecyclerView = null;
    this.topBackView.setOnClickListener(null);
    this.topBackView = null;
    this.target = null;
  }
}
