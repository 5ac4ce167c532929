package com.braberel.activity.neighbour;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.braberel.view.LoadMoreListView;

/**
 * The paging list of the older neighbour screens (a work room's posts, a neighbour's posts):
 * a LoadMoreListView whose screen hears the load-more and refresh calls through one
 * ListViewListener, and which knows the screen that holds it.
 */
public class IndividualListView extends LoadMoreListView {

    public interface ListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private Activity mActivity;

    public IndividualListView(Context context) {
        super(context);
    }

    public IndividualListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndividualListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }

    public void setmListViewListener(final ListViewListener listener) {
        setOnLoadMoreListener(listener == null ? null : new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }
}
