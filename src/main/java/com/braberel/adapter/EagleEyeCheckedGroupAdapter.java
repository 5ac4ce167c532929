/*
 * Lists camera groups, each row holding a group name and a grid of that group's cameras. Tapping a
 * camera picks a path from its status and manufacturer. Status "0" only shows an offline toast.
 * Manufacturer 0 with status "1" opens EZRealPlayActivity, first fetching a key through a Retrofit
 * call when MainApp.EYE_KEY is empty. Any other manufacturer opens DahuaSurveillancePlayActivity
 * with the camera name and HLS address. Before the EZ player starts, the SDK is set up from the
 * key and given the stored access token; after it starts, the VideoClickListener gets the group id
 * and analytics events are logged.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.MainApp;
import com.braberel.R;
import com.braberel.activity.server.EZRealPlayActivity;
import com.braberel.activity.server.dahua.DahuaSurveillancePlayActivity;
import com.braberel.domain.EagleEyeKeyBean;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.xflc.MainFramentService;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import uama.eagle.eye.activity.EZCameraGroupInfo;
import uama.eagle.eye.activity.EZCameraInfo;

public class EagleEyeCheckedGroupAdapter extends BaseAdapter {

	VideoClickListener listener;

	/**
	 * May arrive as null; goEZPlay then initialises the library with the current key and takes the
	 * instance on first use.
	 */
	private EZOpenSDK mEZOpenSDK = null;
	private LayoutInflater inflater;

	private List<EZCameraGroupInfo> cameraGroupInfos;
	private Context context;

	public EagleEyeCheckedGroupAdapter(List<EZCameraGroupInfo> cameraGroupInfos, Context context, EZOpenSDK mEZOpenSDK) {
		inflater = LayoutInflater.from(context);
		this.cameraGroupInfos = cameraGroupInfos;
		this.context = context;
		this.mEZOpenSDK = mEZOpenSDK;
	}

	/**
	 * Clears through removeVideoClickListener, then stores the listener that goEZPlay notifies.
	 */
	public void registVideoClickListener(VideoClickListener click) {
		removeVideoClickListener();
		this.listener = click;
	}

	public void removeVideoClickListener() {

	}

	@Override
	public int getCount() {

		return cameraGroupInfos.size();
	}

	@Override
	public Object getItem(int position) {

		return cameraGroupInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EagleEyeHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.eagle_eye_checked_group_item, null);
			holder = new EagleEyeHolder();
			holder.group_name = (TextView) convertView.findViewById(R.id.group_name);
			holder.mGridView = (MyGridView) convertView.findViewById(R.id.eagle_gridview);
			convertView.setTag(holder);
		} else {
			holder = (EagleEyeHolder) convertView.getTag();
		}

		final EZCameraGroupInfo cameraGroupInfo = cameraGroupInfos.get(position);
		// A fresh grid adapter is built on every bind, so a recycled row shows this group's
		// cameras and not the previous group's.
		final EagleEyeCheckeditemAdapter mEagleEyeCheckeditemAdapter = new EagleEyeCheckeditemAdapter(cameraGroupInfo.getCameraInfos(), context);
		holder.group_name.setText(cameraGroupInfo.getGroupName());
		holder.mGridView.setAdapter(mEagleEyeCheckeditemAdapter);

		holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long id) {
				// Clicks with a negative id, or when there are no groups, are ignored; otherwise
				// the grid position indexes this group's camera list directly.
				if (id < 0 || cameraGroupInfos.size() == 0)
					return;
				final EZCameraInfo info = cameraGroupInfo.getCameraInfos().get(postion);
				// Status is compared as a string; "0" is reported offline before the manufacturer
				// is checked, so no player opens.
				if ("0".equals(info.getStatus())) {
					ToastUtil.show(context, R.string.adapter_camera_offline_tips);
					return;
				}
				// Manufacturer 0 goes through the EZ SDK, and only status "1" plays there; any
				// other status does nothing.
				if (info.getManufacturer() == 0) {
					if ("1".equals(info.getStatus())) {
						// the player needs the eagle eye key, fetch it first when missing
						if (TextUtils.isEmpty(MainApp.EYE_KEY)) {
							getEyeKey(cameraGroupInfo, info);
						} else {
							goEZPlay(cameraGroupInfo, info);
						}
					}
				} else {
					// Other manufacturers play by HLS address and need no key.
					DahuaSurveillancePlayActivity.start(context, info.getCameraName(), info.getHls());
				}
			}
		});

		return convertView;
	}

	/**
	 * Initialises the SDK when needed, builds the camera and device beans from the group's camera
	 * info, starts the player, then notifies the listener and logs analytics. It expects
	 * MainApp.EYE_KEY to be set, which the click handler ensures by fetching it first.
	 */
	private void goEZPlay(EZCameraGroupInfo cameraGroupInfo, EZCameraInfo info) {
		if (mEZOpenSDK == null) {
			EZOpenSDK.initLib(MainApp.getInstance(), MainApp.EYE_KEY);
			mEZOpenSDK = EZOpenSDK.getInstance();
		}
		// If getInstance still yields null, a toast is shown and no activity starts.
		if (mEZOpenSDK == null) {
			ToastUtil.show(context, "鹰眼初始化错误!");
			return;
		}

		// The token comes from preferences under "eagleEyeToken", with an empty string when none
		// is stored.
		mEZOpenSDK.setAccessToken(PreferenceUtils.getPrefString(context, "eagleEyeToken", ""));
		com.videogo.openapi.bean.EZCameraInfo info1 = new com.videogo.openapi.bean.EZCameraInfo();
		info1.setCameraCover(info.getPicUrl());
		info1.setCameraName(info.getCameraName());
		// Camera number, encryption flag and status are kept as strings here and converted with
		// StringUtils.String2Int for the SDK beans.
		info1.setCameraNo(StringUtils.String2Int(info.getCameraNo()));
		info1.setDeviceSerial(info.getDeviceSerial());
		EZDeviceInfo info2 = new EZDeviceInfo();
		info2.setIsEncrypt(StringUtils.String2Int(info.getIsEncrypt()));
		info2.setStatus(StringUtils.String2Int(info.getStatus()));
		Intent i = new Intent(context, EZRealPlayActivity.class);
		i.putExtra("com.videogo.EXTRA_CAMERA_INFO", info1);
		i.putExtra("com.videogo.EXTRA_DEVICE_INFO", info2);
		context.startActivity(i);
		// The group id reaches the listener only after the activity start has been requested.
		listener.videoClick(cameraGroupInfo.getGroupId());
		// Camera id and name go into the map logged as the "EagleSever_play" event.
		HashMap<String, String> map = new HashMap<>();
		map.put("cameraId", info.getCameraId());
		map.put("cameraName", info.getCameraName());
		LotuseeAndUmengUtils.onMapEvent(context, "EagleSever_play", map);
		LotuseeAndUmengUtils.onV40Event(context, "eagle_detail_click");
	}

	/**
	 * Requests the key asynchronously with this adapter as the tag for AdvancedRetrofitHelper.
	 * Only onSuccess is overridden, so a failed request starts no player.
	 */
	private void getEyeKey(final EZCameraGroupInfo cameraGroupInfo, final EZCameraInfo info) {
		AdvancedRetrofitHelper.enqueue(this,
				RetrofitManager.createService(MainFramentService.class).getEyeKey(),
				new SimpleRetrofitCallback<SimpleResp<EagleEyeKeyBean>>() {
					@Override
					public void onSuccess(Call<SimpleResp<EagleEyeKeyBean>> call, SimpleResp<EagleEyeKeyBean> response) {
						super.onSuccess(call, response);
						// The key is stored globally before goEZPlay runs, because its lazy SDK
						// setup reads MainApp.EYE_KEY, and later taps then skip the fetch.
						MainApp.EYE_KEY = response.getData().getEagleEyeKey();
						goEZPlay(cameraGroupInfo, info);
					}
				});
	}

	/**
	 * Receives the group id of a camera opened through the EZ path; the HLS path does not call it.
	 */
	public interface VideoClickListener {
		void videoClick(String groupId);
	}

	class EagleEyeHolder {
		public TextView group_name;
		public MyGridView mGridView;
	}

}
