/*
 * Hosts the business home screen: a header area fed by the presenter, and a three-page pager of
 * product lists beneath a collapsible app bar. init finds the views, builds the header holder and
 * creates the pages. It then makes the pager and the tab strip follow each other, and starts a
 * refresh and the first header load. The presenter calls back through the set... methods, which
 * forward each block of data to the header holder, and OnEnd closes the pull-to-refresh.
 * Pull-to-refresh is allowed only while the app bar is fully expanded. A listener, attached on
 * resume and removed on pause, tracks that state.
 */
package com.belvabex.life.home.business;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.R;
import com.belvabex.life.home.CustomPagerAdapter;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;
import com.belvabex.life.home.holder.LifeHomeBusinessTopHolder;
import com.belvabex.life.listener.AppBarStateChangeListener;
import com.belvabex.life.widget.LifeHomeKindredView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ActivityInject
public class BusinessFragment extends MBaseFragment<LifeBusinessHomeContract.View, LifeBusinessHomePresenter> implements LifeBusinessHomeContract.View, UamaRefreshView.OnRefreshListener {
    private ViewPager viewpager;
    private UamaRefreshView uamaRefreshView;
    private LifeHomeBusinessTopHolder lifeHomeBusinessTopHolder;
    private List<Fragment> fragmentList = new ArrayList<>();
    private LifeHomeKindredView kindredView;
    private RelativeLayout rlTopGroup;
    private LifeBusinessProductFragment productFragmentHot;
    private LifeBusinessProductFragment productFragmentNew;
    private LifeBusinessProductFragment productFragmentTuan;
    /**
     * Last state reported by appBarStateChangeListener. It stays null until the first callback, so
     * expandedAppBar does nothing before then.
     */
    private AppBarStateChangeListener.State appBarIsShow;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;


    public static BusinessFragment newInstance() {
        BusinessFragment fragment = new BusinessFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initInject() {
        DaggerBusinessFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_business_home_fragment;
    }

    @Override
    protected void initialized() {
        init();

    }

    /**
     * 初始化
     */
    private void init() {
        viewpager = (ViewPager) rootView.findViewById(R.id.business_viewpager);
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.urv_life_business_home);
        kindredView = (LifeHomeKindredView) rootView.findViewById(R.id.kindredView);
        rlTopGroup = (RelativeLayout) rootView.findViewById(R.id.ll_life_top);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar_life_business);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_life_business_home);
        uamaRefreshView.addOnRefreshListener(this);
        //插入头部
        View view = View.inflate(getContext(), R.layout.life_home_busines_top_layout, null);
        // The holder is given the presenter as well as the inflated header view. It is kept so the
        // set... view methods can forward data to it, and the header view is then placed inside
        // rlTopGroup.
        lifeHomeBusinessTopHolder = new LifeHomeBusinessTopHolder(getContext(), view, mPresenter);
        rlTopGroup.addView(view);


        // The string argument picks the list each page shows. The add order below fixes the pager
        // index: position 0 gets "0", 1 gets "1", 2 gets "2". kindredView uses the same indexes.
        productFragmentHot = LifeBusinessProductFragment.newInstance("0");
        productFragmentNew = LifeBusinessProductFragment.newInstance("1");
        productFragmentTuan = LifeBusinessProductFragment.newInstance("2");


        fragmentList.add(productFragmentHot);
        fragmentList.add(productFragmentNew);
        fragmentList.add(productFragmentTuan);
        viewpager.setAdapter(new CustomPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip's highlighted item in step when the user swipes between
                // pages.
                kindredView.setFocus(getContext(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 3 keeps every page alive, so none is torn down and rebuilt
        // while swiping.
        viewpager.setOffscreenPageLimit(3);
        kindredView.addKindredClickListener(new LifeHomeKindredView.KindredClickListener() {
            @Override
            public void addKindredClickListener(int position) {
                // Tapping a tab moves the pager, which then fires onPageSelected and sets the
                // focus again.
                viewpager.setCurrentItem(position);
            }
        });
        uamaRefreshView.autoRefresh();
        // Requests the header blocks as soon as the views are wired, alongside starting the
        // refresh indicator.
        mPresenter.getBusinessTopData();
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * 商家服务
     */
    @Override
    public void setServerGroup(List<IconBean> data) {

        lifeHomeBusinessTopHolder.initViewPager(data);
    }

    /**
     * 一个商家宣传图
     */
    @Override
    public void setFocusGroup(FocusBean data) {
        lifeHomeBusinessTopHolder.setFirstBusinessImage(data);
    }

    /**
     * 商家推荐
     */
    @Override
    public void setRecommendGroup(List<ProductDetailInfo> data) {
        lifeHomeBusinessTopHolder.setRecommendGoods(data);
    }

    /**
     * 秒杀
     */
    @Override
    public void setKillGroup(List<LifeSeckillGroupBean> data) {
        lifeHomeBusinessTopHolder.setSeckill(data);

    }

    /**
     * 优惠活动
     */
    @Override
    public void setSpecial(List<BusinessCircleResp.PromotionListBean> data) {
        lifeHomeBusinessTopHolder.setSpecial(data);
    }

    /**
     * 设置购物车数量
     */
    @Override
    public void setShopCartNumber(int shopCartNumber) {
        // The count is not shown here but broadcast on the default EventBus with type set to 0, so
        // whichever screen subscribes to LifeHomeEvent can display it.
        LifeHomeEvent event = new LifeHomeEvent();
        event.type = 0;
        event.shopCartNumber = shopCartNumber;
        EventBus.getDefault().post(event);
    }

    /**
     * 刷新完成
     */
    @Override
    public void OnEnd() {
        // The only place in this fragment that ends a refresh, whether it was started by
        // autoRefresh or by a pull.
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void toProductTab() {

    }

    @Override
    public void onRefresh() {
        // A pull reloads the header and cart count through the presenter, and asks each of the
        // three product pages to reload its own list.
        mPresenter.getBusinessTopData();
        mPresenter.getShopCartNumber();
        //刷新
        productFragmentHot.onRefresh();
        productFragmentNew.onRefresh();
        productFragmentTuan.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on resume and detached on pause, so app bar state is tracked only while the
        // fragment is in the foreground.
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);
        // The cart count is fetched on every resume, so a count changed on another screen is
        // picked up when returning here.
        mPresenter.getShopCartNumber();
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
    }

    /**
     * 如果appbar已收起，自动展开
     */
    public void expandedAppBar() {
        // Only a fully collapsed bar is expanded, with animation. An expanded, intermediate or
        // still-null state leaves it as is.
        if (appBarIsShow == AppBarStateChangeListener.State.COLLAPSED) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * AppBar滑动状态变化监听
     */
    private AppBarStateChangeListener appBarStateChangeListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            // Refresh is enabled only in EXPANDED. COLLAPSED and any intermediate state disable
            // it, so a pull can start only when the header is fully visible.
            appBarIsShow = state;
            if (state == AppBarStateChangeListener.State.EXPANDED) {
                //展开状态
                uamaRefreshView.setEnabled(true);
            } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                //折叠状态
                uamaRefreshView.setEnabled(false);
            } else {
                //中间状态
                uamaRefreshView.setEnabled(false);
            }
        }
    };
}
