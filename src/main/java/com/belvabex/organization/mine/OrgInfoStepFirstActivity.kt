/*
 * Runs the first step of registering a new organization or editing an existing one. In edit mode
 * the organization is loaded through MineOrgViewModel; in register mode it starts from an empty
 * Organization. Logo, name, type and address are collected into that shared `organization` object
 * from click handlers, onActivityResult and EventBus crop events. The next button then forwards it
 * to OrgInfoStepNextActivity, either directly or after the tag attributes arrive through
 * goStepNext. EventBus registration in initialized is paired with unregistration in onDestroy.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.activity.CropImageEvent
import com.belvabex.common.kotlin.extension.dealVisible
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.utils.CollectionUtils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.ChildOrgType
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.checkFirstStep
import com.belvabex.organization.mine.di.getRegisterShowTag
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.getTypeIdList
import com.belvabex.organization.mine.di.initNetValue
import com.belvabex.organization.mine.di.transToOrgInfoAddressList
import kotlinx.android.synthetic.main.org_mine_info_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import uama.hangzhou.image.album.Matisse

/**
 * This path must equal the literal used twice in startMineOrgInfoActivity, or navigation will not
 * reach this screen.
 */
@Route(path = "/uama_organization/OrgInfoStepFirstActivity")
class OrgInfoStepFirstActivity : OrganizationBaseActivity() {

    companion object {
        /**
         * 进入组织信息页面，orgId 为空时注册组织
         * @param orgId String?
         */
        fun startMineOrgInfoActivity(orgId: String? = null) {
            // With no orgId no bundle is sent, so initialized reads null and enters register mode.
            if (orgId != null) {
                val bundle = Bundle()
                // Stored under the key "orgId", which initialized reads back with getStringExtra.
                bundle.putSerializable("orgId", orgId)
                ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity", bundle)
            } else {
                ArouterUtils.startActivity("/uama_organization/OrgInfoStepFirstActivity")
            }
        }
    }

    /**
     * Null means register mode; otherwise it holds the id of the organization being edited.
     */
    private var orgId: String? = null

    private lateinit var mineOrgViewModel: MineOrgViewModel
    /**
     * 注册传给nextPage的数据
     */
    private lateinit var organization: Organization

    /**
     * Holds the pending addresses from the multi-address edit screen (request 1013). When it is
     * non-empty, it replaces organization.addressList just before moving to the next step.
     */
    private var orgAddressList: MutableList<OrgAddress> = arrayListOf()

    /**
     * Set to true once any address is chosen or applied and passed on as hasAddressChange; nothing
     * here resets it to false.
     */
    private var isChangeAddress = false
    /**
     * Set by registerOrg or updateOrg and used to choose between the register and edit branches of
     * every picker.
     */
    private var isRegister = false

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.org_mine_info_activity
    }

    override fun initialized() {
        // The observers are attached before updateOrg issues the first request below.
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.orgTypeOtherInfoList, ::goStepNext)
        observe(mineOrgViewModel.defaultError, ::getOtherInfoError)
        observe(mineOrgViewModel.organizationInfo, ::getOrganizationSuccess)
        orgId = intent.getStringExtra("orgId")
        // This placeholder is replaced wholesale by getOrganizationSuccess in edit mode.
        organization = Organization()
        if (orgId != null) {
            updateOrg()
        } else {
            registerOrg()
        }

        // Needed so that onDataSynEvent receives crop results for the logo.
        EventBus.getDefault().register(this)

        /**
         * 下一步
         */
        img_next.setOnClickListener({
            // The logo is mandatory. orgLogo is filled only by a successful upload in
            // onDataSynEvent or by the loaded organization.
            if (TextUtils.isEmpty(organization.orgLogo)) {
                ToastUtil.show(mContext, R.string.org_set_logo)
                return@setOnClickListener
            }
            organization.orgName = edit_company.text.toString().trim()
            // Navigation happens only when checkFirstStep returns true.
            if (organization.checkFirstStep()) {
                // If tag attributes are already known, it skips the network. Otherwise it requests
                // them for the selected type ids, and goStepNext continues once they arrive.
                if (organization.tagAttributeList.isNotEmpty()) {
                    // This mirrors goStepNext, so both paths apply pending edit-mode addresses the
                    // same way.
                    if (orgAddressList.isNotEmpty()) {
                        isChangeAddress = true
                        organization.addressList.clear()
                        organization.addressList.addAll(orgAddressList.transToOrgInfoAddressList())
                    }
                    OrgInfoStepNextActivity.startOrgInfoStepNextActivityForResult(this, organization, hasAddressChange = isChangeAddress, isRegister = isRegister)
                } else {
                    // This progress dialog is closed by goStepNext on success or by
                    // getOtherInfoError on failure.
                    ProgressDialogUtils.showProgress(this)
                    mineOrgViewModel.getOrgTagAttribute(organization.getTypeIdList())
                }
            }
        })
        /**
         * 选择组织类型
         */
        tx_choose_type.setOnClickListener({
            // These community ids are passed to OrgTypeActivity along with the type selection.
            var addressList: ArrayList<String> = ArrayList<String>()
            // Register mode demands an address first. Edit mode prefers the pending orgAddressList
            // and falls back to the saved addresses.
            if (isRegister) {
                if (organization.addressList.isEmpty()) {
                    ToastUtil.show(mContext, R.string.org_choose_address_before)
                    return@setOnClickListener
                } else {
                    addressList.addAll(organization.addressList.map { it.communityId })
                }
            } else {
                addressList.addAll(if (orgAddressList.isEmpty()) organization.addressList.map { it.communityId } else orgAddressList.map { it.communityId })
            }
            // The current tags are handed over only when some exist; otherwise the default
            // arguments are used.
            if (organization.orgTagList.isNotEmpty()) {
                OrgTypeActivity.startOrgTypeActivity(organization.orgTagList, this, addressList)
            } else {
                OrgTypeActivity.startOrgTypeActivity(activity = this, communityIdList = addressList)
            }
        })
        /**
         * 选择组织地址
         */
        tx_choose_address.setOnClickListener({
            // Register mode picks a single address, preselecting the first current one if any
            // (handled as request 1011). Edit mode opens the multi-address screen (request 1013),
            // keyed by the first tag's oneTagId.
            if (isRegister) {
                if (organization.addressList.isEmpty()) {
                    OrgAddressActivity.startOrgAddressActivityForResult(this, isRegister = true)
                } else {
                    OrgAddressActivity.startOrgAddressActivityForResult(this, organization.addressList[0], isRegister = true)
                }
            } else {
                // In edit mode an empty tag list means there is no oneTagId to pass, so it shows
                // an error instead.
                if (organization.orgTagList.isEmpty()) {
                    ToastUtil.show(mContext, R.string.org_data_error)
                } else {
                    MineOrgAddressActivity.startOrgChooseHouseActivityForResult(this, organization.id, orgAddressList, organization.orgTagList[0].oneTagId)
                }
            }
        })
        /**
         * 选择组织logo
         */
        tx_head.setOnClickListener({
            // Request code 1943 is matched in onActivityResult, which forwards the picked image to
            // cropping.
            SelectImageUtils.goToChooseImageInActivity(this, 1, false, 1943)
        })
        /**
         * 超户修改
         */
        tx_update_org_super_manager.setOnClickListener({
            // The returned display text is applied in the 1014 branch of onActivityResult.
            OrgVerifyPhoneActivity.startOrgVerifyPhoneActivityForResult(this, organization.id)
        })


    }

    /**
     * 注册企业
     */
    private fun registerOrg() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_register_org))
        // The super-manager rows are hidden during registration.
        dealManagerVisible(false)
        isRegister = true
    }

    /**
     * 变更企业信息
     */
    private fun updateOrg() {
        title_bar.customStyleWithLeft(this, getString(R.string.org_info))
        dealManagerVisible(true)
        isRegister = false
        ProgressDialogUtils.showProgress(this)
        // orgId is non-null here because updateOrg is only reached from the non-null branch in
        // initialized.
        mineOrgViewModel.getOrgInfoById(orgId!!)
    }

    /**
     * 进入下一步页面逻辑
     * @param orgTypeOtherInfoList List<OrgTypeOtherInfo>?
     */
    private fun goStepNext(orgTypeOtherInfoList: List<OrgTypeOtherInfo>?) {
        // A null or empty list closes the dialog and does nothing else, so the user stays on this
        // page with no message.
        ProgressDialogUtils.cancelProgress()
        if (!orgTypeOtherInfoList.isNullOrEmpty()) {
            if (orgAddressList.isNotEmpty()) {
                organization.addressList.clear()
                organization.addressList.addAll(orgAddressList.transToOrgInfoAddressList())
                isChangeAddress = true
            }
            OrgInfoStepNextActivity.startOrgInfoStepNextActivityForResult(this, organization, orgTypeOtherInfoList!!, isChangeAddress, isRegister)
        }
    }

    /**
     * 获取详情失败
     * @param baseResp BaseResp?
     */
    private fun getOtherInfoError(baseResp: BaseResp?) {
        // This handles every defaultError emission, including failures of the info load and the
        // attribute request.
        ProgressDialogUtils.cancelProgress()
        ToastUtil.show(mContext, baseResp?.msg)
    }

    private fun getOrganizationSuccess(organizationInfo: Organization?) {
        ProgressDialogUtils.cancelProgress()
        organizationInfo?.let {
            initNetValue(organizationInfo.tagAttributeList)
            // The loaded object replaces `organization` entirely, so any edits made before it
            // arrived are discarded.
            organization = organizationInfo
            // Here org_info is formatted with the type name, whereas updateOrg uses the same
            // string unformatted.
            val orgType = AppUtils.getOrgTypeEnum(organization.orgTagList.getTagType()).getName()
            title_bar.customStyleWithLeft(this, String.format(this.getString(R.string.org_info), orgType))
            setHaveViewInfo()
        }
    }

    /**
     * 如果获取到对象 要初始化页面展示信息
     */
    private fun setHaveViewInfo() {
        /**
         * 企业logo
         */
        img_head.setImage(organization.orgLogo)
        /**
         * 企业名称
         */
        edit_company.setText(organization.orgName)
        // This puts the cursor after the loaded name.
        edit_company.setSelection(organization.orgName.length)
        /**
         * 企业类型
         */
        tx_choose_type.text = organization.orgTagList.getRegisterShowTag()
        /**
         * 企业地址
         */
        if (organization.addressList.isNotEmpty()) {
            // Only the label changes; the address details themselves are not shown here.
            tx_choose_address.text = getString(R.string.org_click_to_look)
        }
        /**
         * 企业管理员
         */
        tx_update_org_super_manager.text = organization.managerName
    }

    /**
     * 控制企业超管相关控件的显示
     * @param isShow Boolean
     */
    private fun dealManagerVisible(isShow: Boolean) {
        tx_org_super_manager.dealVisible(isShow)
        tx_update_org_super_manager.dealVisible(isShow)
        line_org_super_manager.dealVisible(isShow)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(cropImageEvent: CropImageEvent?) {
        // The flow is pick (1943), then crop activity, then this event, then upload. The loop adds
        // exactly one path.
        cropImageEvent?.let { it ->
            ProgressDialogUtils.showProgress(this)
            val imgList: ArrayList<String> = ArrayList(1)
            for (i in 0 until 1) {
                imgList.add(it.path)
            }
            LMImageUploader.compressAndUpload(this, imgList, "user", object : UploadListener {
                override fun onSuccess(s: String) {
                    ProgressDialogUtils.cancelProgress()
                    // The preview uses the local file. orgLogo takes the first uploaded path
                    // parsed from the JSON string array; an empty array leaves orgLogo unchanged.
                    img_head.setLocalfileImage(it.path)
                    val picPathList: List<String> = Gson().fromJson(s, object : TypeToken<ArrayList<String>>() {}.type)
                    if (picPathList.isNotEmpty()) {
                        organization.orgLogo = picPathList[0]
                    }
                }

                override fun onError(s: String, s1: String) {
                    // The first error argument is shown as the toast text.
                    ProgressDialogUtils.cancelProgress()
                    ToastUtil.show(mContext, s)
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         * 选择组织类型后返回
         */
        if (resultCode == Activity.RESULT_OK && requestCode == OrgTypeActivity.REQUEST_CODE && data != null) {
            /** 选中数据 */
            val selectedList = data.getSerializableExtra("childOrgTypeList") as MutableList<ChildOrgType>
            // An empty selection is ignored and keeps the previous types.
            if (selectedList.isNotEmpty()) {
                // Attributes are cleared whenever the sets of oneTagId differ. For example, old
                // {A} and new {A,B} differ in size, so they are cleared. Old {A,B} and new {A,C}
                // have the same size, but C is missing from old, so they are cleared too. Old {A}
                // and new {A} keep the attributes even if the child types changed.
                val oldOneTagIdSet = organization.orgTagList.map { it.oneTagId }.toSet()
                val newOneTagIdSet = selectedList.map { it.oneTagId }.toSet()
                /**
                 * 1.如果二级标签发生变化 那么要清空选中的属性标签集合
                 */
                if (oldOneTagIdSet.size != newOneTagIdSet.size) {
                    organization.tagAttributeList.clear()
                } else {
                    /**
                     * 2.如果二级标签没有变化 但是一层标签层数不同
                     */
                    for (newTag in newOneTagIdSet) {
                        if (!oldOneTagIdSet.contains(newTag)) {
                            organization.tagAttributeList.clear()
                            break
                        }
                    }
                }
                organization.orgTagList = selectedList
                tx_choose_type.text = organization.orgTagList.getRegisterShowTag()
            }
        }
        /**
         * 选择企业logo
         */
        else if (requestCode == 1943) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first picked path is sent to the crop screen.
                val selectList: List<String> = Matisse.obtainPathResult(data)
                selectList.let {
                    if (CollectionUtils.hasData(selectList)) {
                        val bundleCrop = Bundle()
                        bundleCrop.putSerializable("PATH", selectList[0])
                        ArouterUtils.startActivity("/uama_common/ImageCropActivity", bundleCrop)
                    }
                }
            }
        }
        /**
         * 注册-选择组织地址后返回
         */
        else if (resultCode == Activity.RESULT_OK && requestCode == 1011 && data != null) {
            // The result counts as unchanged only when the previous first address has the same
            // communityId.
            val address = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress
            var addressNotChanged = false
            if (organization.addressList.isNotEmpty()) {
                addressNotChanged = organization.addressList[0].communityId == address.communityId
            }
            // Registration keeps exactly one address, replacing any earlier one.
            organization.addressList.clear()
            organization.addressList.add(address)
            isChangeAddress = true
            tx_choose_address.text = getString(R.string.org_click_to_look)

            // A different community invalidates the chosen type and attributes in register mode,
            // because type selection depends on community ids.
            if (isRegister && !addressNotChanged) {
                /**
                 * 清空选择的组织类型
                 */
                organization.orgTagList = ArrayList()
                organization.tagAttributeList.clear()
                tx_choose_type.text = ""

            }
        }
        /**
         * 多户编辑-选择组织地址后返回
         */
        else if (resultCode == Activity.RESULT_OK && requestCode == 1013 && data != null) {
            // This replaces the pending list; it is copied into organization.addressList only when
            // moving to the next step.
            orgAddressList = (data.getSerializableExtra("orgAddressList") as List<OrgAddress>).toMutableList()
        }
        /**
         * 变更企业超管
         */
        else if (resultCode == Activity.RESULT_OK && requestCode == 1014 && data != null) {
            val showStr = data.getStringExtra("showStr")
            tx_update_org_super_manager.text = showStr
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This balances the registration in initialized, so a destroyed activity no longer
        // receives crop events.
        EventBus.getDefault().unregister(this)
    }

}
