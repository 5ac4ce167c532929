/*
 * A panel of hot and history search words, each shown as a row of tappable text. Tapping a word
 * passes it to the registered listener, and every touch-down on the panel calls onTouchEvenet.
 * History lives in preferences under a key built from the current user's id, stored as one string
 * joined with the separator. keepHistory rewrites that string, readHistory splits it, and
 * showHistory rebuilds the rows and hides the section when it is empty. The clear button stores an
 * empty string.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的热门搜索与历史搜索面板。点一个词交给 OnClickListener.onClick；
 * 历史与商品搜索共用一份，按用户存成以 "%&" 连接的一串，最多 10 条。
 */
public class SearchProductView extends LinearLayout {

    /**
     * A keyword that itself contains this pair would come back as separate words on the next read.
     */
    private static final String HISTORY_SEPARATOR = "%&";

    public interface OnClickListener {
        void onClick(String text);

        void onTouchEvenet();
    }

    private LinearLayout layoutHotSearch;
    private LinearLayout hotSearchList;
    private LinearLayout layoutHistorySearch;
    private LinearLayout historySearchList;
    private TextView tvSearchNothing;
    /**
     * May be null, in which case taps and touch-downs go unreported.
     */
    private OnClickListener onTextClickListener;

    public SearchProductView(Context context) {
        super(context);
        initView(context);
    }

    public SearchProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.search_product_view, this);
        layoutHotSearch = findViewById(R.id.layout_hot_search);
        hotSearchList = findViewById(R.id.hot_search_list);
        layoutHistorySearch = findViewById(R.id.layout_history_search);
        historySearchList = findViewById(R.id.history_search_list);
        tvSearchNothing = findViewById(R.id.tv_search_nothing);
        findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string reads back as no history, so the section hides right away.
                PreferenceUtils.setPrefString(getContext(), historyKey(), "");
                showHistory();
            }
        });
        showHistory();
    }

    public void setOnTextClickListener(OnClickListener listener) {
        this.onTextClickListener = listener;
    }

    /** 显示热门搜索词；没有时隐藏这一栏 */
    public void getHotSearchProductList(List<String> hotList) {
        fillWords(hotSearchList, hotList);
        // A null or empty list hides the whole hot search section.
        layoutHotSearch.setVisibility(hotList != null && !hotList.isEmpty() ? VISIBLE : GONE);
    }

    /** 把关键字放到历史的最前面，去掉重复，最多留 10 条 */
    public void keepHistory(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        // The keyword is removed and then put first. For example, history [b, a, c] with keyword a
        // becomes [a, b, c].
        List<String> history = readHistory();
        history.remove(keyWord);
        history.add(0, keyWord);
        StringBuilder keep = new StringBuilder();
        // Only the first 10 words are joined, so an eleventh word is dropped. For example, [a, b,
        // c] is stored as a%&b%&c.
        for (int i = 0; i < history.size() && i < 10; i++) {
            if (i > 0) {
                keep.append(HISTORY_SEPARATOR);
            }
            keep.append(history.get(i));
        }
        PreferenceUtils.setPrefString(getContext(), historyKey(), keep.toString());
        // A new search hides the no-result hint.
        tvSearchNothing.setVisibility(GONE);
        showHistory();
    }

    /** 搜索无结果：显示提示，热门与历史仍可点 */
    public void setNoDateUI() {
        tvSearchNothing.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false, so touches still reach the word views; the listener only hears about each
        // touch-down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onTextClickListener != null) {
            onTextClickListener.onTouchEvenet();
        }
        return false;
    }

    private void showHistory() {
        List<String> history = readHistory();
        fillWords(historySearchList, history);
        layoutHistorySearch.setVisibility(history.isEmpty() ? GONE : VISIBLE);
    }

    private List<String> readHistory() {
        List<String> history = new ArrayList<>();
        String historyString = PreferenceUtils.getPrefString(getContext(), historyKey(), "");
        if (!TextUtils.isEmpty(historyString)) {
            // split treats its argument as a regex, but % and & are not special characters, so the
            // string splits on the literal pair. Empty pieces are skipped.
            for (String word : historyString.split(HISTORY_SEPARATOR)) {
                if (!TextUtils.isEmpty(word)) {
                    history.add(word);
                }
            }
        }
        return history;
    }

    private String historyKey() {
        // Each user id gets its own history entry in preferences.
        return "HistorySearch" + DataConstants.getCurrentUser().getUserId();
    }

    private void fillWords(LinearLayout container, List<String> words) {
        // Old rows are removed first, so repeated calls do not stack duplicates.
        container.removeAllViews();
        if (words == null) {
            return;
        }
        // Converts 10 dp to pixels. For example, density 3 gives 30 px of padding on every side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (final String word : words) {
            TextView tv = new TextView(getContext());
            tv.setText(word);
            tv.setPadding(padding, padding, padding, padding);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTextClickListener != null) {
                        onTextClickListener.onClick(word);
                    }
                }
            });
            container.addView(tv);
        }
    }
}
