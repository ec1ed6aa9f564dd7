/*
 * Binds a HolderChat's six two-element view lists to views looked up by id in the row, and clears
 * them again on unbind. Each pair is built in from-then-to order, so index 0 holds the from view,
 * and unbind can run only once for each binding.
 */
package com.evtelin.yotaapps.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtelin.yotaapps.R;

public class HolderChat_ViewBinding implements Unbinder {
  private HolderChat target;

  @UiThread
  public HolderChat_ViewBinding(HolderChat target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here, during
    // construction, rather than later in setContent. The pair is then wrapped in a list with null
    // entries filtered out.
    target.cardChat = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cardFrom, "field 'cardChat'", CardView.class), 
        Utils.findRequiredViewAsType(source, R.id.cardTo, "field 'cardChat'", CardView.class));
    target.message = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fromMessage, "field 'message'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.toMessage, "field 'message'", TextView.class));
    target.time = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fromTime, "field 'time'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.toTime, "field 'time'", TextView.class));
    target.cardChatSpecial = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cardFromSpecial, "field 'cardChatSpecial'", CardView.class), 
        Utils.findRequiredViewAsType(source, R.id.cardToSpecial, "field 'cardChatSpecial'", CardView.class));
    target.messageSpecial = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fromMessageSpecial, "field 'messageSpecial'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.toMessageSpecial, "field 'messageSpecial'", TextView.class));
    target.timeSpecial = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fromTimeSpecial, "field 'timeSpecial'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.toTimeSpecial, "field 'timeSpecial'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling the field first makes a second unbind throw instead of clearing
    // twice. Afterwards the holder's list fields are null, so setContent must not be called on it.
    HolderChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardChat = null;
    target.message = null;
    target.time = null;
    target.cardChatSpecial = null;
    target.messageSpecial = null;
    target.timeSpecial = null;
  }
}
