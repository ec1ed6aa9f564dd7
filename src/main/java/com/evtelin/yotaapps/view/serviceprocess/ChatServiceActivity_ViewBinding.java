/*
 * Looks up each bound view of ChatServiceActivity by id and assigns it to the activity's fields.
 * Taps on decline and accept go to onRequestChat, and taps on send and the plus icon go to
 * onClick. The views that get listeners are kept in fields so unbind can detach them and null
 * every assigned field. unbind may run only once.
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

public class ChatServiceActivity_ViewBinding implements Unbinder {
  private ChatServiceActivity target;

  private View declineBTClickView;
  private View acceptBTClickView;
  private View sendBTClickView;
  private View plusIVClickView;

  @UiThread
  public ChatServiceActivity_ViewBinding(ChatServiceActivity target) {
    // Uses the activity window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatServiceActivity_ViewBinding(final ChatServiceActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.mRecyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewChat'", RecyclerView.class);
    target.mETxtMessage = Utils.findRequiredViewAsType(source, R.id.chatET, "field 'mETxtMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.declineBT, "field 'declineBT' and method 'onRequestChat'");
    target.declineBT = Utils.castView(view, R.id.declineBT, "field 'declineBT'", Button.class);
    declineBTClickView = view;
    // The debouncing listener drops a tap that comes before the previous one is handled, so a
    // double tap does not run onRequestChat twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptBT, "field 'acceptBT' and method 'onRequestChat'");
    target.acceptBT = Utils.castView(view, R.id.acceptBT, "field 'acceptBT'", Button.class);
    acceptBTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestChat(p0);
      }
    });
    target.layoutButtonStatus = Utils.findRequiredViewAsType(source, R.id.layoutButtonStatus, "field 'layoutButtonStatus'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.image_send, "field 'sendBT' and method 'onClick'");
    target.sendBT = Utils.castView(view, R.id.image_send, "field 'sendBT'", FrameLayout.class);
    sendBTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // plusIV has no field in the activity, so only its view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.plusIV, "method 'onClick'");
    plusIVClickView = view;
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
    ChatServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeat call fails the check above.
    this.target = null;

    target.mRecyclerViewChat = null;
    target.mETxtMessage = null;
    target.declineBT = null;
    target.acceptBT = null;
    target.layoutButtonStatus = null;
    target.title = null;
    target.sendBT = null;

    // Each listener is detached so the views no longer hold references back to the activity.
    declineBTClickView.setOnClickListener(null);
    declineBTClickView = null;
    acceptBTClickView.setOnClickListener(null);
    acceptBTClickView = null;
    sendBTClickView.setOnClickListener(null);
    sendBTClickView = null;
    plusIVClickView.setOnClickListener(null);
    plusIVClickView = null;
  }
}
