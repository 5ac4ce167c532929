/*
 * Base activity that fixes the order of page setup in onCreate: a presenter or injection hook,
 * then the content view, then view binding, then the subclass's initialized hook. A subclass
 * supplies its content either by building a view in getRootView or by naming a layout in
 * getLayoutId, and a built view wins. The binding handle is kept so onDestroy can release it.
 * Helpers swap a fragment into a container and hide the soft keyboard.
 */
package com.belvabex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvabex.common.utils.AppUtils;

/**
 * 页面基类。onCreate 中先设置布局（getRootView() 返回的视图，为空时用 getLayoutId()），
 * 再用 ButterKnife 绑定控件，最后调用 initialized()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** 构造时为应用 Context（供字段初始化取资源），onCreate 起为页面自身 */
    protected Context mContext = AppUtils.getAppContext();
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the bindings.
     */
    private Unbinder unbinder;

    /** 页面布局；getRootView() 返回视图时可为 0 */
    protected abstract int getLayoutId();

    /** 布局与控件就绪后调用 */
    protected abstract void initialized();

    /** 需要代码构建根视图的页面覆盖此方法；返回 null 时使用 getLayoutId() */
    protected View getRootView() {
        return null;
    }

    /** 页面在布局之前搭建其 presenter、注入等；默认无 */
    protected void initMVP() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // initMVP runs before getRootView, so a subclass can set up whatever its root view or
        // bindings need.
        initMVP();
        View rootView = getRootView();
        if (rootView != null) {
            setContentView(rootView);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding must come after setContentView, because it looks views up in the content that
        // was just set.
        unbinder = ButterKnife.bind(this);
        initialized();
    }

    /** 用 fragment 替换 containerId 中的内容 */
    protected void replaceFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost that it can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** 收起软键盘 */
    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies this window's token.
            view = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later call does not unbind twice.
            unbinder = null;
        }
        super.onDestroy();
    }
}
