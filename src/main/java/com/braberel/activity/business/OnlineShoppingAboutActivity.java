package com.braberel.activity.business;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.belvabex.common.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * About a shop or a butler service ("subCommunityId"): its details on the first page (the shop's
 * own page, or the service's when "isButler" is true) and its comments on the second. The
 * details page hands the rating it reads to the comments' header through setRating.
 */
@Route(path = "/uama_main/OnlineShoppingAboutActivity")
public class OnlineShoppingAboutActivity extends BaseActivity {

    private OnlineShoppingAboutCommentFragment commentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.ols_about_activity;
    }

    @Override
    protected void setupViews() {
        String subCommunityId = getIntent().getStringExtra("subCommunityId");
        boolean isButler = getIntent().getBooleanExtra("isButler", false);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(isButler ? R.string.business_about_service : R.string.business_about_shop);

        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (isButler) {
            fragments.add(OnlineShoppingAboutShopBulterFragment.newInstance(subCommunityId, true));
            titles.add(getString(R.string.business_about_service));
        } else {
            fragments.add(OnlineShoppingAboutShopFragment.newInstance(subCommunityId, false));
            titles.add(getString(R.string.business_shop));
        }
        commentFragment = OnlineShoppingAboutCommentFragment.newInstance(subCommunityId, 0f);
        fragments.add(commentFragment);
        titles.add(getString(R.string.business_comment));

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initialized() {
    }

    /** The shop's rating, shown in the comments' header once that page has its views. */
    public void setRating(String rating) {
        if (commentFragment.getView() != null) {
            commentFragment.initHeaderView(rating);
        }
    }
}
