/*
 * Looks up a category screen's views in the given source and stores them in the target's fields,
 * and wires two clickable areas to one shared handler; unbind undoes both. The layout must already
 * exist, since every lookup is required. Unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.seltarix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the category menu and title bar. The search bar and the message button go to
 * target.onViewClicked.
 */
public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the target has no field for this view.
   */
  private View rightImageRlView;

  private View searchRlView;

  public CategoryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field name when the id is absent or the view has
    // another class, so binding stops at the first such view.
    target.topBack = finder.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageView.class);
    target.topSearchLl = finder.findRequiredViewAsType(source, R.id.top_search_ll, "field 'topSearchLl'", LinearLayout.class);
    target.leftMenu = finder.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", ListView.class);
    target.rightImageUnread = finder.findRequiredViewAsType(source, R.id.right_image_unread, "field 'rightImageUnread'", ImageView.class);
    view = finder.findRequiredView(source, R.id.right_image_rl, "method 'onViewClicked'");
    rightImageRlView = view;
    // Both areas forward to the same target method, which tells them apart only by the view p0 it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    searchRlView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBack = null;
    target.topSearchLl = null;
    target.leftMenu = null;
    target.rightImageUnread = null;

    // Each listener is removed before its field is dropped, since this field is the only handle to
    // that view.
    rightImageRlView.setOnClickListener(null);
    rightImageRlView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;

    this.target = null;
  }
}
