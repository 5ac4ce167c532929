/*
 * Butter Knife view binding for the fragment: the constructor looks up every required child of the
 * inflated layout in the given source view, stores each one in the fragment's fields, and attaches
 * debounced click listeners that send taps to one of two fragment handlers. Fifteen clickable
 * views are also kept in private fields so that unbind can later detach their listeners. The
 * expected order is to construct the binding once the layout exists and call unbind once when the
 * views are torn down. After unbind, the fragment's view fields are null, so the fragment must not
 * touch them again.
 */
package com.belvabex.mine.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;

/**
 * Both the fragment and the clickable views are held here so that unbind can reach them without a
 * new lookup.
 */
public class MineHomeFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind. Its null state is what marks the
   * bindings as cleared.
   */
  private MineHomeFragment target;

  /**
   * These fields hold the same View instances that were given click listeners. They are kept
   * separately because unbind nulls the typed fields on the target before it removes the
   * listeners.
   */
  private View walletLayoutView;
  private View redPacketLayoutView;
  private View scoreLayoutView;
  private View myOrderLayoutView;
  private View myBillLayoutView;
  private View myInvoiceView;
  private View myVisitorLayoutView;
  private View myInteractLayoutView;
  private View myAddressLayoutView;
  private View myTvBoxView;
  private View userInfoLayoutView;
  private View completeInfomationLayoutView;
  private View cmiMineGroupView;
  private View cmiMineWaitApplyView;
  private View myExpressLayoutView;

  /**
   * This must run on the UI thread because it reads and changes the view hierarchy. A missing id
   * or a view of the wrong class makes Butter Knife throw at this point, so a layout that drops
   * any of these ids fails right away.
   */
  @UiThread
  public MineHomeFragment_ViewBinding(final MineHomeFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the id and casts the view in one step. The quoted
    // description only appears in the exception message when the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", UamaImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.midLayout = Utils.findRequiredViewAsType(source, R.id.mid_layout, "field 'midLayout'", LinearLayout.class);
    // This shared local is reused for every view that needs both a typed field and a click
    // listener, because the listener has to go on the untyped View.
    View view;
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout' and method 'onViewClicked'");
    // castView checks that the view found above is a LinearLayout. A layout that uses a different
    // container type under this id would throw here.
    target.walletLayout = Utils.castView(view, R.id.wallet_layout, "field 'walletLayout'", LinearLayout.class);
    walletLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the handler will not run twice for a
    // quick double tap. Each anonymous listener captures target, which is why unbind has to remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The wallet, red packet, score, TV box, user info, group and wait-apply views all go to
        // onViewClicked. That handler must tell them apart by the id of the view it receives.
        target.onViewClicked(v);
      }
    });
    target.redPacketTv = Utils.findRequiredViewAsType(source, R.id.red_packet_tv, "field 'redPacketTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout' and method 'onViewClicked'");
    target.redPacketLayout = Utils.castView(view, R.id.red_packet_layout, "field 'redPacketLayout'", LinearLayout.class);
    redPacketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.score_layout, "field 'scoreLayout' and method 'onViewClicked'");
    target.scoreLayout = Utils.castView(view, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    scoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order, bill, invoice, visitor, interact, address, complete-information and express items
    // all go to a second handler, onViewClickedItem, instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'onViewClickedItem'");
    target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", CommonMenuItem.class);
    myOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill_layout, "field 'myBillLayout' and method 'onViewClickedItem'");
    target.myBillLayout = Utils.castView(view, R.id.my_bill_layout, "field 'myBillLayout'", CommonMenuItem.class);
    myBillLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invoice, "field 'myInvoice' and method 'onViewClickedItem'");
    target.myInvoice = Utils.castView(view, R.id.my_invoice, "field 'myInvoice'", CommonMenuItem.class);
    myInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_visitor_layout, "field 'myVisitorLayout' and method 'onViewClickedItem'");
    target.myVisitorLayout = Utils.castView(view, R.id.my_visitor_layout, "field 'myVisitorLayout'", CommonMenuItem.class);
    myVisitorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_interact_layout, "field 'myInteractLayout' and method 'onViewClickedItem'");
    target.myInteractLayout = Utils.castView(view, R.id.my_interact_layout, "field 'myInteractLayout'", CommonMenuItem.class);
    myInteractLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_layout, "field 'myAddressLayout' and method 'onViewClickedItem'");
    target.myAddressLayout = Utils.castView(view, R.id.my_address_layout, "field 'myAddressLayout'", CommonMenuItem.class);
    myAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    // This item is a CommonMenuItem, like the ones around it, but it is routed to onViewClicked
    // rather than onViewClickedItem.
    view = Utils.findRequiredView(source, R.id.my_tv_box, "field 'myTvBox' and method 'onViewClicked'");
    target.myTvBox = Utils.castView(view, R.id.my_tv_box, "field 'myTvBox'", CommonMenuItem.class);
    myTvBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh view only gets a field and no listener, so it has no entry among the private
    // View fields and nothing to detach in unbind.
    target.umRefreshView = Utils.findRequiredViewAsType(source, R.id.um_refresh_view, "field 'umRefreshView'", UamaRefreshView.class);
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout' and method 'onViewClicked'");
    target.userInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and field name are spelled completeInfomation. Any change in the layout resource has
    // to match this spelling exactly.
    view = Utils.findRequiredView(source, R.id.complete_infomation_layout, "field 'completeInfomationLayout' and method 'onViewClickedItem'");
    target.completeInfomationLayout = Utils.castView(view, R.id.complete_infomation_layout, "field 'completeInfomationLayout'", CommonMenuItem.class);
    completeInfomationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_mine_group, "field 'cmiMineGroup' and method 'onViewClicked'");
    target.cmiMineGroup = Utils.castView(view, R.id.cmi_mine_group, "field 'cmiMineGroup'", CommonMenuItem.class);
    cmiMineGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply' and method 'onViewClicked'");
    target.cmiMineWaitApply = Utils.castView(view, R.id.cmi_mine_wait_apply, "field 'cmiMineWaitApply'", CommonMenuItem.class);
    cmiMineWaitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_express_layout, "field 'myExpressLayout' and method 'onViewClickedItem'");
    target.myExpressLayout = Utils.castView(view, R.id.my_express_layout, "field 'myExpressLayout'", CommonMenuItem.class);
    myExpressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem(v);
      }
    });
    // The last two lookups bind display-only views. A missing id here still throws and ends the
    // whole construction.
    target.tvAccountNameHint = Utils.findRequiredViewAsType(source, R.id.tv_account_name_hint, "field 'tvAccountNameHint'", TextView.class);
    target.rlPortraitGroup = Utils.findRequiredViewAsType(source, R.id.rl_portrait_group, "field 'rlPortraitGroup'", RelativeLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version, or the listeners and
   * references would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the nulling below can run after the field itself
    // has been cleared.
    MineHomeFragment target = this.target;
    // Calling unbind a second time finds target null and throws, rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a second call is rejected even if a later
    // step fails.
    this.target = null;

    // Every view field on the fragment is nulled here, so the fragment no longer holds references
    // to the destroyed layout.
    target.titleBar = null;
    target.userNameTv = null;
    target.avatarImg = null;
    target.moneyTv = null;
    target.parentLayout = null;
    target.midLayout = null;
    target.walletLayout = null;
    target.redPacketTv = null;
    target.redPacketLayout = null;
    target.scoreTv = null;
    target.scoreLayout = null;
    target.myOrderLayout = null;
    target.myBillLayout = null;
    target.myInvoice = null;
    target.myVisitorLayout = null;
    target.myInteractLayout = null;
    target.myAddressLayout = null;
    target.myTvBox = null;
    target.umRefreshView = null;
    target.userInfoLayout = null;
    target.completeInfomationLayout = null;
    target.cmiMineGroup = null;
    target.cmiMineWaitApply = null;
    target.myExpressLayout = null;
    target.tvAccountNameHint = null;
    target.rlPortraitGroup = null;

    // Each listener is detached before its reference is dropped. Otherwise the view would keep the
    // anonymous listener, and through it the fragment, reachable.
    walletLayoutView.setOnClickListener(null);
    walletLayoutView = null;
    redPacketLayoutView.setOnClickListener(null);
    redPacketLayoutView = null;
    scoreLayoutView.setOnClickListener(null);
    scoreLayoutView = null;
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    myBillLayoutView.setOnClickListener(null);
    myBillLayoutView = null;
    myInvoiceView.setOnClickListener(null);
    myInvoiceView = null;
    myVisitorLayoutView.setOnClickListener(null);
    myVisitorLayoutView = null;
    myInteractLayoutView.setOnClickListener(null);
    myInteractLayoutView = null;
    myAddressLayoutView.setOnClickListener(null);
    myAddressLayoutView = null;
    myTvBoxView.setOnClickListener(null);
    myTvBoxView = null;
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    completeInfomationLayoutView.setOnClickListener(null);
    completeInfomationLayoutView = null;
    cmiMineGroupView.setOnClickListener(null);
    cmiMineGroupView = null;
    cmiMineWaitApplyView.setOnClickListener(null);
    cmiMineWaitApplyView = null;
    myExpressLayoutView.setOnClickListener(null);
    myExpressLayoutView = null;
  }
}
