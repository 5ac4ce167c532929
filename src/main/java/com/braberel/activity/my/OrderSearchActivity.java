/*
 * Searches orders by a typed term and lists the matches; tapping a row opens that order's detail
 * screen by route, passing its order id. The keyboard's search action calls searchComm, which
 * empties the shared searchList, refreshes the adapter and sends the request. The response handler
 * then rebuilds searchList from the response and shows or hides an empty-state view inside
 * all_layout. Touching the list, or any part of the window that no child consumes, hides the soft
 * keyboard.
 */
package com.braberel.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.OrderSearchAdapter;
import com.braberel.domain.OrderSearchResult;
import com.braberel.domain.resp.QueryOrderBySerResp;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.OrderService;
import com.braberel.utils.Tool;
import com.braberel.utils.ViewUtils;
import com.belvabex.common.utils.ArouterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    OrderSearchAdapter adpter;
    private static boolean isClear;
    EditText et_search_comm;
    TextView tv_search;
    /**
     * Container that holds the list; updateData adds the empty-state view to it or removes it.
     */
    FrameLayout all_layout;

    /**
     * Empty-state view, inflated once in setupViews with no parent and then reused by updateData
     * for every search.
     */
    LinearLayout layout;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * replaced, so the adapter always sees the same instance and only needs notifyDataSetChanged
     * after each change.
     */
    List<OrderSearchResult> searchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_search;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void setupViews() {
        listView = (ListView) findViewById(R.id.listview);
        // Returning false leaves the touch unconsumed, so the list still scrolls and delivers item
        // clicks after the keyboard is hidden. peekDecorView can return null before the window has
        // a decor view, which is why the null check comes first.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });

        adpter = new OrderSearchAdapter(OrderSearchActivity.this, searchList);
        listView.setAdapter(adpter);
        et_search_comm = (EditText) findViewById(R.id.et_search_comm);
        et_search_comm.setHint(R.string.my_input_search_hint);
        tv_search = (TextView) findViewById(R.id.tv_search);
        all_layout = (FrameLayout) findViewById(R.id.all_layout);
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.no_show, null);
        // This click reaches onClick below, which closes the screen rather than starting a search.
        tv_search.setOnClickListener(new MyOnClickListener(this));
        et_search_comm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Returning false keeps the editor's
                // default handling of the key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchComm();
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes searchList directly, which matches the rows because the adapter
                // was built over this same list.
                bundle.putString("orderId", searchList.get(position).getOrderId());
                ArouterUtils.startActivity("/uama_main/MyOrderDetailActivity", bundle);
            }
        });
    }
    /**
     * Sends searchValue as the only map entry to queryOrderBySer. On success the list is rebuilt
     * through updateData. On error only the base callback runs, so the list stays as searchComm
     * cleared it.
     */
    private void requestData(String searchValue) {
        Map<String, String> map = new HashMap<>();
        OrderService service = RetrofitManager.createService(OrderService.class);
        map.put("searchValue", searchValue);
        AdvancedRetrofitHelper.enqueue(this, service.queryOrderBySer(map), new SimpleRetrofitCallback<SimpleListResp<QueryOrderBySerResp>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<QueryOrderBySerResp>> call, SimpleListResp<QueryOrderBySerResp> response) {
                super.onSuccess(call, response);
                updateData(response.getData());
            }

            @Override
            public void onError(Call<SimpleListResp<QueryOrderBySerResp>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }
        });
    }

    /**
     * Blank or whitespace-only input is ignored. Old results are dropped and the adapter is
     * notified before the request, and again in updateData once the response arrives.
     */
    protected void searchComm() {
        String searchText = et_search_comm.getText().toString().trim();
        if ((searchList == null) || TextUtils.isEmpty(searchText)) {
            return;
        }
        searchList.clear();
        adpter.notifyDataSetChanged();
        requestData(searchText);
    }

    /**
     * Reached only for touches that no child view consumed; the keyboard is hidden, then default
     * handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that follows the previous one too quickly, as judged by
        // Tool.isFastDoubleClick.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.tv_search) {
            finish();
        }
    }


    /**
     * An empty response leaves searchList empty, as searchComm cleared it, and adds the no-order
     * view. Otherwise each item's data and orderId are copied into a new OrderSearchResult in
     * response order, and the empty-state view is removed. For example, three items give three
     * rows, the first row being item 0. The adapter is refreshed in both cases.
     */
    private void updateData(List<QueryOrderBySerResp> data) {
        int dataSize = data.size();
        if (dataSize == 0) {
            ViewUtils.addView(mContext, all_layout, layout, R.mipmap.no_order_view,
                    R.string.search_no_order);
        } else {
            searchList.clear();
            for (int i = 0; i < dataSize; i++) {
                OrderSearchResult orderSearchResult = new OrderSearchResult();
                orderSearchResult.setData(data.get(i).data);
                orderSearchResult.setOrderId(data.get(i).orderId);
                searchList.add(orderSearchResult);
            }
            ViewUtils.removeView(all_layout, layout);
        }
        adpter.notifyDataSetChanged();
    }
}
