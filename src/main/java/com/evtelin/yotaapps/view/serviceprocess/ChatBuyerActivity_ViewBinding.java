/*
 * Finds the activity's views by id, assigns them to its bound fields, and wires four debounced
 * clicks: declineBT and acceptBT call onViewClicked, and image_send and plusIV call onClick. The
 * clickable views are kept in fields so that unbind can detach their listeners later. If a
 * required view is missing from the layout, the binding fails. unbind nulls both the activity's
 * fields and the listeners, and it may run only once.
 */
package com.evtelin.yotaapps.view.serviceprocess;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.utils.component.CustomTextView;

public class ChatBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value marks a binding that has already been
   * cleared.
   */
  private ChatBuyerActivity target;

  private View declineBTView;
  private View acceptBTView;
  private View imageSendView;
  private View plusIVView;

  @UiThread
  public ChatBuyerActivity_ViewBinding(ChatBuyerActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBuyerActivity_ViewBinding(final ChatBuyerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerViewChat'", RecyclerView.class);
    target.mETxtMessage = Utils.findRequiredViewAsType(source, R.id.chatET, "field 'mETxtMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.declineBT, "field 'declineBT' and method 'onViewClicked'");
    target.declineBT = Utils.castView(view, R.id.declineBT, "field 'declineBT'", Button.class);
    declineBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptBT, "field 'acceptBT' and method 'onViewClicked'");
    target.acceptBT = Utils.castView(view, R.id.acceptBT, "field 'acceptBT'", Button.class);
    acceptBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutButtonStatus = Utils.findRequiredViewAsType(source, R.id.layoutButtonStatus, "field 'layoutButtonStatus'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.image_send, "method 'onClick'");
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
    ChatBuyerActivity target = this.target;
    // A second unbind throws instead of silently passing, because the target has already been set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewChat = null;
    target.mETxtMessage = null;
    target.declineBT = null;
    target.acceptBT = null;
    target.layoutButtonStatus = null;
    target.title = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it alive through the click handlers.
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
