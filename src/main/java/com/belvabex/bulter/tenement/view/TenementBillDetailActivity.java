/*
 * Shows the bill details for a set of bill ids passed in the Intent, as either paid or unpaid
 * bills. It builds a list with a header view, asks TenementService for details by month, then
 * fills the rows, the header texts and the PDF section from the reply. A tap on the invoice text
 * saves the bill PDF to external storage through DownLoadThread. initialized must finish its setup
 * before getData runs, because the callback writes to the list and views created there.
 */
package com.belvabex.bulter.tenement.view;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.bulter.tenement.R;
import com.belvabex.bulter.tenement.R2;
import com.belvabex.bulter.tenement.bean.TenementBillDetailResp;
import com.belvabex.bulter.tenement.net.service.TenementService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.net.DownLoadThread;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/uama_butlter_tenement/TenementBillDetailActivity")
public class TenementBillDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.list_bill_detail)
    ListView listBillDetail;
    @BindView(R2.id.title_bar)
    TitleBar mTitleBar;

    /**
     * One list shared with the adapter; onSuccess appends to it and then tells the adapter to
     * refresh.
     */
    private List<TenementBillDetailResp.DataBean.BillDetailListBean> billDetailList;
    private ListCommonAdapter listCommonAdapter;

    /**
     * These are found by hand, either in the inflated header or in the activity layout, because
     * they are not ButterKnife fields.
     */
    TextView txPartName;
    TextView partAddress;
    LinearLayout layoutBillPdf;
    TextView tvCheckInvoice;

    /**
     * payStatus is compared with these values ignoring case, and any other value counts as unpaid.
     */
    public static final String STATUS_HAS_PAY = "1";      //已缴账单
    public static final String STATUS_UN_PAY = "0";        //待缴账单
    /**
     * Set when the reply arrives and read when the invoice text is tapped.
     */
    String pdfUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.butler_tenement_order_detail;
    }

    @Override
    protected void initMVP() {

    }

    @Override
    protected void initialized() {
        mTitleBar.customStyleWithLeft(this, getString(R.string.butler_tenement_bill_detail));

        ArrayList<String> idList = getIntent().getStringArrayListExtra("idList");
        String payStatus = getIntent().getStringExtra("payStatus");

        // With no ids the method returns before the adapter, header, invoice listener and request
        // are set up, so the screen shows only its title bar.
        if (idList == null || idList.size() == 0) {
            return;
        }

        //初始化
        billDetailList = new ArrayList<>();
        // The adapter keeps a reference to billDetailList, not a copy, so rows added later show up
        // after notifyDataSetChanged.
        listCommonAdapter = new ListCommonAdapter<TenementBillDetailResp.DataBean.BillDetailListBean>(this, billDetailList, R.layout.butler_tenement_order_detail_item) {
            @Override
            public void convert(ListCommonViewHolder holder, TenementBillDetailResp.DataBean.BillDetailListBean billDetailListBean, int position) {
                // Amounts get a "¥" prefix, and the unit price joins price and unit with no
                // separator, e.g. price "2" and unit "/m" give "¥2/m".
                holder.setText(R.id.tx_yearMonth, billDetailListBean.getBillPeriod())
                        .setText(R.id.tx_orderMoney, String.format("¥%s", billDetailListBean.getShouldPayMoney()))
                        .setText(R.id.tx_payedMoney, String.format("¥%s", billDetailListBean.getPaidMoney()))
                        .setText(R.id.tx_payMoney, String.format("¥%s", billDetailListBean.getTotalPrice()))
                        .setText(R.id.tx_period, billDetailListBean.getPeriod())
                        .setText(R.id.tx_unitPrice, String.format("¥%s%s", billDetailListBean.getPrice(), billDetailListBean.getUnit()))
                        .setText(R.id.tx_count, billDetailListBean.getCount())
                        .setText(R.id.tx_order_number, billDetailListBean.getSerialNumber())
                        .setText(R.id.tx_time, billDetailListBean.getPayTime())
                        .setText(R.id.tx_pay_type, billDetailListBean.getPayTypeName());

                // payStatus is captured from initialized. equalsIgnoreCase with a null argument
                // returns false, so a missing extra gets the unpaid look: no paid stamp, no order
                // number, time or pay type rows, and amounts drawn in the money colour.
                boolean isHasPay = STATUS_HAS_PAY.equalsIgnoreCase(payStatus);
                holder.getView(R.id.img_has_pay).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.getView(R.id.relative_order_number).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.getView(R.id.relative_time).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.getView(R.id.relative_pay_type).setVisibility(isHasPay ? View.VISIBLE : View.GONE);
                holder.setTextColor(mContext, R.id.tx_orderMoney, isHasPay? R.color.common_color_font_black: R.color.common_color_money);
                holder.setTextColor(mContext, R.id.tx_payedMoney, isHasPay? R.color.common_color_font_black: R.color.common_color_money);
            }
        };

        // The header is inflated with no parent and added before setAdapter, which ListView
        // requires on older platform versions.
        View view = getLayoutInflater().inflate(R.layout.butler_tenement_bill_detail_head, null);
        txPartName = view.findViewById(R.id.tx_part);

        partAddress = view.findViewById(R.id.tx_address);
        // Because of the header, the rows sit one position below their index in billDetailList.
        listBillDetail.addHeaderView(view);
        listBillDetail.setAdapter(listCommonAdapter);

        layoutBillPdf = findViewById(R.id.layout_bill_pdf);
        tvCheckInvoice = findViewById(R.id.tv_check_invoice);
        tvCheckInvoice.setOnClickListener(this);

        getData(idList, payStatus);
    }

    /**
     * Shows a progress dialog and sends the request. String.valueOf turns a null payStatus into
     * the text "null" in the request.
     */
    private void getData(ArrayList<String> idList, String payStatus) {
        ProgressDialogUtils.showProgress(mContext, getString(R.string.butler_tenement_searching));
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(TenementService.class).getEstatesDetailByMonth(idList, String.valueOf(payStatus)),
                new SimpleRetrofitCallback<TenementBillDetailResp>() {
                    @Override
                    public void onSuccess(Call<TenementBillDetailResp> call, TenementBillDetailResp response) {
                        // The dialog is cancelled in onSuccess, onError and onEnd, so it closes on
                        // every path.
                        ProgressDialogUtils.cancelProgress();
                        // If data or its list is null, the list stays empty, the header texts stay
                        // unset and the PDF section keeps its layout default visibility.
                        if (response.getData() == null || response.getData().getBillDetailList() == null) {
                            return;
                        }
                        // Rows are appended, not replaced. getData is called only once from
                        // initialized, so rows are not doubled.
                        billDetailList.addAll(response.getData().getBillDetailList());
                        listCommonAdapter.notifyDataSetChanged();
                        txPartName.setText(response.getData().getItem());
                        partAddress.setText(response.getData().getItemAddress());
                        pdfUrl = response.getData().getBillPDFUrl();
                        // Both a null and an empty URL hide the PDF section.
                        if (TextUtils.isEmpty(pdfUrl)) {
                            layoutBillPdf.setVisibility(View.GONE);
                        } else {
                            layoutBillPdf.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call<TenementBillDetailResp> call, String errCode, String errMsg) {
                        ProgressDialogUtils.cancelProgress();
                    }

                    @Override
                    public void onEnd(Call<TenementBillDetailResp> call) {
                        ProgressDialogUtils.cancelProgress();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_check_invoice) {
            // The folder sits under the external storage root; mkdirs also creates any missing
            // parent folders.
            String fileDir = Environment.getExternalStorageDirectory() + File.separator + Constants.INVOICES_BILL_FILE;
            File fileTest = new File(fileDir);
            if (!fileTest.exists()) {//判断该文件路径在不在
                fileTest.mkdirs();
            }
            // The file name holds the current time in milliseconds, e.g. 1234 gives
            // SmartCommunity_1234.pdf, so each tap writes a new file.
            String filePath = fileDir + File.separator + "SmartCommunity_" + System.currentTimeMillis() + ".pdf";
            // The download is handed to a DownLoadThread with the latest pdfUrl, and the object is
            // not kept in a field.
            new DownLoadThread(mContext, pdfUrl, filePath);
        }


    }
}
