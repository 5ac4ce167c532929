/*
 * Lets the user edit an organization's extra attribute rows and submit them, uploading any newly
 * picked images first. The companion starter packs the organization, the attribute list and two
 * flags into the intent, and initialized() unpacks them, builds the adapter and observes the view
 * model. Adapter callbacks record which row asked for a file or images, and onActivityResult later
 * writes the picked paths into that row. On submit, uploadFile() runs one background upload per
 * row, and the last successful upload calls uploadOrganization(). The view model's reply then
 * shows a dialog or a toast and returns to MineOrganizationActivity.
 */
package com.belvabex.organization.mine

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.kotlin.extension.isEmpty
import com.belvabex.common.kotlin.extension.observe
import com.belvabex.common.utils.AppUtils
import com.belvabex.common.utils.ContentUtil
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.view.FusionTextView
import com.belvabex.common.view.TitleBar
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.mine.adapter.ChooseFileInter
import com.belvabex.organization.mine.adapter.ChooseImageInter
import com.belvabex.organization.mine.adapter.OrgInfoStepAdapter
import com.belvabex.organization.mine.di.MineOrgViewModel
import com.belvabex.organization.mine.di.OrgInputTypeEnum
import com.belvabex.organization.mine.di.OrgTypeOtherInfo
import com.belvabex.organization.mine.di.Organization
import com.belvabex.organization.mine.di.getTagType
import com.belvabex.organization.mine.di.isIllegal
import com.belvabex.organization.mine.di.needUploadFileOrImage
import com.belvabex.organization.mine.di.resetUploadStatus
import com.belvabex.organization.mine.di.whitUploadFileNumber
import com.yanzhenjie.permission.AndPermission
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import uama.hangzhou.image.photochoose.PhotoChoose
import uama.hangzhou.image.util.CacheFileUtils

/**
 * 填写企业信息
 */
@Route(path = "/uama_organization/OrgInfoStepNextActivity")
class OrgInfoStepNextActivity : OrganizationBaseActivity(), ChooseFileInter, ChooseImageInter {
    /**
     * Created in initialized(); its updateOrgResp and defaultError streams drive updateOrgSuccess
     * and updateFail.
     */
    private lateinit var mineOrgViewModel: MineOrgViewModel

    /**
     * Set by the adapter through chooseImage; onActivityResult passes every result to it.
     */
    private var photoChoose: PhotoChoose? = null
    /**
     * Row index stored by readFile(position) before the file picker opens, and used as the list
     * index when the picked file comes back; it stays -1 until a row asks.
     */
    private var chooseFilePosition = -1
    /**
     * The same instance is handed to the adapter, so edits made here appear after
     * notifyDataSetChanged, and the upload callbacks mutate these rows in place.
     */
    private lateinit var orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo>
    lateinit var adapter: OrgInfoStepAdapter
    lateinit var organization: Organization
    /**
     * Each row upload in uploadFile runs as its own task on this pool.
     */
    private val executorService: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Row index from chooseImage; onActivityResult checks it against -1 and the list size before
     * writing.
     */
    private var photoClickItemPosition = -1
    /**
     * Read from the intent; picks the dialog path or the toast path in updateOrgSuccess.
     */
    private var hasAddressChange = false

    override fun getLayoutId(): Int {
        return R.layout.org_info_step_next_activity
    }

    override fun initMVP() {
        super.initMVP()
        organizationComponent.inject(this)
    }

    override fun initialized() {
        val isRegister = intent.getBooleanExtra("isRegister", false)
        // The cast assumes callers always supply this extra, as the companion starter does.
        organization = intent.getSerializableExtra("organization") as Organization
        if (isRegister) {
            findViewById<TitleBar>(R.id.title_bar).setTitle(R.string.org_register_org)
        } else {
            val name = AppUtils.getOrgTypeEnum(organization.orgTagList.getTagType()).getName()
            findViewById<TitleBar>(R.id.title_bar).setTitle(String.format(getString(R.string.org_info), name))
        }
        orgTypeOtherInfoList = (intent.getSerializableExtra("orgTypeOtherInfoList")
                as List<OrgTypeOtherInfo>).toMutableList()
        // Attributes already stored on the organization win over the list passed in; for example,
        // if it holds 3 attributes, the intent list is discarded and those 3 are shown.
        if (organization.tagAttributeList.isNotEmpty()) {
            orgTypeOtherInfoList.clear()
            orgTypeOtherInfoList.addAll(organization.tagAttributeList)
        }
        hasAddressChange = intent.getBooleanExtra("hasAddressChange", false)
        //去除文件参数
        orgTypeOtherInfoList = orgTypeOtherInfoList.filter { it.getOrgInputTypeEnum() != OrgInputTypeEnum.File }.toMutableList()

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(this)
        adapter = OrgInfoStepAdapter(orgTypeOtherInfoList, this, this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        mineOrgViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MineOrgViewModel::class.java)
        observe(mineOrgViewModel.updateOrgResp, ::updateOrgSuccess)
        observe(mineOrgViewModel.defaultError, ::updateFail)
        findViewById<FusionTextView>(R.id.tx_submit).setOnClickListener {
            // Submitting continues only when isIllegal() returns true; the progress dialog then
            // stays up until a server reply or until the pending upload count reaches zero.
            if (orgTypeOtherInfoList.isIllegal()) {
                ProgressDialogUtils.showProgress(this)
                // When needUploadFileOrImage() is true, the server update waits for the uploads to
                // finish.
                if (orgTypeOtherInfoList.needUploadFileOrImage()) {
                    uploadFile()
                } else {
                    uploadOrganization(orgTypeOtherInfoList)
                }
            }
        }
    }

    /**
     * Resets upload state, then queues one task per File or Image row. A task uploads only rows
     * that have local paths and an empty attributeValue. Each success re-checks
     * needUploadFileOrImage(), so whichever upload finishes last triggers uploadOrganization().
     * Each failure marks its row answered and closes the progress dialog once
     * whitUploadFileNumber() reaches 0.
     */
    private fun uploadFile() {
        orgTypeOtherInfoList.resetUploadStatus()
        orgTypeOtherInfoList.forEach {
            when (it.getOrgInputTypeEnum()) {
                OrgInputTypeEnum.File -> {
                    executorService.submit(Runnable {
                        // A non-empty attributeValue means the row was already uploaded, so it is
                        // skipped.
                        if (it.filePath.isNotEmpty() && it.attributeValue.isEmpty()) {
                            LMImageUploader.upload(arrayListOf(it.filePath), "user", object : UploadListener {
                                override fun onSuccess(data: String) {
                                    it.attributeValue = data
                                    if (!orgTypeOtherInfoList.needUploadFileOrImage()) {
                                        uploadOrganization(orgTypeOtherInfoList)
                                    } else if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                        ProgressDialogUtils.cancelProgress()
                                    }
                                }

                                override fun onError(msg: String, detail: String) {
                                    // Marking the row answered lets the pending count fall to zero
                                    // even though this upload failed.
                                    it.hasFileUploadResult = true
                                    ToastUtil.show(mContext, msg)
                                    if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                        ProgressDialogUtils.cancelProgress()
                                    }
                                }
                            })
                        }
                    })
                }
                OrgInputTypeEnum.Image -> {
                    executorService.submit(Runnable {
                        if (it.imgPath.isNotEmpty() && it.attributeValue.isEmpty()) {
                            // Paths that are already http(s) URLs are kept as they are; only local
                            // paths are compressed and uploaded.
                            val canUploadList = it.imgPath.filter { !CacheFileUtils.isHttpUrl(it) }
                            LMImageUploader.compressAndUpload(this, canUploadList, "user",
                                    object : UploadListener {
                                        //上传的时候，区分http(s)
                                        override fun onSuccess(data: String) {
                                            val filePathList = Gson().fromJson<MutableList<String>>(data,
                                                    object : TypeToken<MutableList<String>>() {}.type)
                                            filePathList.addAll(it.imgPath.filter { CacheFileUtils.isHttpUrl(it) })
                                            it.attributeValue = Gson().toJson(filePathList)
                                            // The upload that leaves nothing pending submits the
                                            // organization; otherwise the dialog closes only if
                                            // nothing is still waiting.
                                            if (!orgTypeOtherInfoList.needUploadFileOrImage()) {
                                                uploadOrganization(orgTypeOtherInfoList)
                                            } else if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                                ProgressDialogUtils.cancelProgress()
                                            }
                                        }

                                        override fun onError(msg: String?, detail: String?) {
                                            // Same failure handling as the file branch, so one
                                            // failed image row cannot leave the dialog open
                                            // forever.
                                            it.hasFileUploadResult = true
                                            ToastUtil.show(mContext, msg)
                                            if (orgTypeOtherInfoList.whitUploadFileNumber() == 0) {
                                                ProgressDialogUtils.cancelProgress()
                                            }
                                        }
                                    })
                        }
                    })
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces the organization's whole attribute list with these rows before sending it through
     * the view model.
     */
    fun uploadOrganization(orgTypeOtherInfoList: MutableList<OrgTypeOtherInfo>) {
        organization.tagAttributeList.clear()
        organization.tagAttributeList.addAll(orgTypeOtherInfoList)
        mineOrgViewModel.updateOrgInfo(organization)
    }

    private fun updateOrgSuccess(baseResp: BaseResp?) {
        ProgressDialogUtils.cancelProgress()
        // With an address change, the user sees a dialog, and navigation happens on dismiss, so
        // both the button and the back key lead to the main page.
        if (hasAddressChange) {
            val alertDialog = AlertDialog.Builder(this)
                    .setTitle(R.string.org_submit_success)
                    .setMessage(getString(R.string.org_please_whit_audit))
                    .setPositiveButton(R.string.org_know) { _, _ -> }
                    .create()
            alertDialog.setOnDismissListener {
                gotoOrgMain()
            }
            alertDialog.show()
        } else if (!hasAddressChange) {
            ToastUtil.show(mContext, R.string.org_edit_success)
            gotoOrgMain()
        }
    }

    private fun gotoOrgMain() {
        val intent = Intent(this, MineOrganizationActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MineOrganizationActivity and drops the
        // activities above it; finish() then closes this page too.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun updateFail(baseResp: BaseResp?) {
        // msg may be null when baseResp is null.
        ToastUtil.show(mContext, baseResp?.msg)
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * Adapter callback: remember the row, then ask for permission and open the picker.
     */
    override fun readFile(position: Int) {
        chooseFilePosition = position
        readFile()
    }

    /**
     * Only stores the chooser and the row; the selected images arrive later in onActivityResult.
     */
    override fun chooseImage(photoChoose: PhotoChoose, position: Int) {
        this.photoChoose = photoChoose
        photoClickItemPosition = position
    }

    private fun readFile() {
        // The picker opens only after READ_EXTERNAL_STORAGE is granted; if it is denied, nothing
        // happens.
        AndPermission.with(this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE")
                .onGranted { selectFile() }.start()
    }

    private fun selectFile() {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "*/*"
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            // 345 is the request code that onActivityResult matches for file picks.
            startActivityForResult(
                    Intent.createChooser(chooseFile, getString(R.string.org_choose_file_upload)),
                    345)
        } catch (ex: ActivityNotFoundException) {
            // Thrown when no app can handle ACTION_GET_CONTENT.
            ToastUtil.show(mContext, R.string.org_please_install_file_manager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 345) {
                // Returning here also skips the image handling below for this result.
                if (data.data == null) return
                val path = ContentUtil.getPath(this, data.data)
                // Clearing attributeValue marks the row for re-upload, because uploadFile skips
                // rows that already hold a value.
                orgTypeOtherInfoList[chooseFilePosition].attributeValue = ""
                orgTypeOtherInfoList[chooseFilePosition].filePath = path
                adapter.notifyDataSetChanged()
            }
        }
        // Every result is forwarded, whatever its request code, and PhotoChoose updates
        // chosenImageList from it.
        photoChoose?.setImageList(requestCode, resultCode, data)
        // Images are written only when some were chosen and the stored row index is valid.
        if (!photoChoose?.chosenImageList.isNullOrEmpty() && photoClickItemPosition != -1
                && photoClickItemPosition < orgTypeOtherInfoList.size) {
            orgTypeOtherInfoList[photoClickItemPosition].imgPath = photoChoose?.chosenImageList!!
            // Cleared so that the newly chosen images are uploaded on the next submit.
            orgTypeOtherInfoList[photoClickItemPosition].attributeValue = ""
        }
    }

    companion object {
        /**
         * 进入OrgInfoStepNextActivity页面
         */
        fun startOrgInfoStepNextActivityForResult(activity: Activity,
                                                  organization: Organization,
                                                  orgTypeOtherInfoList: List<OrgTypeOtherInfo> = arrayListOf(),
                                                  hasAddressChange: Boolean = false,
                                                  isRegister: Boolean = false) {
            val intent = Intent(activity, OrgInfoStepNextActivity::class.java)
            // The list must be Serializable for putExtra; the default arrayListOf() is.
            intent.putExtra("orgTypeOtherInfoList", orgTypeOtherInfoList as Serializable)
            intent.putExtra("organization", organization as Serializable)
            intent.putExtra("hasAddressChange", hasAddressChange)
            intent.putExtra("isRegister", isRegister)
            activity.startActivity(intent)
        }
    }
}
