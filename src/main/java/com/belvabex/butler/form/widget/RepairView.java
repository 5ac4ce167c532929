/*
 * Shows two grids of repair entries, one for house services and one for common services, filled
 * from a RepairResp. The constructors inflate the layout and give each grid an adapter that wraps
 * one of the two list fields. notifyData refills those same lists in place and shows or hides each
 * section. A tap on a grid entry goes to the registered listener with a flag saying which grid it
 * came from. A helper also reads a text asset into a string.
 */
package com.belvabex.butler.form.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.butler.R;
import com.belvabex.butler.form.adapter.RepairAdapter;
import com.belvabex.butler.form.bean.RepairBean;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.utils.ListUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 故势描述： 报修
 */

public class RepairView extends LinearLayout {
    /**
     * Receives the tapped entry; isPublic is true for the common-service grid and false for the
     * house-service grid.
     */
    public interface OnRepairViewItemClick {
        void onItemClick(RepairBean repairBean, boolean isPublic);
    }

    private LinearLayout companyRepairLayout, publicRepairLayout;
    private NoScrollGridView companyRepairList, publicRepairList;
    private ListCommonAdapter<RepairBean> companyRepairAdapter, pubRepairAdapter;
    /**
     * These two lists are the exact instances handed to the adapters, so they must be changed in
     * place, never reassigned, for the grids to see new data.
     */
    private List<RepairBean> pubRepairLists = new ArrayList<>();
    private List<RepairBean> companyRepairLists = new ArrayList<>();
    private OnRepairViewItemClick onRepairViewItemClickListener;
    private TextView hosueServiceName,commonServiceName,hosueServiceDesc,commonServiceDesc;

    /**
     * Only one listener is kept; a later call replaces it, and passing null makes taps do nothing.
     */
    public void setOnRepairViewItemClickListener(OnRepairViewItemClick onRepairViewItemClickListener) {
        this.onRepairViewItemClickListener = onRepairViewItemClickListener;
    }
    @SuppressLint("CutPasteId")
    private void init() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout
        // before the lookups below.
        View view = View.inflate(getContext(), R.layout.butler_repair_view, this);
        companyRepairLayout = view.findViewById(R.id.companyRepairLayout);
        publicRepairLayout = view.findViewById(R.id.publicRepairLayout);
        companyRepairList = view.findViewById(R.id.companyRepairList);
        publicRepairList = view.findViewById(R.id.publicRepairList);
        hosueServiceName = view.findViewById(R.id.house_service_name);
        hosueServiceDesc = view.findViewById(R.id.house_service_desc);
        commonServiceName = view.findViewById(R.id.common_service_name);
        commonServiceDesc = view.findViewById(R.id.common_service_desc);
        setAdapter();
    }

    private void setAdapter() {
        companyRepairAdapter = new RepairAdapter(getContext(), companyRepairLists);
        pubRepairAdapter = new RepairAdapter(getContext(), pubRepairLists);
        companyRepairList.setAdapter(companyRepairAdapter);
        publicRepairList.setAdapter(pubRepairAdapter);
        // Position indexes companyRepairLists, the same list its adapter shows, so the tapped cell
        // and the reported bean match.
        companyRepairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onRepairViewItemClickListener != null) {
                    onRepairViewItemClickListener.onItemClick(companyRepairLists.get(position), false);
                }
            }
        });
        publicRepairList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onRepairViewItemClickListener != null) {
                    onRepairViewItemClickListener.onItemClick(pubRepairLists.get(position), true);
                }
            }
        });
    }

    /**
     * A null response changes nothing. Otherwise each section is handled on its own: with entries
     * it becomes visible, its header texts are set and its list is replaced. For example, 3 house
     * entries and no common ones show only the house section, with 3 cells.
     */
    public void notifyData(RepairResp repairResp) {
        if (repairResp != null){
            if (ListUtils.isNotEmpty(repairResp.getHouseService())) {
                companyRepairLayout.setVisibility(VISIBLE);
                hosueServiceName.setText(repairResp.getHouseServiceName());
                // A null description is shown as empty text.
                hosueServiceDesc.setText(repairResp.getHouseServiceDesc() != null ? repairResp.getHouseServiceDesc() : "");
                // Clearing before addAll replaces rather than appends the previous response's
                // entries, and notifyDataSetChanged makes the grid redraw from the updated list.
                companyRepairLists.clear();
                companyRepairLists.addAll(repairResp.getHouseService());
                companyRepairAdapter.notifyDataSetChanged();
            } else {
                companyRepairLayout.setVisibility(GONE);
            }
            if (ListUtils.isNotEmpty(repairResp.getCommonService())) {
                publicRepairLayout.setVisibility(VISIBLE);
                commonServiceName.setText(repairResp.getCommonServiceName());
                commonServiceDesc.setText(repairResp.getCommonServiceDesc() != null ? repairResp.getCommonServiceDesc() : "");
                pubRepairLists.clear();
                pubRepairLists.addAll(repairResp.getCommonService());
                pubRepairAdapter.notifyDataSetChanged();
            } else {
                publicRepairLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Every constructor calls init, so views and adapters exist before notifyData or a tap can use
     * them.
     */
    public RepairView(Context context) {
        super(context);
        init();
    }

    public RepairView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RepairView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the named asset into a buffer sized by available() and decodes it as UTF-8; any
     * IOException is printed and null is returned.
     */
    public String getAssets(Context context, String name) {
        try {
            //Return an AssetManager instance for your application's package
            InputStream is = context.getAssets().open(name);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            return text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
