/*
 * Sets up bridge web views for in-app HTML pages: it applies shared settings, installs page,
 * chrome and download listeners, and registers JavaScript bridge handlers that route page jumps
 * into the app. A third-party jump is first resolved through a Retrofit request. setH5Data fills a
 * bundled asset template with a CommonWebInfo's fields through Jsoup, then loads the result. When
 * a page asks for a file, its callback is stored in static fields and a picker dialog starts an
 * activity for result. The host activity must forward its onActivityResult here so that the stored
 * callback is answered and cleared. Because the fields are static, each new chooser request
 * replaces any pending one of the same form.
 */
package com.belvabex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.belvabex.common.R;
import com.belvabex.common.activity.TakePhotoActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.entity.CommonJumpBean;
import com.belvabex.common.entity.CommonWebInfo;
import com.belvabex.common.entity.OtherWebsiteBean;
import com.belvabex.common.event.JumpService;
import com.belvabex.common.interfaces.OperaterClickListener;
import com.belvabex.common.interfaces.PageStatusListener;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.weight.uama_webview.BridgeHandler;
import com.belvabex.weight.uama_webview.BridgeWebChromeClient;
import com.belvabex.weight.uama_webview.BridgeWebView;
import com.belvabex.weight.uama_webview.BridgeWebViewClient;
import com.belvabex.weight.uama_webview.CallBackFunction;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

import retrofit2.Call;

public class WebViewTemplateUtils {
	/**
	 * 数据拼接模板html,利用jsoup 进行操作页面的dom,更换数据
	 * @param webview
	 * @param data
	 */
	public static void loadTemplate(final Context context, BridgeWebView webview, final CommonWebInfo data) {
		// Settings, clients and handlers are installed before the template is loaded, so the
		// loaded page already has its bridge handlers.
		initWebview(context, webview);
		setH5Data(context, webview, data);
	}

	/**
	 * Same as the two-argument form, but page start and finish events are also forwarded to
	 * mPageStatusListener.
	 */
	public static void loadTemplate(final Context context, BridgeWebView webview, final CommonWebInfo data, final PageStatusListener mPageStatusListener) {
		initWebview2(context,webview,mPageStatusListener);
		setH5Data(context, webview, data);
	}

	/**
	 * Uses the OperaterClickListener setup, which also registers _app_setTitle and reports
	 * finished loads and jumps to the listener.
	 */
	public static void loadRemoteUrl(final Context context, BridgeWebView webview,final String url, final OperaterClickListener listener) {
		initWebview(context, webview, listener);
		webview.loadUrl(url);
	}
	public static void initWebview(final Context context, BridgeWebView webview) {
		// With a null listener, the overridden page callbacks skip notification and only run the
		// base client behaviour.
		initWebview2(context, webview, null);
	}
	public static void initWebview2(final Context context, BridgeWebView webview, final PageStatusListener mPageStatusListener) {
		WebSettings webSettings = webview.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
		// some insecure sub-resources.
		if(Build.VERSION.SDK_INT >= 21){
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		BridgeWebViewClient client = new BridgeWebViewClient(context, webview) {
			@Override
			public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
				// The listener is told first, then the base client handles the event.
				if (mPageStatusListener != null) {
					mPageStatusListener.onPageStarted(webView, s);
				}
				super.onPageStarted(webView, s, bitmap);
			}

			@Override
			public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
				if (mPageStatusListener != null) {
					mPageStatusListener.onPageFinished(webView,s);
				}
				super.onPageFinished(webView, s);
			}
		};
		webview.setWebViewClient(client);
		// Both chooser forms store the page's callback in a static field and open the picker
		// dialog. The answer comes later through onActivityResult or the dialog's cancel listener.
		webview.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
			@Override
			public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
				mUploadMsgUris = filePathCallback;
				showOptions(context);
			}

			@Override
			public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {
				mUploadMsgUri = filePathCallback;
				showOptions(context);
			}
		}));
		// Only image taps do anything here: they open a preview of the page's image list at the
		// tapped index. Load-finished and load-fail events are ignored.
		client.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
			@Override
			public void pageLoadFinished() {

			}

			@Override
			public void setLoadFail() {

			}

			@Override
			public void webviewImageClick(List<String> imgUrl, int position) {
				new ImagePreviewPopup(context, imgUrl, position).show();
			}
		});

		// The raw bridge payload goes straight to the router. The CallBackFunction is never
		// called, so the page gets no reply.
		webview.registerHandler("_app_page_jump", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				//app内页面跳转
				OperateRouterUtils.goOperatePage(context,data);
			}

		});

		webview.registerHandler("_app_third_party_jump", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				//跳转第三方页面
				try {
					// Gson returns null for null or empty input, which is handled just below.
					// Malformed JSON throws and is caught by the outer catch.
					OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
					if (otherWebsiteBean == null) {
						return;
					}
					String code =StringUtils.newString(otherWebsiteBean.getCode());
					String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
					String url = StringUtils.newString(otherWebsiteBean.getUrl());
					JumpService service = RetrofitManager.createService(JumpService.class);
					// The progress dialog is closed only by the request callback below.
					ProgressDialogUtils.showProgress(context);

					Map<String, String> params = new HashMap<String, String>();
					// A missing code only shows a toast, and the request is still sent without it.
					// For example, {"detailId":"7"} sends {detailId=7} and also shows the
					// data-error toast.
					if (!TextUtils.isEmpty(code)) {
						params.put("code", code);
					} else {
						ToastUtil.show(AppUtils.context, R.string.common_data_error);
					}
					if (!TextUtils.isEmpty(detailId)) {
						params.put("detailId", detailId);
					}
					if (!TextUtils.isEmpty(url)) {
						params.put("url", url);
					}
					// On success the progress is hidden and the returned bean is turned back into
					// JSON, so it follows the same router path as _app_page_jump. Both error
					// overloads keep the base handling, then hide the progress.
					SimpleRetrofitCallback<SimpleResp<CommonJumpBean>> callback = new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
						@Override
						public void onSuccess(Call<SimpleResp<CommonJumpBean>> call,
								SimpleResp<CommonJumpBean> response) {
							try {
								ProgressDialogUtils.cancelProgress();
								CommonJumpBean bean = response.getData();
								if (bean != null) {
									OperateRouterUtils.goOperatePage(context, new Gson().toJson(bean));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp httpError) {
							super.onError(call, httpError);
							ProgressDialogUtils.cancelProgress();
						}

						@Override
						public void onError(Call<SimpleResp<CommonJumpBean>> call, String errorCode,
								String errorMessage) {
							super.onError(call, errorCode, errorMessage);
							ProgressDialogUtils.cancelProgress();
						}
					};
					AdvancedRetrofitHelper.enqueue(context, service.getOtherInfo(params), callback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		webview.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
			@Override
			public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
				// Downloads are never handled inside the view. Only http and https URLs are handed
				// to an external ACTION_VIEW activity, and any other scheme is dropped.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(url)));
				}
			}
		});
	}

	////HTML数据填充
	public static void setH5Data(final Context context, BridgeWebView webview, CommonWebInfo data) {
		// With null data nothing is loaded, and the view keeps whatever it showed before.
		if(data == null){
			return;
		}
		try {
			//解析本地模板,并设置数据
			Document doc = Jsoup.parse(context.getResources().getAssets().open("h5_app_template.html"), "UTF-8", "");
			// Elements are matched by their own text, and text() replaces all of an element's
			// children. So <h1>News: {{title}}</h1> becomes <h1>Breaking</h1>, losing the "News: "
			// prefix.
			Elements title = doc.getElementsContainingOwnText("{{title}}");
			for (Element e : title) {
				e.text(StringUtils.newString(data.getTitle()));
			}
			Elements time = doc.getElementsContainingOwnText("{{time}}");
			for (Element e : time) {
				e.text(StringUtils.newString(data.getTime()));
			}
			Elements readCount = doc.getElementsContainingOwnText("{{readCount}}");
			// An empty or null count blanks the element. Otherwise the count is formatted into the
			// common_read string resource.
			for (Element e : readCount) {
				e.text(TextUtils.isEmpty(data.getReadCount()) ? ""
						: String.format(context.getString(R.string.common_read),data.getReadCount()));
			}
			Elements body = doc.getElementsContainingOwnText("{{body}}");
			for (Element e : body) {
				// The content is inserted as HTML after Jsoup.clean with the relaxed whitelist
				// plus a style attribute on every tag. Tags and attributes outside that list, such
				// as script, are removed.
				e.html(Jsoup.clean(StringUtils.newString(data.getContent()),
						Whitelist.relaxed().addAttributes(":all", "style")));
			}
			// The asset base URL lets relative references in the template resolve to app assets.
			// No history URL is recorded.
			webview.loadDataWithBaseURL("file:///android_asset/", doc.html(), "text/html;charset=UTF-8", null, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as the other loadTemplate overloads, but bridge events are reported to the
	 * OperaterClickListener.
	 */
	public static void loadTemplate(final Context context, BridgeWebView webview, final CommonWebInfo data, final OperaterClickListener listener) {
		initWebview(context, webview, listener);
		setH5Data(context, webview, data);
	}

	/**
	 * Applies the same settings as initWebview2 but installs a plain client with no page start or
	 * finish forwarding. It adds an _app_setTitle handler and calls listener.onOperateClick before
	 * each jump.
	 */
	public static void initWebview(final Context context, BridgeWebView webview, final OperaterClickListener listener) {
		WebSettings webSettings = webview.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		BridgeWebViewClient client = new BridgeWebViewClient(context, webview);
		webview.setWebViewClient(client);
		webview.setWebChromeClient(new BridgeWebChromeClient(new BridgeWebChromeClient.FileChooserCallback() {
			@Override
			public void showFileChooserUris(ValueCallback<Uri[]> filePathCallback) {
				mUploadMsgUris = filePathCallback;
				showOptions(context);
			}

			@Override
			public void showFileChooserUri(ValueCallback<Uri> filePathCallback) {
				mUploadMsgUri = filePathCallback;
				showOptions(context);
			}
		}));
		client.registWebClientListener(new BridgeWebViewClient.WebClientListener() {
			@Override
			public void pageLoadFinished() {
				// The listener's close control is made visible after every finished load, not only
				// the first one.
				if (listener != null)
				listener.setCloseVisible();
			}

			@Override
			public void setLoadFail() {

			}

			@Override
			public void webviewImageClick(List<String> imgUrl, int position) {
				new ImagePreviewPopup(context, imgUrl, position).show();
			}
		});

		// The bridge payload is used unchanged as the title text.
		webview.registerHandler("_app_setTitle", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				if (listener != null) {
					listener.setTitle(data);
				}
			}
		});

		webview.registerHandler("_app_page_jump", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				//app内页面跳转
				if (listener != null) {
					// The listener is notified before routing, so the host can react before the
					// next page opens.
					listener.onOperateClick("");
				}
				OperateRouterUtils.goOperatePage(context,data);
			}

		});

		webview.registerHandler("_app_third_party_jump", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				//跳转第三方页面
				try {
					OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
					if (otherWebsiteBean == null) {
						return;
					}
					String code =StringUtils.newString(otherWebsiteBean.getCode());
					String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
					String url = StringUtils.newString(otherWebsiteBean.getUrl());
					JumpService service = RetrofitManager.createService(JumpService.class);
					ProgressDialogUtils.showProgress(context);

					Map<String, String> params = new HashMap<String, String>();
					if (!TextUtils.isEmpty(code)) {
						params.put("code", code);
					} else {
						ToastUtil.show(context, R.string.common_data_error);
					}
					if (!TextUtils.isEmpty(detailId)) {
						params.put("detailId", detailId);
					}
					if (!TextUtils.isEmpty(url)) {
						params.put("url", url);
					}
					SimpleRetrofitCallback<SimpleResp<CommonJumpBean>> callback = new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
						@Override
						public void onSuccess(Call<SimpleResp<CommonJumpBean>> call,
								SimpleResp<CommonJumpBean> response) {
							try {
								ProgressDialogUtils.cancelProgress();
								CommonJumpBean bean = response.getData();
								if (bean != null) {
									// On the request path, the listener is notified only when the
									// server returned a bean. A null bean means neither
									// notification nor navigation.
									if (listener != null) {
										listener.onOperateClick("");
									}
									OperateRouterUtils.goOperatePage(context, new Gson().toJson(bean));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp httpError) {
							super.onError(call, httpError);
							ProgressDialogUtils.cancelProgress();
						}

						@Override
						public void onError(Call<SimpleResp<CommonJumpBean>> call, String errorCode,
								String errorMessage) {
							super.onError(call, errorCode, errorMessage);
							ProgressDialogUtils.cancelProgress();
						}
					};
					AdvancedRetrofitHelper.enqueue(context, service.getOtherInfo(params), callback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		webview.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
			@Override
			public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(url)));
				}
			}
		});
	}

	/**
	 * Registers only the two jump handlers and the download listener. It installs no settings or
	 * clients, so the view must be configured elsewhere. With isHomeFragment set, each completed
	 * jump also logs an analytics event.
	 */
	public static void registerJumper(final Context context, BridgeWebView webView, final boolean isHomeFragment) {
		webView.registerHandler("_app_page_jump", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				//app内页面跳转
				OperateRouterUtils.goOperatePage(context, data);
				if (isHomeFragment) {
					// This event is logged after routing, whatever the payload held.
					LotuseeAndUmengUtils.onV40Event(context, "main_hone_operate_card");
				}
			}

		});

		webView.registerHandler("_app_third_party_jump", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				//跳转第三方页面
				try {
					OtherWebsiteBean otherWebsiteBean = new Gson().fromJson(data, OtherWebsiteBean.class);
					if (otherWebsiteBean == null) {
						return;
					}
					String code =StringUtils.newString(otherWebsiteBean.getCode());
					String detailId = StringUtils.newString(otherWebsiteBean.getDetailId());
					String url = StringUtils.newString(otherWebsiteBean.getUrl());
					JumpService service = RetrofitManager.createService(JumpService.class);
					ProgressDialogUtils.showProgress(context);

					Map<String, String> params = new HashMap<String, String>();
					if (!TextUtils.isEmpty(code)) {
						params.put("code", code);
					} else {
						ToastUtil.show(context, R.string.common_data_error);
					}
					if (!TextUtils.isEmpty(detailId)) {
						params.put("detailId", detailId);
					}
					if (!TextUtils.isEmpty(url)) {
						params.put("url", url);
					}
					SimpleRetrofitCallback<SimpleResp<CommonJumpBean>> callback = new SimpleRetrofitCallback<SimpleResp<CommonJumpBean>>() {
						@Override
						public void onSuccess(Call<SimpleResp<CommonJumpBean>> call,
								SimpleResp<CommonJumpBean> response) {
							try {
								ProgressDialogUtils.cancelProgress();
								CommonJumpBean bean = response.getData();
								if (bean != null) {
									OperateRouterUtils.goOperatePage(context, new Gson().toJson(bean));
									// On the request path, the event is logged only when a bean
									// was returned and routed.
									if (isHomeFragment) {
										LotuseeAndUmengUtils.onV40Event(context, "main_hone_operate_card");
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onError(Call<SimpleResp<CommonJumpBean>> call, BaseResp httpError) {
							super.onError(call, httpError);
							ProgressDialogUtils.cancelProgress();
						}

						@Override
						public void onError(Call<SimpleResp<CommonJumpBean>> call, String errorCode,
								String errorMessage) {
							super.onError(call, errorCode, errorMessage);
							ProgressDialogUtils.cancelProgress();
						}
					};
					AdvancedRetrofitHelper.enqueue(context, service.getOtherInfo(params), callback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
		webView.setDownloadListener(new com.tencent.smtt.sdk.DownloadListener() {
			@Override
			public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(url)));
				}
			}
		});
	}

	/**
	 * onActivityResult treats both request codes the same way. gotoCarma and the gallery choice
	 * both start with REQUEST_CODE_PICK_IMAGE.
	 */
	private static final int REQUEST_CODE_PICK_IMAGE = 0;
	private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
	/**
	 * This holds the single-Uri chooser callback, and the next field holds the array form. Each is
	 * answered once in onActivityResult or setReceiveValueNull, then set to null.
	 */
	private static ValueCallback<Uri> mUploadMsgUri;
	private static ValueCallback<Uri[]> mUploadMsgUris;
	/**
	 * The value set in gotoCarma is replaced by the result intent's cameraPath extra before
	 * onActivityResult reads it.
	 */
	private static String cameraPath;
	/**
	 * The intent that started the picker is kept and passed to ImageUtils.retrievePath together
	 * with the returned data.
	 */
	private static Intent mSourceIntent;

	/**
	 * Cancelling the dialog answers any pending callback with null, so the page's file request is
	 * still completed when the user picks nothing.
	 */
	private  static void showOptions(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setOnCancelListener(new ReOnCancelListener());
		builder.setTitle(R.string.common_choose_picture);
		builder.setItems(new String[]{context.getString(R.string.common_choose_picture1), context.getString(R.string.common_take_photo)}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is the gallery and item 1 is the camera. The context is cast to Activity,
				// so a non-Activity context throws ClassCastException here.
				if (which == 0) {
					mSourceIntent = ImageUtils.choosePicture();
					((Activity)context).startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
				} else {
					gotoCarma(context);
				}
			}
		});
		builder.show();
	}
	private static void gotoCarma(Context context) {
		mSourceIntent = new Intent();
		mSourceIntent.setClass(context, TakePhotoActivity.class);
		((Activity)context).startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
		// The path is built from the current time in milliseconds, for example
		// IMG_1700000000000.jpg under the cache folder.
		cameraPath = Environment.getExternalStorageDirectory() + File.separator + Constants.CACHE_FILE_SECOND +
				File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
	}

	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		// Any non-OK result, such as a cancelled picker, answers the pending callbacks with null
		// and clears them.
		if (resultCode != Activity.RESULT_OK) {
			setReceiveValueNull();
			return;
		}
		switch(requestCode) {
			case REQUEST_CODE_PICK_IMAGE:
			case REQUEST_CODE_IMAGE_CAPTURE:
				try {
					// If no chooser is waiting, the result is ignored.
					if (mUploadMsgUri == null && mUploadMsgUris == null) {
						return;
					}
					String selectImagePath = ImageUtils.retrievePath(context, mSourceIntent, data);
					cameraPath = data.getStringExtra("cameraPath");
					// If the picked path is empty or its file is missing, the camera path from the
					// result is tried instead. If that also fails, the callbacks get null.
					if (TextUtils.isEmpty(selectImagePath) || !(new File(selectImagePath).exists())) {
						if (TextUtils.isEmpty(cameraPath) || !(new File(cameraPath).exists())) {
							setReceiveValueNull();
							return;
						}
						selectImagePath = cameraPath;
					}
					// The one file is wrapped both as a single Uri and as an array. Each pending
					// callback is answered and then cleared, so a later result cannot answer it
					// again.
					Uri result = Uri.fromFile(new File(selectImagePath));
					Uri[] urisResult = new Uri[]{result};
					if (mUploadMsgUri != null) {
						mUploadMsgUri.onReceiveValue(result);
						mUploadMsgUri = null;
					}
					if (mUploadMsgUris != null) {
						mUploadMsgUris.onReceiveValue(urisResult);
						mUploadMsgUris = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	/**
	 * Answers null to every pending callback and clears it, so no request is left waiting.
	 */
	private static void setReceiveValueNull() {
		if (mUploadMsgUri != null) {
			mUploadMsgUri.onReceiveValue(null);
			mUploadMsgUri = null;
		}
		if (mUploadMsgUris != null) {
			mUploadMsgUris.onReceiveValue(null);
			mUploadMsgUris = null;
		}
	}

	/**
	 * This is the picker dialog's cancel listener.
	 */
	private static class ReOnCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialog) {
			setReceiveValueNull();
		}
	}

}
