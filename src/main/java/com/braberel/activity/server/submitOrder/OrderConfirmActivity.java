/*
 * Confirmation screen for a service order, filled from the launching intent's extras and submitted
 * through OrderService. initialized reads the extras and shows the time, subject, remark, attached
 * images and any house or etc detail rows and identify images. It then builds the request map
 * parmas after setSubLayout and setInfo have rewritten orderRemark. createBundle rebuilds parmas
 * when a time is applied, and postInputData adds image urls before posting. On submit, onClick
 * either posts parmas directly or starts an image upload first. An EventBus registration made in
 * initialized is undone in onDestroy, and address events feed the shared
 * ProductConfirmAddressManager.
 */
package com.braberel.activity.server.submitOrder;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.OrderInfo;
import com.braberel.domain.SubTypeInfo;
import com.braberel.domain.resp.QueryTimeResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.net.service.OrderService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.RetrofitUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.event.SelectReceiverAddressEvent;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.ImagePreviewPopup;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.UamaImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.com.image.compress.ImageCompressFactory;

@Route(path = "/uama_bulter/OrderConfirmActivity")
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {

    private TextView order_require_time;
    TextView order_sure_content;
    TextView tx_submit;
    private TextView repair_type;
    AddressView mAddressView;

    private LinearLayout server_time;

    int subjectCode = 0;
    String subjectName;
    int moneyType = 0;
    ProductConfirmAddressManager mProductConfirmAddressManager;
    /**
     * Order number sent with the request; taken from the service sub-type's value, and stays empty
     * when no sub-type is supplied.
     */
    String orderNumber = "";

    /**
     * Service sub-type, taken from the "servertype" extra or parsed from its JSON string form.
     */
    SubTypeInfo subTypeInfo;//提交子项目实体
    // 报修图片
    ArrayList<String> paths = null;
    // 停车图片
    ArrayList<String> etcIdentify = null;
    RecyclerView recycle_view;

    String subjectId;
    String categoryMappingId;
    /**
     * Request body map posted by postData; rebuilt in initialized and createBundle, and given
     * "imageUrls" in postInputData.
     */
    HashMap<String, RequestBody> parmas;

    private RecycleCommonAdapter recycleCommonAdapter;
    /**
     * Rows for the two-column detail list; created only by initTwoRecycle, so it stays null unless
     * a house or etc extra is present.
     */
    private List<TwoChooseBean> twoChooseBeanList;

    /**
     * Date and time-slot lists replaced by the queryTime response; all three must be non-empty
     * before the picker is shown.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> timeZeroList = new ArrayList<>();
    private List<String> timeNormalList = new ArrayList<>();

    String isOpenTime;
    String orderRemark;
    @Override
    protected void setupViews() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.order_confirm));
        server_time = (LinearLayout) findViewById(R.id.server_time);
        mAddressView = (AddressView) findViewById(R.id.address_view);
        server_time.setOnClickListener(new MyOnClickListener(this));
        order_require_time = (TextView) findViewById(R.id.order_require_time);
        order_sure_content = (TextView) findViewById(R.id.order_sure_content);
        tx_submit = (TextView) findViewById(R.id.tx_submit);
        // This grid uses the id from the base module's resources, not this app's R.
        recycle_view = (RecyclerView) findViewById(com.belvabex.base.R.id.recycle_view);
        tx_submit.setOnClickListener(new MyOnClickListener(this));
        repair_type = (TextView) findViewById(R.id.repair_type);
    }

    @Override
    protected void initialized() {
        // Registered here so onEventSelectAddress receives address choices; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle is replaced by an empty one, so every read below falls back to
        // its default or null.
        if(bundle == null){
            bundle = new Bundle();
        }
        moneyType = bundle.getInt("moneyType", 0);
        isOpenTime = bundle.getString("isOpenTime");
        int selectedServeType = bundle.getInt("selectedItem");
        subjectId = bundle.getString("subCommunityId");
        categoryMappingId = bundle.getString("categoryMappingId");
        String orderDate = bundle.getString("orderDate");
        String orderTime = bundle.getString("orderTime");
        orderRemark = bundle.getString("orderRemark");

        paths = new ArrayList<>();
        // getSerializable replaces the empty list, so paths is null when no "paths" extra was
        // passed; the check below and onClick both guard for null.
        paths = (ArrayList<String>) bundle.getSerializable("paths");
        recycle_view.setFocusable(false);
        if(paths != null && paths.size() > 0){
            recycle_view.setVisibility(View.VISIBLE);
            initAdapter();
        }
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this,mAddressView);
        // A passed address is shown directly; with none, the manager is asked to load the default
        // address instead.
        MyReceiverAddress myReceiverAddress = (MyReceiverAddress) bundle
                .getSerializable("address");
        mProductConfirmAddressManager.updateData(myReceiverAddress);
        if (myReceiverAddress == null) {
            mProductConfirmAddressManager.getOrderDefaultAddress();
        }
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressView.click(true);
            }
        });

        subjectCode = bundle.getInt("subjectCode", 0);
        subjectName = bundle.getString("subjectName");

        order_require_time.setText(orderDate+"    "+orderTime);
        subTypeInfo = (SubTypeInfo) bundle.getSerializable("servertype");
        String servertypeStr = bundle.getString("servertypeStr");
        String servertypeParentStr = bundle.getString("servertypeParentStr");
        // The serialized object takes precedence; the JSON string is only parsed when that object
        // is absent.
        if(subTypeInfo!=null){
            orderNumber = subTypeInfo.getValue();
        }else if(!TextUtils.isEmpty(servertypeStr)){
            subTypeInfo = new Gson().fromJson(servertypeStr,SubTypeInfo.class);
            if(subTypeInfo!=null){
                orderNumber = subTypeInfo.getValue();
            }
        }
        repair_type.setText(subjectName);

        String express = bundle.getString("express");

        // Both calls may rewrite orderRemark, so they must run before parmas is built below, which
        // captures the remark's value at that moment.
        setSubLayout(subTypeInfo, express,servertypeParentStr);
        setInfo(bundle);

        // The time row is shown only for the exact value "0"; null or any other value hides it.
        if ("0".equalsIgnoreCase(isOpenTime)) {
            server_time.setVisibility(View.VISIBLE);
        } else {
            server_time.setVisibility(View.GONE);
        }
        parmas = OrderInfo.creatOrderParams(subjectId, categoryMappingId, orderNumber, orderRemark,
                mProductConfirmAddressManager.getMyReceiverAddress(),
                orderDate, orderTime, String.valueOf(0), "", "" + isOpenTime);
    }

    /**
     * Runs on the main thread and refreshes the address card with the address picked elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectAddress(SelectReceiverAddressEvent event) {
        mProductConfirmAddressManager.updateData(event.getInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the detail rows for a house or an etc order. House text takes precedence when both are
     * given.
     */
    private void setInfo(Bundle bundle){
        String houseText = bundle.getString("house");
        String etcStr = bundle.getString("etc");
        if(!TextUtils.isEmpty(houseText) || !TextUtils.isEmpty(etcStr)){
            ((ViewStub) findViewById(R.id.view_stub)).inflate();
            initTwoRecycle();
            if(!TextUtils.isEmpty(houseText)){
                String[] leftArray = bundle.getStringArray("houseLeft");
                String[] rightArray = bundle.getStringArray("houseRight");
                twoChooseBeanList.addAll(getStringByArray(leftArray, rightArray));
                recycleCommonAdapter.notifyDataSetChanged();
                // With a remark, the house text and remark are merged through the
                // order_confirm_special_ask format; without one, the house text alone becomes the
                // remark.
                if(!TextUtils.isEmpty(orderRemark)){
                    orderRemark = String.format(getString(R.string.order_confirm_special_ask),houseText,orderRemark);
                }else{
                    orderRemark = houseText;
                }
            }else if(!TextUtils.isEmpty(etcStr)){
                String[] leftArray = bundle.getStringArray("etcLeft");
                String[] rightArray = bundle.getStringArray("etcRight");
                twoChooseBeanList.addAll(getStringByArray(leftArray, rightArray));
                recycleCommonAdapter.notifyDataSetChanged();
                // For etc orders the remark is replaced outright by etcStr, the identify photos
                // are shown and the remark text view is hidden.
                orderRemark = etcStr;
                setIdentifyView(bundle);
                order_sure_content.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Sets up the vertical list of left/right text rows inside the inflated stub, backed by
     * twoChooseBeanList.
     */
    private void initTwoRecycle(){
        RecyclerView recycle_view = (RecyclerView) findViewById(R.id.recycle_view_two);
        twoChooseBeanList = new ArrayList<>();
        recycle_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets no offset; every later row is pushed down by 10dp to space
                // the rows apart.
                if(parent.getChildAdapterPosition(view) == 0){
                    return;
                }
                outRect.top = ConvertUtils.dip2px(OrderConfirmActivity.this, 10);
            }
        });
         recycleCommonAdapter = new RecycleCommonAdapter<TwoChooseBean>(this, twoChooseBeanList, R.layout.butler_serve_confrim_two_text_layout) {
            @Override
            public void convert(RecycleCommonViewHolder holder, TwoChooseBean twoChooseBean, int position) {
                holder.setText(R.id.tx_left, twoChooseBean.getLeftStr());
                holder.setText(R.id.tx_right, twoChooseBean.getRightStr());
            }
        };
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setAdapter(recycleCommonAdapter);
    }

    /**
     * Shows the two identify photos side by side, only when the "etcList" extra holds exactly two
     * paths; otherwise the stub is never inflated.
     */
    private void setIdentifyView(Bundle bundle){
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_identify);
        etcIdentify = (ArrayList<String>) bundle.getSerializable("etcList");
        if(etcIdentify!=null && etcIdentify.size() == 2){
            viewStub.inflate();
            ImageView img_left = (ImageView) findViewById(R.id.img_left);
            ImageView img_right = (ImageView) findViewById(R.id.img_right);
            // Height is seven twenty-seconds of the screen width minus 45dp; for a 1080px screen
            // at density 3, (1080 - 135) * 7 / 22 = 300px after integer division.
            int itemSize = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 45))*7/22;
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, itemSize);
            // Weight 1 on both images makes them share the row width equally.
            mParams.weight = 1;
            img_left.setLayoutParams(mParams);
            img_right.setLayoutParams(mParams);
            img_left.setImageBitmap(ImageUtils.getImage(etcIdentify.get(0)));
            img_right.setImageBitmap(ImageUtils.getImage(etcIdentify.get(1)));
        }
    }

    /**
     * Pairs left and right labels by index into rows.
     */
    private List<TwoChooseBean> getStringByArray(String[] leftArray, String[] rightArray){
        List<TwoChooseBean> list = new ArrayList<>();
        // Null, empty or unequal-length arrays yield an empty list rather than a partial pairing,
        // so no rows are added.
        if(leftArray == null || leftArray.length == 0 || rightArray == null || rightArray.length == 0 || rightArray.length != leftArray.length){
            return list;
        }
        int len = leftArray.length;
        for(int i=0; i < len; i++){
            list.add(new TwoChooseBean(leftArray[i],rightArray[i]));
        }
        return list;
    }

    /**
     * Shows the attached repair photos in a three-column grid of square thumbnails.
     */
    private void initAdapter() {
        int size = 3;
        // Each cell is a third of the screen width minus 60dp; for a 1080px screen at density 3,
        // (1080 - 180) / 3 = 300px.
        int itemSize = (AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 60)) / 3;
        recycle_view.setLayoutManager(new GridLayoutManager(this, size));
        recycle_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position divided by 3 is the row index, so only rows after the first get a 15dp
                // top gap; position 3 (row 1) gets it, and positions 0 to 2 do not.
                if (parent.getChildAdapterPosition(view) / 3 != 0) {
                    outRect.top = ConvertUtils.dip2px(OrderConfirmActivity.this, 15);
                }
            }
        });
        RecycleCommonAdapter myAdapter = new RecycleCommonAdapter<String>(this,
                paths, R.layout.serve_image_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, String path,
                                final int position) {
                FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(
                        itemSize, itemSize);
                UamaImageView img = (UamaImageView) holder.getView(R.id.img);
                img.setLayoutParams(mParams);
                // The compressed copy is shown when the factory returns one; otherwise the
                // original local path is loaded.
                File newFile = ImageCompressFactory.getNewFile(OrderConfirmActivity.this, path);
                if(newFile!=null){
                    img.setImage(Uri.fromFile(newFile));
                }else{
                    img.setLocalfileImage(path);
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {

                    @Override
                    public void itemClick() {
                        // The preview receives the whole path list and the tapped index, so the
                        // user can page through all photos from there.
                        ImagePreviewPopup pop = new ImagePreviewPopup(OrderConfirmActivity.this, OrderConfirmActivity.this.paths,
                                position, false);
                        pop.show();
                    }
                });
            }
        };
        recycle_view.setAdapter(myAdapter);
    }

    /**
     * Fills the remark text with a red tag in front. An express label wins over the sub-type name,
     * and only the express case also rewrites orderRemark.
     */
    private void setSubLayout(SubTypeInfo subTypeInfo, String express, String servertypeParentStr) {
        if (!TextUtils.isEmpty(express)) {
            // The text reads "#tag#remark". The red span runs from 0 to tag length + 2, covering
            // both hashes; for express "Fast" and remark "note", the text is "#Fast#note" and
            // characters 0 to 6 ("#Fast#") are red.
            SpannableString spannableString = new SpannableString(String.format("#%s#%s", express, orderRemark == null ? "" : orderRemark.trim()));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_red)),
                    0, express.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            order_sure_content.setText(spannableString);
            // The remark sent to the server becomes "express;remark", for example "Fast;note", or
            // "Fast;" when there is no remark.
            orderRemark = String.format("%s;%s", express, orderRemark == null ? "" : orderRemark.trim());
            return;
        }

        if (subTypeInfo != null && !TextUtils.isEmpty(subTypeInfo.getServeName())) {
            String subjectStr;
            if (!TextUtils.isEmpty(servertypeParentStr)) {
                // With a parent name the tag is "parent-child", for example "Repair-Pipe";
                // otherwise it is the sub-type name alone.
                subjectStr = servertypeParentStr + "-" + subTypeInfo.getServeName();
            } else {
                subjectStr = subTypeInfo.getServeName();
            }
            SpannableString spannableString = new SpannableString(String.format("#%s#%s", subjectStr, orderRemark == null ? "" : orderRemark.trim()));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_color_red)),
                    0, subjectStr.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            order_sure_content.setText(spannableString);
        } else {
            // Without any tag, only the trimmed remark is shown, or nothing when the remark is
            // empty.
            if (TextUtils.isEmpty(orderRemark)) {
                order_sure_content.setText("");
            } else {
                order_sure_content.setText(orderRemark.trim());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too fast after the previous one are dropped, so one tap cannot submit
        // twice.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.server_time:
                queryTime(subjectId);
                break;
            case R.id.tx_submit:
                // Checks run in order: a missing address blocks submission, etc identify photos
                // are uploaded before repair photos, and with no photos the prepared parmas is
                // posted at once.
                if(mProductConfirmAddressManager.getMyReceiverAddress() == null){
                    ToastUtil.show(mContext, R.string.no_can_use_address);
                }else if(etcIdentify!=null && etcIdentify.size() > 0){
                    uploadPic(mContext, etcIdentify,getString(R.string.uploading), "order");
                }else if (paths != null && paths.size() > 0) {
                    uploadPic(mContext, paths,getString(R.string.uploading), "order");
                } else {
                    postData(parmas, null);
                }
                break;
        }
    }

    /**
     * Fetches the open days and time slots for the subject, then either offers them for picking or
     * clears the time.
     */
    public void queryTime(String subjectId) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(BusinessCircleService.class).queryTime(subjectId), new SimpleRetrofitCallback<SimpleResp<QueryTimeResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<QueryTimeResp>> call, SimpleResp<QueryTimeResp> response) {
                super.onSuccess(call, response);
                QueryTimeResp queryTimeResp = response.getData();
                if (queryTimeResp != null) {
                    String isOpenTime = queryTimeResp.getIsOpenTime();
                    if ("0".equalsIgnoreCase(isOpenTime)) {
                        dateList = queryTimeResp.getDays();
                        timeZeroList = queryTimeResp.getTimeZero();
                        timeNormalList = queryTimeResp.getTimeNormal();
                        // The picker opens only when days, zero-slot times and normal times are
                        // all non-empty; otherwise an error toast is shown.
                        if (dateList.size() > 0 && timeZeroList.size() > 0 && timeNormalList.size() >
                                0) {
                            showDialog(dateList, timeZeroList, timeNormalList, isOpenTime);
                        } else {
                            ToastUtil.show(mContext, R.string.butler_serve_time_error);
                        }
                    } else {
                        // When booking times are not open, the shown time and the request are
                        // reset with an empty date and time.
                        createBundle("", "", isOpenTime + "");
                    }
                }
            }
        });
    }

    /**
     * Shows the chosen date and time and rebuilds parmas from them, using the trimmed remark and
     * the address current at this call.
     */
    @Override
    protected void createBundle(String date, String time, String isOpenTime) {
        order_require_time.setText(date+"    "+time);
        parmas = OrderInfo.creatOrderParams(subjectId, categoryMappingId, orderNumber,
                TextUtils.isEmpty(orderRemark)?"":orderRemark.trim(),
                mProductConfirmAddressManager.getMyReceiverAddress(),
                date, time, String.valueOf(0), "", isOpenTime);
    }

    /**
     * Puts the uploaded image urls into the same parmas map under "imageUrls", then posts it,
     * reusing the given progress dialog.
     */
    @Override
    public void postInputData(String urls, final ProgressDialog progressDialog) {
        super.postInputData(urls, progressDialog);
        parmas.put("imageUrls", RetrofitUtils.getPostString(urls));
        postData(parmas, progressDialog);
    }
    /**
     * 提交预约信息
     */
    private void postData(HashMap<String, RequestBody> parmas, final ProgressDialog progressDialog) {
        // A caller's dialog is reused; otherwise an indeterminate, non-cancelable dialog is shown
        // here. Either way it is dismissed when the request finishes.
        final ProgressDialog dialog = progressDialog == null? ProgressDialog
                .show(OrderConfirmActivity.this, "", getString(R.string.uploading), true,
                        false) : progressDialog;
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(OrderService.class).insertOrderInfo(parmas), new SimpleRetrofitCallback<SimpleResp>() {
            @Override
            public void onSuccess(Call<SimpleResp> call, SimpleResp response) {
                super.onSuccess(call, response);
                dialog.dismiss();
                // On success the user leaves this screen; on error the dialog is only dismissed,
                // so the user stays with the same data and can submit again.
                commitSuccess();
            }

            @Override
            public void onError(Call<SimpleResp> call, String code, String message) {
                super.onError(call, code, message);
                dialog.dismiss();
            }
        });
    }

    /**
     * Reports success and routes to the main activity with needCheckNotice set to true.
     */
    private void commitSuccess(){
        ToastUtil.show(mContext, R.string.submit_success);
        dismissDig();
        Bundle bundle=new Bundle();
        bundle.putBoolean("needCheckNotice",true);
        ArouterUtils.startActivity("/uama_main/MainActivity", bundle);
        // Finishing removes this screen so back navigation does not return to an already submitted
        // order.
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm;
    }


    /**
     * One row of the two-column detail list: a label on the left and its value on the right, as
     * paired by getStringByArray.
     */
    public static class TwoChooseBean{
        private String leftStr;
        private String rightStr;

        public TwoChooseBean(String leftStr, String rightStr) {
            this.leftStr = leftStr;
            this.rightStr = rightStr;
        }

        public TwoChooseBean() {
        }

        public String getLeftStr() {
            return leftStr;
        }

        public void setLeftStr(String leftStr) {
            this.leftStr = leftStr;
        }

        public String getRightStr() {
            return rightStr;
        }

        public void setRightStr(String rightStr) {
            this.rightStr = rightStr;
        }
    }
}
