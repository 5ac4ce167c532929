/*
 * Shows the vote page for one neighbourhood item in a bridged web view, reached through a chain of
 * two requests. initialized reads the neighbourId extra and asks for the item. When it arrives,
 * the item's voteId is used to ask for the vote record. That response stores exists, state and
 * isTimeout, after which the web view is shown and loaded with the result page or the paper page,
 * plus a query string. The title-bar back and the hardware back share one rule for when to ask for
 * confirmation before closing. A missing id or bad item data shows a toast and closes the screen
 * after 2000 ms.
 */
package com.braberel.activity.autonomy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.loopj.android.http.RequestParams;
import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.constants.UrlConstants;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.view.MessageDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.NeighbourInfo;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自治规约投票
 */
@Route(path = "/uama_neighbours/SelfRuleVoteDetailActivity")
public class SelfRuleVoteDetailActivity extends BaseActivity implements BridgeWebChromeClient.FileChooserCallback {
	/**
	 * Set by the generated view binding; every later step loads into this view or checks its URL.
	 */
	@BindView(R.id.webview_content)
	BridgeWebView webviewContent;

	/**
	 * Filled from the getNeighborInfoById response and null until then, which is why both back
	 * handlers check it first.
	 */
	NeighbourInfo info;
	/**
	 * exists, state and isTimeout arrive as strings from the exsitsRecord response; exists equal
	 * to "1" picks the result page, while state and isTimeout are only passed on in the query.
	 */
	String exists;
	String state;
	String isTimeout;

	@Override
	@JavascriptInterface
	protected void initialized() {
		StyleUtil.customStyleWithLeft1(this, getString(R.string.vote_detail), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirmation is asked only when all of these hold: the item is loaded, the
				// current asset's user type is 1, the loaded URL contains the paper page, and the
				// end time differs from the finished label. Otherwise the screen closes at once.
				if (info != null && DataConstants.getCurrentAssetBean().getUserType() == 1 &&
						!TextUtils.isEmpty(webviewContent.getUrl()) &&
						webviewContent.getUrl().indexOf("https://portal.example/h5/community/vote/automony/paper.html") != -1
						&& !info.getEntime().equals(getString(R.string.neighbour_has_finish))) {
					MessageDialog.showConfirmDialog(mContext,
							getString(R.string.tips),
							getString(R.string.vote_upload_tips),
							mContext.getString(R.string.common_confirm),
							mContext.getString(R.string.common_cancel), 0,
							new MessageDialog.DialogConfirmClickListener() {
								@Override
								public void confirm() {
									finish();
								}
							});
				} else {
					finish();
				}
			}
		});

		webviewContent.getSettings().setJavaScriptEnabled(true);
		webviewContent.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Only http and https download links are handed to an outside viewer; any other
				// scheme is ignored.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});
		webviewContent.setWebChromeClient(new BridgeWebChromeClient(this));
		// Pages call into the app through the object registered under the name UamaJSBridge.
		webviewContent.addJavascriptInterface(new com.braberel.listen.JavascriptInterface(mContext), "UamaJSBridge");
		//不使用缓存
		webviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// A missing or empty neighbourId cannot start the request chain, so the screen reports a
		// data error instead.
		String neighbourId = getIntent().getStringExtra("neighbourId");
		if (!TextUtils.isEmpty(neighbourId)) {
			getNeighbourDetail(neighbourId);
		} else {
			dealError();
		}
	}

	private void dealError() {
		ToastUtil.show(mContext, R.string.common_data_error);
		// The 2000 ms delay lets the toast be seen before the screen closes.
		DelayUtils.doAfterDelay(2000, new DelayUtils.DelayDoListener() {
			@Override
			public void doAction() {
				finish();
			}
		});
	}

	private void votEexsitsRecord(String voteId) {
		RequestParams params = new RequestParams();
		addCommonParams(params);
		params.put("voteId", voteId);
		params.put("type", "2");
		post(UrlConstants.fomatUrl("scVoteAction!exsitsRecord"), params, true);
	}

	@Override
	protected boolean requestSuccess(JSONObject object, String url) {
		if (super.requestSuccess(object, url)) {
			// Second step of the chain: the vote record decides which page loads. A response
			// lacking any of the three keys throws and ends in dealError.
			if (url.equals(UrlConstants.fomatUrl("scVoteAction!exsitsRecord"))) {
				String data = JSONHelper.getString(object, "data");
				try {
					JSONObject isExask = new JSONObject(data);
					exists = isExask.getString("exists");
					state = isExask.getString("state");
					isTimeout = isExask.getString("isTimeout");
					updataNeibourInfo();
				} catch (JSONException e) {
					e.printStackTrace();
					dealError();
				}
			} else if (url.equals(UrlConstants.fomatUrl("scNeighborActionV36!getNeighborInfoById"))) {
				try {
					String data = JSONHelper.getString(object, "data");
					JSONObject result = new JSONObject(data);
					info = NeighbourInfo.buildBean(result);
					if (info != null && !TextUtils.isEmpty(info.getVoteId())) {
						votEexsitsRecord(info.getVoteId());
					} else {
						dealError();
					}
				} catch (Exception e) {
					ToastUtil.show(mContext, R.string.common_data_error);
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	@Override
	protected void requestFailure(String errorMsg) {
		super.requestFailure(errorMsg);
	}


	private void updataNeibourInfo() {
		webviewContent.setVisibility(View.VISIBLE);
		initwWebViewAttr();
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void initwWebViewAttr() {
		if ("".equals(buildParams())) return;
		String url;
		// Example: exists "1" loads result.html with the query; any other value loads paper.html,
		// the page the back handlers guard.
		if (exists.equals("1")) {//已投票
			url = "https://portal.example/h5/community/vote/automony/result.html" + buildParams();
		} else {
			url = "https://portal.example/h5/community/vote/automony/paper.html" + buildParams();
		}
		String encode = new String(url.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
		webviewContent.loadUrl(encode);
	}

	/**
	 * Builds the query appended to both pages and needs info to be non-null. sign is a SHA of "2"
	 * plus Constants.KEY, the same 2 that is sent as version. Only intime, endtime and title go
	 * through Uri.encode; the token, the ids, state and isTimeout are appended as they are.
	 */
	private String buildParams() {
		return "?token=" + PreferenceUtils.getToken() +
				"&version=2" +
				"&fieds=version" +
				"&companyCode=" + Constants.companyCode + "" +
				"&sign=" + SecureUtils.getSHA("2" + Constants.KEY) +
				"&mobileType=" + Constants.REQUEST_COMM +
				"&voteId=" + info.getVoteId() + "" +
				"&intime=" + Uri.encode(info.getIntime()) + "" +
				"&endtime=" + Uri.encode(info.getEntime()) + "" +
				"&title=" + Uri.encode(info.getTopicTitle()) + "" +
				"&isTimeout=" + isTimeout + "" +
				"&state=" + state + "" +
				"&defCommunityId=" + PreferenceUtils.getPrefString(MainApp.getInstance(), "defCommunityId", "") +
				"&defRoomId=" + PreferenceUtils.getPrefString(MainApp.getInstance(), "defRoomId", "");
	}

	@Override
	public void showFileChooserUri(ValueCallback<Uri> valueCallback) {

	}

	@Override
	public void showFileChooserUris(ValueCallback<Uri[]> valueCallback) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back event, not on repeats, and returns true so the default back
		// handling does not run; the conditions for confirming match the title-bar back.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (info != null && DataConstants.getCurrentUser().getUserType() == 1 &&
					!TextUtils.isEmpty(webviewContent.getUrl()) &&
					webviewContent.getUrl().indexOf("https://portal.example/h5/community/vote/automony/paper.html") != -1
					&& !info.getEntime().equals(getString(R.string.neighbour_has_finish))) {
				MessageDialog.showConfirmDialog(mContext,
						getString(R.string.tips),
						getString(R.string.vote_upload_tips),
						mContext.getString(R.string.common_confirm),
						mContext.getString(R.string.common_cancel), 0,
						new MessageDialog.DialogConfirmClickListener() {
							@Override
							public void confirm() {
								finish();
							}
						});
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.self_rule_vote_detail;
	}

	@Override
	protected void setupViews() {

	}

	/**
	 * Starts the request chain; its success is handled in the getNeighborInfoById branch of
	 * requestSuccess.
	 */
	private void getNeighbourDetail(String neighbourId) {
		RequestParams params = new RequestParams();
		addCommonParams(params);
		params.put("neighborId", neighbourId);
		post(UrlConstants.fomatUrl("scNeighborActionV36!getNeighborInfoById"), params, false);
	}
}
