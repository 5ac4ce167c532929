/*
 * Shows a two-page recruitment screen for one organisation: a resume page and a job list page in a
 * pager linked to tabs, both given the organisation id from the launching intent. Tapping the
 * title bar's right-hand text opens the contact editor by its route path with the same id.
 */
package com.braberel.activity.server.headhunter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.utils.Utils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_main/CompanyRecruitActivity")
public class CompanyRecruitActivity extends BaseActivity {
    /**
     * This id comes from com.belvabex.update.R rather than the app's own R.
     */
    @BindView(com.belvabex.update.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    UMTabLayout slidingTabs;

    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_recruit;
    }

    @Override
    protected void initialized() {
        orgId = getIntent().getStringExtra("orgId");
        // A missing orgId becomes an empty string, so the fragments and the contact editor never
        // get null.
        orgId = orgId == null ? "" : orgId;
        titleBar.customStyleWithRightText(this, getString(R.string.recruit_manage),
                getString(R.string.contacts_infomation), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId", orgId);
                        ArouterUtils.startActivity("/uama_main/JobConnecterEditActivity", bundle);
                    }
                });
        // Fragment order must match the titles array: index 0 is the resume library and index 1 is
        // the job list.
        List<Fragment> list = new ArrayList<>(2);
        list.add(ResumeFragment.newInstance(orgId));
        list.add(JobListFragment.newInstance(orgId));
        String[] mTitles = {getString(R.string.resume_library), getString(R.string.job_lists)};
        CommonFragmentAdapter myFragmentPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), list, mTitles);
        viewPager.setAdapter(myFragmentPagerAdapter);
        slidingTabs.setViewPage(viewPager);
        // Runs after the pages are set up, passing the headhunter function name and a first-visit
        // message to Utils.doFunctionIsOpen.
        Utils.doFunctionIsOpen(this, DataConstants.AppFunctionName.HEADER_HUNTER, R.string.first_in_header);
    }
}
