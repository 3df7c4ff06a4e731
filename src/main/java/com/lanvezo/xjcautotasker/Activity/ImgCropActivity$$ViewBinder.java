/*
 * Binds the image screen's title bar and its choose button to the activity's fields. A debouncing
 * listener on the button calls the activity's no-argument click handler. unbind clears both
 * fields.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvezo.xjcautotasker.R;

public class ImgCropActivity$$ViewBinder<T extends ImgCropActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_chose, "field 'mIdChose' and method 'onViewClicked'");
    target.mIdChose = finder.castView(view, R.id.id_chose, "field 'mIdChose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is not forwarded. This is the
        // only clickable view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdChose = null;
  }
}
