/*
 * Looks up an AUMActivity's views by id under a root view, stores them in its fields, and sends
 * debounced clicks on the back layout to onBack. The constructor fills the fields; unbind clears
 * them and the listener, and works only once.
 */
package com.ralvodex.production.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvodex.production.R;

public class AUMActivity_ViewBinding implements Unbinder {
  private AUMActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View rlBackUpsellView;

  public AUMActivity_ViewBinding(AUMActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AUMActivity_ViewBinding(final AUMActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks this id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back_upsell, "field 'rl_back_upsell' and method 'onBack'");
    target.rl_back_upsell = Utils.castView(view, R.id.rl_back_upsell, "field 'rl_back_upsell'", RelativeLayout.class);
    rlBackUpsellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    target.tv_toolbar_Aum = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_Aum, "field 'tv_toolbar_Aum'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AUMActivity target = this.target;
    // A second call fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back_upsell = null;
    target.tv_toolbar_Aum = null;
    target.tabs = null;
    target.viewpager = null;

    rlBackUpsellView.setOnClickListener(null);
    rlBackUpsellView = null;
  }
}
