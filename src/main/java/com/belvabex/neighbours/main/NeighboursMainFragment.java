/*
 * Builds the neighbours home screen: initialized requests the tab list from the server and, on
 * success, fills a ViewPager with a fixed first page plus one page per recognised tab type, then
 * links the tab strip to it. The title bar's right icon opens messages and the floating button
 * starts image picking, both only when RolesUtil.loginInterceptor returns true. The picker's
 * result comes back through onActivityResult, which opens the publish screen with or without the
 * chosen image paths. onPageSelected shows the floating button only on the first page and sends an
 * analytics event naming the previous and new page, using currentPosition as shared state.
 */
package com.belvabex.neighbours.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.SimpleBigTitleFragment;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.RolesUtil;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.neighbours.DaggerNeighboursComponent;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

/**
 * 邻里主模块
 */
public class NeighboursMainFragment extends SimpleBigTitleFragment<NeighboursMainContract.View, NeighborsMainPresenter>
        implements NeighboursMainContract.View, ViewPager.OnPageChangeListener {

    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.sliding_tabs)
    UMTabLayout slidingTabs;

    /**
     * Index of the last selected page, which onPageSelected reads to pick the from-to event; it
     * starts at 0 to match the pager's first page.
     */
    private int currentPosition = 0;

    public static NeighboursMainFragment newInstance() {
        return new NeighboursMainFragment();
    }

    @Override
    protected void initInject() {
        DaggerNeighboursComponent.builder().build().inject(this);
    }

    @Override
    protected void initialized() {
        // The tab list loads asynchronously, so the pager has no adapter and the tab strip stays
        // unlinked until onSuccess runs; the setup lines after this call work on an empty pager.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(NeighboursApiService.class).isNeighborShow(), new SimpleRetrofitCallback<SimpleListResp<TabBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<TabBean>> call, SimpleListResp<TabBean> response) {
                super.onSuccess(call, response);
                // Page 0 is always a NeighboursLastFragment with a fixed title, so the server's
                // tabs start at index 1.
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(NeighboursLastFragment.newInstance());
                List<String> strings = new ArrayList<>();
                strings.add("最新");
                // Without a response or its data, only the fixed first page is shown.
                if (response != null && response.getData() != null && response.getData().size() >= 0) {
                    for (TabBean tab : response.getData()) {
                        // Types "1", "2" and "3" map to topic, talent and group fragments; any
                        // other type adds neither a title nor a page, so both lists stay the same
                        // length and aligned by index. Example: types 2, 5, 1 give pages [last,
                        // talent, topic].
                        if ("1".equals(tab.getType())) {
                            strings.add(tab.getName());
                            fragmentList.add(NeighboursTopicFragment.newInstance());
                        } else if ("2".equals(tab.getType())) {
                            strings.add(tab.getName());
                            fragmentList.add(NeighboursTalentFragment.newInstance());
                        } else if ("3".equals(tab.getType())) {
                            strings.add(tab.getName());
                            fragmentList.add(NeighboursGroupFragment.newInstance());
                        }
                    }
                }
                // Fragments and titles are passed in matching order, so title i labels fragment i.
                NeighboursMainTabFragmentAdapter fragmentPagerAdapter = new NeighboursMainTabFragmentAdapter(getChildFragmentManager(), getContext(), fragmentList, strings);
                setPagerAdapter(fragmentPagerAdapter);
            }
        });

        // Keeps up to four pages on each side of the current one alive, so moving between the
        // first page and the typed tabs doesn't recreate their fragments.
        viewpager.setOffscreenPageLimit(4);
        mTitleBar.setHasBack(false);
        // The right icon logs a click event, then opens the message screen with index 1 only if
        // the login check passes.
        mTitleBar.customStyleWithRight(R.mipmap.neighbours_message_icon_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_home_message_click");
                if (RolesUtil.loginInterceptor()) {
                    ArouterUtils.startActivity("/uama_main/MessageActivity", "index", 1);
                }
            }
        });
        // The button's artwork is set as its background, so the image resource is cleared first
        // and no icon is drawn on top of it.
        floatingActionButton.setVisibility(View.VISIBLE);
        floatingActionButton.setImageResource(0);
        floatingActionButton.setBackgroundResource(R.mipmap.publish_button);
        // Picking images also requires the login check to pass.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RolesUtil.loginInterceptor()) {
                    goChooseImage();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbours_main_fragment;
    }

    @Override
    public String getBigTitle() {
        // Formats the app name into the neighbours title string.
        return getString(R.string.neighbours_title, getString(R.string.app_name));
    }

    @Override
    public void setPagerAdapter(NeighboursMainTabFragmentAdapter adapter) {
        // In the shown code this runs only from onSuccess, and the page listener is registered
        // here, so onPageSelected and its events start only once the pager has pages.
        viewpager.setAdapter(adapter);
        mBigTitleContainer.setTabView(slidingTabs);
        slidingTabs.setViewPage(viewpager);
        viewpager.addOnPageChangeListener(this);
    }

    private void goChooseImage() {
        // Request code 1943 is the one onActivityResult matches; the other arguments are passed to
        // SelectImageUtils unchanged.
        SelectImageUtils.goToChooseImageInFragment(NeighboursMainFragment.this, 9, true, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the floating button for every returned result, whatever the request code.
        floatingActionButton.setClickable(true);
        if (requestCode == 1943) {
            // A result code of 1999 opens the publish screen without an image bundle; this check
            // and the RESULT_OK one are separate ifs, each tested on its own.
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = new Bundle();
                // The path list is cast to Serializable so it fits in the bundle; a returned list
                // type that isn't Serializable would throw ClassCastException here.
                bundle.putSerializable("chooseImages", (Serializable) Matisse.obtainPathResult(data));
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception while toggling the button or logging is printed and swallowed; if one is
        // thrown before the last line, currentPosition keeps its old value.
        try {
            // The floating publish button appears only on page 0.
            floatingActionButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Events are chosen by page index, not by tab type, and name the page left and then
            // the page entered; e.g. going from page 2 to page 0 sends
            // neighbor_talent_list_new_click. Reselecting the same page or an index above 3 sends
            // nothing.
            switch (position) {
                case 0:
                    if (currentPosition == 1) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_topic_list_new_click");
                    } else if (currentPosition == 2) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_talent_list_new_click");
                    } else if (currentPosition == 3) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_club_list_new_click");
                    }
                    break;
                case 1:
                    if (currentPosition == 0) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_new_list_topic_click");
                    } else if (currentPosition == 2) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_talent_list_topic_click");
                    } else if (currentPosition == 3) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_club_list_topic_click");
                    }
                    break;
                case 2:
                    if (currentPosition == 0) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_new_list_talent_click");
                    } else if (currentPosition == 1) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_topic_list_talent_click");
                    } else if (currentPosition == 3) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_club_list_talent_click");
                    }
                    break;
                case 3:
                    if (currentPosition == 0) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_new_list_club_click");
                    } else if (currentPosition == 1) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_topic_list_club_click");
                    } else if (currentPosition == 2) {
                        LotuseeAndUmengUtils.onV40Event(getContext(), "neighbor_talent_list_club_click");
                    }
                    break;
                default:
                    break;
            }
            // Updated last so the next selection sees this page as the one being left.
            currentPosition = position;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
