/*
 * Binds the news row holder's title, time and divider views, and clears them again. The
 * constructor resolves each id in the row view and assigns it to the holder. unbind nulls all
 * three fields, so each binding can be released only once.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class BroadcastListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BroadcastListAdapter.ViewHolder target;

  @UiThread
  public BroadcastListAdapter$ViewHolder_ViewBinding(BroadcastListAdapter.ViewHolder target, View source
      ) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_broadcastlist_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.item_broadcastlist_time, "field 'time'", TextView.class);
    // The divider is fetched as a plain View with no cast, since the holder only toggles its
    // visibility.
    target.view = Utils.findRequiredView(source, R.id.item_broadcastlist_view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastListAdapter.ViewHolder target = this.target;
    // Throws on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.view = null;
  }
}
