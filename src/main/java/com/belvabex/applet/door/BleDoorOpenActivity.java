/*
 * Drives a Bluetooth door-opening screen. It first fetches the user's door list and permission
 * status from the server and stores them. It then checks location permission on newer Android and
 * scans for nearby doors through BleDoorManager. Scan results arrive as BleDoorModel LiveData,
 * which fill doorInfoList (shown in a bottom popup) and the default door named in tvDoorInfo. An
 * open attempt starts from an upward swipe or tap on the key, a phone shake reported by
 * SensorControlUtils, or the retry button; each shows a spinning halo and calls connectService.
 * The oneCycle and isShake flags keep attempts from overlapping until completeOneCycleProcess
 * plays the result, and a Bluetooth state receiver clears the list on power-off and rescans on
 * power-on.
 */
package com.belvabex.applet.door;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.clj.fastble.BleManager;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.R2;
import com.belvabex.applet.door.adapter.MyAdapter;
import com.belvabex.applet.door.api.DoorService;
import com.belvabex.applet.door.bean.BleDoorResp;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.BleDoorInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import retrofit2.Call;

/**
 * 描述：蓝牙门禁
 */
@Route(path = "/applet/BleDoorOpenActivity")
public class BleDoorOpenActivity extends BaseActivity implements RefreshListener, LifecycleOwner, SensorControlUtils.InSensorListener {


    /**
     * ButterKnife binds these views from the activity layout, using R2 ids as it requires in
     * library modules.
     */
    @BindView(R2.id.iv_key)
    ImageView ivKey;

    @BindView(R2.id.iv_lock)
    ImageView ivLock;

    @BindView(R2.id.iv_more_info)
    ImageView ivMoreInfo;

    @BindView(R2.id.iv_open_halo)
    ImageView ivOpenHalo;

    @BindView(R2.id.iv_open_success)
    ImageView ivOpenSuccess;

    @BindView(R2.id.iv_open_fail)
    ImageView ivOpenFail;

    @BindView(R2.id.tv_opening)
    TextView tvOpening;

    @BindView(R2.id.fb_retry)
    FancyButton tvRetry;

    @BindView(R2.id.tv_door_info)
    TextView tvDoorInfo;

    @BindView(R2.id.tv_smart_open)
    TextView tvSmartOpen;

    @BindView(R2.id.iv_arrow_up)
    ImageView ivArrowUp;
    /**
     * Not bound from the activity layout; initPop finds it in the popup layout on its first call,
     * the same way as lvInfo, tvMoreDevice and tvTip.
     */
    ImageView ivArrowDown;

    /**
     * How far the key slides up before it vanishes, in pixels; set to 100 dp in initBle.
     */
    private float mDistance;

    private PopupWindow mPopupWindow;

    ListView lvInfo;

    TextView tvMoreDevice;

    TextView tvTip;

    private BleDoorManager bleDoorManager;

    /**
     * Shared with the adapter and mutated in place, so the popup list follows it. It holds the
     * no-device placeholder whenever no real door is known, except after Bluetooth turns off, when
     * it is left empty.
     */
    private List<BleDoorInfo> doorInfoList;

    private MyAdapter adapter;

    /**
     * Finger positions in pixels from the key's touch events: y is the press point, lastY the
     * latest move point.
     */
    float y = 0.0f;

    float lastY = 0.0f;

    /**
     * True from the moment a shake starts an attempt until completeOneCycleProcess clears it.
     */
    boolean isShake = false;

    /**
     * Set by startConnect while an open attempt is running; completeOneCycleProcess drops results
     * while it is false.
     */
    boolean oneCycle = false;

    private BleDoorModel bleDoorModel;
    /**
     * The door that is opened and named after success; the observer keeps it non-null by
     * substituting the placeholder.
     */
    private BleDoorInfo defaultOpen;

    private SensorControlUtils sensorControlUtils;

    /**
     * Built on the first haloRotate call and reused; cancelled when a result is shown.
     */
    private ObjectAnimator haloAnimator;
    /**
     * "0" is the success result in completeOneCycleProcess; "1" and "2" are the server errStatus
     * values for authentication needed and access denied, and "1" is also sent as a failure when
     * Bluetooth turns off mid-attempt.
     */
    public static final String GET_PERMISSION = "0";
    public static final String NO_PERMISSION = "1";
    public static final String NO_PERMISSION2 = "2";
    /**
     * Failure tip built on the first failure and reused; a shake dismisses it.
     */
    private AlertDialog openFailTip;

    @Override
    protected int getLayoutId() {
        return R.layout.applet_smart_open_door_activity;
    }

    @Override
    protected void initialized() {
        // Registered first so Bluetooth on/off changes are seen for the whole life of the screen;
        // onDestroy unregisters it.
        registerReceiver(mReceiver, makeFilter());
        // A missing or empty title extra falls back to the default string.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            tvSmartOpen.setText(R.string.smart_door);
        } else {
            tvSmartOpen.setText(title);
        }

        // The list starts with the placeholder, so it is never empty before the first scan result
        // and isUnScanBleDoor reads false until a real door arrives.
        doorInfoList = new ArrayList<>();
        doorInfoList.add(BleConfigConstant.getNoDeviceItem());
        defaultOpen = BleConfigConstant.getNoDeviceItem();

        // The observers below are tied to this activity's lifecycle, so LiveData stops delivering
        // to them once it is destroyed.
        bleDoorModel = ViewModelProviders.of(this).get(BleDoorModel.class);
        bleDoorModel.getDefaultBleDoor().observe(this, new Observer<BleDoorInfo>() {
            @Override
            public void onChanged(@Nullable BleDoorInfo bleDoorInfo) {
                if (bleDoorInfo != null) {
                    tvDoorInfo.setText(bleDoorInfo.doorName);
                } else {
                    tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
                }
                // A null default becomes the placeholder, so defaultOpen is never null and its
                // doorName is always safe to show; this last setText decides the label.
                defaultOpen = bleDoorInfo == null ? BleConfigConstant.getNoDeviceItem() : bleDoorInfo;
                tvDoorInfo.setText(defaultOpen.doorName);

            }
        });

        bleDoorModel.getMatchDoorList().observe(this, new Observer<List<BleDoorInfo>>() {
            @Override
            public void onChanged(@Nullable List<BleDoorInfo> bleDoorInfoList) {
                // Each new match list replaces the shared list's contents, then the key may be
                // enabled and the popup refreshed.
                onChangeDoorInfoList(bleDoorInfoList);
                onScanDataChange();
            }
        });


        // Created once here; processBluetoothOn replaces it with a new instance on each power-on.
        bleDoorManager = new BleDoorManager(this);
        sensorControlUtils = SensorControlUtils.getInstance();

        initBle();

    }

    private void initBle() {
        // Resets to the idle layout with the key disabled, then starts the server request whose
        // completion triggers the permission check and scan.
        initializeBleInfo();
        requestDoorInfo();
        setArrowUpAnimation();
        initTouch();
        // Read only when a swipe or tap runs setUnLockUi, so setting it last here is enough.
        mDistance = PixelUtils.dp2px(this, 100);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        // Returning true consumes every event, so the key's bound click handler runs only through
        // performClick below. Android calls this listener only while the key is enabled, so
        // setEnabled(false) blocks swipes during an attempt.
        ivKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastY = ev.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Upward swipe of more than 30 px opens: press at y=500 and last move at
                        // 450 gives 50, so setUnLockUi runs. A move of 10 to 30 px, or any
                        // downward move, does nothing.
                        if (y > lastY && (y - lastY) > 30) {
                            setUnLockUi();
                        }else if(Math.abs(y - lastY)<10){
                            // A near-still release counts as a tap, e.g. 500 to 505 gives 5;
                            // performClick reaches onViewClicked, which runs the same setUnLockUi.
                            ivKey.performClick();
                        }
                        break;
                }
                return true;
            }

        });
    }


    /**
     * Mutates the same list instance the adapter was built on, so notifyDataSetChanged in initPop
     * shows the new rows; a null or empty result leaves only the placeholder.
     */
    private void onChangeDoorInfoList(List<BleDoorInfo> bleDoorInfoList) {
        doorInfoList.clear();
        if (ListUtils.isNull(bleDoorInfoList)) {
            doorInfoList.add(BleConfigConstant.getNoDeviceItem());
        } else {
            doorInfoList.addAll(bleDoorInfoList);
        }
    }

    private void initializeBleInfo() {
        // Idle state: the key is visible but disabled until onScanDataChange sees a real door,
        // result icons, retry and status text are hidden, and the lock shows its locked image.
        ivKey.setEnabled(false);
        ivKey.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.INVISIBLE);
        ivOpenSuccess.setVisibility(View.INVISIBLE);
        ivOpenFail.setVisibility(View.INVISIBLE);
        tvOpening.setVisibility(View.INVISIBLE);
        tvOpening.setText(R.string.door_opening);
        ivLock.setImageResource(R.mipmap.door_lock);

    }


    private void setUnLockUi() {
        // Slides the key up by mDistance in 200 ms; fillAfter holds it at the top until
        // keyDisappear clears the animation.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -mDistance);
        animation.setDuration(200);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide, the bobbing arrow is hidden and the key fades out, which leads
                // on to the connection.
                misArrowUp();
                keyDisappear();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivKey.startAnimation(animation);
        // Disabled at once so another swipe or tap cannot start a second slide while this sequence
        // runs.
        ivKey.setEnabled(false);
    }


    /**
     * 检查是否硬件检测到门禁
     */
    private boolean isUnScanBleDoor() {
        // True only when the first entry is a real door, meaning its name is not
        // NOT_DETECTED_DEVICE; an empty list after Bluetooth turns off gives false through the
        // size check.
        return !ListUtils.isNull(doorInfoList) && doorInfoList.size() >= 1 && !BleConfigConstant.NOT_DETECTED_DEVICE.equals(doorInfoList.get(0).getDoorName());
    }


    private void haloRotate() {
        ivOpenHalo.setVisibility(View.VISIBLE);
        // Later calls restart the same animator rather than build a new one.
        if (haloAnimator != null) {
            haloAnimator.start();
            return;
        }
        // Each 800 ms loop fades the halo out and back in while turning it one full turn
        // counterclockwise; it repeats until openSuccessAnimation or openFailAnimation cancels it.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation", 0f, -360f);
        haloAnimator = ObjectAnimator.ofPropertyValuesHolder(ivOpenHalo, alpha, rotation).setDuration(800);
        haloAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        haloAnimator.setInterpolator(new LinearInterpolator());
        haloAnimator.start();
    }


    /**
     * 钥匙缩放消失
     */
    private void keyDisappear() {
        // The key fades out while growing to 3.5 times its size in 250 ms; the strong acceleration
        // puts most of the change near the end.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 3.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 3.5f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivKey, alpha, scaleX, scaleY).setDuration(250);
        animator.setInterpolator(new AccelerateInterpolator(5));
        animator.start();
        // Added after start but still called, since the end arrives on a later frame.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                haloRotate();
                try {
                    // clearAnimation drops the translation kept by fillAfter, so the key is back
                    // at its original spot when it is next shown.
                    ivKey.clearAnimation();
                    ivKey.invalidate();
                    ivKey.setVisibility(View.INVISIBLE);
                    tvOpening.setVisibility(View.VISIBLE);
                    // The attempt begins only after the key has vanished and the halo is spinning.
                    bleDoorManager.connectService();
                    // Alpha and scale go back to 1 while the key is invisible, so resetView can
                    // show it at normal size.
                    ivKey.setAlpha(1);
                    ivKey.setScaleX(1);
                    ivKey.setScaleY(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    private void setArrowUpAnimation() {
        // The arrow moves 10 dp down and back, 700 ms each way, until misArrowUp clears it.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, PixelUtils.dp2px(mContext, 10));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(700);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        ivArrowUp.startAnimation(animation);
    }


    /**
     * The annotation uses R2 ids while the comparisons below use R ids; ButterKnife maps both to
     * the same views.
     */
    @OnClick({R2.id.arrow_back, R2.id.iv_key, R2.id.iv_more_info, R2.id.tv_add_shortcut, R2.id.fb_retry})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.arrow_back) {
            finish();
        } else if (i == R.id.iv_key) {
            setUnLockUi();
        } else if (i == R.id.iv_more_info) {
            // initPop refreshes the list contents and reuses the popup, which is then shown at the
            // bottom of the window.
            initPop();
            showPop(ivMoreInfo);
        } else if (i == R.id.tv_add_shortcut) {

        } else if (i == R.id.fb_retry) {
            try {
                // Retry needs Bluetooth on; otherwise it only shows a toast.
                if (!BleManager.getInstance().isBlueEnable()) {
                    ToastUtil.show(mContext, R.string.bluetooth_is_already_closed);
                    return;
                }
                // The label holds the placeholder text whenever no door is chosen, so it decides
                // between reopening and refusing. Unlike the key path, retry skips the slide and
                // connects at once.
                if (!BleConfigConstant.NOT_DETECTED_DEVICE.equals(tvDoorInfo.getText().toString())) {
                    tvRetry.setVisibility(View.INVISIBLE);
                    ivOpenFail.setVisibility(View.INVISIBLE);
                    ivKey.setVisibility(View.INVISIBLE);
                    tvOpening.setVisibility(View.VISIBLE);
                    tvOpening.setText(R.string.door_opening);
                    haloRotate();
                    bleDoorManager.connectService();
                } else {
                    // No attempt was started, so the in-progress flag is cleared.
                    oneCycle = false;
                    ToastUtil.show(mContext, BleConfigConstant.NOT_DETECTED_DEVICE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initPop() {
        try {
            // A layout is inflated on every call, but the view fields and the popup are filled
            // only on the first call; later inflations go unused and the popup keeps its first
            // layout.
            View layout = LayoutInflater.from(this).inflate(R.layout.butler_door_info_layout, null);

            if (lvInfo == null) {
                lvInfo = (ListView) layout.findViewById(R.id.lv_info);
            }

            if (tvTip == null) {
                tvTip = (TextView) layout.findViewById(R.id.tv_open_door_tip);
                tvTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }

            if (tvMoreDevice == null) {
                tvMoreDevice = (TextView) layout.findViewById(R.id.tv_no_more_device);
            }

            if (ivArrowDown == null) {
                ivArrowDown = (ImageView) layout.findViewById(R.id.iv_arrow_down);
                ivArrowDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
            //只检测到一个门禁时，显示没有更多设备的提示
            tvMoreDevice.setVisibility(View.GONE);
            // With exactly one real door (size 1 and isUnScanBleDoor true) the no-more-devices
            // hint shows; with only the placeholder it stays hidden.
            if (doorInfoList.size() == 1 && isUnScanBleDoor()) {
                tvMoreDevice.setVisibility(View.VISIBLE);
            }

            // The adapter is built once over the shared list; later calls only tell it the
            // contents changed.
            if (adapter == null) {
                adapter = new MyAdapter(mContext, doorInfoList);
            } else {
                adapter.notifyDataSetChanged();
            }

            lvInfo.setAdapter(adapter);
            // Set again on each call, replacing the previous listener.
            lvInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the placeholder only closes the popup; a real door becomes the
                    // model's default, is flagged as picked by hand, and the change is logged as
                    // an event.
                    if (isUnScanBleDoor()) {
                        tvDoorInfo.setText(doorInfoList.get(position).doorName);//用于ui显示

                        defaultOpen = doorInfoList.get(position);
                        bleDoorModel.setDefaultBleDoor(defaultOpen);
                        bleDoorModel.setIsHandCheck(true);
                        LotuseeAndUmengUtils.onV40Event(BleDoorOpenActivity.this, "ble_smart_door_open_change_door_click");
                    }
                    dismiss();
                }
            });

            if (mPopupWindow == null) {
                // Full-screen, focusable popup created once; showPop and dismiss work on this
                // instance.
                mPopupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);
                mPopupWindow.setContentView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showPop(View attachView) {
        // Guarded so a second tap while it is showing does not show it again.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(attachView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    private void scanBluetooth() {
        try {
            // The door list saved by requestDoorInfo is passed to the scan. When Bluetooth is off,
            // the enable request leads, once the adapter reports STATE_ON, to processBluetoothOn
            // and back here.
            if (BleManager.getInstance().isBlueEnable()) {
                List<BleDoorInfo> bleDoorInfoList = PreferenceUtils.getBleDoorInfoList();
                bleDoorManager.startScan(bleDoorInfoList, true);
            } else {
                BleManager.getInstance().enableBluetooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 硬件数据源变化处理方法, 处理：弹框和ui更新显示，滑动开门，点击开门
     */
    private void onScanDataChange() {
        try {
            // An empty label becomes the placeholder text, so retry and shake handling see a value
            // they can test.
            String text = tvDoorInfo.getText().toString();
            if (TextUtils.isEmpty(text)) {
                tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
            }

            // This only enables the key; a later placeholder-only list does not disable it here.
            if (isUnScanBleDoor()) {
                ivKey.setEnabled(true);
            }

            initPop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean startConnect() {
        // Marks an attempt as running, so completeOneCycleProcess accepts the next result and
        // onSensorChange ignores shakes until it is cleared.
        oneCycle = true;
        return true;
    }

    @Override
    public void completeOneCycleProcess(final String receiveNotify) {

        // Runs on the UI thread because it changes views; the oneCycle check happens there, so a
        // result with no attempt running is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!oneCycle) {
                    return;
                }
                showOPenResultAnimation(receiveNotify);
                // On success the result stays on screen for 2 seconds before resetView, and the
                // flags stay set until then, so shakes are ignored during the wait. On failure the
                // flags clear at once while the failure animation and retry button remain.
                if (GET_PERMISSION.equalsIgnoreCase(receiveNotify)) {
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetView();
                            ivKey.setEnabled(true);
                            isShake = false;
                            oneCycle = false;
                        }
                    }, 2000);
                } else {
                    ivKey.setEnabled(true);
                    isShake = false;
                    oneCycle = false;
                }

                if (TextUtils.isEmpty(tvDoorInfo.getText().toString())) {
                    tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);
                }
                // For both outcomes the result goes through the manager, then every BLE connection
                // is closed.
                bleDoorManager.sendBleResult(BleDoorOpenActivity.this, receiveNotify);

                BleManager.getInstance().disconnectAllDevice();
            }
        });

    }

    /**
     * Back to the idle layout; unlike initializeBleInfo alone, the key ends enabled and the
     * bobbing arrow restarts.
     */
    private void resetView() {
        initializeBleInfo();
        ivKey.setEnabled(true);
        ivArrowUp.setVisibility(View.VISIBLE);
        setArrowUpAnimation();
    }

    private void showOPenResultAnimation(final String OpenResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only "0", the GET_PERMISSION value, counts as success; any other string,
                // including NO_PERMISSION sent when Bluetooth turns off, takes the failure branch.
                if (OpenResult.equalsIgnoreCase("0")) {//开门成功
                    tvDoorInfo.setText(defaultOpen.doorName);
                    tvOpening.setText(R.string.door_opening_successfully);
                    tvOpening.setVisibility(View.VISIBLE);
                    misArrowUp();
                    ivOpenSuccess.setVisibility(View.VISIBLE);
                    ivOpenFail.setVisibility(View.INVISIBLE);
                    tvRetry.setVisibility(View.INVISIBLE);
                    openSuccessAnimation();

                } else {//开门失败
                    tvOpening.setText(R.string.door_opening_failed);
                    misArrowUp();
                    ivOpenSuccess.setVisibility(View.INVISIBLE);
                    ivOpenFail.setVisibility(View.VISIBLE);
                    openFailAnimation();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shakes are sensed only while the screen is in the foreground; onResume registers again.
        sensorControlUtils.unRegisterSensor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorControlUtils.registerSensor(this, this);
    }

    @Override
    public void onSensorChange() {
        // Ignored while an attempt runs or a shake has already started one.
        if (oneCycle || isShake) {
            return;
        }
        // A shake acts only when the label names a real door, not the placeholder.
        if (!ListUtils.isNull(doorInfoList) && !BleConfigConstant.NOT_DETECTED_DEVICE.equalsIgnoreCase(tvDoorInfo.getText().toString())) {
            if (openFailTip != null) {
                openFailTip.dismiss();
            }
            // isShake stays false here, so a later shake after Bluetooth is turned on can try
            // again.
            if (!BleManager.getInstance().isBlueEnable()) {
                isShake = false;
                oneCycle = false;
                ToastUtil.show(mContext, BleConfigConstant.MANUAL_OPEN_BLUETOOTH);
                return;
            }
            // Set before connecting; completeOneCycleProcess clears it together with oneCycle.
            isShake = true;
            //开始开门动画
            misArrowUp();
            ivKey.setVisibility(View.INVISIBLE);
            tvRetry.setVisibility(View.INVISIBLE);
            ivOpenFail.setVisibility(View.INVISIBLE);
            tvOpening.setVisibility(View.VISIBLE);
            ivKey.setEnabled(false);
            ivLock.setImageResource(R.mipmap.door_lock);
            ivOpenSuccess.setVisibility(View.INVISIBLE);
            tvOpening.setText(R.string.door_opening);
            //调用开门接口
            haloRotate();
            bleDoorManager.connectService();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager, clears the hand-picked flag in the shared model, and drops the
        // receiver registered in initialized.
        bleDoorManager.destroyBleManager();
        bleDoorModel.setIsHandCheck(false);
        unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            // String.valueOf turns a null action into the text "null", so the switch never sees
            // null and falls to default.
            switch ((action = String.valueOf(intent.getAction()))) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only the final ON and OFF states act; the turning-on and turning-off states
                    // fall to default.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            processBluetoothOn();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            processBluetoothOff();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    private void processBluetoothOff() {
        // Empties the shared list without adding the placeholder, so isUnScanBleDoor is false; the
        // placeholder label then blocks retry and shake.
        doorInfoList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        tvDoorInfo.setText(BleConfigConstant.NOT_DETECTED_DEVICE);

        // A running halo means an attempt was under way, so it ends as a failure; this only takes
        // effect if oneCycle is set.
        if(haloAnimator!=null && haloAnimator.isRunning()){
            completeOneCycleProcess(NO_PERMISSION);
        }
    }


    private void processBluetoothOn() {
        // A fresh manager is made on each power-on before the permission check and rescan.
        bleDoorManager = new BleDoorManager(this);
        checkBlePermission();
    }

    private void checkBlePermission() {
        // From Android 6.0 a BLE scan needs location permission, so the scan waits for the grant;
        // older versions scan directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.checkLocationPermission(this, "", new SuccessListener() {
                @Override
                public void success() {
                    scanBluetooth();
                }
            });
        } else {
            scanBluetooth();
        }
    }

    /**
     * 获取门禁信息和开门权限状态
     */
    private void requestDoorInfo() {
        // The dialog is cancelled both in onSuccess and in onEnd.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(DoorService.class).getDoorInfo(),
                new SimpleRetrofitCallback<SimpleResp<BleDoorResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<BleDoorResp>> call, SimpleResp<BleDoorResp> resp) {
                        super.onSuccess(call, resp);
                        try {
                            ProgressDialogUtils.cancelProgress();
                            BleDoorResp doorResp = resp.getData();
                            if (doorResp == null) {
                                return;
                            }
                            // errStatus is saved whatever its value. "1" asks the user to
                            // authenticate; "2" shows a non-cancelable denial whose only button
                            // closes the screen.
                            PreferenceUtils.putBleOpenStatus(doorResp.getErrStatus());
                            if (NO_PERMISSION.equalsIgnoreCase(doorResp.getErrStatus())) {
                                showThing();
                            }
                            if (NO_PERMISSION2.equalsIgnoreCase(doorResp.getErrStatus())) {
                                new AlertDialog.Builder(mContext).setMessage(R.string.door_permission_deny)
                                        .setNegativeButton(R.string.title_back, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).setCancelable(false).show();
                                // Returning here skips saving the door list.
                                return;
                            }
                            // With no doors, an empty list is saved, overwriting any earlier saved
                            // list, so the next scan receives an empty list.
                            if (resp.getData() == null || resp.getData().getDoorList().size() == 0) {
                                PreferenceUtils.putServiceBleListJson(new ArrayList<>());
                                return;
                            }
                            PreferenceUtils.putServiceBleListJson(resp.getData().getDoorList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<BleDoorResp>> call) {
                        // Refreshes the popup and starts the permission check and scan, so
                        // scanning begins only after this request ends rather than in initialized.
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                        initPop();
                        checkBlePermission();
                    }
                });
    }

    /**
     * 未认证时提示去认证
     */
    private void showThing() {
        // Cancel closes the screen; confirm opens the authentication screen with request code 100
        // and closes this one too.
        MessageDialog.ShowOauthDialog(mContext, "",
                getString(R.string.tips_authentication, getString(R.string.app_nick_name)),
                new MessageDialog.DoubleButtonClickListener() {
                    @Override
                    public void cancel() {
                        finish();
                    }

                    @Override
                    public void confirm() {
                        ArouterUtils.startActivityForResult("/uama_main/AuthenticationActivity", BleDoorOpenActivity.this, 100);
                        finish();
                    }
                });
    }

    /**
     * Stops the bobbing and hides the arrow with GONE; resetView shows it again.
     */
    private void misArrowUp() {
        ivArrowUp.clearAnimation();
        ivArrowUp.invalidate();
        ivArrowUp.setVisibility(View.GONE);
    }


    /**
     * 开门成功
     */
    private void openSuccessAnimation() {
        // The halo loop is stopped and hidden before the result plays.
        if (haloAnimator != null) {
            haloAnimator.cancel();
            ivOpenHalo.setVisibility(View.INVISIBLE);
        }
        // Pulse 1 → 0.8 → 1 over 200 ms; the same holders drive the lock and the success icon
        // together.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivLock, scaleX, scaleY);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the pulse, the lock swaps to its unlocked image and the phone vibrates for
                // 300 ms.
                ivOpenSuccess.setVisibility(View.VISIBLE);
                ivLock.setImageResource(R.mipmap.door_unlock);

                Vibrator vibrator = (Vibrator) BleDoorOpenActivity.this.getSystemService(Activity.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        animator = ObjectAnimator.ofPropertyValuesHolder(ivOpenSuccess, scaleX, scaleY);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * 开门失败
     */
    private void openFailAnimation() {
        if (haloAnimator != null) {
            haloAnimator.cancel();
            ivOpenHalo.setVisibility(View.INVISIBLE);
        }
        // Eleven keyframes swing between -10 dp and +10 dp with rests at 0, five swings in 400 ms,
        // ending at 0 so the views settle back in place.
        PropertyValuesHolder translation = PropertyValuesHolder.ofFloat("translationX",
                0f, PixelUtils.dp2px(mContext, -10),
                0f, PixelUtils.dp2px(mContext, 10),
                0f, PixelUtils.dp2px(mContext, -10),
                0f, PixelUtils.dp2px(mContext, 10),
                0f, PixelUtils.dp2px(mContext, -10), 0f);

        // The lock and the fail icon shake together; only the lock's animator leads on to
        // retryAnimation.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivLock, translation).setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                retryAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        animator = ObjectAnimator.ofPropertyValuesHolder(ivOpenFail, translation).setDuration(400);
        animator.start();
    }

    private void retryAnimation() {
        // The retry button grows from zero size to full over 200 ms, speeding up as it goes.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tvRetry, scaleX, scaleY).setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {

                    // Built once and reused; the builder's show already displays it the first
                    // time.
                    if(openFailTip == null){
                        openFailTip = new AlertDialog.Builder(mContext).setMessage(R.string.prepare_open_tip).
                            setPositiveButton(R.string.common_confirm, null).show();
                    }
                    openFailTip.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Per-animation flag, so the button, still INVISIBLE from the idle layout, is made
            // visible once, on the first frame whose scale is above 0.
            boolean isFirst = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With several holders, getAnimatedValue returns the first one's value, here
                // scaleX.
                float value = (float) animation.getAnimatedValue();
                if (value > 0 && isFirst) {
                    isFirst = false;
                    tvRetry.setVisibility(View.VISIBLE);
                }

            }
        });

        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }
}
