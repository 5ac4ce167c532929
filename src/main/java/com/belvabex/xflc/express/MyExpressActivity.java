/*
 * Shows a titled screen with three pages of express-mail lists, each the same fragment built with
 * a different type argument. The pages are paired with a tab strip whose titles come from a string
 * array. Every page change is reported as an analytics event carrying that page's title.
 */
package com.belvabex.xflc.express;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uama_mine_app/MyExpressActivity")
public class MyExpressActivity extends NormalBigTitleActivity {
  @BindView(R.id.um_tab)
  UMTabLayout umTab;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @Override
  protected void initialized() {
    InitViewPager();
  }

  @Override
  public String getBigTitle() {
    return getString(R.string.mine_my_express);
  }

  /**
   * Builds the fragments in tab order ("", "0", "1"), so they must line up with the entries of the
   * mine_express array that supplies both the tab titles and the analytics names.
   */
  private void InitViewPager() {
    List<Fragment> fragmentList = new ArrayList<>();
    MyExpressFragment unReadFragment = MyExpressFragment.newInstance("");
    MyExpressFragment readFragment = MyExpressFragment.newInstance("0");
    MyExpressFragment CheckFragment = MyExpressFragment.newInstance("1");
    fragmentList.add(unReadFragment);
    fragmentList.add(readFragment);
    fragmentList.add(CheckFragment);
    CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, getResources()
            .getStringArray(R.array.mine_express));
    viewPager.setAdapter(adapter);
    umTab.setViewPage(viewPager);
    // With three pages, a limit of two keeps all of them alive, so switching tabs does not
    // recreate a fragment and refetch its list.
    viewPager.setOffscreenPageLimit(2);
    mBigTitleContainer.setTabView(umTab);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // position indexes the same array as the tab titles, so the array needs one entry per
        // page.
        String[] strings = getResources().getStringArray(R.array.mine_express);
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_my_express_tab_click", "tabName", strings[position]);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.mine_express_activity;
  }
}
