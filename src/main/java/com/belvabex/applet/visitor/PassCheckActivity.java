/*
 * Collects a visitor pass request (visitor surname with a strip of past names, gender, a visit day
 * among the next seven, the owner address, and an optional car plate typed through a custom
 * province keyboard), posts it to create a pass code, and on success opens BuildQRCodeActivity
 * with the returned PassCodeInfo. initialized runs setupViews first, then prefills the form from
 * an optional "codeInfo" extra, builds the province grid, and finally calls initSwitch. hasCar,
 * chooseTimePosition and hasOpenCustomKeyboard are shared state read later by submit,
 * buildPassCode and onBackPressed. Address picks arrive over EventBus, which is registered in
 * setupViews and unregistered in onDestroy.
 */
package com.belvabex.applet.visitor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.applet.R;
import com.belvabex.applet.visitor.api.PassCheckService;
import com.belvabex.applet.visitor.keyboard.CarKeyboardAdapter;
import com.belvabex.applet.visitor.keyboard.CarKeyboardSpaceItemDecoration;
import com.belvabex.applet.visitor.keyboard.CarNumInputView;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.net.BaseRespCall;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.EditTextUtils;
import com.belvabex.common.utils.InputRegularUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.RegUtils;
import com.belvabex.common.utils.SoftKeyBoardListener;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.switch_button.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@Route(path = "/applet/PassCheckActivity")
public class PassCheckActivity extends BaseActivity {
    /**
     * Gender codes sent as "gender". ChooseTwoView position 1 maps to GENTLEMAN, and any other
     * position maps to LADY.
     */
    private static final int GENTLEMAN = 1;
    private static final int LADY = 2;
    /**
     * Car codes sent as "hasCar".
     */
    private static final int CAR_YES = 2;
    private static final int CAR_NO = 1;

    /**
     * Starts as CAR_NO and changes only through the passCodeInfo prefill or the switch listener.
     * It decides whether plateNumber is sent and whether the plate length is checked on submit.
     */
    int hasCar = CAR_NO;
    int gender = GENTLEMAN;
    int pos = 0;
    EditText surName;
    private TextView tx_car_do, tx_time;
    private RecyclerView recycle_view;
    /**
     * Backing list for commonAdapter. It is refilled in place with clear and addAll, so the
     * adapter keeps holding the same list instance.
     */
    private List<String> historyList;
    private RecycleCommonAdapter commonAdapter;
    private ChooseTwoView choose_two_view;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.pop_layout)
    RelativeLayout mPopLayout;
    @BindView(R.id.car_num_view)
    CarNumInputView mCarNumInputView;
    @BindView(R.id.plate_edit_text)
    EditText mPlateEditText;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.scroll_to_layout)
    LinearLayout mScrollToLayout;
    @BindView(R.id.address_view)
    AddressView mAddressView;
    ProductConfirmAddressManager mProductConfirmAddressManager;
    /**
     * Index into timeList: 0 is today, and 6 is six days ahead.
     */
    int chooseTimePosition = 0;
    String[] timeList;
    SwitchButton switchButton;
    /**
     * Holds the prefill from the launching intent. On a successful submit it is replaced by the
     * server's response.
     */
    PassCodeInfo passCodeInfo;

    /**
     * Delivered on the main thread, so the address view can be updated directly with the address
     * picked on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupViews, so this activity stops receiving address
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visitor_pass_check;
    }

    /**
     * Has to run before the rest of initialized, because it creates mProductConfirmAddressManager
     * and looks up surName, tx_car_do and choose_two_view, which the prefill uses.
     */
    protected void setupViews() {
        EventBus.getDefault().register(this);
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        // Loads the default address into mAddressView. A prefill from passCodeInfo in initialized
        // may then replace it through updateData.
        mProductConfirmAddressManager.getOrderDefaultAddress();
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the plate keyboard first; its listener in initialized hides mPopLayout
                // and clears hasOpenCustomKeyboard.
                mCarNumInputView.closeCustomKeyboard();
                mAddressView.click(true);
            }
        });
        mAddressView.setLine(true);
        surName = findViewById(R.id.surName);
        tx_car_do = findViewById(R.id.tx_car_do);
        choose_two_view = findViewById(R.id.choose_two_view);
        choose_two_view.addChosenChangeListener(new ChooseTwoView.ChosenChangeListener() {
            @Override
            public void change(int chosen) {
                LotuseeAndUmengUtils.onV40Event(PassCheckActivity.this, "visitor_sex_click");
            }
        });
        recycle_view = findViewById(R.id.recycle_view);
        // The history strip stays hidden until the soft keyboard shows while surName has focus.
        recycle_view.setVisibility(View.GONE);
        InputRegularUtils.setFilter(surName, "chinese_english");

        // timeList has to exist before tx_time shows entry chooseTimePosition, which is 0 at this
        // point.
        timeList = buildTime();
        tx_time = findViewById(R.id.tx_time);
        tx_time.setText(timeList[chooseTimePosition]);
        initAdapter();

        SoftKeyBoardListener.setListener(PassCheckActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Re-reads the stored names each time the keyboard shows, so a name saved after an
                // earlier submit appears. The stored order is then reversed before display.
                historyList.clear();
                historyList.addAll(PreferenceUtils.getVisitorList());
                if (historyList.size() > 0) {
                    Collections.reverse(historyList);
                }
                commonAdapter.notifyDataSetChanged();
                // Shown only when there is history and surName holds focus. A keyboard opened for
                // another field leaves the strip hidden.
                if (historyList.size() != 0 && surName.isFocused()) {
                    recycle_view.setVisibility(View.VISIBLE);
                } else {
                    recycle_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                recycle_view.setVisibility(View.GONE);
            }
        });

    }

    private void initAdapter() {
        historyList = new ArrayList<>();
        historyList.addAll(PreferenceUtils.getVisitorList());
        commonAdapter = new RecycleCommonAdapter<String>(this, historyList, R.layout.visitor_name_history_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final String s, int position) {
                holder.setText(R.id.tx_history, s);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Tapping a past name fills surName, moves the cursor to its end and
                        // closes the soft keyboard.
                        surName.setText(s);
                        surName.setSelection(surName.getText().length());
                        EditTextUtils.closeKeyboard(PassCheckActivity.this);
                    }
                });
            }
        };
        recycle_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 15 dp left gap to every item except the first. For example, three names
                // get left offsets of 0, 15 and 15 dp.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = ConvertUtils.dip2px(PassCheckActivity.this, 15);
                }
            }
        });
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycle_view.setAdapter(commonAdapter);
    }

    @Override
    protected void initialized() {
        setupViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra is optional. Without it the form keeps its defaults: CAR_NO, GENTLEMAN,
            // today's date and the default address.
            passCodeInfo = (PassCodeInfo) bundle.getSerializable("codeInfo");
        }
        mTitleBar.customStyleWithRightText(this, getString(R.string.pass_code), getString(R.string.pass_check_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap arriving too soon, so MyPassActivity is not started twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(PassCheckActivity.this, MyPassActivity.class));
                mCarNumInputView.closeCustomKeyboard();
                LotuseeAndUmengUtils.onV40Event(PassCheckActivity.this, "visitor_record_click");
            }
        });
        if (null != passCodeInfo) {
            surName.setText(passCodeInfo.getSurname());
            // getSurname() may be null, which makes length() throw. The catch keeps whatever text
            // and cursor were already set.
            try {
                surName.setSelection(passCodeInfo.getSurname().length());
            } catch (Exception e) {
                // do nothing
            }
            gender = passCodeInfo.getGender();
            // Maps the gender code back to a ChooseTwoView position: GENTLEMAN gives 1, and any
            // other code gives 2.
            choose_two_view.setChoose(GENTLEMAN == gender ? 1 : 2);
            hasCar = passCodeInfo.getHasCar();
            // Builds an address from the earlier pass's owner fields, with an empty area part, so
            // the view shows that owner address instead of the default one.
            MyReceiverAddress tempDefaultAddress = new MyReceiverAddress();
            tempDefaultAddress.setAreaAddr("");
            tempDefaultAddress.setDetailAddr(passCodeInfo.getOwnerAddress());
            tempDefaultAddress.setReceiveUser(passCodeInfo.getOwnerName());
            tempDefaultAddress.setPhone(passCodeInfo.getOwnerPhone());
            mProductConfirmAddressManager.updateData(tempDefaultAddress);
        }
        initGridView();
        mCarNumInputView.setCustomKeyboardListener(new CarNumInputView.CustomKeyboardListener() {
            @Override
            public void closeCustomKeyboard() {
                mPopLayout.setVisibility(View.GONE);
                // Keeps the flag in step with the pop layout, so onBackPressed closes the keyboard
                // only while it is open.
                hasOpenCustomKeyboard = false;
            }

            @Override
            public void openCustomKeyboard() {
                openTheCustomKeyboard();
            }
        }, mPlateEditText);
        // Must come after hasCar is copied from passCodeInfo. hasCar can only be CAR_YES here when
        // passCodeInfo is non-null, because the switch listener is attached inside initSwitch;
        // that is why initSwitch reads passCodeInfo without a null check.
        initSwitch();
    }

    /**
     * Each pass takes a fresh Calendar for the current time and adds i days. With i = 0 that gives
     * today, and with i = 6 the date six days later. The loop also writes the timeList field
     * directly.
     */
    private String[] buildTime() {
        timeList = new String[7];
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            timeList[i] = (String) DateFormat.format("yyyy-MM-dd", calendar);
        }
        return timeList;
    }

    private void initGridView() {
        // One key per entry of the province string array, laid out ten per row in the grid below.
        final List<String> dataList = Arrays.asList(getResources().getStringArray(R.array.province));
        RecyclerView recyclerViewProvince = (RecyclerView) findViewById(R.id.recycler_view_province);
        recyclerViewProvince.setLayoutManager(new GridLayoutManager(this, 10));
        recyclerViewProvince.addItemDecoration(new CarKeyboardSpaceItemDecoration(this, dataList.size()));
        CarKeyboardAdapter carKeyboardAdapter = new CarKeyboardAdapter(dataList);
        carKeyboardAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A tap sets the plate's province prefix and then closes the custom keyboard.
                mCarNumInputView.setProvinceTxt(dataList.get(i));
                mCarNumInputView.closeCustomKeyboard();
            }
        });
        recyclerViewProvince.setAdapter(carKeyboardAdapter);
    }

    private void initSwitch() {
        switchButton = findViewById(R.id.switchButton);
        // Restores the prefilled state before the listener is attached below. Because of that,
        // setChecked(true) fires no onCheckedChanged, and the keyboard does not pop up on launch.
        if (hasCar == CAR_YES) {
            switchButton.setChecked(true);
            mCarNumInputView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(passCodeInfo.getPlateNumber())) {
                // plateNumber may hold several plates separated by commas, and only the first is
                // shown. For example, a value of "X,Y" puts "X" in the input.
                String[] plate = passCodeInfo.getPlateNumber().split(",");
                mCarNumInputView.updatePlate(plate[0]);
            }
            // Text size 15 is used while the plate row is visible, and 21 while it is hidden.
            tx_car_do.setTextSize(15);
        } else {
            mCarNumInputView.setVisibility(View.GONE);
            tx_car_do.setTextSize(21);
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hasCar = CAR_YES;
                    tx_car_do.setTextSize(15);
                    mCarNumInputView.setVisibility(View.VISIBLE);
                    // Switching on opens the custom keyboard straight away, so the plate can be
                    // typed at once.
                    mCarNumInputView.openCustomKeyboard();
                } else {
                    hasCar = CAR_NO;
                    tx_car_do.setTextSize(21);
                    // Switching off hides the soft keyboard, the plate row and the pop layout.
                    // hasCar goes back to CAR_NO, so no plate is sent.
                    EditTextUtils.closeKeyboard(PassCheckActivity.this);
                    mCarNumInputView.setVisibility(View.GONE);
                    mPopLayout.setVisibility(View.GONE);
                }
                LotuseeAndUmengUtils.onV40Event(PassCheckActivity.this, "visitor_car_click");
            }
        });

        mCarNumInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the plate input closes the custom keyboard.
                if (!hasFocus) {
                    mCarNumInputView.closeCustomKeyboard();
                }
            }
        });
    }

    /**
     * True from openTheCustomKeyboard until the keyboard listener's closeCustomKeyboard runs.
     */
    private boolean hasOpenCustomKeyboard = false;

    private void openTheCustomKeyboard() {
        hasOpenCustomKeyboard = true;
        mPopLayout.setVisibility(View.VISIBLE);
        mCarNumInputView.setFocusable(true);
        mCarNumInputView.setFocusableInTouchMode(true);
        mCarNumInputView.requestFocus();
        // Scrolls so mScrollToLayout reaches the top of the viewport. It is posted 200 ms later
        // instead of run at once, so it happens after the visibility and focus changes above.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, mScrollToLayout.getTop());
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        // While the custom keyboard is open, Back only closes it. A second press then leaves the
        // screen.
        if (hasOpenCustomKeyboard) {
            mCarNumInputView.closeCustomKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private void buildPassCode() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Without an address nothing is sent; a toast is shown instead.
        if (null == mProductConfirmAddressManager.getMyReceiverAddress()) {
            ToastUtil.show(mContext, R.string.no_can_use_address);
            return;
        }
        // ownerName is added only when there is a current user with a non-empty user name.
        // Otherwise the key is left out of the request.
        if (null != DataConstants.getCurrentUser() && !TextUtils.isEmpty(DataConstants.getCurrentUser().getUserName())) {
            hashMap.put("ownerName", DataConstants.getCurrentUser().getUserName());
        }
        hashMap.put("ownerAddress", mProductConfirmAddressManager.getMyReceiverAddress().getFormatAddress());
        hashMap.put("ownerPhone", DataConstants.getCurrentUser().getMobileNum());
        final String surname = surName.getText().toString().trim();
        hashMap.put("surname", surname);
        // Sends the chosen date string, for example the first entry of timeList when the user
        // never opened the picker.
        hashMap.put("scheduleAt", timeList[chooseTimePosition]);
        hashMap.put("communityId", DataConstants.getCommunityId());
        // Gender is read from the view's current choice, not from the gender field. A user's later
        // change is therefore sent.
        hashMap.put("gender", String.valueOf((choose_two_view.getChoose() == 1) ? GENTLEMAN : LADY));
        // Sends "1" for CAR_NO or "2" for CAR_YES. plateNumber is included only in the "2" case.
        hashMap.put("hasCar", "" + hasCar);
        if (hasCar == CAR_YES) {
            hashMap.put("plateNumber", mCarNumInputView.getPlate().trim());
        }
        // Shown here and cancelled in onEnd.
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(
                this, RetrofitManager.createService(PassCheckService.class).createPassCode(hashMap),
                new SimpleRetrofitCallback<BaseRespCall<PassCodeInfo>>() {
                    @Override
                    public void onSuccess(Call<BaseRespCall<PassCodeInfo>> call, BaseRespCall<PassCodeInfo> response) {
                        // The name goes into the visitor history only after a successful response,
                        // and is then shown in the strip on later visits.
                        passCodeInfo = response.data;
                        PreferenceUtils.putVisitorHistory(surname);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("codeInfo", passCodeInfo);
                        Intent intent = new Intent(PassCheckActivity.this, BuildQRCodeActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        mCarNumInputView.closeCustomKeyboard();
                    }

                    @Override
                    public void onEnd(Call<BaseRespCall<PassCodeInfo>> call) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    // Errors are deliberately not reported here
                    @Override
                    public void onError(Call<BaseRespCall<PassCodeInfo>> call, String errorCode, String msg) {
                    }

                }
        );
    }

    @OnClick(R.id.btn_homerepair_submit)
    public void submit() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (!RegUtils.checkInputIsValid(this, 1, surName.getText().toString(), "^([\u4e00-\u9fa5]|[A-Za-z0-9]){1,10}$", "Input_Type_Pass_Check_Name")) {
            return;
        }
        if (surName.getText().toString().length() < 1) {
            ToastUtil.show(mContext, R.string.check_pass_name_fomat_wrong);
            return;
        } else if (hasCar == CAR_YES && mCarNumInputView.getPlate().length() < 7) {
            ToastUtil.show(mContext, R.string.please_input_license_plate);
            return;
        }
        // Submit happens only after every check passes; buildPassCode still returns early if no
        // address is set.
        buildPassCode();
        LotuseeAndUmengUtils.onEvent(this, "Visitor_SubmitClick");
    }

    @OnClick(R.id.tx_time)
    public void txtTimeClick() {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Single-choice dialog over the seven dates, with the current index preselected. A pick
        // stores the index, updates the label and closes the dialog.
        new UMAlertDialog.UMBuilder(this)
                .setSingleChoiceItems(timeList, chooseTimePosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        chooseTimePosition = i;
                        tx_time.setText(timeList[i]);
                        dialogInterface.cancel();
                        LotuseeAndUmengUtils.onV40MapEvent(PassCheckActivity.this, "visitor_time_click", "time", timeList[i]);
                    }
                })
                .setTitle(R.string.select_visit_time)
                .show();
    }
}
