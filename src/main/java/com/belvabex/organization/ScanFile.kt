/*
 * Lets the user pick a file. A tap on the card asks for permission to read storage, opens a system
 * chooser for any openable content, and on return shows the chosen file's name. Request code 345
 * links the chooser launch to the result handler.
 */
package com.belvabex.organization

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.support.v7.widget.CardView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.belvabex.common.base.BaseActivity
import com.belvabex.common.utils.ContentUtil
import com.belvabex.organization.R.id
import com.yanzhenjie.permission.AndPermission

@Route(path = "/uama_organization/ScanFile")
class ScanFile : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.org_scan_file_activity
    }

    override fun initialized() {
        findViewById<CardView>(id.choose_file).setOnClickListener { readFile() }
    }


    /**
     * If the permission is denied, nothing happens, because only the onGranted case is handled.
     */
    private fun readFile() {
        AndPermission.with(this).runtime().permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted { selectFile() }
                .start()
    }

    private fun selectFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the results to content that can
        // be opened as a stream.
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            //如果正确打开文件夹选择窗口就获取跳转页面返回的结果
            startActivityForResult(Intent.createChooser(intent, getString(R.string.org_choose_file_upload)), 345)
        } catch (e: ActivityNotFoundException) {//如果未安装文件管理器打开文件夹选择窗口失败则进行提示
            Toast.makeText(this, getString(R.string.org_please_install_file_manager), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, or results that carry no Uri, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            if (requestCode == 345) {
                val uri = data.data
                //使用根据Uri获取文件路径的方式
                val path = ContentUtil.getPath(this, uri)

                findViewById<TextView>(id.tx_choose).text = path
                // Keeps the text after the last slash. For example, /sdcard/Download/a.pdf gives a
                // start index of 17 and the name a.pdf, while a path with no slash gives -1 + 1 =
                // 0, so the whole path is kept.
                val lastSpace = path.lastIndexOf("/") + 1
                val pathLength = path.length
                val name = path.substring(lastSpace, pathLength)
                findViewById<TextView>(id.tx_choose).text =name

            }
        }
    }
}
