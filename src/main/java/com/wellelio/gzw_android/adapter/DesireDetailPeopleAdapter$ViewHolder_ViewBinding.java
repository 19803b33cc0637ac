/*
 * Looks up the three views of a person row by id and stores them in a
 * DesireDetailPeopleAdapter.ViewHolder, then clears those fields again on unbind. The constructor
 * fills the fields and unbind empties them.
 */
package com.wellelio.gzw_android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellelio.gzw_android.R;

public class DesireDetailPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesireDetailPeopleAdapter.ViewHolder target;

  @UiThread
  public DesireDetailPeopleAdapter$ViewHolder_ViewBinding(DesireDetailPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the row layout or the
    // view is not of the given class. The quoted field name is used in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_desiredetail_peopleimg, "field 'img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.item_desiredetail_peoplename, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.item_desiredetail_peopletype, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesireDetailPeopleAdapter.ViewHolder target = this.target;
    // target also records whether unbind has run: null means the fields were already cleared, so a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_name = null;
    target.tv_type = null;
  }
}
