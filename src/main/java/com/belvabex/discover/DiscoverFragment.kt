/*
 * Shows a discover screen: a RecyclerView of paged info items whose header holds an activity card,
 * a latest-user image and a red point. onActivityCreated attaches the list adapter, inflates the
 * header, wires pull-to-refresh and starts the first load. Each full load sends three requests:
 * discoverLast for the image and red point, discover for the activity card and circle_layout, and
 * page 1 of the info list. Pull-to-refresh, becoming visible and refreshLast repeat some or all of
 * these. List responses are applied only while their generation still matches listGeneration.
 */
package com.belvabex.discover

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.belvabex.common.base.BaseFragment
import com.belvabex.common.entity.MyActivityInfo
import com.belvabex.common.kotlin.extension.start
import com.belvabex.common.kotlin.extension.trans
import com.belvabex.common.rx.ErrorHandler
import com.belvabex.common.utils.ArouterUtils
import com.belvabex.common.view.UamaImageView
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.discover.adapter.ActivityAdapter
import com.belvabex.discover.adapter.DiscoverMsgAdapter
import com.belvabex.discover.api.DiscoverService
import com.belvabex.discover.bean.DiscoverBean
import com.belvabex.discover.bean.DiscoverLastBean
import com.belvabex.life.home.finance.entity.RuleBean
import com.belvabex.life.services.LifeService

import com.braberel.R

import kotlinx.android.synthetic.main.butler_service_fragment.*

import retrofit2.Call

class DiscoverFragment : BaseFragment() {
    /**
     * These header views are looked up in initHeadView, so response callbacks that use them depend
     * on it having run first.
     */
    private lateinit var latestUserImg: UamaImageView
    /**
     * The lazy adapters are built over these same list objects, so clearing and adding to actList
     * followed by notifyDataSetChanged changes what the activity card shows.
     */
    private var msgList = mutableListOf<RuleBean>()
    private var actList = mutableListOf<MyActivityInfo>()
    private val api: DiscoverService by lazy { RetrofitManager.createService(DiscoverService::class.java) }
    private val msgAdapter by lazy { DiscoverMsgAdapter(context, msgList) }
    private val activityAdapter by lazy { ActivityAdapter(context, actList) }
    private lateinit var activityLayout: LinearLayout
    private lateinit var msgLayout: LinearLayout
    private lateinit var recyclerActivityList: RecyclerView
    private lateinit var redPointView: ImageView
    /**
     * Next page to request, starting at 1; it is set back to 1 before every full reload and moves
     * to page + 1 only when a response with a result list is applied.
     */
    private var curPage = 1
    /**
     * Bumped each time a page-1 request starts; responses from earlier requests are ignored.
     */
    private var listGeneration = 0

    override fun getLayoutId() = R.layout.butler_service_fragment

    override fun initialized() {
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(context, R.layout.butler_service_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initAdapter must come first so msgAdapter is on the main list before initHeadView adds
        // the header, and the header views must be assigned before firstLoad's callbacks use them.
        initAdapter()
        initHeadView()
        initRefresh()
        firstLoad()
    }

    private fun initHeadView() {
        curPage = 1
        val headView = LayoutInflater.from(context).inflate(R.layout.fragment_discover_head, null)
        msgAdapter.addHeaderView(headView)
        val tv_title = headView.findViewById<TextView>(R.id.townCircleTitle)
        tv_title.text = getString(R.string.neighbours_title, getString(R.string.app_name))
        latestUserImg = headView.findViewById(R.id.latestUserImg)
        activityLayout = headView.findViewById(R.id.activityLayout)
        msgLayout = headView.findViewById(R.id.msgLayout)
        redPointView = headView.findViewById(R.id.redPoint)
        recyclerActivityList = headView.findViewById(R.id.recycle_activity_list)
        val goTownCircleBtn = headView.findViewById<RelativeLayout>(R.id.goNeighboursBtn)
        val activityListBtn = headView.findViewById<LinearLayout>(R.id.activityListBtn)
        val msgListBtn = headView.findViewById<LinearLayout>(R.id.msgListBtn)
        goTownCircleBtn.setOnClickListener {
            start(NeighboursActivity::class)
        }
        activityListBtn.setOnClickListener { goActivityList() }
        msgListBtn.setOnClickListener { goMsgList() }
        // The 20 matches the page size sent with every getBlueberryList request in getInfoData.
        msgAdapter.openLoadMore(20, true)
        msgAdapter.setOnLoadMoreListener { getInfoData() }
        setActAdapter()
    }

    private fun setActAdapter() {
        recyclerActivityList.layoutManager = LinearLayoutManager(context)
        recyclerActivityList.adapter = activityAdapter
    }

    private fun initAdapter() {
        recycle_butler_service.layoutManager = RefreshLinearLayoutManager(mContext)
        recycle_butler_service.adapter=msgAdapter
        recycle_butler_service.isFocusable = false
    }

    private fun initRefresh() {
        swipeLayout.setOnRefreshListener {
            // Resetting curPage to 1 before getInfoData makes that call request page 1 and start a
            // new list generation.
            getDiscoverLast()
            getDiscover()
            curPage = 1
            getInfoData()
        }
    }

    private fun firstLoad() {
        // Only getDiscover's success or error callback turns the spinner off; the list request
        // does not.
        swipeLayout.isRefreshing = true
        getDiscoverLast()
        getDiscover()
        curPage = 1
        getInfoData()
    }

    private fun goActivityList() {
        ArouterUtils.startActivity("/uama_main/ActivityActivity")
    }

    private fun goMsgList() {
        val bundle = Bundle()
        bundle.putString("type", "5")
        bundle.putString("title", getString(R.string.choiceness_infomation))
        ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", bundle)
    }

    private fun getDiscover() {
        // Whether discover succeeds or fails, the refresh spinner is cleared; only a success fills
        // the activity card.
        api.discover.trans()
                .subscribe({ bean ->
                    swipeLayout.isRefreshing = false
                    showActivityList(bean)
                }, object : ErrorConsumer() {
                    override fun onError(resp: BaseResp?) {
                        swipeLayout.isRefreshing = false
                    }
                })

    }

    private fun getInfoData() {
        // Example: firstLoad sends page 1 with generation 1, and success sets curPage to 2. A
        // load-more then sends page 2, still with generation 1. If a refresh starts before that
        // reply arrives, generation becomes 2, so the late page-2 reply is dropped rather than
        // appended to the new list or allowed to change curPage.
        if (curPage == 1) listGeneration++
        val generation = listGeneration
        // The page is captured here because curPage can change before the reply arrives.
        val page = curPage
        val call = RetrofitManager.createService(LifeService::class.java).getBlueberryList("5", "", page, 20)
        AdvancedRetrofitHelper.enqueue(this, call, object : SimpleRetrofitCallback<SimplePagedListResp<RuleBean>>() {
            override fun onSuccess(call: Call<SimplePagedListResp<RuleBean>>?, resp: SimplePagedListResp<RuleBean>?) {
                super.onSuccess(call, resp)
                if (generation != listGeneration) return
                if (resp != null) {
                    try {
                        // If data or resultList is null, curPage is left unchanged, so the next
                        // load-more asks for the same page again.
                        if (resp.data != null && resp.data.resultList != null) {
                            // page is the value curPage had when the request was sent.
                            if (page == 1) {
                                msgAdapter.setNewData(resp.data.resultList)
                            } else {
                                // Appends the page and passes the server's hasMore flag, for
                                // example when pageResult reports there are no further pages.
                                msgAdapter.notifyDataChangedAfterLoadMore(resp.data.resultList, resp.data.pageResult.isHasMore)
                            }
                            curPage = page + 1
                        }
                    } catch (e: Exception) {
                        // An exception thrown before curPage is updated, such as a null pageResult
                        // on a later page, is printed and the page is not advanced.
                        e.printStackTrace()
                    }
                }

            }
        })
    }

    private fun getDiscoverLast() {
        // Errors from discoverLast go to ErrorHandler and leave the image and red point as they
        // were.
        api?.let {
            it.discoverLast.trans()
                    .subscribe({ bean -> showPoint(bean) }, ErrorHandler())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This runs only while attached and reloads the header data, not the info list.
        if (isVisibleToUser && context != null) {
            getDiscoverLast()
            getDiscover()
        }
    }

    /**
     * This works like pull-to-refresh without showing the spinner, and does nothing while the
     * fragment has no context.
     */
    fun refreshLast() {
        if (context != null) {
            getDiscoverLast()
            getDiscover()
            curPage = 1
            getInfoData()
        }
    }

    private fun showActivityList(bean: DiscoverBean?) {
        if (bean == null)
            return
        if (bean.socialActivityInfo != null) {
            // The card holds at most one activity, because the list is cleared before the single
            // socialActivityInfo is added.
            actList.clear()
            actList.add(bean.socialActivityInfo)
            activityAdapter.notifyDataSetChanged()
            activityLayout.visibility = View.VISIBLE
        } else {
            activityLayout.visibility = View.GONE
        }
        // circle_layout is a view from the synthetic layout import and is shown or hidden
        // according to isShow.
        if (bean.isShow) {
            circle_layout.visibility = View.VISIBLE
        } else {
            circle_layout.visibility = View.GONE
        }
    }

    private fun showMsgList(bean: DiscoverBean?) {
        if (bean == null)
            return
        msgList.clear()
        if (!bean.knowledgeList.isEmpty()) {
            msgList.addAll(bean.knowledgeList)
            msgLayout.visibility = View.VISIBLE
        } else {
            msgLayout.visibility = View.GONE
        }
    }

    private fun showPoint(bean: DiscoverLastBean?) {
        if (bean == null)
            return
        // A null picUrl is passed to setImage as an empty string instead of null.
        latestUserImg.setImage(bean.picUrl ?: "")
        // The red point shows only when redPoint equals 1; any other value hides it.
        redPointView.visibility = if (bean.redPoint == 1) View.VISIBLE else View.GONE
    }

}
