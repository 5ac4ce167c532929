/*
 * Shows a product's specification strings as a list in a dialog. The list travels through the
 * fragment arguments: newInstance copies it into a Bundle, and onCreate reads it back before
 * onCreateDialog calls initView to hand it to the adapter. The window is two thirds of the display
 * wide and wraps its content, and a layout listener caps its height at 480dp. Tapping the get-it
 * text dismisses the dialog.
 */
package com.braberel.activity.business.product.sku;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.log.LMLog;

import java.util.ArrayList;
import java.util.List;

public class SkuProductParameterDialogFragment extends DialogFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView getItTv;
    private TextView titleTv;
    private static final String ARG_PARAMETER = "parameter";

    //商品参数
    private List<ProductDetailInfo.SpecificationListBean> list;

    /**
     * The caller's list is copied into a new ArrayList because putSerializable needs a
     * Serializable value. A list without data leaves the copy empty, so the arguments hold an
     * empty list, not null.
     */
    public static SkuProductParameterDialogFragment newInstance(List<ProductDetailInfo.SpecificationListBean> parameterEntities) {
        SkuProductParameterDialogFragment fragment = new SkuProductParameterDialogFragment();
        Bundle args = new Bundle();
        //创建一个空的ArrayList,判断集合不为空（不为空就是有数据）把数据传过来
        ArrayList<ProductDetailInfo.SpecificationListBean> parameterEntities1 = new ArrayList<>();
        if (CollectionUtils.hasData(parameterEntities))
            parameterEntities1.addAll(parameterEntities);
        args.putSerializable(ARG_PARAMETER, parameterEntities1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            //重新拿回数据
            list=(List<ProductDetailInfo.SpecificationListBean>)getArguments().getSerializable(ARG_PARAMETER);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        // Inflated with no parent, so the root's layout params from the XML are not applied, and
        // the window size is set explicitly below instead.
        View dialogContentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sku_product_parameter_dialog, null);
        recyclerView = dialogContentView.findViewById(com.belvabex.base.R.id.recycle_view);
        getItTv = dialogContentView.findViewById(R.id.get_it_tv);
        titleTv=dialogContentView.findViewById(R.id.title_tv);
        dialog.setContentView(dialogContentView);
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //recyclerView高度+"知道了"tv高度+titleTv高度得到总高度，然后这么和最大高度比较，如果高于最大高度，那么把总高度设为最大高度。（为了设置这两个总高度不超过480dp）
                int height = recyclerView.getHeight()+ getItTv.getHeight()+ titleTv.getHeight();
                WindowManager.LayoutParams params;
                Window window = dialog.getWindow();
                params = window.getAttributes();
                // The cap is in pixels. At density 3.0 it is 1440px, so a 1600px total sets the
                // window to 1440px, while a 900px total leaves it wrapping. The listener only ever
                // shrinks the height and never restores WRAP_CONTENT.
                if (height > (int) (480 * DeviceUtils.getDensity(getContext()))) {
                    int heightNew = (int) (480 * DeviceUtils.getDensity(getContext()));
                    params.height = heightNew;
                    window.setAttributes(params);
                }
            }
        });
        // These attributes are set immediately, while the listener above runs only after the list
        // has been laid out.
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Width is two thirds of the display in pixels. For example, 1080px gives 720px, and the
        // integer division truncates.
        params.width = DeviceUtils.getDisplayWidth(getContext()) * 2 / 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // initView needs the three views found above and the list from onCreate, so it runs last.
        initView();
        return dialog;
    }

    private void initView(){
        LMLog.e("list is null? "+(list==null));

        getItTv.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives list as it is, including the null case noted in onCreate, and each
        // row uses item_sku_product_parameter.
        recyclerView.setAdapter(new RecycleCommonAdapter<ProductDetailInfo.SpecificationListBean>(getContext(),list,R.layout.item_sku_product_parameter) {
            @Override
            public void convert(RecycleCommonViewHolder holder, ProductDetailInfo.SpecificationListBean item, int position) {
                // Splits on the full-width colon "：", not ASCII ':'. "Weight：2kg" gives key
                // "Weight：" and value "2kg". Text after a second colon is dropped. With no colon
                // the whole string becomes the key and the value view is cleared.
                String []s=item.getSpecification().split("：");
                if(s!=null){
                    if(s.length>0){
                        holder.setText(R.id.parameter_key_tv,s[0]+"：");
                    }
                    if(s.length>1){
                        holder.setText(R.id.parameter_value_tv,s[1]);
                    }else{
                        holder.setText(R.id.parameter_value_tv,"");
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only getItTv is registered with this listener, so any click that reaches it closes the
        // dialog.
        dismiss();
    }
}
