package com.braberel.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;
import com.braberel.R;
import com.braberel.net.OldApiClient;
import com.braberel.view.DateTimePickerDialog;
import com.braberel.uamautil.common.ToastUtil;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;

/**
 * Base of the older screens. onCreate sets the layout that getLayoutId names (inside a big-title
 * container when isBigTitle() says so), binds the views, then calls setupViews() and after it
 * initialized(). It also gives the form requests of these screens (post, answered in
 * requestSuccess / requestFailure), a waiting dialog, the picture upload (uploadPic, answered in
 * postInputData) and short ways to open another screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Status of a successful answer of the older form requests. */
    private static final int STATUS_SUCCESS = 100;

    protected Context mContext;
    /** Set when isBigTitle() is true: the container holding the layout, and its title bar. */
    protected BigTitleContainer mBigTitleContainer;
    protected TitleBar mTitleBar;

    /** The screen's name, for its log lines. */
    protected final String TAG = getClass().getSimpleName();
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    /** Finds and sets up the views; runs first, right after the layout is set. */
    protected void setupViews() {
    }

    /** The screen's view when getLayoutId() is 0 (such as a layout under a big title); null for none. */
    protected View getRootView() {
        return null;
    }

    /** Starts the screen's work (listeners, requests); runs after setupViews(). */
    protected abstract void initialized();

    /** True puts the layout under a big title (set with setBitTitle) with a title bar above. */
    public boolean isBigTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isBigTitle()) {
            mBigTitleContainer = new BigTitleContainer(this);
            SimpleBigTitleHelper helper = new SimpleBigTitleHelper(mBigTitleContainer, "", getLayoutId());
            mTitleBar = helper.getTitleBar();
            setContentView(mBigTitleContainer);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            View root = getRootView();
            if (root != null) {
                setContentView(root);
            }
        }
        ButterKnife.bind(this);
        setupViews();
        initialized();
    }

    public Context getContext() {
        return this;
    }

    /** Sets the big title; only for screens whose isBigTitle() is true. */
    public void setBitTitle(String title) {
        if (mBigTitleContainer != null) {
            mBigTitleContainer.setBigTitle(title);
        }
    }

    public void qStartActivity(Class<?> cls) {
        qStartActivity(cls, null);
    }

    public void qStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void qStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showProgressWin() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.utils_loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDig() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Adds the fields every older request carries (token, version and its sign, client). */
    protected void addCommonParams(RequestParams params) {
        OldApiClient.addCommonParams(params);
    }

    /** Posts the form without the waiting dialog. */
    protected void post(String url, RequestParams params) {
        post(url, params, false);
    }

    /**
     * Posts the form; the answer comes to requestSuccess or requestFailure with the same url.
     */
    protected void post(String url, RequestParams params, boolean showDialog) {
        if (showDialog) {
            showProgressWin();
        }
        OldApiClient.post(url, params, new OldApiClient.Callback2() {
            @Override
            public void requestSuccess(JSONObject response, String url) {
                if (isFinishing()) {
                    return;
                }
                BaseActivity.this.requestSuccess(response, url);
            }

            @Override
            public void requestFailure(String url) {
                if (isFinishing()) {
                    return;
                }
                BaseActivity.this.requestFailure(url);
            }
        });
    }

    /**
     * Closes the waiting dialog and says whether the server answered success (status 100);
     * otherwise shows the server's message. Subclasses read "data" when this returns true.
     */
    protected boolean requestSuccess(JSONObject result, String url) {
        dismissDig();
        if (result == null) {
            ToastUtil.show(mContext, R.string.utils_request_failure);
            return false;
        }
        if (result.optInt("status", -1) == STATUS_SUCCESS) {
            return true;
        }
        String msg = result.optString("msg");
        ToastUtil.show(mContext, TextUtils.isEmpty(msg) ? getString(R.string.utils_request_failure) : msg);
        return false;
    }

    protected void requestFailure(String url) {
        dismissDig();
        ToastUtil.show(mContext, R.string.utils_network_error);
    }

    /**
     * Uploads the pictures to the given bucket under a dialog showing message; the addresses
     * the uploader answers go to postInputData with the still open dialog.
     */
    public void uploadPic(Context context, ArrayList<String> paths, String message, String bucketName) {
        final ProgressDialog dialog = ProgressDialog.show(context, "", message, true, false);
        LMImageUploader.upload(paths, bucketName, new UploadListener() {
            @Override
            public void onSuccess(String data) {
                postInputData(data, dialog);
            }

            @Override
            public void onError(String code, String msg) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtil.show(mContext, TextUtils.isEmpty(msg) ? getString(R.string.utils_upload_failure) : msg);
            }
        });
    }

    /** Lets the user pick a service day and time slot; the choice goes to createBundle with isOpenTime. */
    public void showDialog(List<String> dateList, List<String> timeZeroList, List<String> timeNormalList, final String isOpenTime) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, dateList, timeZeroList, timeNormalList);
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, String date, String time) {
                createBundle(date, time, isOpenTime);
            }
        });
        dialog.show();
    }

    /** Receives a choice made in a picker of the screen (a date and time, or an address and phone, of a type); the subclass keeps it. */
    protected void createBundle(String first, String second, String type) {
    }

    /** Hides the soft keyboard shown for the given view. */
    protected void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Goes back to the screen of the given class below this one (those above it close), handing it the bundle. */
    public void qBackToActivity(Class<? extends android.app.Activity> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /** Shows the soft keyboard for the view that has the focus. */
    protected void openKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** Receives the uploaded pictures' addresses; the subclass sends them on and closes the dialog. */
    public void postInputData(String data, ProgressDialog dialog) {
    }

    @Override
    protected void onDestroy() {
        dismissDig();
        super.onDestroy();
    }
}
