/*
 * Copies the two views that ServerActivity marks with @Bind into its fields when bound, and sets
 * both fields back to null on unbind.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvezo.xjcautotasker.R;

public class ServerActivity$$ViewBinder<T extends ServerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If either id is absent from source, findRequiredView fails at bind time with the quoted field
   * name instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_text, "field 'idText'");
    target.idText = finder.castView(view, R.id.id_text, "field 'idText'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.idText = null;
  }
}
