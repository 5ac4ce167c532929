/*
 * Base activity for the meeting screens. It puts a toolbar and a content frame around the subclass
 * layout and wires the navigation icon to finish(). It binds views with ButterKnife and then calls
 * init(). It also implements the IBaseActFrag navigation helpers, and each of them builds an
 * explicit intent with the extras from an optional bundle.
 */
package com.belvabex.meet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.braberel.R;
import com.belvabex.common.utils.ProgressDialogUtils;

/**
 * 会议室等页面的基础 Activity：标题栏加内容区，内容由子类的布局填充，视图绑定后调用 init()
 */
public abstract class TownActivity extends AppCompatActivity implements IBaseActFrag {
    /**
     * Set to this activity in onCreate. It is null before onCreate runs.
     */
    public Context mContext;
    private Toolbar townToolbar;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.town_activity);
        townToolbar = (Toolbar) findViewById(R.id.town_toolbar);
        townToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout content = (FrameLayout) findViewById(R.id.town_content);
        // With the attach flag true, the subclass layout becomes a child of the content frame.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        ButterKnife.bind(this);
        init();
    }

    /** 显示或隐藏标题栏（页面自带标题时隐藏） */
    public void setTitleVisibility(boolean visible) {
        // GONE frees the toolbar's space, unlike INVISIBLE.
        townToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        // Uses mContext, so it only works after onCreate.
        ProgressDialogUtils.showProgress(mContext);
    }

    public void misLoading() {
        ProgressDialogUtils.cancelProgress();
    }

    public View getLoadMoreBootView(Context context) {
        // Inflating with a null parent drops the layout's root parameters. The next line sets full
        // width and wrap-content height explicitly.
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footers, null);
        footer.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    @Override
    public void qStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> cla) {
        // Delegates with no extras.
        qStartActivity(cla, null);
    }

    @Override
    public void qStartActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Extras are added only when a bundle is given.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void qStartActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void qBackForResult(int resultCode, Bundle bundle) {
        // Sets the result intent before finish() so the caller's onActivityResult receives it.
        Intent intent = new Intent();
        if (bundle != null) intent.putExtras(bundle);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void qBackToActivity(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle != null) intent.putExtras(bundle);
        // If the target activity is already in the task, the activities above it are closed and
        // that instance receives the intent in onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public Handler getHandler() {
        // Returns null, so callers must not rely on a Handler from this class.
        return null;
    }
}
