/*
 * Lets the user pick members for an order, up to a limit taken from the ProductSize extra.
 * initialized reads the intent extras and halves the limit when insurance is included. It then
 * loads either the order's already chosen members or all candidates, depending on whether the
 * members passed in already fill the limit. Passed-in members are marked isSelect and stay locked.
 * Taps toggle isChoose on the other members, but checking is refused once new plus locked members
 * reach the limit. submit confirms through a dialog, sends all ids, posts OrderSelectedMemberEvent
 * and finishes. An EventBus subscriber, registered in initialized and unregistered in onDestroy,
 * inserts newly added members or replaces an edited one.
 */
package com.belvabex.xflc.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.domain.ChooseMember;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.xflc.order.event.OrderSelectMemberEvent;
import com.belvabex.xflc.order.event.OrderSelectedMemberEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_main/ChooseStudentActivity")
public class ChooseStudentActivity extends BaseActivity {

    /**
     * Keys for the intent extras this screen reads. UserType is also put into the bundles sent to
     * OrderAddStudentActivity.
     */
    public static final String SelectUser = "SelectUser";
    public static final String UserType = "UserType";
    public static final String OrderID = "OrderID";
    public static final String ProductSize = "ProductSize";
    public static final String IsHaveInsurance = "IsHaveInsurance";

    @BindView(R.id.rcv_activity_submit_one)
    RecyclerView recyclerView;
    @BindView(R.id.tb_activity_select_member_detail)
    TitleBar titleBar;
    @BindView(R.id.tv_bottom_button_layout)
    TextView tvSubmit;
    @BindView(R.id.loadView)
    LoadView loadView;

    private OrderService orderServices;
    /**
     * Rows shown by the adapter. The loaders replace its contents and EventBus events insert into
     * it.
     */
    private List<ChooseMember> userInfos;
    private RecycleCommonAdapter<ChooseMember> adapter;
    private List<ChooseMember> selectUserList;
    /**
     * Index of the row whose detail screen was opened last. An actionType 2 event replaces the row
     * at this index.
     */
    private int mPosition;
    //1学员 2出行人
    private int userType;
    private String orderId;
    private int productSize;
    private int isHaveInsurance;

    private boolean hasData = false;
    /**
     * True when the passed-in selection already equals the limit. In that case only the order's
     * chosen members are loaded and the submit button is hidden.
     */
    private boolean isEnough;

    @Override
    protected int getLayoutId() {
        return R.layout.choose_student_activity;
    }

    @Override
    protected void initialized() {
        userType = getIntent().getIntExtra(UserType, -1);
        orderId = getIntent().getStringExtra(OrderID);
        productSize = getIntent().getIntExtra(ProductSize, 0);
        isHaveInsurance = getIntent().getIntExtra(IsHaveInsurance, 0);
        // With insurance the product count is halved to get the member limit. For example,
        // ProductSize 6 gives 3, and integer division turns 5 into 2.
        if(isHaveInsurance == 1){
            productSize /= 2;
        }

        // Every request needs the order id, so without it the screen closes and the rest of the
        // setup, including the EventBus registration, is skipped.
        if(TextUtils.isEmpty(orderId)){
            finish();
            return;
        }

        // Any userType other than 1 or 2 leaves the title empty.
        String title = "";
        if(userType == 1){
            title = getString(R.string.order_detail_choose_student);
        }else if(userType == 2){
            title = getString(R.string.order_detail_choose_travel);
        }
        titleBar.customStyleWithRightText(this, title, getString(R.string.activity_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(UserType, userType);
                ArouterUtils.startActivity("/uama_main/OrderAddStudentActivity", bundle);
            }
        });

        userInfos = new ArrayList<>();
        // Members already attached to the order. The extra may be absent, which leaves this null;
        // later code checks for that before use.
        selectUserList = (List<ChooseMember>) getIntent().getSerializableExtra(SelectUser);
        hasData = CollectionUtils.hasData(selectUserList);

        //创建retrofit服务
        orderServices = RetrofitManager.createService(OrderService.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new RecycleCommonAdapter<ChooseMember>(this, userInfos, R.layout.order_prople_select_item) {
            @Override
            public void convert(final RecycleCommonViewHolder helper, final ChooseMember item, final int position) {
                // The row shows as checked for a locked member or a newly chosen one. The join
                // icon is shown only on rows that are not locked.
                helper.getView(R.id.iv_neighbour_select_item)
                        .setBackgroundResource((item.isSelect() || item.isChoose()) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                helper.setText(R.id.tv_activity_select_user_item, item.getUserName())
                        .setUamaImage(R.id.uiv_portrait_item, ImageUtils.getImageSmallUrl(item.getHeadPicName()))
                        .setViewVisible(R.id.iv_join_select_item, !item.isSelect())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Locked members ignore taps.
                                if(item.isSelect()){
                                    return;
                                }
                                // Unchecking is always allowed. Checking is allowed only while
                                // isNotEnough returns true, meaning the count is still below the
                                // limit; otherwise isNotEnough shows a toast.
                                if(item.isChoose() || isNotEnough()){
                                    item.setChoose(!item.isChoose());
                                    // Only this row's icon is updated; the adapter is not
                                    // notified.
                                    helper.getView(R.id.iv_neighbour_select_item)
                                            .setBackgroundResource(item.isChoose() ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                                }
                            }
                        });
                helper.getView(R.id.rl_choose_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelect()) return;
                        Bundle bundle = new Bundle();
                        // Saved so that the actionType 2 event that comes back from the edit
                        // screen can replace this row.
                        mPosition = position;
                        bundle.putSerializable("MemberUser", item);
                        bundle.putInt(UserType, userType);
                        ArouterUtils.startActivity("/uama_main/OrderAddStudentActivity", bundle);
                    }
                });
            }
        });

        // For example, with a limit of 2 and two members passed in, the chosen list is loaded and
        // submit is hidden. With fewer members, or none, all candidates are loaded.
        isEnough = ListUtils.isNotEmpty(selectUserList) && selectUserList.size() == productSize;
        if(isEnough){
            getChoosedList();
            tvSubmit.setVisibility(View.GONE);
        }else{
            getAllMemberList();
            tvSubmit.setVisibility(View.VISIBLE);
        }

        // 注册订单选择成员事件
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_bottom_button_layout)
    public void onViewClicked() {
        submit();
    }

    //网络请求 获取成员列表
    private void getAllMemberList(){
        // Both loaders replace userInfos with the response, mark the locked members again, and
        // update the load view before refreshing the adapter. An error only updates the load view.
        AdvancedRetrofitHelper.enqueue(this, orderServices.getStudentList(userType, orderId), new SimpleRetrofitCallback<SimpleListResp<ChooseMember>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ChooseMember>> call, SimpleListResp<ChooseMember> response) {
                super.onSuccess(call, response);
                userInfos.clear();
                userInfos.addAll(response.getData());
                setSelectUser();
                setLoadView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ChooseMember>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                setLoadView();
            }
        });
    }

    private void getChoosedList(){
        // Same handling as getAllMemberList, but the list comes from the order's chosen-member
        // endpoint.
        AdvancedRetrofitHelper.enqueue(this, orderServices.getChosedStudentList(orderId), new SimpleRetrofitCallback<SimpleListResp<ChooseMember>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ChooseMember>> call, SimpleListResp<ChooseMember> response) {
                super.onSuccess(call, response);
                userInfos.clear();
                userInfos.addAll(response.getData());
                setSelectUser();
                setLoadView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call<SimpleListResp<ChooseMember>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                setLoadView();
            }
        });
    }

    //匹配已选的成员
    private void setSelectUser() {
        // Matches by joinUserId. For each passed-in member, the first list entry with the same id
        // is marked as locked; ids not found in the list are ignored.
        if (CollectionUtils.hasData(selectUserList) && CollectionUtils.hasData(userInfos)) {
            for (int i = 0; i < selectUserList.size(); i++) {
                for (int k = 0; k < userInfos.size(); k++) {
                    if (selectUserList.get(i).getJoinUserId().equals(userInfos.get(k).getJoinUserId())) {
                        userInfos.get(k).setSelect(true);
                        break;
                    }
                }
            }
        }

        // A null selection counts as 0, so with a limit of 3 submit stays visible. setLoadView,
        // which both loaders call right after this, sets the visibility again from isEnough and
        // whether the list is empty.
        tvSubmit.setVisibility((selectUserList == null ? 0 : selectUserList.size()) >= productSize ? View.GONE : View.VISIBLE);
    }

    // 获取选中的成员
    private List<ChooseMember> getChooseMember(){
        // Collects only the newly ticked members; locked ones are isSelect, not isChoose, so they
        // are left out.
        List<ChooseMember> memberList = new ArrayList<>();
        for(int i = 0; i < userInfos.size(); i++){
            if(userInfos.get(i).isChoose()){
                memberList.add(userInfos.get(i));
            }
        }
        return memberList;
    }

    // 获取选中成员和已选成员的joinUserId
    private ArrayList<String> getChooseMemberId(){
        // Combines the new choices with the passed-in members. The result is both the count
        // compared with the limit and the id list sent on submit; for example, 1 passed in plus 2
        // ticked gives 3 ids.
        ArrayList<String> memberIdList = new ArrayList<>();
        for(int i = 0; i < userInfos.size(); i++){
            if(userInfos.get(i).isChoose()){
                memberIdList.add(userInfos.get(i).getJoinUserId());
            }
        }

        if (selectUserList != null) {
            for (int k = 0; k < selectUserList.size(); k++) {
                memberIdList.add(selectUserList.get(k).getJoinUserId());
            }
        }
        return memberIdList;
    }

    // 判断是否超出选择限制
    private boolean isNotEnough(){
        // The count is rebuilt on every tap. For example, with a limit of 3, one locked member and
        // two ticked gives 3 >= 3, so a toast appears and false is returned, which blocks a
        // fourth.
        if(getChooseMemberId().size() >= productSize){
            ToastUtil.show(mContext, userType == 1? String.format(getString(R.string.order_detail_choose_student_size_tip), String.valueOf(productSize)) :
                    String.format(getString(R.string.order_detail_choose_travel_size_tip), String.valueOf(productSize)));
            return false;
        }
        return true;
    }

    private void submit(){
        // At least one new choice is required. The toast wording depends on whether members were
        // passed in and on userType.
        if(!CollectionUtils.hasData(getChooseMember())){
            if(hasData) {
                ToastUtil.show(mContext,getString(userType == 1 ? R.string.please_choose_new_student : R.string.please_choose_new_outer));
            } else {
                ToastUtil.show(mContext,getString(userType == 1 ? R.string.please_choose_student : R.string.please_choose_outer));
            }
            return;
        }
        TipAlertDialog.showTip(this, null, null, getString(R.string.order_detail_choose_member_tip), new SuccessListener() {
            @Override
            public void success() {
                AdvancedRetrofitHelper.enqueue(this, orderServices.submitMemberList(getChooseMemberId(), orderId, userType), new SimpleRetrofitCallback<BaseResp>() {
                    @Override
                    public void onSuccess(Call<BaseResp> call, BaseResp response) {
                        super.onSuccess(call, response);
                        // Tells listening screens the selection changed, then closes this one.
                        EventBus.getDefault().post(new OrderSelectedMemberEvent());
                        finish();
                    }
                });
            }
        });
    }

    // 事件监听
    @Subscribe
    public void onDataSynEvent(OrderSelectMemberEvent event) {
        // actionType 3 adds a new member. It lands second when the list already has entries and
        // first when the list is empty; a one-entry list appends, which is also index 1.
        if (event.actionType == 3) {
            recyclerView.scrollTo(0, 0);
            if (userInfos.size() > 1) {
                userInfos.add(1, event.memberBean);
            } else {
                userInfos.add(event.memberBean);
            }
            adapter.notifyDataSetChanged();
            // Clears the no-data state once the first member arrives.
            setLoadView();
        } else if (event.actionType == 2) {
            // actionType 2 swaps in the edited member at mPosition. Other action types are
            // ignored.
            userInfos.remove(mPosition);
            userInfos.add(mPosition, event.memberBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setLoadView() {
        // loadView is null once the bindings are cleared, so a late network callback stops here.
        if (loadView == null) return;
        // An empty list shows the no-data state and hides submit, whatever isEnough says.
        if (!CollectionUtils.hasData(userInfos)) {
            loadView.loadCompleteNoDataDef();
            tvSubmit.setVisibility(View.GONE);
        } else {
            loadView.loadComplete();
            tvSubmit.setVisibility(isEnough ? View.GONE : View.VISIBLE);
        }
    }
}
