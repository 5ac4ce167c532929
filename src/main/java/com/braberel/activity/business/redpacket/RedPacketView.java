/*
 * Inflates the red packet row into this RelativeLayout and, through resetView, shows or hides that
 * row and fills its texts from the chosen pay type and the order's red packet status. In auto mode
 * the view also writes status 0 back into the order. Later non-auto calls then show the
 * automatic-choice text until that status is changed elsewhere. The views are looked up once at
 * construction, and each constructor calls initUI, so resetView can be called on any instance.
 */
package com.braberel.activity.business.redpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.business.paytype.PayTypeChecked;
import com.belvabex.common.entity.OrderListInfo;
import com.belvabex.common.entity.RedPacketStatus;
import com.belvabex.common.utils.ProductUtils;

/**
 * 红包相关
 */
public class RedPacketView extends RelativeLayout{
    /**
     * 红包区域
     * 1、红包列表
     * 2、已选择红包信息
     */
    private LinearLayout mRedPacketLayout, mRedInfoLayout;
    /**
     * 普通红包、组织红包
     */
    private TextView mLeftTxtView;
    /**
     * 最佳手气、不使用红包、无可用红包
     */
    private TextView mAutoStateTxtView;
    /**
     * 红包类型名称
     */
    private TextView mRedPacketTypeView;
    /**
     * 选中红包的金额，以 ¥ 开头显示
     */
    private TextView mValueView;

    public RedPacketView(Context context) {
        super(context);
        initUI(context);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(context);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }

    /**
     * Inflates without a parent, so the XML root's layout attributes are not applied, and addView
     * then gives it the RelativeLayout's default parameters.
     */
    private void initUI(Context context) {
        View view = View.inflate(context, R.layout.product_confirm_red_packet_view, null);
        mRedPacketLayout = view.findViewById(R.id.layout_red_package);
        mLeftTxtView = view.findViewById(R.id.left_txt);
        mAutoStateTxtView = view.findViewById(R.id.auto_state_txt);
        mRedInfoLayout = view.findViewById(R.id.layout_red_info);
        mRedPacketTypeView = view.findViewById(R.id.red_packet_type);
        mValueView = view.findViewById(R.id.red_packet_value);

        addView(view);
    }

    /**
     * Pay style decides visibility of the whole section; isAuto decides whether the order's stored
     * status is used or overwritten, and isDisabled forces the automatic-choice text.
     */
    public void resetView(boolean isAuto, PayTypeChecked payTypeChecked,
                          OrderListInfo orderInfo, boolean isDisabled) {
        // Only pay style 1 or -1 shows the section; the texts below are still updated when it is
        // hidden.
        if (payTypeChecked.getPayStyle() == 1 || payTypeChecked.getPayStyle() == -1) {
            mRedPacketLayout.setVisibility(VISIBLE);
        } else {
            mRedPacketLayout.setVisibility(GONE);
        }

        // Auto mode ignores isDisabled and the current status, always showing the automatic-choice
        // text.
        if (isAuto) {
            // A pay type other than 0 or 1 leaves the left label with whatever text it had before.
            if(payTypeChecked.getPayType()==0){
                mLeftTxtView.setText("普通红包：");
            }else if(payTypeChecked.getPayType()==1){
                mLeftTxtView.setText("组织红包：");
            }
            mRedInfoLayout.setVisibility(GONE);

            mAutoStateTxtView.setVisibility(VISIBLE);
            mAutoStateTxtView.setText(R.string.business_chose_packet);
            // Resets the order's status to 0 so a later non-auto call shows the same
            // automatic-choice text.
            orderInfo.setRedPacketStatus(new RedPacketStatus(0));
        }else {
            // 状态：0 自动选择，1 不使用红包，2 无可用红包，3 已选择红包
            if (isDisabled || orderInfo.getRedPacketStatus().getStatus() == 0) {
                // isDisabled wins over the stored status, so a disabled order shows the
                // automatic-choice text even when status is 3.
                mAutoStateTxtView.setText(R.string.business_chose_packet);
                mAutoStateTxtView.setVisibility(VISIBLE);
                mRedInfoLayout.setVisibility(GONE);
            }else if (orderInfo.getRedPacketStatus().getStatus() == 1) {
                mAutoStateTxtView.setText(R.string.do_not_use_packet);
                mAutoStateTxtView.setVisibility(VISIBLE);
                mRedInfoLayout.setVisibility(GONE);
            } else if (orderInfo.getRedPacketStatus().getStatus() == 2) {
                mAutoStateTxtView.setText(R.string.do_not_can_use_packet);
                mAutoStateTxtView.setVisibility(VISIBLE);
                mRedInfoLayout.setVisibility(GONE);
            } else if (orderInfo.getRedPacketStatus().getStatus() == 3) {
                // Status 3 is the only case that shows the chosen packet's amount and type name; a
                // status outside 0 to 3 leaves every view as it was.
                mRedInfoLayout.setVisibility(VISIBLE);
                mAutoStateTxtView.setVisibility(GONE);
                // Amount is formatted by ProductUtils.getPriceString and prefixed with ¥.
                mValueView.setText("¥" + ProductUtils.getPriceString(orderInfo.getRedPacketMoney()));
                mRedPacketTypeView.setText(orderInfo.getRedPacketTypeName());
            }
        }

    }
}
