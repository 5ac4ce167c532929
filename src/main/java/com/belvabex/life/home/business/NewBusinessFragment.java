/*
 * A fragment that builds the business home page: a header view filled through a holder, with a
 * three-page ViewPager of product list fragments below it, all inside a ScrollableLayout. The
 * presenter delivers header data through the set* callbacks, and those forward it to the holder.
 * The ScrollableLayout scrolls the list of whichever page is selected. A scroll listener enables
 * pull-to-refresh only near the top. A refresh reloads the header, the cart count and all three
 * lists, and the presenter's OnEnd finishes it. A tab request waiting in the static
 * OperateRouterUtils.LIFE_PAGE_NOMAL is applied at setup and by toProductTab and changeTag, which
 * set it back to -1.
 */
package com.belvabex.life.home.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.scrollablelayout.ScrollableHelper;
import com.scrollablelayout.ScrollableLayout;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.happinesscommunity.processor.ActivityInject;
import com.belvabex.life.LifeBaseFragment;
import com.belvabex.life.LifeHomeCustomPagerAdapter;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;
import com.belvabex.life.home.holder.LifeHomeBusinessTopHolder;
import com.belvabex.life.widget.LifeHomeKindredView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view, receiving header data, the cart count and OnEnd, and as the
 * refresh listener of uamaRefreshView.
 */
@ActivityInject
public class NewBusinessFragment extends MBaseFragment<LifeBusinessHomeContract.View, LifeBusinessHomePresenter> implements LifeBusinessHomeContract.View, UamaRefreshView.OnRefreshListener {

    /**
     * These view fields are assigned by NewBusinessFragment_ViewBinding and nulled by its unbind,
     * so they are only usable while the view exists.
     */
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.kindredView_test)
    LifeHomeKindredView kindredViewScroll;
    @BindView(R.id.ll_life_top)
    RelativeLayout llLifeTop;
    @BindView(R.id.business_viewpager)
    ViewPager viewpager;
    @BindView(R.id.urv_life_business_home)
    UamaRefreshView uamaRefreshView;
    /**
     * Created in initialized, before any presenter callback can reach the set* methods, and its
     * timer is cancelled in onDestroyView.
     */
    private LifeHomeBusinessTopHolder lifeHomeBusinessTopHolder;

    //商品
    private LifeBusinessProductFragment productFragmentHot;
    private LifeBusinessProductFragment productFragmentNew;
    private LifeBusinessProductFragment productFragmentTuan;
    /**
     * List order is the pager order 0..2 used by onPageSelected, the kindred tab view and
     * changeTag; onPageSelected casts each entry to ScrollableHelper.ScrollableContainer.
     */
    private List<LifeBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Last vertical offset reported by slRoot; OnEnd reads it to decide whether refresh must be
     * switched off.
     */
    private int scrollY = 0;
    /**
     * Mirrors the enabled state last set by the scroll listener, so setEnabled is called only when
     * that state changes.
     */
    private boolean canRefresh = true;

    public static NewBusinessFragment newInstance() {
        return new NewBusinessFragment();
    }

    @Override
    protected void initInject() {
        DaggerNewBusinessFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return com.belvabex.life.R.layout.fragment_blanks;
    }

    @Override
    protected void initialized() {
        // Registered before autoRefresh at the end of this method, so the first refresh reaches
        // onRefresh.
        uamaRefreshView.addOnRefreshListener(this);
        // Inflated without a parent, then attached to llLifeTop; the holder gets the presenter so
        // the header can issue its own requests.
        View viewTop = View.inflate(getContext(), com.belvabex.life.R.layout.life_home_busines_top_layout, null);
        lifeHomeBusinessTopHolder = new LifeHomeBusinessTopHolder(getContext(), viewTop, mPresenter);
        llLifeTop.addView(viewTop);

        // The strings "0", "1" and "2" are the only thing that differs between the three pages.
        productFragmentHot = LifeBusinessProductFragment.newInstance("0");
        productFragmentNew = LifeBusinessProductFragment.newInstance("1");
        productFragmentTuan = LifeBusinessProductFragment.newInstance("2");

        fragmentList.add(productFragmentHot);
        fragmentList.add(productFragmentNew);
        fragmentList.add(productFragmentTuan);
        viewpager.setAdapter(new LifeHomeCustomPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
                // Keeps the tab indicator in step when the page changes by a swipe rather than a
                // tab click.
                kindredViewScroll.setFocus(getContext(), i);
                // Hands vertical scrolling over to the list of the page that is now showing.
                slRoot.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(i));
                if (i == 0) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "life_main_hot_product_label");
                } else if (i == 1) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "life_main_new_product_label");
                } else if (i == 2) {
                    LotuseeAndUmengUtils.onV40Event(mContext, "life_main_group_buy_label");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // With three pages, a limit of 2 keeps every page alive whichever one is selected, so
        // onRefresh can reach all three.
        viewpager.setOffscreenPageLimit(2);
        // Page 0 shows first, so its list is the initial scroll container.
        slRoot.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
        kindredViewScroll.addKindredClickListener(new LifeHomeKindredView.KindredClickListener() {
            @Override
            public void addKindredClickListener(int indexData) {
                // Changing the item fires onPageSelected, which updates the focus and the scroll
                // container.
                viewpager.setCurrentItem(indexData);
            }
        });
        slRoot.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                scrollY = currentY;
                // Example: currentY 1 enables refresh again, while currentY 5 disables it unless a
                // refresh is in progress.
                if (scrollY < 2) {
                    //2像素误差  当前能刷新时，不需要重新设置是否可刷新
                    if (!canRefresh) {
                        uamaRefreshView.setEnabled(true);
                        canRefresh = true;
                    }
                } else {
                    //当现实可刷新时，且当前不在刷新状态时才需要设置是否可刷新
                    if (canRefresh && !uamaRefreshView.isRefreshing()) {
                        uamaRefreshView.setEnabled(false);
                        canRefresh = false;
                    }
                }
            }
        });
        mPresenter.getBusinessTopData();
        // The requested page is selected here but the index is not cleared, so toProductTab can
        // still scroll to it once the header has a height.
        if (OperateRouterUtils.LIFE_PAGE_NOMAL >= 0) {
            viewpager.setCurrentItem(OperateRouterUtils.LIFE_PAGE_NOMAL);
        }
        uamaRefreshView.autoRefresh();
    }

    @Override
    public void setServerGroup(List<IconBean> serverList) {
        lifeHomeBusinessTopHolder.initViewPager(serverList);
    }

    @Override
    public void setFocusGroup(FocusBean focusBean) {
        lifeHomeBusinessTopHolder.setFirstBusinessImage(focusBean);
    }

    @Override
    public void setRecommendGroup(List<ProductDetailInfo> goodsList) {
        lifeHomeBusinessTopHolder.setRecommendGoods(goodsList);
    }

    @Override
    public void setKillGroup(List<LifeSeckillGroupBean> promotionMtList) {
        lifeHomeBusinessTopHolder.setSeckill(promotionMtList);
    }

    @Override
    public void setSpecial(List<BusinessCircleResp.PromotionListBean> promotionList) {
        lifeHomeBusinessTopHolder.setSpecial(promotionList);
    }

    @Override
    public void setShopCartNumber(int shopCartNumber) {
        // Type 0 marks a cart count event posted on the default EventBus for other subscribers.
        LifeHomeEvent event = new LifeHomeEvent();
        event.type = 0;
        event.shopCartNumber = shopCartNumber;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requested on every resume so the count reflects changes made on other screens.
        mPresenter.getShopCartNumber();
    }

    @Override
    public void OnEnd() {
        // The scroll listener will not disable refresh while a refresh runs, so a refresh that
        // ends away from the top is disabled here.
        if (scrollY > 0) {
            uamaRefreshView.setEnabled(false);
        }
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void toProductTab() {
        // Waits for layout so llLifeTop has a height. changeTag does nothing while the height is
        // 0. The listener is removed once the pending tab request has been handled.
        llLifeTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (OperateRouterUtils.LIFE_PAGE_NOMAL >= 0) {
                    if (llLifeTop.getHeight() <= 0) {
                        return;
                    }
                    changeTag(OperateRouterUtils.LIFE_PAGE_NOMAL);
                    // Cleared only once the header has a height, so changeTag has had its chance
                    // to act.
                    OperateRouterUtils.LIFE_PAGE_NOMAL = -1;
                }
                // The early return above skips this, so the listener stays until a layout pass
                // gives the header a height.
                llLifeTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Each page refreshes its own list; the presenter ends the spinner through OnEnd.
        mPresenter.getBusinessTopData();
        mPresenter.getShopCartNumber();
        productFragmentHot.onRefresh();
        productFragmentNew.onRefresh();
        productFragmentTuan.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the header's timer so it does not keep running on views that are gone.
        lifeHomeBusinessTopHolder.cancelTimer();
    }

    /**
     * Acts only when the header has been measured and 0 <= currentNum < 3. It selects the page
     * stored in LIFE_PAGE_NOMAL and scrolls slRoot down by the header height so that the tabs
     * reach the top. Example: with a header height of 300 and an index of 2, it selects page 2,
     * scrolls by 300 and resets the index to -1.
     */
    public void changeTag(int currentNum) {
        if (llLifeTop.getHeight() > 0 && viewpager != null && currentNum >= 0 && currentNum < 3) {
            viewpager.setCurrentItem(OperateRouterUtils.LIFE_PAGE_NOMAL);
            slRoot.scrollTo(0, llLifeTop.getHeight());
            OperateRouterUtils.LIFE_PAGE_NOMAL = -1;
        }
    }
}
