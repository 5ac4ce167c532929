/*
 * Lets the user edit a free-text remark and returns it to the calling screen. The caller's current
 * remark arrives in the "mark" extra and is pre-filled into etMessage. The title bar's confirm
 * action sends the edited text back in a "mark" extra with RESULT_OK. The other action only closes
 * the screen, so the caller receives Android's default RESULT_CANCELED and no remark.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.braberel.utils.StyleUtil;

@Route(path = "/uama_lift/OrderRemarkActivity")
public class OrderRemarkActivity extends BaseActivity {

    @BindView(R.id.et_message)
    EditText etMessage;
    @Override
    protected void initialized() {

    }
    @Override
    protected void setupViews() {

        StyleUtil.customStyleWithBoth2(this , getString(R.string.interaction_apply_detail_note), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before finish so it does not stay up over the previous
                // screen; no result is set on this path.
                DeviceUtils.closeKeyBoard(etMessage, mContext);
                finish();
            }
        }, mContext.getString(R.string.common_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is still returned, as an empty string, so the caller can clear a
                // remark this way.
                String remark = etMessage.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("mark",remark);
                setResult(RESULT_OK,intent);
                OrderRemarkActivity.this.finish();
                DeviceUtils.closeKeyBoard(etMessage, mContext);
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.head_right_tv);
        tvTitle.setTextColor(getResources().getColor(R.color.common_color_money));
        String temp = getIntent().getStringExtra("mark");
        // A missing or empty extra leaves the field blank. Otherwise the cursor is placed after
        // the last character so typing continues the existing remark.
        if(!TextUtils.isEmpty(temp)){
            etMessage.setText(temp);
            etMessage.setSelection(temp.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_remark;
    }
}
