/*
 * Lets the user choose personal labels and save them. initialized builds the grid adapter over
 * infos and loads the labels from the server; those marked "1" are added to addInfos, the current
 * selection. A custom tag entered in SelectTagDialog is added to both lists as selected. Saving
 * joins the selected labels with commas, uploads them, and on success returns the list and the
 * joined string with RESULT_OK and finishes. addInfos is public and the adapter is given this
 * activity.
 */
package com.braberel.activity.my.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyLabelsGridAdapter;
import com.braberel.net.service.UserService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.MyGridView;
import com.belvabex.neighbours.dialog.SelectTagDialog;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 我的标签
 */
@Route(path = "/uama_mine_app/MyLabelExchangeActivity")
public class MyLabelExchangeActivity extends BaseActivity implements
		View.OnClickListener {

	private MyLabelsGridAdapter adapter;
	private MyGridView write_room_gv;
	private TextView write_room_tag;
	private FusionTextView write_room_next1;
	private View dialog;

	/**
	 * Assigned in getLayoutId; the toasts and the adapter read it.
	 */
	private Context mContext;
	private ArrayList<WorkRoomTagInfo> infos = new ArrayList<WorkRoomTagInfo>();
	/**
	 * The selected labels that are saved and returned; initialized replaces it with an empty list
	 * before loading.
	 */
	public ArrayList<WorkRoomTagInfo> addInfos = new ArrayList<WorkRoomTagInfo>();

	@Override
	public boolean isBigTitle() {
		return true;
	}

	@Override
	public void onClick(View v) {
		if (Tool.isFastDoubleClick()) return;
		switch (v.getId()) {
		case R.id.write_room_next1:// 保存
			// An empty selection only shows a prompt. Otherwise the labels are joined with commas
			// and no trailing separator, e.g. selections "a", "b", "c" give "a,b,c".
			if (addInfos != null && addInfos.size() <= 0) {
				ToastUtil.show(mContext, com.braberel.R.string.my_chose_label);
			} else if (addInfos.size() > 0) {
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < addInfos.size(); i++) {
					if (i == 0) {
						stringBuilder.append(addInfos.get(i).getLabel());
					} else {
						stringBuilder.append(",");
						stringBuilder.append(addInfos.get(i).getLabel());
					}
				}
				mLabels = stringBuilder.toString();
				uploadMyLabels();
			}
			break;
		case R.id.write_room_tag:// 自定义标签
			// The dialog opens only while five or fewer labels are selected; adding one at five
			// reaches six, after which further custom tags are refused.
			if (addInfos != null && addInfos.size() > 5) {
				ToastUtil.show(mContext, com.braberel.R.string.label_limit_count);
			} else {
				showPopWindow();
			}
			break;
		}
	}

	private void showPopWindow() {
		final SelectTagDialog dialog = new SelectTagDialog(this);
		dialog.show();
		// The keyboard is opened 400 ms after the dialog is shown rather than at once.
		DelayUtils.doAfterDelay(400, new DelayUtils.DelayDoListener() {
			@Override
			public void doAction() {
				openKeyboard();
			}
		});
		dialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
			@Override
			public void setTag(String tagName) {
				downOk(tagName);
			}
		});
	}

	/**
	 * Each custom tag is marked selected and added both to the grid data and to the selection; the
	 * same name is accepted again and appears twice.
	 */
	private void downOk(String et_tags_name) {
		WorkRoomTagInfo ii = new WorkRoomTagInfo();
		ii.setIsSelect("1");
		ii.setLabel(et_tags_name);
		infos.add(ii);
		addInfos.add(ii);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutId() {
		mContext=this;
		return R.layout.my_labels_layout;
	}


	@Override
	protected void setupViews() {
		setBitTitle(getString(R.string.my_personal_label));
		write_room_gv = (MyGridView) findViewById(R.id.write_room_gv);
		write_room_tag = (TextView) findViewById(R.id.write_room_tag);// 自定义
		write_room_next1 = (FusionTextView) findViewById(R.id.write_room_next1);// 保存
		write_room_next1.setOnClickListener(this);
		write_room_tag.setOnClickListener(this);
		write_room_tag.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		write_room_tag.getPaint().setAntiAlias(true);

	}

	@Override
	protected void initialized() {
		addInfos = new ArrayList<WorkRoomTagInfo>();
		adapter = new MyLabelsGridAdapter(mContext, infos);
		write_room_gv.setAdapter(adapter);
		adapter.setActivity(this);
		requestData();
	}

	private void requestData() {
		UserService iService = RetrofitManager.createService(UserService.class);
		AdvancedRetrofitHelper.enqueue(this, iService.requestLabel(), new SimpleRetrofitCallback<SimpleListResp<WorkRoomTagInfo>>() {
			@Override
			public void onSuccess(Call<SimpleListResp<WorkRoomTagInfo>> call, SimpleListResp<WorkRoomTagInfo> resp) {
				// The grid data is replaced by the server list, and labels the server marks "1"
				// are added to the selection.
				infos.clear();
				if (resp.getData() != null) {
					infos.addAll(resp.getData());
					for (int i = 0; i < resp.getData().size(); i++) {
						WorkRoomTagInfo info = resp.getData().get(i);
						if ("1".equals(info.getIsSelect())) {
							addInfos.add(info);
						}
					}
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Call<SimpleListResp<WorkRoomTagInfo>> call, String message, String errorDetail) {}

			@Override
			public void onEnd(Call<SimpleListResp<WorkRoomTagInfo>> call) {}
		});
	}

	/**
	 * Holds the last comma-joined selection; onClick sets it before uploadMyLabels sends it and
	 * puts it in the result.
	 */
	String mLabels = "";
	private void uploadMyLabels() {
		UserService iService = RetrofitManager.createService(UserService.class);
		AdvancedRetrofitHelper.enqueue(this, iService.modifyLabel(mLabels), new SimpleRetrofitCallback<BaseResp>() {
			@Override
			public void onSuccess(Call<BaseResp> call, BaseResp resp) {
				Intent intent = new Intent();
				// The caller receives both the selected label objects and their joined string, and
				// the screen closes only after the upload succeeds.
				intent.putExtra("labels", addInfos);
				intent.putExtra("labelStr", mLabels);
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void onError(Call<BaseResp> call, String message, String errorDetail) {}

			@Override
			public void onEnd(Call<BaseResp> call) {}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press, not a repeat, hides the dialog view when it is visible and consumes
		// the event; any other case falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (dialog != null && dialog.getVisibility() == View.VISIBLE) {
				dialog.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
