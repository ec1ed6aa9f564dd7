/*
 * Binds the chat screen's views and clicks: the constructor looks up each required view by id
 * under a root view, stores it in the activity's fields, and attaches debouncing click listeners.
 * Taps on declineBT and acceptBT go to onRequestChat, and taps on image_send and plusIV go to
 * onClick. unbind undoes all of this, and a second call throws.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ChatSellerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChatSellerActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; plusIV is held only here,
   * with no field in the activity.
   */
  private View declineBTView;

  private View acceptBTView;

  private View imageSendView;

  private View plusIVView;

  @UiThread
  public ChatSellerActivity_ViewBinding(ChatSellerActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSellerActivity_ViewBinding(final ChatSellerActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails immediately, with a message that names the
    // field.
    target.mRecyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewChat'", RecyclerView.class);
    target.mETxtMessage = Utils.findRequiredViewAsType(source, R.id.chatET, "field 'mETxtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.declineBT, "field 'declineBT' and method 'onRequestChat'");
    target.declineBT = Utils.castView(view, R.id.declineBT, "field 'declineBT'", Button.class);
    declineBTView = view;
    // The debouncing listener suppresses clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptBT, "field 'acceptBT' and method 'onRequestChat'");
    target.acceptBT = Utils.castView(view, R.id.acceptBT, "field 'acceptBT'", Button.class);
    acceptBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestChat(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.layoutButtonStatus = Utils.findRequiredViewAsType(source, R.id.layoutButtonStatus, "field 'layoutButtonStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_send, "field 'sendBT' and method 'onClick'");
    target.sendBT = Utils.castView(view, R.id.image_send, "field 'sendBT'", FrameLayout.class);
    imageSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plusIV, "method 'onClick'");
    plusIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before its fields, so a failure partway through still counts as
    // unbound.
    ChatSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewChat = null;
    target.mETxtMessage = null;
    target.declineBT = null;
    target.acceptBT = null;
    target.title = null;
    target.layoutButtonStatus = null;
    target.sendBT = null;

    // Listeners are detached from the views so they no longer hold the activity.
    declineBTView.setOnClickListener(null);
    declineBTView = null;
    acceptBTView.setOnClickListener(null);
    acceptBTView = null;
    imageSendView.setOnClickListener(null);
    imageSendView = null;
    plusIVView.setOnClickListener(null);
    plusIVView = null;
  }
}
