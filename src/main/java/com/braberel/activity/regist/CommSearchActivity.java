/*
 * Lets the user filter a list of communities, passed in the launching intent under "infos", by
 * name, and returns the chosen community's index in that full list. setupViews reads the list and
 * gives searchList to the adapter. It also wires typing and the keyboard's search action to
 * searchComm, which refills searchList in place and shows or removes a no-data view. Tapping a
 * result looks up that community by id in the full list and finishes with RESULT_OK and the index
 * under "select". The tv_search button just closes the page, and touches on the list or the screen
 * hide the soft keyboard.
 */
package com.braberel.activity.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.SearchAdapter;
import com.braberel.domain.CommunityInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区搜索页面
 */
public class CommSearchActivity extends BaseActivity implements OnClickListener {

	EditText et_search_comm;
	TextView tv_search;
	FrameLayout all_layout;
	ListView lv_search_list;
	SearchAdapter adpter;
	LinearLayout layout;
	/**
	 * Full community list from the intent; if the extra is absent this stays null and searchComm
	 * returns without filtering.
	 */
	List<CommunityInfo> dataList;
	/**
	 * Filtered results; this instance goes to the adapter, so searchComm clears and refills it and
	 * then notifies the adapter rather than assigning a new list.
	 */
	List<CommunityInfo> searchList = new ArrayList<CommunityInfo>();
	
	@Override
	protected void setupViews() {
		// From KitKat on, the translucent status bar flag is OR-ed into the window's existing
		// flags, so flags already set are kept.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WindowManager.LayoutParams localLayoutParams = ((Activity) getContext())
					.getWindow().getAttributes();
			localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);

		}
		dataList = (List<CommunityInfo>) getIntent().getSerializableExtra(
				"infos");
		lv_search_list = (ListView) findViewById(R.id.lv_search_list);
		lv_search_list.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View view=CommSearchActivity.this.getWindow().peekDecorView();
				if(view!=null){
					InputMethodManager inputmanger = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				// Returning false leaves the touch unconsumed, so the list still scrolls and
				// receives item clicks after the keyboard is hidden.
				return false;
			}
		});
		adpter = new SearchAdapter(this, searchList);
		lv_search_list.setAdapter(adpter);
		et_search_comm = (EditText) findViewById(R.id.et_search_comm);
		tv_search = (TextView) findViewById(R.id.tv_search);
		all_layout = (FrameLayout) findViewById(R.id.all_layout);
		// Inflated once with no parent so searchComm can add and remove this same no-data view on
		// each search.
		layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.no_data_green, null);
		tv_search.setOnClickListener(new MyOnClickListener(this));
		et_search_comm.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchComm();	
				}
				// Returning false leaves the search action unconsumed after filtering.
				return false;
			}
		});
		et_search_comm.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filters on every edit, so results follow each keystroke without pressing search.
				searchComm();				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		lv_search_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CommSearchActivity.this,
						ChooseComActivity.class);
				Bundle bundle = new Bundle();
				// Maps the tapped filtered row back to its position in dataList by community id;
				// for example, a match at dataList index 4 shown first in the results gives
				// "select" = 4, and if no id matches, the bundle carries no "select" key.
				for (int i = 0; i < dataList.size(); i++) {
					if (adpter.getItem(position).getCommunityId()
							.equals(dataList.get(i).getCommunityId())) {
						bundle.putInt("select", i);
						break;
					}
				}
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * Keeps each community whose name contains the trimmed query, matching case; for example, "
	 * Park " becomes "Park" and matches "Green Park" but not "green park". A blank query yields no
	 * results, so the no-data view appears.
	 */
	protected void searchComm() {
		if (null == dataList) {
			return;
		}
		searchList.clear();
		String searchString = et_search_comm.getText().toString().trim();
		int size = dataList.size();
		CommunityInfo item = null;
		for (int index = 0; index < size; index++) {
			item = dataList.get(index);
			//判断是否为空，不判断的话空字符串会搜索出全部的小区
			if (!searchString.isEmpty() && item.getCommunityName().contains(searchString)) {
				searchList.add(item);
			}
		}
		adpter.notifyDataSetChanged();
		if (0 == adpter.getCount()) {
			// 显示没有搜索到小区
			ViewUtils.addView(CommSearchActivity.this, all_layout, layout,
					R.mipmap.no_data_view, R.string.no_search_comm);
		} else {
			// 隐藏无小区
			ViewUtils.removeView(all_layout, layout);
			
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View view=this.getWindow().peekDecorView();
		if(view!=null){
			InputMethodManager inputmanger = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void initialized() {
	}

	
	@Override
	protected int getLayoutId() {
		return R.layout.comm_search;
	}

	@Override
	public void onClick(View v) {
		// Ignores rapid repeat taps before acting on the click.
		if (Tool.isFastDoubleClick()) {
			return;
		}
		if (v.getId() == R.id.tv_search) {
			finish();
		}
	}

}
