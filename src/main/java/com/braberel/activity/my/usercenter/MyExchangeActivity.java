/*
 * Shows one points-exchange order. setupViews looks up the views, reads orderId from the intent
 * extras and requests the order detail, and initialized fills in the current user's name and phone
 * from DataConstants. On success the order's single product fields are copied into a one-item
 * ExchangeProItem list, because MyExchangeItemAdapter renders a list. updateView then fills the
 * address, title, times, total score, order code and status text, and changeWithState shows or
 * hides the time and feedback rows by status.
 */
package com.braberel.activity.my.usercenter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyExchangeItemAdapter;
import com.braberel.domain.ExchangePro;
import com.braberel.domain.ExchangeProItem;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.net.service.HouseService;
import com.braberel.utils.Utility;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.TitleBar;
import com.belvabex.update.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 兑换详情
 */
@Route(path = "/uama_mine_app/MyExchangeActivity")
public class MyExchangeActivity extends BaseActivity {
	private TextView name;

	private TextView phone;

	private TextView tvAddress;

	TextView exchange_name, order_state, orderNoTv, order_submit_time, order_consume_score;

	LinearLayout ll_recieve_time, ll_deal_time;

	TextView recieve_time, deal_time, tv_response, feedback_title;

	LinearLayout order_feedback;

	ListView lv_order_item;

	MyExchangeItemAdapter adapter;

	/**
	 * Order detail from the last successful response; stays null if the response carried no data.
	 */
	ExchangePro exchangePro;

	String orderId;

	TitleBar titleBar;
	
	@Override
	protected int getLayoutId() {
		return com.braberel.R.layout.my_exchange;
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void setupViews() {
		// This id comes from the imported com.belvabex.update.R, while every other lookup here
		// names com.braberel.R explicitly.
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		name = (TextView) findViewById(com.braberel.R.id.name);
		phone = (TextView) findViewById(com.braberel.R.id.phone);
		tvAddress = (TextView) findViewById(com.braberel.R.id.tv_address);
		
		exchange_name = (TextView) findViewById(com.braberel.R.id.exchange_name);// 物品名称

		order_state = (TextView) findViewById(com.braberel.R.id.order_state);// 订单状态
		orderNoTv = (TextView) findViewById(com.braberel.R.id.order_no);// 订单id
		order_submit_time = (TextView) findViewById(com.braberel.R.id.order_submit_time);// 物品兑换时间
		order_consume_score = (TextView) findViewById(com.braberel.R.id.order_consume_score);// 消费积分

		lv_order_item = (ListView) findViewById(com.braberel.R.id.lv_order_item);// 订单详情

		order_feedback = (LinearLayout) findViewById(com.braberel.R.id.order_feedback);// 物品状态反布局
		ll_recieve_time = (LinearLayout) findViewById(com.braberel.R.id.ll_recieve_time);// 接受时间父
		ll_deal_time = (LinearLayout) findViewById(com.braberel.R.id.ll_deal_time);// 商品处理时间父
		recieve_time = (TextView) findViewById(com.braberel.R.id.recieve_time);// 接受时间
		deal_time = (TextView) findViewById(com.braberel.R.id.deal_time);// 商品处理时间
		tv_response = (TextView) findViewById(com.braberel.R.id.tv_response);// 商品反馈
		feedback_title = (TextView) findViewById(com.braberel.R.id.feedback_title);// 商品状态

		// The extra is read through getSerializable and cast, so a non-String value throws a
		// ClassCastException; the request starts here rather than in initialized.
		orderId = (String) this.getIntent().getExtras().getSerializable("orderId");

		requestOrder();
	}

	private void requestOrder() {
		// orderId must not be null; an empty id sends no request and the screen keeps its layout
		// defaults.
		if (orderId.isEmpty()) {
			return;
		}
		HouseService iService = RetrofitManager.createService(HouseService.class);
		AdvancedRetrofitHelper.enqueue(this, iService.orderDetail(orderId), new SimpleRetrofitCallback<ExchangeProResp>() {
			@Override
			public void onSuccess(Call<ExchangeProResp> call, ExchangeProResp resp) {
				exchangePro = resp.getData();
				if (exchangePro != null) {
					// The order carries one product, so its fields are wrapped in a one-element
					// list and stored back on the order for the list adapter.
					List<ExchangeProItem> items = new ArrayList<>();
					ExchangeProItem item = new ExchangeProItem();
					item.setBookedNumber(exchangePro.getBookedNumber());
					item.setName(exchangePro.getName());
					item.setProductId(exchangePro.getProductId());
					item.setRequiredScore(exchangePro.getRequiredScore());
					item.setPicurl(exchangePro.getPicurl());
					items.add(item);
					exchangePro.setOrderItem(items);
				}
				// Runs even when the data is null; updateView does nothing in that case.
				updateView();
			}

			@Override
			public void onError(Call<ExchangeProResp> call, String message, String errorDetail) {}

			@Override
			public void onEnd(Call<ExchangeProResp> call) {}
		});
	}

	@Override
	protected void initialized() {
		name.setText(String.format(getString(com.braberel.R.string.delivery_user), DataConstants.getCurrentUser().getUserName()));
		phone.setText(DataConstants.getUserInvisPhone());
	}

	private void updateView() {
		if (exchangePro != null) {
			feedback_title.setText(com.braberel.R.string.exchange_feedback);
			tvAddress.setText(String.format(getString(com.braberel.R.string.delivery_address), exchangePro.getContactAddress()));
			// The title is set only once data arrives, so a failed or empty response leaves the
			// title bar unstyled.
			titleBar.customStyleWithLeft(this, getString(com.braberel.R.string.intergral_order));
			adapter = new MyExchangeItemAdapter(this, exchangePro.getOrderItem());
			lv_order_item.setAdapter(adapter);
			Utility.setListViewHeightBasedOnChildren(lv_order_item);
			order_submit_time.setText(exchangePro.getSubmitDateTime());
			// The total score is followed directly by the points unit string, e.g. a total of 200
			// shows "200" followed by that unit text.
			order_consume_score.setText(exchangePro.getRequiredTotalScore() + mContext.getString(com.braberel.R.string.intergral));
			order_state.setText(getState(exchangePro.getOrderStatus()));
			orderNoTv.setText(exchangePro.getOrderCode());
			changeWithState(exchangePro.getOrderStatus());
		}	
	}

	private String getState(int state) {
		// Codes 1, 2 and 3 map to waiting, accepted and processed texts; any other code leaves the
		// status text empty.
		String stateStr = "";
		switch (state) {
		case 1: // 待受理
			stateStr = getString(com.braberel.R.string.order_status_wait_accept);
			break;
		case 2: // 受理
			stateStr = getString(com.braberel.R.string.order_status_has_get);
			break;
		case 3: // 已处理
			stateStr = getString(com.braberel.R.string.order_status_deal);
			break;
		default:
			break;
		}
		return stateStr;
	}



	private void changeWithState(int state) {
		// State 2 hides the feedback block and the deal-time row and fills the accept time and
		// feedback. State 3 also fills the deal time and keeps its row visible. Any other state,
		// such as 1, changes nothing, so the layout's defaults stay.
		switch (state) {
		case 2: // 处理中布局
			order_feedback.setVisibility(View.GONE);
			ll_deal_time.setVisibility(View.GONE);
			recieve_time.setText(exchangePro.getAcceptDateTime());
			tv_response.setText(exchangePro.getFeedback());
			break;
		case 3: // 处理完成布局
			order_feedback.setVisibility(View.GONE);
			recieve_time.setText(exchangePro.getAcceptDateTime());
			deal_time.setText(exchangePro.getProcessDateTime());
			tv_response.setText(exchangePro.getFeedback());
			break;
		}
	}
}
