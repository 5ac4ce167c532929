/*
 * Lets the user pick one of two ways to get an ETC card, reserving at a branch or opening one
 * online, and then forwards that choice to the next screen. The int field mode is set by
 * modeClick, drawn by switchMode and read by the floating button when it builds its bundle. Card
 * and address choices come back through onActivityResult from the chooser screens that choiceCard
 * and choiceAddress start, and they update cardId, pos and the text views. The floating button
 * checks the address, and in online mode the card, before routing with an ETCInfo parcel.
 */
package com.belvabex.butler.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.di.DaggerButlerComponent;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;

@Route(path = "/uama_module_bulter/ETCActivity")
public class ETCActivity extends SimpleBigTitleActivity<ETCContract.IndexView, ETCPresenter<ETCContract.IndexView>> implements ETCContract.IndexView {

    /**
     * Request code for the card chooser; onActivityResult reads the card extras only when this
     * code arrives with result code 222.
     */
    final int CHOICE_CARD_REQUEST_CODE = 111;
    /**
     * Values of mode: RESERVE routes to the branch-site screen, and ONLINE routes to the
     * customer-info screen after the card check.
     */
    final int RESERVE = 0;
    final int ONLINE = 1;
    /**
     * Starts as RESERVE, so the floating button takes the reservation path before any mode click.
     * initialized never calls switchMode, so the views keep their layout defaults until the first
     * click.
     */
    int mode = 0;
    /**
     * Empty until a card is picked; it is sent to the chooser as the cardId extra.
     */
    String cardId = "";
    /**
     * Index into DataConstants.getPassAddressBean() of the chosen address. Its default of 0
     * matches the first name that initAddress shows, and it is forwarded as selectedItem and as
     * the picker's position.
     */
    int pos = 0;
    @BindView(R2.id.reserve)
    ImageView mReserveView;
    @BindView(R2.id.online)
    ImageView mOnlineView;
    @BindView(R2.id.online_layout)
    LinearLayout mOnlineLayout;
    @BindView(R2.id.card)
    TextView mCardView;
    @BindView(R2.id.user_info)
    TextView mUserInfoView;
    @BindView(R2.id.user_address)
    TextView mUserAddressView;
    @BindView(R2.id.content)
    TextView content;

    @Override
    protected void initInject() {
        DaggerButlerComponent.builder()
                .appComponent(AppUtils.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_etc_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.butler_etc_center);
    }

    /**
     * The selected mode's button gets the green image and the other gets grey. The online block is
     * visible only in ONLINE mode, and the description switches between the offline and online
     * strings.
     */
    @Override
    public void switchMode() {
        Drawable reserve = mode == RESERVE ? ContextCompat.getDrawable(this, R.mipmap.butler_subscribecard_button_green) : ContextCompat.getDrawable(this, R.mipmap.butler_subscribecard_button_grey);
        Drawable online = mode == ONLINE ? ContextCompat.getDrawable(this, R.mipmap.butler_onlinecard_button_green) : ContextCompat.getDrawable(this, R.mipmap.butler_onlinecard_button_grey);
        mReserveView.setBackground(reserve);
        mOnlineView.setBackground(online);

        mOnlineLayout.setVisibility(mode == ONLINE ? View.VISIBLE : View.GONE);

        if (mode == RESERVE) {
            content.setText(R.string.butler_etc_offline);
        } else {
            content.setText(R.string.butler_etc_online);
        }
    }

    /**
     * Tapping the help icon opens the about page, passing the subjectId extra as subCommunityId
     * and setting isButler to true.
     */
    void customTitleBar() {
        mTitleBar.customStyleWithRight(R.mipmap.butler_etc_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("subCommunityId",getIntent().getStringExtra("subjectId"));
                bundle.putBoolean("isButler",true);
                ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                LotuseeAndUmengUtils.onV40Event(ETCActivity.this,"etc_about_click");
            }
        });
    }

    void initFloatBtn() {
        floatingActionButton.setVisibility(View.VISIBLE);
        // Clears the default icon so that only the green next-button background shows.
        floatingActionButton.setImageDrawable(null);
        floatingActionButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.common_next_button_green));
        mBigTitleContainer.setFloatingViewStick
                (true);
        floatingActionButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both modes stop here when the address text is blank or only whitespace: a toast
                // is shown and nothing opens.
                if(TextUtils.isEmpty(mUserAddressView.getText().toString().trim())){
                    ToastUtil.show(mContext,R.string.butler_no_address);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("subCommunityId", getIntent().getStringExtra("subjectId"));
                bundle.putString("subjectName", getIntent().getStringExtra("subjectName"));
                bundle.putInt("moneyType", 0);
                bundle.putInt("selectedItem", pos);
                ETCInfo etcInfo = new ETCInfo();
                // RESERVE needs only the mode label; the branch-site screen reads this ETCInfo
                // back from its intent extras.
                if (mode == RESERVE) {
                    etcInfo.setMode(getString(R.string.butler_apply_visa));
                    bundle.putParcelable("etcInfo", etcInfo);
                    ArouterUtils.startActivity("/uama_module_bulter/ETCBranchSiteActivity", bundle);

                } else {
                    String card_hint = getString(R.string.butler_etc_card_kind);
                    // This local content hides the content TextView field for the rest of the
                    // listener.
                    String content = mCardView.getText().toString().trim();
                    // Text equal to the butler_etc_card_kind hint counts as no card chosen, so it
                    // gets the same toast as empty text.
                    if (TextUtils.isEmpty(content) || content.equals(card_hint)) {
                        ToastUtil.show(mContext, R.string.butler_etc_card_kind);
                        return;
                    }
                    etcInfo.setMode(getString(R.string.butler_open_card_inline));
                    etcInfo.setCard(mCardView.getText().toString().trim());
                    bundle.putParcelable("etcInfo", etcInfo);
                    ArouterUtils.startActivity("/uama_module_bulter/ETCCustomerInfoActivity", bundle);
                }
            }
        });
    }

    @Override
    protected void initialized() {
        customTitleBar();
        initFloatBtn();
        initAddress();
    }

    /**
     * Logs a separate event for each button, then redraws through switchMode.
     */
    @OnClick({R2.id.reserve, R2.id.online})
    public void modeClick(View view) {
        if (view.getId() == R.id.reserve) {
            mode = RESERVE;
            LotuseeAndUmengUtils.onV40Event(this,"etc_booking_click");
        } else if (view.getId() == R.id.online) {
            mode = ONLINE;
            LotuseeAndUmengUtils.onV40Event(this,"etc_opencardonline_click");
        }
        switchMode();
    }

    @OnClick(R2.id.card_layout)
    public void choiceCard() {
        Bundle bundle=new Bundle();
        bundle.putString("cardId",cardId);
        // The chooser's reply comes back in onActivityResult under CHOICE_CARD_REQUEST_CODE.
        ArouterUtils.startActivityForResult("/uama_module_bulter/ETCChooseCardActivity",bundle,this, CHOICE_CARD_REQUEST_CODE);
        LotuseeAndUmengUtils.onV40Event(this,"etc_card_type_item_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 222 counts as a card selection. The card name replaces the hint, and
        // the text switches to the normal black font.
        if (requestCode == CHOICE_CARD_REQUEST_CODE && resultCode == 222) {
            String card = data.getStringExtra("cardName");
            cardId = data.getStringExtra("cardId");
            mCardView.setText(card);
            mCardView.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            LotuseeAndUmengUtils.onV40Event(this,"etc_card_type_click");
        }
        // Request code 10 is the address picker from choiceAddress. The returned position replaces
        // pos and indexes the pass address list, which is shown with its community name.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            pos = data.getIntExtra("position", 0);
            mUserAddressView.setText(DataConstants.getPassAddressBean().get(pos).toStringWithCommName());
        }
    }
    @OnClick(R2.id.info_layout)
    public void choiceAddress(){
        Bundle bundle=new Bundle();
        bundle.putInt("position",pos);
        ArouterUtils.startActivityForResult("/uama_bulter/SelectMyAddressActivity", bundle, this, 10);
        LotuseeAndUmengUtils.onV40Event(this,"etc_address_click");
    }
    /**
     * The user line is the user name, a comma, then the value from getUserInvisPhone. The address
     * is the first entry of getPassAddressName when that list is not empty. Any exception leaves
     * the views as they were.
     */
    public void initAddress() {
        try {
            if (DataConstants.getCurrentUser() != null) {
                mUserInfoView.setText(DataConstants.getCurrentUser().getUserName() + ", " + DataConstants.getUserInvisPhone());
            }
            if (DataConstants.getPassAddressName().size() > 0) {
                mUserAddressView.setText((CharSequence) DataConstants.getPassAddressName().get(0));
            }
        } catch (Exception e) {

        }
    }
}
