/*
 * Shows a swipeable guide of four pages. setupViews builds four LoginImageFrament pages numbered 1
 * to 4, places them in a MyFragmentPagerAdapter backed by the support fragment manager, and opens
 * on the first page. WelcomeActivity starts this screen the first time the stored version code
 * does not match.
 */
package com.braberel.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.LoginImageFrament;

import java.util.ArrayList;

public class GuidanceActivity extends BaseActivity{
	//左右滑动
			private ViewPager viewpager;
			private ArrayList<Fragment> fragmentsList;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
			}

			@Override
			protected int getLayoutId() {
				return R.layout.layout_guidance;
			}

			@Override
			protected void initialized() {

			}

			@Override
			protected void setupViews() {
				viewpager = (ViewPager) findViewById(R.id.viewpager);
				// The list order is the page order. Page number i ends up at adapter position i-1.
				fragmentsList = new ArrayList<Fragment>();

				// 创建fragment的时候通过参数携带页数
				for (int i = 1; i <= 4; i++) {
					Fragment loginImageFrament = LoginImageFrament.newInstance(i);
					fragmentsList.add(loginImageFrament);
				}

				// 添加适配器
				FragmentManager fragmentManager = getSupportFragmentManager();
				MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager, fragmentsList);
				viewpager.setAdapter(adapter);
				// Position 0 is the fragment created with page number 1.
				viewpager.setCurrentItem(0);

			}

		}
