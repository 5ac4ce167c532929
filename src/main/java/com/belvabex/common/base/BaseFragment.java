/*
 * Base fragment that builds its view in onCreateView, binds it with ButterKnife, and calls the
 * subclass's initialized hook from onViewCreated, so the hook can rely on bound views. A subclass
 * can build the view in code through getRootView; otherwise getLayoutId must name a layout. The
 * host context is captured in onAttach, and bindings are released in onDestroyView, so they last
 * only as long as the view. requireView gives either a non-null view or a clear exception.
 */
package com.belvabex.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类。onCreateView 加载 getLayoutId() 并用 ButterKnife 绑定控件，
 * onViewCreated 中调用 initialized()。mActivity / mContext 在 onAttach 时赋值。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    /** onCreateView 加载的根视图 */
    protected View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /** 视图创建并绑定后调用 */
    protected abstract void initialized();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            // mActivity stays null when the fragment is attached to a context that is not an
            // Activity, and getHoldingActivity then returns null.
            mActivity = (Activity) context;
        }
    }

    /** 需要代码构建根视图的页面覆盖此方法；返回 null 时加载 getLayoutId() */
    protected View getRootView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getRootView();
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself; when getRootView is null, getLayoutId must be a real layout.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Bound against rootView rather than the activity, since this view is not yet in the
        // window.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialized();
    }

    /** 已创建的根视图；视图尚未创建或已销毁时抛出 IllegalStateException */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** 宿主 Activity */
    protected Activity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
