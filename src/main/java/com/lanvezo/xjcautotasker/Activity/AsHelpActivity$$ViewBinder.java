/*
 * Binds the help screen's title bar from the layout to the activity's field, and unbind clears
 * that field again.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvezo.xjcautotasker.R;

public class AsHelpActivity$$ViewBinder<T extends AsHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
