/*
 * Shows one product that can be bought with points and lets the user start the exchange.
 * initialized reads productId and the user's score from the intent extras and requests the product
 * detail. On success the response is stored in info, updateView fills the banner, texts and web
 * description, and an analytics event is sent. The exchange button checks the time window, stock
 * and score before opening ExchangeConfirmActivity with info and score. Banner auto-turning stops
 * in onPause and restarts in onResume, and tapping a banner image opens ImagePagerActivity at that
 * image.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.ImagePagerActivity;
import com.braberel.adapter.viewholder.BannerViewHolder;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.datatype.MoneyUtils;
import com.braberel.uamautil.datatype.StringUtils;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.WebViewTemplateUtils;
import com.belvabex.common.view.BannerNumberIndicator;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 兑换物品
 */
@Route(path = "/uama_main/ExchangeObjActivity")
public class ExchangeObjActivity extends BaseActivity implements
		View.OnClickListener, OnItemClickListener {

	ConvenientBanner convenientBanner;

	BannerNumberIndicator bannerNumberIndicator;

	TextView exchange_title, exchange_score, exchange_price, num_limit;

	BridgeWebView sub_introduce;

	TextView exchange_instruction, productTipTv;

	Button btn_chosen;

	/**
	 * Banner pages, one FocusBean per album image URL, filled by setLIst from info.
	 */
	private List<FocusBean> dataList;

	String productId;

	/**
	 * Product detail from the last successful response; null until then, and every method that
	 * reads it checks for null first, except setLIst and startImagePagerActivity.
	 */
	ExchangProductDetail info;

	/**
	 * User's point balance as text from the intent; isEnoughMoney parses it and it is forwarded
	 * unchanged to the confirm screen.
	 */
	String score;

	@Override
	protected int getLayoutId() {
		return R.layout.exchange_obj;
	}

	@Override
	protected void setupViews() {
		dataList = new ArrayList<FocusBean>();
		convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
		bannerNumberIndicator = (BannerNumberIndicator) findViewById(R.id.banner_number_indicator);
		FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
		// The banner is given a 3:2 shape from the screen width, e.g. 1080 px wide gives 1080*2/3
		// = 720 px; multiplying before the integer division keeps the result exact.
		linearParams.height = DeviceUtils.getDisplayWidth(this)*2/ 3;
		convenientBanner.setLayoutParams(linearParams);
		exchange_title = (TextView) findViewById(R.id.exchange_title);
		exchange_score = (TextView) findViewById(R.id.exchange_score);
		exchange_price = (TextView) findViewById(R.id.exchange_price);
		num_limit = (TextView) findViewById(R.id.num_limit);
		productTipTv = (TextView) findViewById(R.id.product_tip_tv);
		sub_introduce = (BridgeWebView) findViewById(R.id.sub_introduce);
		exchange_instruction = (TextView) findViewById(R.id.exchange_instruction);
		btn_chosen = (Button) findViewById(R.id.btn_chosen);
		TextView tx_explain = (TextView) findViewById(R.id.tx_explain);
		tx_explain.setText(getString(R.string.exchange_explaination, getString(R.string.app_name)));
		btn_chosen.setOnClickListener(new MyOnClickListener(this));
		
	}
	
	

	private void requestData() {
		// productId must not be null here; an empty id sends no request and the screen stays
		// unfilled.
		if (productId.isEmpty()) {
			return;
		}
		HouseService iService = RetrofitManager.createService(HouseService.class);
		AdvancedRetrofitHelper.enqueue(this, iService.productDetail(productId), new SimpleRetrofitCallback<ExchangeProductDetailResp>() {
			@Override
			public void onSuccess(Call<ExchangeProductDetailResp> call, ExchangeProductDetailResp resp) {
				info = resp.getData();
				// updateView runs before the null check and returns on its own when info is null,
				// so empty data leaves the views unfilled and skips the analytics event.
				updateView();
				if (info == null) {
					return;
				}

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("productId", info.getProductId());
				params.put("productName", info.getName());
				LotuseeAndUmengUtils.onMapEvent(mContext, "Rich_JIfen_Change_detail", params);
			}

			@Override
			public void onError(Call<ExchangeProductDetailResp> call, String message, String errorDetail) {}

			@Override
			public void onEnd(Call<ExchangeProductDetailResp> call) {}
		});
	}

	@Override
	protected void initialized() {
		StyleUtil.customStyleWithLeft(this, getString(R.string.product_detail));
		setVisiableHeight();
		// Both extras come from the launching intent; productId must be set before requestData
		// below reads it.
		productId = this.getIntent().getExtras().getString("productId");
		score = this.getIntent().getExtras().getString("score");
		requestData();
	}

	private void setVisiableHeight() {
	}

	private void setLIst() {
		// Appends each album URL as a FocusBean to dataList, which the banner and its indicator
		// both read.
		for (int i = 0; i < info.getAlbum().size(); i++) {
			FocusBean bean = new FocusBean();
			bean.setNewsUrl(info.getAlbum().get(i));
			dataList.add(bean);
		}
	}
	
	private void updateView() {
		if (info == null) {
			return;
		}
		if (info.getAlbum().size() > 0) {
			setLIst();
			// Looping and auto-turning every 5000 ms are used only with more than one image; a
			// single image stays still.
			if (dataList.size() > 1) {
				convenientBanner.setCanLoop(true);
				convenientBanner.startTurning(5000);
			}else {
				convenientBanner.setCanLoop(false);
				convenientBanner.stopTurning();
			}
			convenientBanner.setPages(
					new CBViewHolderCreator<BannerViewHolder>() {
						@Override
						public BannerViewHolder createHolder() {
							return new BannerViewHolder();
						}
					}, dataList)
					.setOnItemClickListener(this);
			// The number indicator follows the banner's pager and is told the page count so it can
			// show the current position out of the total.
			bannerNumberIndicator.setViewPager(convenientBanner.getViewPager(), dataList.size());
			bannerNumberIndicator.setVisibility(View.VISIBLE);
		}
		
		exchange_title.setText(info.getName());
		exchange_score.setText(String.valueOf(info.getRequiredScore()));
		// setFlags replaces the paint flags with strike-through, so the unit price is shown
		// crossed out next to the required points.
		exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		exchange_price.setText(MoneyUtils.withMoney(info.getUnit()));
		productTipTv.setText(info.getTips());
		num_limit.setText(StringUtils.concatString(getString(R.string.my_inventory) + "：",String.valueOf(info.getRemainingNumber())));
		
		exchange_instruction.setText(info.getTerms());
		CommonWebInfo commonWebInfo = new CommonWebInfo();
		commonWebInfo.setContent(info.getDetailDesc());
		WebViewTemplateUtils.loadTemplate(getContext(), sub_introduce, commonWebInfo);
	}

	@Override
	public void onClick(View v) {
		if (Tool.isFastDoubleClick())
			return;
		switch (v.getId()) {
			case R.id.btn_chosen: // 立即兑换
				// When this returns true the exchange check and the analytics event are both
				// skipped.
				if (AppUtils.isShowAddressExamineToast(mContext)) return;
				isCanExchange();
				if (info != null)
					LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_exchage_right_now_click", "productId",
							info.getProductId(), "productName", info.getName());
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in this order and stop at the first failure, comparing against the current time
	 * in whole seconds, so the availability bounds are read as epoch seconds. E.g. now 1000 with a
	 * window of 900 to 2000 passes; now equal to either bound is rejected. A remaining count of 0
	 * or less shows the same ended message as an expired window.
	 */
	private void isCanExchange() {
		if (info==null) {
			return;
		}
		long curTime = System.currentTimeMillis() / 1000;
		if (curTime >= info.getAvailableTo()) {
			ToastUtil.show(mContext, R.string.exchange_end);
		} else if (curTime <= info.getAvailableFrom()) {
			ToastUtil.show(mContext, R.string.exchang_no_start);
		} else if (info.getRemainingNumber() <= 0) {
			ToastUtil.show(mContext, R.string.exchange_end);
		} else if (!isEnoughMoney(score, info.getRequiredScore())) {
			ToastUtil.show(mContext, R.string.score_not_enough);
		} else {
			Bundle b = new Bundle();
			b.putSerializable("info", info);
			b.putString("score", score);
			qStartActivity(ExchangeConfirmActivity.class,b);
		}
	}

	/**
	 * Returns true only when the balance passes Utils.isInt and its parsed value is at least the
	 * required amount: "120" against 100 gives true, "80" gives false, and "abc" gives false.
	 */
	private boolean isEnoughMoney(String balance, int money) {
		boolean isOK = false;
		if (Utils.isInt(balance)) {
			int result = StringUtils.StringToInt(balance);
			if (result >= money) {
				isOK = true;
			}
		}
		return isOK;
	}


	private void startImagePagerActivity(int mCurrentIndex) {
		if (info.getAlbum().size() <= 0) {
			return;
		}
		// The whole album goes to the pager as a string array along with the tapped position, so
		// the viewer can swipe through every image.
		String[] urls = info.getAlbum().toArray(new String[] {});
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("com.braberel.universalimageloader.IMAGES", urls);
		intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", mCurrentIndex);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (convenientBanner != null) {
			convenientBanner.stopTurning();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts turning under the same rule as updateView: more than one image. Before data
		// arrives dataList is empty, so nothing starts.
		if (convenientBanner != null && dataList != null && dataList.size() > 1) {
			convenientBanner.startTurning(5000);
		}
	}

	@Override
	public void onItemClick(int position) {
		startImagePagerActivity(position);
	}

}
