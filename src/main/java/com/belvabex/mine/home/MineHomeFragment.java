/*
 * Shows the signed-in user's "mine" home screen: profile, wallet, score and red-packet figures,
 * organization status and badge counts, and routes taps to other screens by path. initialized sets
 * up pull-to-refresh and calls refreshData. refreshData either shows a logged-out state or asks
 * the presenter for order counts and user info, which come back through showInfo and updateNumber.
 * EventBus events redo parts of this: any BusinessValueEvent re-applies wallet and score
 * visibility, and a RefreshDataEvent with pageId 1 reloads user info. Every click handler,
 * including the title-bar settings icon, returns early unless RolesUtil.loginInterceptor passes.
 */
package com.belvabex.mine.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.business.BusinessValueEvent;
import com.belvabex.common.business.BusinessValueUtil;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.bean.MineHomeInfo;
import com.belvabex.mine.bean.MineUpdateNum;
import com.belvabex.mine.di.ApiModule;
import com.belvabex.mine.di.DaggerMineComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHomeFragment extends MBaseFragment<MineHomeContract.View, MineHomePresenter> implements MineHomeContract.View {


    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.avatar_img)
    UamaImageView avatarImg;
    @BindView(R2.id.user_name_tv)
    TextView userNameTv;
    @BindView(R2.id.red_packet_tv)
    TextView redPacketTv;
    @BindView(R2.id.score_tv)
    TextView scoreTv;
    @BindView(R2.id.user_info_layout)
    RelativeLayout userInfoLayout;
    @BindView(R2.id.wallet_layout)
    LinearLayout walletLayout;
    @BindView(R2.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R2.id.cmi_mine_group)
    CommonMenuItem cmiMineGroup;
    @BindView(R2.id.cmi_mine_wait_apply)
    CommonMenuItem cmiMineWaitApply;
    @BindView(R2.id.my_order_layout)
    CommonMenuItem myOrderLayout;
    @BindView(R2.id.my_bill_layout)
    CommonMenuItem myBillLayout;
    @BindView(R2.id.my_express_layout)
    CommonMenuItem myExpressLayout;
    @BindView(R2.id.my_visitor_layout)
    CommonMenuItem myVisitorLayout;
    @BindView(R2.id.my_interact_layout)
    CommonMenuItem myInteractLayout;
    @BindView(R2.id.my_address_layout)
    CommonMenuItem myAddressLayout;
    @BindView(R2.id.refresh_view)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.parentLayout)
    LinearLayout parentLayout;
    @BindView(R2.id.mid_layout)
    LinearLayout midLayout;
    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.rl_portrait_group)
    RelativeLayout rlPortraitGroup;
    @BindView(R2.id.tv_account_name_hint)
    TextView tvAccountNameHint;
    @BindView(R2.id.red_packet_layout)
    LinearLayout redPacketLayout;
    @BindView(R2.id.my_tv_box)
    CommonMenuItem myTvBox;
    @BindView(R2.id.my_invoice)
    CommonMenuItem myInvoice;
    @BindView(R2.id.complete_infomation_layout)
    CommonMenuItem completeInfomationLayout;

    /**
     * Organization from the latest showInfo; read only by the wait-apply click. It is null before
     * the first load and whenever the response has no organization, and a wait-apply tap is then
     * ignored.
     */
    private CurrentOrgInfo currentOrgInfo;

    public static MineHomeFragment newInstance() {
        return new MineHomeFragment();
    }

    @Override
    protected void initInject() {
        // Builds the Dagger component with a new ApiModule and injects this fragment's
        // dependencies into it.
        DaggerMineComponent.builder().apiModule(new ApiModule()).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_main;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBusinessUI(BusinessValueEvent event) {
        walletLayout.setVisibility(BusinessValueUtil.hasWalletCharge() ? View.VISIBLE : View.GONE);
        scoreLayout.setVisibility(BusinessValueUtil.hasUserIntegral() ?  View.VISIBLE:View.GONE);
    }

    @Override
    protected void initialized() {
        initTitle();
        // Pull-to-refresh runs the same path as the first load.
        umRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The spinner is on before the first load. refreshData turns it off itself only on the
        // logged-out path.
        showLoading();
        refreshData();
        // Clears the wait-apply badge until showInfo supplies the organization's real count.
        cmiMineWaitApply.setReDotCount(0);
        // split the middle row evenly between wallet, score and red packet entries
        parentLayout.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)walletLayout.getLayoutParams();
                // Width is the middle row minus 38dp of spacing, split three ways with integer
                // division. For example, a 1080px row at density 3 gives (1080 - 114) / 3 = 322px.
                // This runs on every focus change, gained or lost, and one params object is set on
                // all three entries.
                layoutParams.width = (midLayout.getWidth() - ConvertUtils.dip2px(mContext,38))/3;
                walletLayout.setLayoutParams(layoutParams);
                scoreLayout.setLayoutParams(layoutParams);
                redPacketLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Logged out, it blanks the profile and organization rows and stops the spinner without any
     * request. Logged in, it shows the profile views and asks the presenter for counts and user
     * info.
     */
    public void refreshData(){
        if (!RolesUtil.isLogin()){
            cmiMineWaitApply.setVisibility(View.GONE);
            cmiMineGroup.setLeftInfoTV(getString(R.string.please_login_first));
            cmiMineGroup.setBottomDivider(false);
            rlPortraitGroup.setVisibility(View.INVISIBLE);
            userNameTv.setText(getString(R.string.please_login_first));
            tvAccountNameHint.setVisibility(View.INVISIBLE);
            hideLoading();
            return;
        }
        rlPortraitGroup.setVisibility(View.VISIBLE);
        tvAccountNameHint.setVisibility(View.VISIBLE);
        // With no presenter the requests are skipped, but the business flags below are still
        // applied.
        if(mPresenter != null) {
            mPresenter.getOrderCount();
            mPresenter.getUserInfo();
        }
        updateBusinessUI(new BusinessValueEvent());
    }

    private void initTitle() {
        // Takes the title bar from rootView by id and gives it a left settings icon. Its click
        // opens settings and logs an event only when the login check passes.
        titleBar = rootView.findViewById(R.id.title_bar);
        titleBar.customStyleWithLeft(getActivity(), null, R.drawable.setup_icon_56black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RolesUtil.loginInterceptor()) return;
                ArouterUtils.startActivity("/setting/SettingActivity");
                LotuseeAndUmengUtils.onV40Event(mContext, "mine_setting_click");
            }
        });
    }

    @Override
    public void showInfo(MineHomeInfo homeInfo) {
        // A null response leaves every view as it was.
        if (homeInfo == null) {
            return;
        }
        // Stored before the null check below, so a response without an organization also clears
        // the earlier one.
        currentOrgInfo = homeInfo.getCurrentOrgInfo();
        if (homeInfo.getCurrentOrgInfo() != null) {
            cmiMineGroup.setLeftInfoTV(homeInfo.getCurrentOrgInfo().getOrgName());
            // A missing struct menu or a count of 0 hides the wait-apply row and its divider. A
            // count of 3 shows the row with the divider and a badge of 3.
            if (homeInfo.getCurrentOrgInfo().getStructMenu() == null || homeInfo.getCurrentOrgInfo().getStructMenu().getCount() == 0) {
                cmiMineGroup.setBottomDivider(false);
                cmiMineWaitApply.setVisibility(View.GONE);
            } else {
                cmiMineWaitApply.setVisibility(View.VISIBLE);
                cmiMineGroup.setBottomDivider(true);
                cmiMineWaitApply.setReDotCount(homeInfo.getCurrentOrgInfo().getStructMenu().getCount());
            }
        } else {
            // No organization: the group row shows the relation prompt instead of a name.
            cmiMineGroup.setLeftInfoTV(mContext.getString(R.string.uama_mine_relation));
            cmiMineGroup.setBottomDivider(false);
            cmiMineWaitApply.setVisibility(View.GONE);
        }

        userNameTv.setText(homeInfo.getNickName());
        avatarImg.setImage(homeInfo.getHeadPicName());
        redPacketTv.setText(String.valueOf(homeInfo.getRedPacketCount()));
        // Money goes through the thousands formatter; the packet and score counts are printed as
        // plain integers.
        moneyTv.setText(ProductUtils.getThousandsMoneyStyle(homeInfo.getMoney()));
        scoreTv.setText(String.valueOf(homeInfo.getIntegralCnt()));
    }

    @Override
    public void updateNumber(MineUpdateNum number) {
        if (number == null) {
            return;
        }

        // The order badge adds two counts: 2 unpaid plus 1 unappraised shows 3. The express badge
        // uses its own count.
        int num = number.getNoAppraiseCount() + number.getNoPayCount();
        myOrderLayout.setReDotCount(num);
        myExpressLayout.setReDotCount(number.getNoExpressCount());
    }

    @Override
    public void showLoading() {
        // Driven by the refresh view's own indicator, so the first load and pull-to-refresh show
        // the same spinner.
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @OnClick({R2.id.user_info_layout, R2.id.wallet_layout, R2.id.score_layout,R2.id.red_packet_layout, R2.id.cmi_mine_group, R2.id.cmi_mine_wait_apply,R2.id.my_tv_box})
    public void onViewClicked(View view) {
        if (!RolesUtil.loginInterceptor()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.user_info_layout){
            ArouterUtils.startActivityForResult("/uama_mine_app/AccountManagerActivity",getHoldingActivity(),100);
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_user_info_click");
        }else if (i == R.id.wallet_layout){
            ArouterUtils.startActivity("/uama_mine/MyWalletActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_click");
        }else if (i == R.id.red_packet_layout){
            ArouterUtils.startActivity("/uama_mine_app/MyRedPacketActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_red_package_click");
        }else if (i == R.id.score_layout){
            ArouterUtils.startActivityForResult("/uama_mine_app/ScoreExchangeActivity",getHoldingActivity(),100);
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_score_click");
        }else if (i == R.id.cmi_mine_group){
            ArouterUtils.startActivity("/uama_organization/MineOrganizationActivity");
        }else if (i == R.id.cmi_mine_wait_apply){
            // Needs the organization from showInfo; without it the tap does nothing.
            if (currentOrgInfo == null){
                return;
            }
            // The wait-verify screen receives the organization's id, name and logo, plus a flag
            // marking this fragment as the caller.
            Bundle bundle = new Bundle();
            bundle.putString("orgId",currentOrgInfo.getOrgId());
            bundle.putString("orgName",currentOrgInfo.getOrgName());
            bundle.putString("orgLogo",currentOrgInfo.getOrgLogo());
            bundle.putBoolean("isFromMineFragment",true);
            ArouterUtils.startActivity("/uama_organization/OrgWaitVerifyActivity",bundle);
        } else if (i == R.id.my_tv_box){
            ArouterUtils.startActivity("/uama_mine/MyTVBoxActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_television_box_click");
        }
    }

    @OnClick({R2.id.my_order_layout, R2.id.my_bill_layout, R2.id.my_express_layout,
            R2.id.my_visitor_layout, R2.id.my_interact_layout,
            R2.id.my_address_layout,R2.id.my_invoice,R2.id.complete_infomation_layout})
    public void onViewClickedItem(View view) {
        if (!RolesUtil.loginInterceptor()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.my_order_layout) {
            ArouterUtils.startActivity("/uama_main/MyOrderActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_order_click");
        } else if (i == R.id.my_bill_layout) {
            ArouterUtils.startActivity("/uama_mine_app/MyBillActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_bill_click");
        } else if (i == R.id.my_express_layout) {
            ArouterUtils.startActivity("/uama_mine_app/MyExpressActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_express_click");
        } else if (i == R.id.my_visitor_layout) {
            ArouterUtils.startActivity("/applet/MyPassActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_visitor_click");
        } else if (i == R.id.my_interact_layout) {
            ArouterUtils.startActivity("/uama_neighbour/MineInteractionActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_interact_click");
        } else if (i == R.id.my_address_layout) {
            ArouterUtils.startActivity("/uama_mine_app/MineAddressActivity");
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_my_location_click");
        }else if (i == R.id.my_invoice){
            ArouterUtils.startActivity("/uama_main/MineInvoiceActivity");
        }else if(i==R.id.complete_infomation_layout){
            ArouterUtils.startActivity("/uama_mine/CompleteInfomationActivity");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshEvent(RefreshDataEvent event) {
        if (event == null) {
            return;
        }
        if (event.pageId == 1) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriber methods here touch bound views. Registration starts in onCreate, is renewed in
        // onViewCreated when the view is recreated, and ends in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering an already registered subscriber makes EventBus throw. The check covers the
        // first view, already registered in onCreate, and a recreated view after onDestroyView
        // unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends delivery when the views go away, so the subscriber methods do not touch unbound
        // views.
        EventBus.getDefault().unregister(this);
    }
}
