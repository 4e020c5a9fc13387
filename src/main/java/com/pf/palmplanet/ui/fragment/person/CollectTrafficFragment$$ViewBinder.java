/*
 * Extends the BaseRadioFragment binder. bind first lets the parent bind its own fields, then looks
 * up the required fragment_container and stores it in fragmentContainer. unbind clears the
 * parent's fields before nulling that one.
 */
package com.pf.palmplanet.ui.fragment.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseRadioFragment$$ViewBinder;

public class CollectTrafficFragment$$ViewBinder<T extends CollectTrafficFragment> extends BaseRadioFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.fragmentContainer = finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.fragmentContainer = null;
  }
}
