/*
 * Shows a service-ordering form whose layout depends on the integer "code" from the launching
 * intent. Code 131 shows a repair list that the presenter loads, 216 inflates a house-type and
 * area form, 107 shows a courier list built from a string array, and other codes show a
 * three-column grid of options that the presenter fills through updateRecycleView. The receiver
 * address comes from ProductConfirmAddressManager and is refreshed by EventBus events while the
 * activity is registered between initialized and onDestroy. Both the floating button and repair
 * item clicks go through clickNext, which checks the inputs for the current code, packs a Bundle
 * and hands it to the presenter's goNextStep.
 */
package com.belvabex.butler.form.view;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.unittype.PixelUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.butler.R2;
import com.belvabex.butler.bean.ExpressBean;
import com.belvabex.butler.express.ExpressUtils;
import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.RepairBean;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.butler.form.contract.BaseServeContract;
import com.belvabex.butler.form.presenter.BaseServePresenter;
import com.belvabex.butler.form.widget.RepairView;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.EditTextLimitedUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.happinesscommunity.processor.ActivityInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uama_module_bulter/MenuServeActivity")
@ActivityInject
public class MenuServeActivity extends SimpleBigTitleActivity<BaseServeContract.View, BaseServePresenter> implements BaseServeContract.View, View.OnClickListener {
    @BindView(R2.id.tx_intro)
    TextView txIntro;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.mainView)
    LinearLayout mainView;
    @BindView(R2.id.repairView)
    RepairView repairView;
    @BindView(R2.id.address_view)
    AddressView mAddressView;
    /**
     * Created in initialized; clickNext refuses to continue while it holds no receiver address.
     */
    ProductConfirmAddressManager mProductConfirmAddressManager;

    /**
     * Read from the intent extra "code", defaulting to 0; it selects the layout in initialized and
     * initData and the checks in clickNext.
     */
    private int code;
    private String subjectId;
    private String subjectName;
    private RecycleCommonAdapter recycleCommonAdapter;
    private List<BaseServeEntity> baseServeEntityList;
    private List<ExpressBean> expressBeanList;
    /**
     * Adapter position of the chosen courier, -1 until the user picks one; clickNext rejects any
     * value outside expressBeanList.
     */
    private int chooseLogistic = -1;
    /**
     * Index into houseChangeArrays from the last dialog choice, -1 meaning none, and passed back
     * to the dialog so that choice shows as checked.
     */
    private int chooseHouseType = -1;
    /**
     * These three are set only when code is 216 and stay null otherwise.
     */
    EditText edit_area_hint;
    TextView edit_type_hint;
    String[] houseChangeArrays;

    @Override
    public void updateRecycleView(List<BaseServeEntity> list) {
        // Refills the existing list instead of replacing it, because the grid adapter holds this
        // same instance; this requires initData to have created the list and adapter before the
        // presenter delivers data.
        baseServeEntityList.clear();
        baseServeEntityList.addAll(list);
        recycleCommonAdapter.notifyDataSetChanged();
    }

    //保存保修，维修所需要的数据
    String commonServiceName;
    String houseServiceName;
    @Override
    public void updateRepairList(final RepairResp repairResp) {
        // Null names become "", so addRepairItemClick never forwards a null parent name.
        commonServiceName = repairResp.getCommonServiceName() != null ? repairResp.getCommonServiceName() : "";
        houseServiceName = repairResp.getHouseServiceName() != null ? repairResp.getHouseServiceName() : "";
        if (repairView != null) {
            repairView.notifyData(repairResp);
        }
    }

    @Override
    protected void initInject() {
        DaggerMenuServeActivity$$Component.create().inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_serve_base_activity;
    }

    @Override
    protected void initialized() {
        // Matched by the unregister in onDestroy; without it onEventSelectAddress would receive no
        // address picks.
        EventBus.getDefault().register(this);
        code = getIntent().getIntExtra("code", 0);
        subjectId = getIntent().getStringExtra("subjectId");
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        // Asks the manager for the default order address, which clickNext later reads back from
        // it.
        mProductConfirmAddressManager.getOrderDefaultAddress();
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressView.click(true);
            }
        });
        mAddressView.setLine(true);
        // Sets up the title container's publish button to call clickNext.
        floatingActionButton();
        // With code 131 the floating button is hidden, so repair item clicks are the only route to
        // clickNext and they always pass a bean.
        if (code == 131) {
            mainView.setVisibility(View.GONE);
            repairView.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.GONE);
            mPresenter.getRepairList(subjectId);
            addRepairItemClick();
        } else {
            mainView.setVisibility(View.VISIBLE);
            floatingActionButton.setVisibility(View.VISIBLE);
            repairView.setVisibility(View.GONE);
        }
        mPresenter.doSetTitle(this, code, mTitleBar, subjectId);
        txIntro.setText(mPresenter.getIntro(code));
        // Only codes 106, 100, 101 and 829 fetch options from the presenter, and for those codes
        // clickNext requires one option to be chosen.
        if (isNeedGetSettingData()) {
            mPresenter.getData(code, subjectId);
        }
        initData();
        recycleView.setFocusable(false);
    }

    // Adds top spacing to every grid row after the first
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // With three columns, positions 0 to 2 give 0 and get no offset, while position 3
            // gives 1 and gets 15dp above it.
            if ((position / 3) > 0) {
                outRect.top = PixelUtils.dp2px(MenuServeActivity.this, 15);
            }
        }
    };

    private void floatingActionButton() {
        ImageButton publishBtn = mBigTitleContainer.getPublishBtn();
        publishBtn.setVisibility(View.VISIBLE);
        publishBtn.setImageResource(R.mipmap.arrow_icon_white);
        mBigTitleContainer.setFloatingViewStick(true);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean makes clickNext skip the repair extras; the empty parent name is
                // only used under code 131.
                clickNext(null, true, "");
            }
        });
    }

    /**
     * Delivered on the main thread, so the manager can update mAddressView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addRepairItemClick() {
        repairView.setOnRepairViewItemClickListener(new RepairView.OnRepairViewItemClick() {
            @Override
            public void onItemClick(RepairBean bean, boolean isFreeRepair) {
                // isFreeRepair picks the parent name: commonServiceName for free items,
                // houseServiceName otherwise.
                clickNext(bean, isFreeRepair, isFreeRepair ? commonServiceName : houseServiceName);
            }
        });
    }

    private void initData() {
        baseServeEntityList = new ArrayList<>();
        // The stub's views only exist after inflate, so the two lookups below must follow it.
        if (code == 216) {
            ((ViewStub) findViewById(R.id.view_stub)).inflate();
            edit_type_hint = (TextView) findViewById(R.id.text_type_hint);
            edit_area_hint = (EditText) findViewById(R.id.edit_area_hint);
            txIntro.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            // Caps the area input at 50 characters and passes the given string as the limit
            // message.
            EditTextLimitedUtils.lengthFilter(this, edit_area_hint, 50, getString(R.string.butler_max_input_500));
            edit_type_hint.setOnClickListener(this);
            // Dialog entries for the house type; onClick returns early while this is still null.
            houseChangeArrays = getResources().getStringArray(R.array.butler_house_change_type);
        } else {
            if (code == 107) {
                initLogisticAdapter();
            } else {
                initCommonAdapter();
            }
        }
    }

    private void initCommonAdapter() {
        // Square cell size: on a 1080px screen at density 3, 60dp is 180px, so each cell is (1080
        // - 180) / 3 = 300px wide and high.
        final int itemViewPrefer3Width = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 60)) / 3;
        recycleCommonAdapter = new RecycleCommonAdapter<BaseServeEntity>(this, baseServeEntityList, R.layout.butler_serve_mudle_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final BaseServeEntity item, final int pos) {
                FrameLayout frameLayout = holder.getView(R.id.frame_layout);
                ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
                params.height = itemViewPrefer3Width;
                params.width = itemViewPrefer3Width;
                frameLayout.setLayoutParams(params);
                final UamaImageView imageView = holder.getView(R.id.umam_image);
                imageView.setImage(item.isChoose() ? item.getChooseImageUrl() : item.getUnChooseImageUrl());
                holder.setText(R.id.tx_title, item.getServeName());
                holder.setText(R.id.tx_intro, item.getServeIntro());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the chosen item does nothing; otherwise the previous choice is
                        // cleared first, so at most one item stays chosen.
                        if (item.isChoose()) return;
                        int currentPosition = MenuServeActivity.this.getChoosePosition();
                        if (currentPosition >= 0 && baseServeEntityList.size() > MenuServeActivity.this.getChoosePosition()) {
                            baseServeEntityList.get(MenuServeActivity.this.getChoosePosition()).setChoose(false);
                        }
                        item.setChoose(true);
                        recycleCommonAdapter.notifyDataSetChanged();
                        ButlerBuyPonitUtils.baseServePoint(code, 17, item.getValue(), item.getServeName());
                    }
                });
            }
        };
        recycleView.addItemDecoration(itemDecoration);
        // Three spans, matching the divide by 3 in the item decoration and in the cell width.
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.hasFixedSize();
        recycleView.setAdapter(recycleCommonAdapter);

    }

    /**
     * Returns the index of the first chosen entity, or -1 when the list is null, empty or has
     * nothing chosen.
     */
    private int getChoosePosition() {
        if (baseServeEntityList != null && baseServeEntityList.size() > 0) {
            for (BaseServeEntity entity : baseServeEntityList) {
                if (entity.isChoose()) {
                    return baseServeEntityList.indexOf(entity);
                }
            }
        }
        return -1;
    }

    private boolean isNeedGetSettingData() {
        return code == 106
                || code == 100
                || code == 101
                || code == 829;
    }


    /**
     * Builds one ExpressBean per array entry, with its icon looked up by name, and tracks the
     * single choice in chooseLogistic.
     */
    private void initLogisticAdapter() {
        expressBeanList = new ArrayList<>();
        String[] expressArray = getResources().getStringArray(R.array.butler_express_delivery);
        for (String aExpressArray : expressArray) {
            ExpressBean expressBean = new ExpressBean();
            expressBean.setExpressName(aExpressArray);
            expressBean.setIcon(ExpressUtils.getMipmap(aExpressArray));
            expressBeanList.add(expressBean);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(new RecycleCommonAdapter<ExpressBean>(this, expressBeanList, R.layout.butler_express_list_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ExpressBean item, final int pos) {
                holder.setImageResource(R.id.img_choose, item.isChoose() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                holder.setText(R.id.tx_name, item.getExpressName());
                holder.setImageResource(R.id.img_icon, item.getIcon());
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Re-tapping the chosen row is ignored; otherwise the old row is
                        // unchecked, this one checked, and pos stored for clickNext.
                        if (chooseLogistic != pos) {
                            if (chooseLogistic != -1 && expressBeanList.size() > chooseLogistic) {
                                expressBeanList.get(chooseLogistic).setChoose(false);
                            }
                            item.setChoose(true);
                            chooseLogistic = pos;
                            notifyDataSetChanged();
                            LotuseeAndUmengUtils.onV40Event(MenuServeActivity.this,"express_delivery_company_click");

                        }
                    }
                });
            }
        });
        // The cast requires the RecyclerView's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = ConvertUtils.dip2px(this, 15);
        layoutParams.bottomMargin = ConvertUtils.dip2px(this, 60);
        recycleView.setLayoutParams(layoutParams);
    }


    @Override
    public String getBigTitle() {
        // Also stores subjectName, which clickNext forwards as it stands, so it stays null until
        // this has run.
        subjectName = getIntent().getStringExtra("subjectName");
        return subjectName;
    }

    @Override
    public void onClick(View v) {
        // Only text_type_hint is given this listener, in initData for code 216.
        if (v.getId() == R.id.text_type_hint) {
            if (houseChangeArrays == null) {
                return;
            }
            new UMAlertDialog.UMBuilder(this)
                    .setSingleChoiceItems(houseChangeArrays, chooseHouseType, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // which indexes houseChangeArrays, so it can be used directly to set
                            // the label text.
                            chooseHouseType = which;
                            edit_type_hint.setText(houseChangeArrays[which]);
                            LotuseeAndUmengUtils.onV40MapEvent(MenuServeActivity.this,"housereplace_type_click","type",houseChangeArrays[which]);
                        }
                    }).show();
        }
    }

    /**
     * Checks run in order: address, chosen grid option, repair bean, courier, then house fields.
     * Any failure returns before goNextStep, with a toast in every case except the grid option.
     */
    private void clickNext(RepairBean bean, boolean isFreeRepair, String parentName) {
        if (mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            ToastUtil.show(mContext, R.string.butler_no_address);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", mProductConfirmAddressManager.getMyReceiverAddress());
        if (bean != null) {
            bundle.putString("categoryMappingId", bean.getId());
            bundle.putBoolean("isFree", isFreeRepair);
        }
        bundle.putString("subjectName", subjectName);
        bundle.putString("subCommunityId", subjectId);
        bundle.putInt("subjectCode", code);
        // Returns without a toast when no option is chosen, so the button seems to do nothing.
        if (isNeedGetSettingData()) {
            if (baseServeEntityList.size() == 0
                    || getChoosePosition() >= baseServeEntityList.size()
                    || getChoosePosition() < 0) {
                return;
            }
            // The chosen entity goes on as a JSON string under "servertypeStr".
            bundle.putSerializable("servertypeStr", new Gson().toJson(baseServeEntityList.get(getChoosePosition())));
        }
        if (code == 131) {
            // Builds an entity carrying only the service name so the next step reads the same
            // "servertypeStr" key as in the grid case, with the parent name alongside.
            BaseServeEntity serveEntity = new BaseServeEntity();
            serveEntity.setServeName(bean.getServiceName());
            bundle.putSerializable("servertypeStr", new Gson().toJson(serveEntity));
            bundle.putSerializable("servertypeParentStr",parentName);
        }
        if (code == 107) {
            if (expressBeanList == null) {
                ToastUtil.show(mContext, R.string.butler_please_choose_company);
                return;
            }
            if (chooseLogistic < 0
                    || chooseLogistic >= expressBeanList.size()) {
                ToastUtil.show(mContext, R.string.butler_please_choose_company);
                return;
            } else {
                bundle.putString("expressName", expressBeanList.get(chooseLogistic).getExpressName());
            }
        }
        if (code == 216) {
            String value = edit_type_hint.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(mContext, R.string.butler_exchange_type);
                return;
            }
            String text = edit_area_hint.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(mContext, R.string.butler_please_input_location);
                return;
            }
            String[] houseLeftStrings = getResources().getStringArray(R.array.butler_house_change_area_type);
            String[] houseRightStrings = {value, text};
            // The label array needs at least two entries; with labels {A, B}, type "X" and area
            // "Y" this gives "A:X;B:Y;".
            bundle.putString("house", houseLeftStrings[0] + ":" + value + ";" + houseLeftStrings[1] + ":" + text + ";");
            bundle.putStringArray("houseLeft", houseLeftStrings);
            bundle.putStringArray("houseRight", houseRightStrings);
        }
        mPresenter.goNextStep(bundle);
        // Reached only after goNextStep, so a click is counted only once all checks have passed.
        if (code==216){
            LotuseeAndUmengUtils.onV40Event(this,"housereplace_next_click");
        }else {
            ButlerBuyPonitUtils.baseServePoint(code, 22);
        }
    }
}
