/*
 * Looks up the pager and the next button in the inflated layout, failing with an error naming the
 * field or method if either is missing. The button is remembered so unbind can remove its click
 * listener. That listener is a debouncing one, which ignores a click arriving before the previous
 * one has been handled.
 */
package com.evtelin.yotaapps.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;

/**
 * Binds the intro pager and routes the next button's click to onViewClicked().
 */
public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  private View nextIntroBT;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    target.introPager = Utils.findRequiredViewAsType(source, R.id.introPager, "field 'introPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextIntroBT, "method 'onViewClicked'");
    nextIntroBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introPager = null;

    nextIntroBT.setOnClickListener(null);
    nextIntroBT = null;
  }
}
