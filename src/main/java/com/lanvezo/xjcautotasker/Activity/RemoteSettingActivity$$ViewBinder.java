/*
 * Binds the remote settings screen's title bar and three settings rows to the activity's fields.
 * Each row is a switch plus its surrounding layout. All six switch and layout views get a
 * debouncing click listener that forwards the clicked view to one shared handler in the activity,
 * which decides by view id. The title bar is bound but gets no listener here. unbind nulls all
 * seven fields, in the same order they were bound.
 */
package com.lanvezo.xjcautotasker.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvezo.xjcautotasker.R;

public class RemoteSettingActivity$$ViewBinder<T extends RemoteSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    // The switch is bound as a field and also as a click source. Its layout row below is too, so a
    // tap on either reaches the handler.
    view = finder.findRequiredView(source, R.id.id_remote_switch, "field 'mIdRemoteSwitch' and method 'onViewClicked'");
    target.mIdRemoteSwitch = finder.castView(view, R.id.id_remote_switch, "field 'mIdRemoteSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout and its switch share one handler, which reads the id to choose between toggling
    // the switch and saving its current state.
    view = finder.findRequiredView(source, R.id.id_remote_layout, "field 'mIdRemoteLayout' and method 'onViewClicked'");
    target.mIdRemoteLayout = finder.castView(view, R.id.id_remote_layout, "field 'mIdRemoteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the remote row: the switch field is bound, and its clicks go to the shared
    // handler.
    view = finder.findRequiredView(source, R.id.id_doauto_switch, "field 'mIdDoautoSwitch' and method 'onViewClicked'");
    target.mIdDoautoSwitch = finder.castView(view, R.id.id_doauto_switch, "field 'mIdDoautoSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout row for the second setting is bound to its own field and also forwards clicks.
    view = finder.findRequiredView(source, R.id.id_doauto_layout, "field 'mIdDoautoLayout' and method 'onViewClicked'");
    target.mIdDoautoLayout = finder.castView(view, R.id.id_doauto_layout, "field 'mIdDoautoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third row's switch follows the same bind-then-listen order.
    view = finder.findRequiredView(source, R.id.id_local_switch, "field 'mIdLocalSwitch' and method 'onViewClicked'");
    target.mIdLocalSwitch = finder.castView(view, R.id.id_local_switch, "field 'mIdLocalSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the six clickable views. Each click listener is a separate instance that
    // forwards to the same handler.
    view = finder.findRequiredView(source, R.id.id_local_layout, "field 'mIdLocalLayout' and method 'onViewClicked'");
    target.mIdLocalLayout = finder.castView(view, R.id.id_local_layout, "field 'mIdLocalLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay set on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemoteSwitch = null;
    target.mIdRemoteLayout = null;
    target.mIdDoautoSwitch = null;
    target.mIdDoautoLayout = null;
    target.mIdLocalSwitch = null;
    target.mIdLocalLayout = null;
  }
}
