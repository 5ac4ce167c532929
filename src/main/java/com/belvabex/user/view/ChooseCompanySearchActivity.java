/*
 * Lets the user search the organizations of one community and pick one. Pressing the keyboard's
 * search action stores the typed text in key, hides the keyboard and runs loadData. loadData
 * requests matches for the communityId intent extra and then fills the list or shows the empty
 * view. Each row colours the first occurrence of key inside the organization name. Tapping a row
 * posts a ChooseOrgEvent carrying that organization over EventBus and finishes, so the choice
 * reaches EventBus subscribers and not an activity result. The remaining buttons cancel, post an
 * AutoLoginEvent, start adding an organization or reopen project selection.
 */
package com.belvabex.user.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.event.AutoLoginEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.user.R;
import com.belvabex.user.R2;
import com.belvabex.user.api.UserService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Route(path = "/uama_user/ChooseCompanySearchActivity")
public class ChooseCompanySearchActivity extends BaseActivity {

    @BindView(R2.id.no_data_view)
    RelativeLayout mNoDataView;
    @BindView(R2.id.tx_project_name)
    TextView mProjectText;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.et_search_comm)
    EditText mEditText;
    /**
     * Created in initialized, and loadData's callbacks write into it, so a search can only run
     * after setup.
     */
    BaseQuickAdapter mAdapter;
    /**
     * Last submitted search text, read both as the query in loadData and as the substring coloured
     * in each row.
     */
    String key;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_choose_company_search;
    }

    /**
     * Sends key with the community id taken from the launching intent. A non-empty result replaces
     * the list and hides the empty view, while null, missing or empty data clears the list and
     * shows it.
     */
    public void loadData() {
        AdvancedRetrofitHelper.enqueue(
                this
                , RetrofitManager.createService(UserService.class).searchOrgInfoListByCommunity(getIntent().getStringExtra("communityId"), key, "1")
                , new SimpleRetrofitCallback<SimpleListResp<Organization>>() {

                    @Override
                    public void onSuccess(Call<SimpleListResp<Organization>> call, SimpleListResp<Organization> response) {
                        super.onSuccess(call, response);
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            mAdapter.setNewData(response.getData());
                            mNoDataView.setVisibility(View.GONE);
                        } else {
                            mAdapter.setNewData(new ArrayList());
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    // On failure only the empty view is shown, and the list keeps whatever the
                    // previous search put in it.
                    @Override
                    public void onError(Call<SimpleListResp<Organization>> call, String errorCode, String msg) {
                        super.onError(call, errorCode, msg);
                        if (mNoDataView != null) {
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing project-selection screen forward and closes the
     * activities above it instead of stacking a new copy.
     */
    @OnClick(R2.id.tx_project_name)
    public void chooseProject() {
        ArouterUtils.startActivity("/uama_organization/OrgChooseProjectActivity", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void initialized() {
        // Touching the list hides the keyboard, and returning false lets the RecyclerView still
        // handle scrolling and item clicks.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            close();
            return false;
        });
        // Translucent status bar on KitKat and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
        }
        // The header shows the community name passed in by the caller, and tapping it calls
        // chooseProject.
        mProjectText.setText(getIntent().getStringExtra("communityName"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseQuickAdapter<Organization>(R.layout.user_choose_family_item, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Organization item) {
                // Highlight trace: key "ab" in name "xabc" gives start 1 and a span over
                // characters 1 to 3, so "ab" is coloured. With a top organization "T" the row
                // reads "T>xabc". A name that does not contain key falls to the plain-text branch.
                int start = item.getOrgName().indexOf(key);
                if (start != -1) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getOrgName());
                    // A failure while building the span is only logged, and the row still shows
                    // the name without colour.
                    try {
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0099FF"));
                        builder.setSpan(blueSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        Log.i("msg", "error");
                    }
                    if (!TextUtils.isEmpty(item.getTopOrgName())) {
                        ((TextView)helper.getView(R.id.name)).setText(new SpannableStringBuilder(item.getTopOrgName() + ">").append(builder));
                    } else {
                        ((TextView)helper.getView(R.id.name)).setText(builder);
                    }
                } else {
                    helper.setText(R.id.name, item.getOrgName());
                }

                // Only numbers of exactly 11 characters go through StringUtils.phoneNumDeal; any
                // other length is shown unchanged.
                if (item.getMobileNum().length() == 11) {
                    helper.setText(R.id.phone, StringUtils.phoneNumDeal(item.getMobileNum()));
                } else {
                    helper.setText(R.id.phone, item.getMobileNum());
                }

                helper.setText(R.id.label, item.getTagName());
                UamaImageView imageView = helper.getView(R.id.img);
                // The image is set only when the item has a logo.
                if (item.getOrgLogo() != null) {
                    imageView.setImage(item.getOrgLogo());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Both branches return false, so the editor's default handling of the action still
                // runs after a search.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    key = mEditText.getText().toString();
                    loadData();
                    close();
                    return false;
                }
                return false;
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            // The tapped organization is posted as this screen's result, and the activity closes
            // right after.
            EventBus.getDefault().post(new ChooseOrgEvent((Organization) mAdapter.getItem(i)));
            finish();
        });
    }

    /**
     * peekDecorView returns null before the window has a decor view, and then there is no window
     * token to hide the keyboard from.
     */
    private void close() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A touch that reaches the activity itself, because no view consumed it, hides the keyboard
     * before the normal handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @OnClick(R2.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R2.id.tx_jump)
    public void jump() {
        // Posts the isComplete flag from the intent, false when absent, and leaves this screen
        // open.
        EventBus.getDefault().post(new AutoLoginEvent(getIntent().getBooleanExtra("isComplete", false)));
    }

    @OnClick(R2.id.tx_add)
    public void add() {
        // Starts organization creation without closing this screen.
        ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity");
    }

}
