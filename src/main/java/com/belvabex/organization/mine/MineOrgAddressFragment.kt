/*
 * Shows a company's addresses grouped by community in a list and lets the user edit a community,
 * remove one, or switch a house's default state. The hosting MineOrgAddressActivity pushes data in
 * through setData and receives every change back through updateAddress. The fragment keeps its own
 * orgAddressList, which the adapter reads directly. Default changes go through MineOrgViewModel:
 * the tapped item is saved in changeAddressItem before the request, and the success observer flips
 * that house's flag locally. Edited communities come back in onActivityResult and are spliced into
 * the list at their old position.
 */
package com.belvabex.organization.mine

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.base.BaseFragment
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.DividerItemDecoration
import com.belvabex.organization.DaggerOrganizationComponent
import com.belvabex.organization.R
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgAddress
import com.belvabex.organization.mine.di.OrgInfoAddress
import com.belvabex.organization.mine.di.transToOrgInfoAddress
import kotlinx.android.synthetic.main.org_address_fragment.*
import javax.inject.Inject

class MineOrgAddressFragment : BaseFragment() {

    /**
     * Both values are compared with the string field isDefault and are also sent as the requested
     * new state to changeOrgDefaultHouse.
     */
    companion object {
        private const val AS_Default = "1"
        private const val AS_NOT_Default = "0"
    }

    override fun getLayoutId(): Int {
        return R.layout.org_address_fragment
    }

    private lateinit var mineOrgViewModel: MineOrgViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set only by setData. With no data there are no rows, so no default-change request can read
     * it before it is set.
     */
    private lateinit var orgId: String //当前企业身份Id
    /**
     * The adapter is built on this very list object, so setData clears and refills it in place.
     * The default-change success handler also mutates its items directly.
     */
    private val orgAddressList: MutableList<OrgAddress> = mutableListOf() //所有企业地址
    /**
     * Stays false until setData passes clickAble. While false, the edit, remove and address taps
     * each show the audit toast instead of acting.
     */
    private var isEnable = false //当前身份是否可用

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to happen before the next line, because viewModelFactory is lateinit and
        // is read there.
        DaggerOrganizationComponent.builder().build().inject(this)
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory).get(MineOrgViewModel::class.java)
        mineOrgViewModel.run {
            // Both observers close the progress dialog that the address-tap handler opens. Only
            // the success path changes the data.
            observe(changeOrgDefaultHouseResp, this@MineOrgAddressFragment::onChangeDefaultSuccess)
            observe(defaultError, this@MineOrgAddressFragment::onDefaultError)
        }

        recycler_view.layoutManager = LinearLayoutManager(context)


        recycler_view.adapter = object : RecycleCommonAdapter<OrgAddress>(context, orgAddressList, R.layout.org_address_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: OrgAddress, position: Int) {
                val tx_address = helper.getView<TextView>(R.id.tx_address)
                helper.setText(R.id.tx_address_project, item.communityName) //小区名
                // Rows whose needShowProject is false hide the community header, divider and
                // edit/remove buttons, so editing and removing act on a whole community.
                helper.setViewVisible(R.id.tx_address_project, item.needShowProject) //小区名是否展示
                helper.setViewVisible(R.id.view_top, item.needShowProject) //分割线
                helper.setViewVisible(R.id.tx_edit, item.needShowProject) //小区编辑按钮
                helper.setViewVisible(R.id.tx_remove, item.needShowProject) //小区移除按钮
                val tx_edit = helper.getView<TextView>(R.id.tx_edit) //编辑
                tx_edit.setOnClickListener {
                    if (isEnable) {
                        // Every house of the tapped row's community is collected and converted
                        // with transToOrgInfoAddress, so the edit screen receives the whole
                        // community, not just one house.
                        val address = orgAddressList.filter {
                            it.communityId == item.communityId
                        }.transToOrgInfoAddress()
                        OrgAddressActivity.startOrgAddressActivityForResult(activity as Activity, address, true, orgTag = (context as MineOrgAddressActivity).orgTag)
                    } else {
                        ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                    }
                } //编辑小区地址

                val tx_remove = helper.getView<TextView>(R.id.tx_remove) //移除
                tx_remove.setOnClickListener {
                    if (!isEnable) {
                        ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                        return@setOnClickListener
                    }
                    // Counts distinct communities. For example, three houses that all belong to
                    // community A give a set of size 1, so removal is refused and the company
                    // keeps at least one community.
                    val projectIdList = orgAddressList.map {
                        it.communityId
                    }.toSet()

                    if (projectIdList.size <= 1) {
                        context?.let { it1 ->
                            AlertDialog.Builder(it1)
                                .setTitle(getString(R.string.org_move_failed))
                                .setMessage(getString(R.string.org_question_ask_manager))
                                .setPositiveButton(getString(R.string.org_know)) { _, _ ->
                                }.create().show()
                        }
                        return@setOnClickListener
                    }
                    context?.let { it1 ->
                        AlertDialog.Builder(it1)
                            .setMessage(String.format(getString(R.string.org_move_hint), item.communityName))
                            .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                                val newList = orgAddressList.filter {
                                    // Drops every house of the community. The filtered copy goes
                                    // to the activity, and orgAddressList is not changed here;
                                    // notifyDataSetChanged redraws from whatever the list holds
                                    // once updateAddress returns.
                                    it.communityId != item.communityId
                                }.toMutableList()
                                (context as MineOrgAddressActivity).updateAddress(newList)
                                notifyDataSetChanged()
                            }
                            .setNegativeButton(getString(R.string.org_cancel)) { _, _ ->
                            }.create().show()
                    }
                } //移除小区地址

                // A status of "1" or "2" takes priority over the default tag, so a house under
                // review never shows as default.
                when (item.addressStatusCode) {
                    "1" -> {  //新增审核
                        val stringSpan = "[${getString(R.string.org_add)}]"
                        val spanAdd = SpannableString(stringSpan + item.houseName)
                        val foregroundColorSpanAdd = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money))
                        // The colored range 0 to 4 covers the bracketed tag exactly when the label
                        // is two characters long, such as "[" plus two characters plus "]".
                        spanAdd.setSpan(foregroundColorSpanAdd, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tx_address.text = spanAdd
                    }
                    "2" -> {  //移动审核
                        val stringSpan = "[${getString(R.string.org_move)}]"
                        val spanAdd = SpannableString(stringSpan + item.houseName)
                        val foregroundColorSpanAdd = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money))
                        spanAdd.setSpan(foregroundColorSpanAdd, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tx_address.text = spanAdd
                    }
                    else -> {
                        if (AS_Default == item.isDefault) {  //默认地址
                            val stringSpan = "[${getString(R.string.org_default)}]"
                            val spanAdd = SpannableString(stringSpan + item.houseName)
                            val foregroundColorSpanAdd = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.common_color_money))
                            // Here the range is 0 to 3, which fits a one-character label in
                            // brackets.
                            spanAdd.setSpan(foregroundColorSpanAdd, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            tx_address.text = spanAdd
                        } else {
                            tx_address.text = item.houseName
                        }
                    }
                }

                tx_address.setOnClickListener {
                    if (!isEnable) {
                        ToastUtil.show(mContext, getString(R.string.org_audit_in_explain))
                        return@setOnClickListener
                    }
                    // Guards the context!! and casts used further down in this handler.
                    context ?: return@setOnClickListener
                    // An isDefault value other than "0" or "1" matches neither branch, and the tap
                    // does nothing.
                    when (item.isDefault) {
                        AS_NOT_Default -> {
                            context?.let { it1 ->
                                AlertDialog.Builder(it1)
                                    .setSingleChoiceItems(arrayOf(getString(R.string.org_set_default), getString(R.string.org_cancel)), -1) { dialog, which ->
                                        dialog.cancel()
                                        // The choices start with nothing selected (-1). Index 0 is
                                        // the set-default action; index 1 only closes the dialog.
                                        if (which == 0) {
                                            AlertDialog.Builder(context!!)
                                                .setMessage(String.format(getString(R.string.org_set_default_hint), item.communityName))
                                                .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                                                    ProgressDialogUtils.showProgress(context)
                                                    // Saved before the request so onChangeDefaultSuccess
                                                    // knows which house to flip when the response
                                                    // arrives.
                                                    changeAddressItem = item
                                                    mineOrgViewModel.changeOrgDefaultHouse(orgId, item.houseId, AS_Default) //设为默认地址
                                                }
                                                .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                                                .create().show()
                                        }
                                    }.create().show()
                            }
                        }
                        AS_Default -> {
                            // Removing the default flag is allowed only if another house in the
                            // same community is also default. For example, if h1 and h2 in
                            // community A are both default, tapping h1 finds h2 and goes on. If h1
                            // is the only one, a toast is shown instead.
                            val isExistDefaultHouse = orgAddressList.any { address ->
                                address.communityId == item.communityId && AS_Default == address.isDefault && item.houseId != address.houseId
                            }
                            if (!isExistDefaultHouse) {
                                ToastUtil.show(context, getString(R.string.org_cancel_at_least_project_default))
                                return@setOnClickListener
                            }
                            context?.let { it1 ->
                                AlertDialog.Builder(it1)
                                    .setSingleChoiceItems(arrayOf(getString(R.string.org_cancel_default), getString(R.string.org_cancel)), -1) { dialog, which ->
                                        dialog.cancel()
                                        if (which == 0) {
                                            AlertDialog.Builder(context!!)
                                                .setMessage(String.format(getString(R.string.org_cancel_default_hint), item.communityName))
                                                .setPositiveButton(getString(R.string.org_sure)) { _, _ ->
                                                    ProgressDialogUtils.showProgress(context)
                                                    changeAddressItem = item
                                                    mineOrgViewModel.changeOrgDefaultHouse(orgId, item.houseId, AS_NOT_Default) //取消默认地址
                                                }
                                                .setNegativeButton(getString(R.string.org_cancel)) { _, _ -> }
                                                .create().show()
                                        }
                                    }.create().show()
                            }
                        }
                    }
                }
            }
        }

        //分割线
        recycler_view.addItemDecoration(DividerItemDecoration(context, 1, R.drawable.common_divide_line))
    }

    private var changeAddressItem: OrgAddress? = null

    private fun onChangeDefaultSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // Ignores a success that arrives without a saved item.
        if (changeAddressItem == null) return
        orgAddressList.forEach {
            // Matches on both communityId and houseId. The flag is inverted rather than set to the
            // requested value, which is correct only because the tap handler always asks for the
            // opposite of the current state.
            if (it.communityId == changeAddressItem?.communityId && it.houseId == changeAddressItem?.houseId) {
                it.isDefault = if (it.isDefault == AS_Default) AS_NOT_Default else AS_Default
            } //切换此房屋的默认状态
        }
        (context as MineOrgAddressActivity).updateAddress(orgAddressList)
    }

    private fun onDefaultError(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * May run before the view exists. The list is filled anyway, and the adapter created later in
     * onViewCreated reads it.
     */
    fun setData(addressList: List<OrgAddress>, orgId: String, clickAble: Boolean) {
        orgAddressList.clear()
        orgAddressList.addAll(addressList)
        if (view != null) {
            recycler_view.adapter?.notifyDataSetChanged()
        }
        this.orgId = orgId
        isEnable = clickAble
    }

    override fun initialized() {
    }

    /**
     * Returns the fragment's own mutable list typed as List, not a copy, so later changes here
     * show through to the caller.
     */
    fun getData(): List<OrgAddress> {
        return orgAddressList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful edit result with a payload is handled. The payload
        // must carry an OrgInfoAddress under "orgInfoAddress".
        if (resultCode == Activity.RESULT_OK && requestCode == OrgAddressActivity.Request_Code_Fragment && data != null) {
            // A missing or wrongly typed extra makes this non-null cast throw.
            val orgInfoAddress = data.getSerializableExtra("orgInfoAddress") as OrgInfoAddress

            // Finds the index of the edited community's first house. For example, with [A1, B1,
            // B2, C1] and B edited, the index is 1.
            var projectPosition = -1
            orgAddressList.forEach { address ->
                if (projectPosition == -1) {
                    if (address.communityId == orgInfoAddress.communityId) projectPosition = orgAddressList.indexOf(address)
                }
            }
            // With B's houses removed, the example becomes [A1, C1]. Inserting at index 1 puts the
            // rebuilt B houses back between A and C, provided a community's houses sit next to
            // each other.
            val filterList = orgAddressList.filter { it.communityId != orgInfoAddress.communityId }
            val orgAddressFilter = orgAddressList.filter { it.communityId == orgInfoAddress.communityId }
                    .filter { it.isDefault == AS_Default } //筛选原数据中默认地址的 houseId
            // Old default houseIds, used to carry the default flag over to houses that survive the
            // edit.
            val orgAddressFilterId = orgAddressFilter.map {
                it.houseId
            }

            // Rebuilds one OrgAddress per house in the edited result, taking the community id and
            // name from the returned OrgInfoAddress.
            val orgAddAddress = orgInfoAddress.houseList.map { house ->
                val houseName = house.houseAddress
                val houseId = house.houseId
                val projectName = orgInfoAddress.communityName
                val projectId = orgInfoAddress.communityId
                // A rebuilt house is default if its houseId matches any of the old default houses.
                val defaultState = if (orgAddressFilterId.contains(house.houseId)) AS_Default else AS_NOT_Default
                OrgAddress(communityId = projectId, communityName = projectName,
                    isDefault = defaultState, houseId = houseId, houseName = houseName)
            }
            // If every old default house was dropped in the edit, the first house becomes default.
            if (orgAddAddress.isNotEmpty() && orgAddAddress.none { it.isDefault == AS_Default }) orgAddAddress[0].isDefault = AS_Default
            // Built as a mutable copy so the rebuilt houses can be inserted at projectPosition.
            val newList = filterList.toMutableList()

            // The spliced list goes to the activity through updateAddress, the same path the
            // remove and default flows use.
            newList.addAll(projectPosition, orgAddAddress)
            (context as MineOrgAddressActivity).updateAddress(newList)
        }
    }
}
