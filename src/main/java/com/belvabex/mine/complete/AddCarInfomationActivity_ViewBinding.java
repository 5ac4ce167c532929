/*
 * Connects AddCarInfomationActivity's annotated fields to the views in its layout. It also routes
 * clicks on the address item, colour item and confirm button to onViewClicked. The constructor
 * looks up each view by id and casts it to the field's type. The three clickable views are kept
 * here as well, so unbind can detach their listeners. unbind clears every field and listener and
 * may be called only once.
 */
package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.EditMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddCarInfomationActivity_ViewBinding implements Unbinder {

    private AddCarInfomationActivity target;

    private View menuItemCarAddressView;
    private View menuItemCarColorView;
    private View tvConfirmView;

    @UiThread
    public AddCarInfomationActivity_ViewBinding(AddCarInfomationActivity target) {
        // With no explicit root, views are searched under the activity window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCarInfomationActivity_ViewBinding(final AddCarInfomationActivity target, View source) {
        this.target = target;
        // A missing view, or one of the wrong type, fails here with an exception whose message
        // includes the field description passed as text.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        View viewreqMenuItemCA = Utils.findRequiredView(source, R.id.menu_item_car_address, "field 'menuItemCarAddress' and method 'onViewClicked'");
        target.menuItemCarAddress = Utils.castView(viewreqMenuItemCA, R.id.menu_item_car_address, "field 'menuItemCarAddress'", CommonMenuItem.class);
        // Kept so unbind can still reach the view to remove its listener after the activity's
        // fields have been cleared.
        menuItemCarAddressView = viewreqMenuItemCA;
        // The debouncing listener turns off clicks and turns them back on through a post to the
        // view, so taps arriving before that post runs are ignored.
        viewreqMenuItemCA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emiCarNumber = Utils.findRequiredViewAsType(source, R.id.emi_car_number, "field 'emiCarNumber'", EditMenuItem.class);
        View viewreqMenuItemCC = Utils.findRequiredView(source, R.id.menu_item_car_color, "field 'menuItemCarColor' and method 'onViewClicked'");
        target.menuItemCarColor = Utils.castView(viewreqMenuItemCC, R.id.menu_item_car_color, "field 'menuItemCarColor'", CommonMenuItem.class);
        menuItemCarColorView = viewreqMenuItemCC;
        viewreqMenuItemCC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cmiCarBrand = Utils.findRequiredViewAsType(source, R.id.cmi_car_brand, "field 'cmiCarBrand'", EditMenuItem.class);
        target.emiCarType = Utils.findRequiredViewAsType(source, R.id.emi_car_type, "field 'emiCarType'", EditMenuItem.class);
        View viewreqTvConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(viewreqTvConfirm,R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = viewreqTvConfirm;
        viewreqTvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCarInfomationActivity target = this.target;
        // A second call throws instead of silently succeeding, because target is cleared right
        // after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.menuItemCarAddress = null;
        target.emiCarNumber = null;
        target.menuItemCarColor = null;
        target.cmiCarBrand = null;
        target.emiCarType = null;
        target.tvConfirm = null;

        // Removing the listeners releases the inner classes' references to the activity.
        menuItemCarAddressView.setOnClickListener(null);
        menuItemCarAddressView = null;
        menuItemCarColorView.setOnClickListener(null);
        menuItemCarColorView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
