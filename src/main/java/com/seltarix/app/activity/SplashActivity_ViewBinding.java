/*
 * Wires SplashActivity's image and countdown views. The countdown is looked up once and used both
 * as the remainingTime field and as the click source that calls onViewClicked. unbind clears the
 * fields and the listener and can run only once.
 */
package com.seltarix.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.iwgang.countdownview.CountdownView;

import com.seltarix.app.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View remainingTimeView;

  public SplashActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.splashIv = finder.findRequiredViewAsType(source, R.id.splash_iv, "field 'splashIv'", ImageView.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is a CountdownView.
    View view = finder.findRequiredView(source, R.id.remaining_time, "field 'remainingTime' and method 'onViewClicked'");
    target.remainingTime = finder.castView(view, R.id.remaining_time, "field 'remainingTime'", CountdownView.class);
    remainingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashIv = null;
    target.remainingTime = null;

    remainingTimeView.setOnClickListener(null);
    remainingTimeView = null;

    this.target = null;
  }
}
