/*
 * Binds the single list view of a category tab into the target and clears it again on unbind; a
 * second unbind throws because the target is already gone.
 */
package com.seltarix.app.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.seltarix.app.R;

/**
 * Binds the list of one category's children.
 */
public class CategoryTabFragment_ViewBinding<T extends CategoryTabFragment> implements Unbinder {
  protected T target;

  public CategoryTabFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws if recycler_view is absent or is not a ListView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
