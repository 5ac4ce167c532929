/*
 * Shows the verification status screen from the "name" and "type" extras. A type of 0 shows the
 * in-progress text and icon, and any other value, including -1 when the extra is missing, shows
 * the approved text and icon.
 */
package com.braberel.activity.my.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;

public class AuthenticationSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_realname)
    TextView tvRealname;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    String name;
    int type;

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_success_layout;
    }

    @Override
    protected void setupViews() {
        setBitTitle(getString(R.string.my_name_auth));
        name = getIntent().getStringExtra("name");
        // Defaults to -1, which falls into the approved branch.
        type = getIntent().getIntExtra("type", -1);

        // A missing name extra leaves the label empty.
        tvRealname.setText(name);
        if (type == 0) {
            tvTips.setText(getString(R.string.in_oauthing));
            ivIcon.setImageResource(R.drawable.image_not_authentication);
        } else {
            tvTips.setText(getString(R.string.has_oauth_success));
            ivIcon.setImageResource(R.drawable.image_authentication);
        }
    }

    @Override
    protected void initialized() {

    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

}
