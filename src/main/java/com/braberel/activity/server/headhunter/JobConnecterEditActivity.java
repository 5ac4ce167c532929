/*
 * Form for viewing and editing a company's contact person and company profile, keyed by the orgId
 * extra. initialized builds the stage and headcount option lists, fetches the saved record and
 * registers with EventBus. Choosing stage or headcount opens a shared list screen through the
 * router with action type 14 or 15; the chosen name comes back as a StringListSelectEvent that
 * sets the label and its index. Saving checks that all six inputs are filled, copies them into
 * linkManBean and posts it as JSON, with stagePosition and personPosition carrying the chosen
 * indexes between these steps.
 */
package com.braberel.activity.server.headhunter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.EditTextUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.ChooseItem;
import com.belvabex.common.entity.LinkManBean;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Registered under this path so the router can open the screen by string.
 */
@Route(path = "/uama_main/JobConnecterEditActivity")
public class JobConnecterEditActivity extends BaseActivity {


    @BindView(R.id.tv_connecter_name)
    TextView tvConnecterName;
    @BindView(R.id.et_connecter_name)
    EditText etConnecterName;
    @BindView(R.id.et_connecter_phone)
    EditText etConnecterPhone;
    @BindView(R.id.et_connecter_email)
    EditText etConnecterEmail;
    @BindView(R.id.et_company_do)
    EditText etCompanyDo;
    @BindView(R.id.tl_company_status)
    CommonMenuItem tlCompanyStatus;
    @BindView(R.id.tl_company_people)
    CommonMenuItem tlCompanyPeople;
    @BindView(R.id.tv_bar)
    TitleBar tvBar;

    /**
     * Enterprise id from the intent; it is used for both the load and the save, and save does
     * nothing when it is empty.
     */
    private String orgId;
    /**
     * Record from the last load, or a new one built by save when the load returned no data; save
     * overwrites the fields it sets and sends the whole object, so other loaded fields go back
     * unchanged.
     */
    private LinkManBean linkManBean;



    /**
     * Option lists built from string arrays; an option's position in its list is the level or
     * count number stored on the record.
     */
    private List<ChooseItem> stageList;
    private List<ChooseItem> personList;


    private ServiceService serviceService;
    /**
     * -1 means nothing chosen; each index is set either from the loaded record or from a list
     * selection.
     */
    int stagePosition = -1;
    int personPosition = -1;






    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_coonter_edit;
    }

    @Override
    protected void initialized() {
        tvBar.setTitle(R.string.connect_people_info_edit);
        orgId = getIntent().getStringExtra("orgId");

        // Makes the name label focusable and focuses it, so no input field holds focus when the
        // form opens.
        tvConnecterName.setFocusable(true);
        tvConnecterName.setFocusableInTouchMode(true);
        tvConnecterName.requestFocus();

        stageList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_stage), -1);
        personList = CollectionUtils.arrayToList(getResources().getStringArray(R.array.company_persons), -1);

        serviceService= RetrofitManager.createService(ServiceService.class);
        getLinkManInfo();


        // Paired with unregister in onDestroy; without registration dataChange would never receive
        // the picker results.
        EventBus.getDefault().register(this);



    }

    @OnClick({R.id.tl_company_status, R.id.tl_company_people, R.id.tv_save})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tl_company_status:
                Bundle bundle=new Bundle();
                bundle.putString("TITLE",getString(R.string.company_stage));
                bundle.putString("SELECT_ITEM",tlCompanyStatus.getRightInfoTV());
                // The picker lists names read from a JSON asset, while dataChange looks the index
                // up in the string array, so a name found only in the JSON gives index -1.
                bundle.putSerializable("DATA_LIST",(Serializable) ListUtils.getListStringFormJson(mContext,"company_stage.json"));
                // Action type 14 tags the returned event as a stage choice; 15 below marks a
                // headcount choice.
                bundle.putSerializable("ActionType",14);

                ArouterUtils.startActivity("/uama_common/StringListActivity",bundle);

                break;
            case R.id.tl_company_people:
                Bundle bundle1=new Bundle();
                bundle1.putString("TITLE",getString(R.string.company_staff_number));
                bundle1.putString("SELECT_ITEM",tlCompanyPeople.getRightInfoTV());
                bundle1.putSerializable("DATA_LIST",(Serializable) ListUtils.getListStringFormJson(mContext,"company_persons.json"));
                bundle1.putSerializable("ActionType",15);
                ArouterUtils.startActivity("/uama_common/StringListActivity",bundle1);
                break;
            case R.id.tv_save:
                if(checkInput()) {
                    save();
                }
                break;
        }
    }

    private void getLinkManInfo(){
        AdvancedRetrofitHelper.enqueue(this,serviceService.getLinkManInfo(orgId), new SimpleRetrofitCallback<SimpleResp<LinkManBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<LinkManBean>> call, SimpleResp<LinkManBean> response) {
                // A null data field leaves the form empty and linkManBean null, so save later
                // builds a fresh record.
                linkManBean = response.getData();
                if(linkManBean!=null){
                    etConnecterName.setText(linkManBean.getLinkmanName());
                    etConnecterPhone.setText(linkManBean.getConnection());
                    etConnecterEmail.setText(linkManBean.getEmail());
                    etCompanyDo.setText(linkManBean.getIndustry());
                    int level = linkManBean.getLevel();
                    int count = linkManBean.getCount();
                    // Level and count are indexes into the option lists; for example level 5 with
                    // a five-item list shows no label, and checkInput then blocks saving until a
                    // stage is chosen.
                    if (level >= 0 && level < stageList.size()) {
                        tlCompanyStatus.setRightInfoTV(stageList.get(level).getName());
                    }
                    if (count >= 0 && count < personList.size()) {
                        tlCompanyPeople.setRightInfoTV(personList.get(count).getName());
                    }
                    stagePosition = linkManBean.getLevel();
                    personPosition = linkManBean.getCount();
                }
            }
        });
    }

    private void save(){
        // Returns silently, with no toast, when there is no current user or orgId is empty.
        if (DataConstants.getCurrentUser() == null || TextUtils.isEmpty(orgId)) {
            return;
        }
        if(linkManBean==null){
            linkManBean = new LinkManBean();
        }
        linkManBean.setLinkmanName(etConnecterName.getText().toString());
        linkManBean.setConnection(etConnecterPhone.getText().toString());
        linkManBean.setEmail(etConnecterEmail.getText().toString());
        linkManBean.setIndustry(etCompanyDo.getText().toString());
        linkManBean.setLevel(stagePosition);
        linkManBean.setCount(personPosition);
        linkManBean.setEnterpriseId(orgId);
        linkManBean.setId(linkManBean.getId());
        // The record, including any id from the load, is serialized with Gson and sent with orgId;
        // on success the screen shows a toast and closes.
        String json = new Gson().toJson(linkManBean);
        AdvancedRetrofitHelper.enqueue(this,serviceService.saveLinkManInfo(json,orgId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                ToastUtil.show(mContext,R.string.uama_mine_save_successfully);
                finish();
            }
        });

    }

    /**
     * Checks fields in form order and stops at the first empty one with its own prompt; the two
     * menu items count as filled when their right-hand text is not empty.
     */
    private boolean checkInput(){
        if(EditTextUtils.editTextIsEmpty(etConnecterName)) {
            ToastUtil.show(this,R.string.please_input_contact_username);
            return false;
        }else if(EditTextUtils.editTextIsEmpty(etConnecterPhone)){
            ToastUtil.show(this,R.string.please_input_contact_tel);
            return false;
        }else if(EditTextUtils.editTextIsEmpty(etConnecterEmail)){
            ToastUtil.show(this,R.string.please_input_jianli_email);
            return false;
        }else if(EditTextUtils.editTextIsEmpty(etCompanyDo)){
            ToastUtil.show(this,R.string.please_input_industry);
            return false;
        }else if(TextUtils.isEmpty(tlCompanyStatus.getRightInfoTV())){
            ToastUtil.show(this,R.string.please_input_staged_financing);
            return false;
        }else if(TextUtils.isEmpty(tlCompanyPeople.getRightInfoTV())){
            ToastUtil.show(this,R.string.company_staff_number_tips);
            return false;
        }
        return true;
    }

    /**
     * Returns the position of the first option whose name equals itemName exactly, or -1 for an
     * empty name or no match; the third option's name gives 2.
     */
    private int getListId(String itemName,List<ChooseItem> stageList){
        if(TextUtils.isEmpty(itemName)){
            return -1;
        }
        for (int i = 0; i < stageList.size(); i++) {
            if(stageList.get(i).getName().equals(itemName)){
                return i;
            }
        }
        return -1;
    }


    /**
     * Events with other action types are ignored; the label and index are updated together so save
     * sends the index of the name shown.
     */
    @Subscribe
    public void dataChange(StringListSelectEvent listSelectEvent){
        if(listSelectEvent.actionType == 14){
            tlCompanyStatus.setRightInfoTV(listSelectEvent.string);
            stagePosition = getListId(listSelectEvent.string,stageList);
        }else if(listSelectEvent.actionType == 15){
            tlCompanyPeople.setRightInfoTV(listSelectEvent.string);
            personPosition = getListId(listSelectEvent.string, personList);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy so the bus no longer delivers events to a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
