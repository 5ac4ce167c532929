/*
 * Lets the user report a neighbour post by picking one reason from a two-column grid and
 * submitting it. initialized reads the reported user's name, the post text and the neighbour id
 * from the launching Intent, and closes the screen at once if the id is empty. Reasons come from a
 * JSON asset, parsed with Gson into a list that the grid adapter also holds. Tapping a reason
 * stores its id in selectedId and redraws the grid. Submit logs an analytics event with the reason
 * text, then sends neighbourId and selectedId through the Retrofit service and closes the screen
 * on success.
 */
package com.belvabex.neighbours.main.detail;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * ARouter path that other modules use to open this screen without a class reference.
 */
@Route(path = "/uama_neighbour/NeighbourReportActivity")
public class NeighbourReportActivity extends BaseActivity {

    @BindView(R2.id.tb_neighbour_report)
    TitleBar tbNeighbourReport;
    @BindView(R2.id.tv_neighbour_report)
    TextView tvNeighbourReport;
    @BindView(R2.id.tv_neighbour_content)
    TextView tvNeighbourContent;
    @BindView(R2.id.rcv_neighbour_report)
    RecyclerView rcvNeighbourReport;
    @BindView(R2.id.tv_neighbour_submit)
    TextView tvNeighbourSubmit;
    private String reportUser;
    private String reportContent;
    /**
     * The adapter holds this same list object, so getReportList refills it in place rather than
     * replacing it.
     */
    private List<ReportList.Report> reportList;
    /**
     * Starts at "1", so the reason with id "1" is shown as checked before any tap, and the
     * empty-selection check on submit does not fire.
     */
    private String selectedId = "1";
    private String neighbourId;
    private NeighboursApiService apiService;
    /**
     * Intent extra keys that a caller must use when starting this screen; only the neighbour id is
     * required.
     */
    public static final String ReportUser = "ReportUser";
    public static final String ReportContent = "ReportContent";
    public static final String ReportNeighbourId = "ReportNeighbourId";

    /**
     * Gson target for report.json: the field name reportList must match the JSON key, and each
     * Report id is compared as a string with selectedId.
     */
    public class ReportList{
        public List<Report> reportList;

        class Report{
            public String id;
            public String content;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.neighbour_report_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);

        reportUser = getIntent().getStringExtra(ReportUser);
        reportContent = getIntent().getStringExtra(ReportContent);
        neighbourId = getIntent().getStringExtra(ReportNeighbourId);

        // Without a neighbour id there is nothing to send, so the screen closes; the return skips
        // all view setup below.
        if(TextUtils.isEmpty(neighbourId)){
            finish();
            return;
        }

        if(reportUser != null){
            // The user name is formatted into the localized topic string before it is coloured.
            String topic = String.format(mContext.getString(R.string.neighbours_complain_topic), reportUser);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(topic);

            // Colours reportUser, which the topic string places at character 2.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_red)), 2, 2 + reportUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNeighbourReport.setText(spannableString);
        }

        if(reportContent != null){
            tvNeighbourContent.setText(reportContent);
        }

        tbNeighbourReport.customStyleWithLeft(this, getString(R.string.neighbour_report));

        // The list must exist before the adapter is built, because the adapter is given this exact
        // reference.
        reportList = new ArrayList<>();
        rcvNeighbourReport.setLayoutManager(new GridLayoutManager(this, 2));
        rcvNeighbourReport.setAdapter(new RecycleCommonAdapter<ReportList.Report>(this, reportList, R.layout.neighbour_report_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final ReportList.Report item, int position) {
                // The check icon follows selectedId; for example, with selectedId "3" only the
                // item whose id is "3" shows checked_icon.
                holder.getView(R.id.iv_neighbour_report_item).setBackgroundResource(item.id.equals(selectedId) ? R.mipmap.checked_icon : R.mipmap.unchecked_icon_grey);
                holder.setText(R.id.tv_neighbour_report_item, item.content).setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        selectedId = item.id;
                        // A full refresh rebinds every cell, which clears the icon of the
                        // previously selected item as well as setting the new one.
                        notifyDataSetChanged();
                        LotuseeAndUmengUtils.onV40Event(NeighbourReportActivity.this, "neighbor_postdetail_report_reason_click");
                    }
                });
            }
        });

        tvNeighbourSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectedId)) {
                    ToastUtil.show(mContext, R.string.neighbour_report_choose);
                } else {
                    report();
                }
            }
        });
        // Runs after the adapter is attached, so the notifyDataSetChanged inside getReportList
        // reaches it.
        getReportList();
    }

    private void getReportList(){
        // Reads the asset as text; addAll below expects the parsed object's reportList to be
        // non-null.
        String reports = DeviceUtils.getFromAssets(NeighbourReportActivity.this,"report.json");
        ReportList reportList = new Gson().fromJson(reports, ReportList.class);
        this.reportList.clear();
        this.reportList.addAll(reportList.reportList);
        rcvNeighbourReport.getAdapter().notifyDataSetChanged();
    }

    private void report() {
        // The reason text comes from getReportReason and is logged before the request is queued.
        LotuseeAndUmengUtils.onV40MapEvent(this, "neighbor_postdetail_report_submit_click", "reason", getReportReason());
        // The request is enqueued asynchronously, and the screen stays open until a callback
        // arrives.
        AdvancedRetrofitHelper.enqueue(this, apiService.reportNeighbour(neighbourId, selectedId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp response) {
                super.onSuccess(call, response);
                ToastUtil.show(mContext, R.string.neighbour_report_success);
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
                // Only a non-empty server message is shown as a toast.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(mContext, errorMessage);
                }
            }
        });
    }

    /**
     * Turns selectedId into a list position by subtracting one, so it relies on ids being 1-based
     * in list order; for example, "2" gives index 1, the second entry's content. A non-numeric id
     * or an out-of-range index gives "".
     */
    private String getReportReason(){
        try{
            int id = Integer.valueOf(selectedId);
            id --;
            if(id >= 0 && id < reportList.size()){
                return reportList.get(id).content;
            }
        }catch (Exception e){

        }
        return "";
    }
}
