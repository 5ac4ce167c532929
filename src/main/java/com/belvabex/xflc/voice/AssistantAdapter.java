/*
 * RecyclerView adapter for a chat-style list of WorkOrderBean items, in which each item's getType
 * value picks one of four rows: customer text, robot text, an order form, or a grid of service
 * types. Text rows show the item's content. The order row writes edits back into its bean and
 * passes the chosen photos and text to the commit listener. The type row lists service names and
 * passes the tapped name to the select listener. The adapter keeps the caller's list itself; add
 * appends to it and redraws, and getOrderBean finds the order item within it.
 */
package com.belvabex.xflc.voice;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.xflc.voice.bean.ServiceBean;
import com.belvabex.xflc.voice.bean.WorkOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns WorkOrderBean.getType unchanged, so beans must carry one of these
     * four values. For any other value, onCreateViewHolder returns null.
     */
    public static final int TEXT_CUSTOMER = 1;
    public static final int TEXT_ROBOT = 2;
    public static final int ORDER = 3;
    public static final int SERVICE_TYPE = 4;
    /**
     * This is the caller's list, not a copy, so add also changes the caller's list.
     */
    private List<WorkOrderBean> mList;
    private FragmentActivity mActivity;
    private OnCommitActionListener commitListener;
    private OnSelectActionListener selectListener;
    /**
     * Receives the photo paths chosen in the order row and the row's current text when commit is
     * tapped.
     */
    public interface OnCommitActionListener {
        void onCommit(List<String> paths, String content);
    }

    /**
     * Receives the name of the tapped service.
     */
    public interface OnSelectActionListener {
        void onTypeSelected(String type);
    }

    public AssistantAdapter(FragmentActivity activity, @NonNull List<WorkOrderBean> list) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case TEXT_CUSTOMER:
                // Rows are inflated without a parent, so layout_ attributes on a layout's root are
                // not applied.
                holder = new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_customer_item, null));
                break;
            case TEXT_ROBOT:
                holder = new TextHolder(View.inflate(mActivity, R.layout.butler_voice_assitant_text_robot_item, null));
                break;
            case ORDER:
                holder = new OrderHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_order_item, null));
                break;
            case SERVICE_TYPE:
                holder = new TypeHolder(mActivity, View.inflate(mActivity, R.layout.butler_voice_assitant_service_type_item, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WorkOrderBean data = mList.get(position);
        // The view type is read from the same bean, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case TEXT_CUSTOMER:
            case TEXT_ROBOT:
                ((TextHolder) holder).tvDesc.setText(data.getContent());
                break;
            case ORDER:
                final OrderHolder orderHolder = (OrderHolder) holder;
                orderHolder.etServiceContent.setText(data.getContent());
                // Puts the cursor at the end of the text.
                orderHolder.etServiceContent.setSelection(orderHolder.etServiceContent.getText().length());
                orderHolder.etServiceContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit is written back to the bean, so getOrderBean returns the text
                        // as typed.
                        data.setContent(s.toString());
                    }
                });
                orderHolder.tvCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commitListener != null) {
                            // The paths come from the holder's PhotoChoose and the text from the
                            // edit field, both read at tap time.
                            commitListener.onCommit(orderHolder.getSelectedFiles(), orderHolder.getContent());
                        }
                    }
                });
                break;

            case SERVICE_TYPE:
                TypeHolder typeHolder = (TypeHolder) holder;
                // The grid's adapter is rebuilt from the bean's service list each time the row is
                // bound.
                typeHolder.setData(data.getServiceList());
                typeHolder.gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (selectListener != null) {
                            // This position is the grid cell, not the list row. setData builds
                            // cells in service-list order, so cell 2 maps to
                            // getServiceList().get(2).
                            selectListener.onTypeSelected(data.getServiceList().get(position).getName());
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the new one.
     */
    public void add(WorkOrderBean item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void setCommitListener(OnCommitActionListener listener) {
        this.commitListener = listener;
    }

    public void setSelectListener(OnSelectActionListener listener) {
        this.selectListener = listener;
    }

    /**
     * Returns the first ORDER item in list order, or null if there is none.
     */
    public WorkOrderBean getOrderBean() {
        for (WorkOrderBean item : mList) {
            if (item.getType() == ORDER) {
                return item;
            }
        }
        return null;
    }

    static class TextHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class TypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gv_type)
        GridView gvType;

        private FragmentActivity activity;

        TypeHolder(FragmentActivity activity, View view) {
            super(view);
            this.activity = activity;
            ButterKnife.bind(this, view);
        }

        /**
         * Each service becomes a one-entry map with the key "type", shown in R.id.tv_type. For
         * example, services named A and B give two cells showing A and B.
         */
        public void setData(List<ServiceBean> serviceBeen) {
            List<Map<String, String>> data = new ArrayList<>();
            for (ServiceBean bean : serviceBeen) {
                Map<String, String> map = new HashMap<>();
                map.put("type", bean.getName());
                data.add(map);
            }

            SimpleAdapter adapter = new SimpleAdapter(activity, data,
                    R.layout.butler_voice_assitant_service_type_detail_item,
                    new String[]{"type"},
                    new int[]{R.id.tv_type});
            gvType.setAdapter(adapter);
        }
    }

    static class OrderHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.et_service_content)
        EditText etServiceContent;
        @BindView(R.id.tv_commit)
        TextView tvCommit;
        @BindView(R.id.gv_photo)
        MyGridView gvPhoto;
        private Activity activity;

        private PhotoChoose photoChoose = null;

        OrderHolder(Activity activity, View view) {
            super(view);
            // Views are bound and activity is set before init, because init passes both gvPhoto
            // and activity to PhotoChoose.
            ButterKnife.bind(this, view);
            this.activity = activity;
            init();
        }

        private void init() {
            // PhotoChoose is created once per holder and kept across rebinds, with 64 dp converted
            // to pixels for its size argument.
            if (photoChoose == null) {
                photoChoose = new PhotoChoose(activity, gvPhoto, 4, 4, ConvertUtils.dip2px(activity, 64.0F), true);
            }
            etServiceContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The event is recorded only when the field gains focus, not when it loses it.
                    if (hasFocus) {
                        LotuseeAndUmengUtils.onV40Event(activity, "voice_assistant_edit_begin_click");
                    }
                }
            });
        }

        /**
         * Passes an activity result's request code, result code and data to photoChoose.
         */
        public void updateImage(int requestCode, int resultCode, Intent data) {
            photoChoose.setImageList(requestCode, resultCode, data);
        }

        public List<String> getSelectedFiles() {
            // These are the paths passed to onCommit.
            return photoChoose.getChosenImageList();
        }

        public String getContent() {
            return etServiceContent.getText().toString();
        }
    }

}
