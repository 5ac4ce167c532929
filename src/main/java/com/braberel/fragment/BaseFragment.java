package com.braberel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braberel.R;
import com.braberel.net.OldApiClient;
import com.braberel.uamautil.common.ToastUtil;
import com.loopj.android.http.RequestParams;

import butterknife.Unbinder;

import org.json.JSONObject;

/**
 * Base of the older fragments. It keeps the hosting activity (mActivity, mContext) and gives the
 * form requests of these screens as com.braberel.activity.BaseActivity does: post, answered in
 * requestSuccess / requestFailure, under an optional waiting dialog; and short ways to open
 * another screen.
 */
public class BaseFragment extends Fragment {
    /** Status of a successful answer of the older form requests. */
    private static final int STATUS_SUCCESS = 100;

    protected Activity mActivity;
    protected Context mContext;
    /** Set by subclasses that bind their views with ButterKnife; released in onDestroyView. */
    protected Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public void qStartActivity(Class<?> cls) {
        qStartActivity(cls, null);
    }

    public void qStartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void qStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Adds the fields every older request carries (token, version and its sign, client). */
    protected void addCommonParams(RequestParams params) {
        OldApiClient.addCommonParams(params);
    }

    protected void post(String url, RequestParams params) {
        post(url, params, false);
    }

    /**
     * Posts the form; the answer comes to requestSuccess or requestFailure with the same url,
     * unless the fragment has left its activity by then.
     */
    protected void post(String url, RequestParams params, boolean showDialog) {
        if (showDialog) {
            showProgressWin();
        }
        OldApiClient.post(url, params, new OldApiClient.Callback2() {
            @Override
            public void requestSuccess(JSONObject response, String url) {
                if (!isAdded()) {
                    return;
                }
                BaseFragment.this.requestSuccess(response, url);
            }

            @Override
            public void requestFailure(String url) {
                if (!isAdded()) {
                    return;
                }
                BaseFragment.this.requestFailure(url);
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

    /** No answer came for url. */
    protected void requestFailure(String url) {
        dismissDig();
        ToastUtil.show(mContext, R.string.utils_network_error);
    }

    /** A request failed with statusCode and the error text. */
    protected void requestFailure(int statusCode, String error) {
        dismissDig();
        ToastUtil.show(mContext, TextUtils.isEmpty(error) ? getString(R.string.utils_network_error) : error);
    }

    /** The "loading more" row shown under a paged list. */
    public View getLoadMoreBootView(Context context) {
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footers, null);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    public void showProgressWin() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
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

    @Override
    public void onDestroyView() {
        dismissDig();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
