/*
 * Lists the members currently chosen in an organization tree together with extra people passed in
 * by the caller, and lets the user remove one or clear them all. A caller starts it through the
 * companion with a tree cache path and gets back request code 1011. initialized resolves the root
 * node, builds one list from the tree's chosen nodes followed by the extra people, and binds it to
 * the adapter. Deletions arrive through onItemDelete, which rebuilds that list and the title
 * count. Tree choices are changed in place through the tree manager, while only the extra people
 * list is sent back on leaving.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.adapter.InItemDelete
import com.belvabex.organization.framework.adapter.OrgChooseAdapter
import com.belvabex.organization.tree.INode
import com.belvabex.organization.tree.NodeInfo
import com.belvabex.organization.tree.RealTreeManager
import com.belvabex.organization.tree.getITreeManager
import kotlinx.android.synthetic.main.org_choose_activity.*
import java.io.Serializable

class OrgChooseActivity : OrganizationBaseActivity(), InItemDelete {
    companion object {
        const val Request_Code = 1011
        /**
         * path must be a key in RealTreeManager.treeCaches, because initialized dereferences the
         * lookup with !!.
         */
        fun startOrgChooseActivityForResult(activity: Activity, path: String, iPeopleList: List<NodeInfo> = arrayListOf()) {
            val intent = Intent(activity, OrgChooseActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            activity.startActivityForResult(intent, Request_Code)
        }
    }

    private lateinit var systemNode: INode
    private lateinit var adapter: OrgChooseAdapter
    /**
     * Decides in onBackPressed whether a result intent is set at all.
     */
    private var isChanged = false
    private var iPeopleList: MutableList<NodeInfo> = arrayListOf()
    /**
     * The adapter keeps this same list object, so it is cleared and refilled rather than
     * reassigned.
     */
    private lateinit var iNodeList: MutableList<NodeInfo>
    override fun getLayoutId(): Int {
        return R.layout.org_choose_activity
    }

    override fun initialized() {
        systemNode = RealTreeManager.treeCaches.get(intent.getStringExtra("path"))!!
        iNodeList = getITreeManager().getAllChooseNodes(systemNode).map { it.nodeInfo }.toMutableList()
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<NodeInfo>)
        // Tree choices come first, then extra people; for example, 3 tree nodes plus 2 people give
        // 5 rows.
        iNodeList.addAll(iPeopleList)
        // The title count adds the root's chooseNumber to the extra people count, so 3 + 2 shows
        // 5.
        title_bar.customStyleWithRightText(this, String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size), getString(R.string.org_clear), object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // With nothing chosen, tapping the clear button opens no dialog.
                if (systemNode.chooseNumber + iPeopleList.size == 0) {
                    return
                }
                AlertDialog.Builder(this@OrgChooseActivity)
                        .setTitle(getString(R.string.org_clear_choose_member))
                        .setPositiveButton(getString(R.string.org_sure), object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                // Clearing resets the tree's choose state first and then empties
                                // both local lists, so the recomputed title shows only what
                                // remains.
                                getITreeManager().removeChooseState(systemNode)
                                iNodeList.clear()
                                iPeopleList.clear()
                                adapter.notifyDataSetChanged()
                                title_bar.titleTv.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
                                isChanged = true
                            }
                        })
                        .setNegativeButton(getString(R.string.org_cancel), object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {

                            }
                        })
                        .create().show()
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter = OrgChooseAdapter(iNodeList, this)
        recycler_view.adapter = adapter
        title_bar.leftLayout.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
    }

    override fun onItemDelete(nodeInfo: NodeInfo) {
        val node = RealTreeManager.treeCaches.get(nodeInfo.path)
        if (node != null) {
            // A tree node is marked unchosen with a zero count, and updateNode then applies the
            // change within the tree manager.
            node.chooseState = INode.CHOOSE_STATE_UNCHOOSE
            node.chooseNumber = 0
            getITreeManager().updateNode(node)
        } else {
            // Not a tree node: it came in through the extra people list
            iPeopleList = iPeopleList.filter { it.id != nodeInfo.id }.toMutableList()
        }
        iNodeList.clear()
        // The list is rebuilt from the tree instead of removing a single row, so it reflects the
        // state after updateNode.
        iNodeList.addAll(getITreeManager().getAllChooseNodes(systemNode).map { it.nodeInfo })
        iNodeList.addAll(iPeopleList)
        adapter.notifyDataSetChanged()
        title_bar.titleTv.text = String.format(getString(R.string.org_has_choose_some), systemNode.chooseNumber + iPeopleList.size)
        isChanged = true
    }

    override fun onBackPressed() {
        // Without changes no result is set, so the caller receives Activity.RESULT_CANCELED and no
        // data.
        if (isChanged) {
            val intent = Intent()
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
