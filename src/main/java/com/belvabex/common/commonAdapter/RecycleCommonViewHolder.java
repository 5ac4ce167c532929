/*
 * Item holder that looks views up by id once and caches them in mViews, so setters called on every
 * bind avoid repeated findViewById. Each setter casts the cached view to the widget type it needs
 * and returns the holder for chaining. The click helpers attach one listener to the whole item
 * view, replacing any earlier one.
 */
package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.common.view.UamaImageView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * RecyclerView 通用 ViewHolder：按 id 缓存控件，提供常用的赋值方法（均返回自身，可链式调用）。
 */
public class RecycleCommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id; a missing id stores null and is looked up again the next time.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecycleCommonViewHolder(View itemView) {
        super(itemView);
    }

    public RecycleCommonViewHolder(View itemView, int viewType) {
        super(itemView);
    }

    public static RecycleCommonViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, since RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecycleCommonViewHolder(view);
    }

    /** 按 id 取条目中的控件 */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: a view of another type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public RecycleCommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RecycleCommonViewHolder setTextColor(Context context, int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        // colorRes is a resource id resolved through the given context, not a color value.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public RecycleCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /** visible 为 false 时隐藏（GONE） */
    public RecycleCommonViewHolder setViewVisible(int viewId, boolean visible) {
        // GONE also frees the space the view took in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** UamaImageView 加载网络图片 */
    public RecycleCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImage(url);
        return this;
    }

    /** SimpleDraweeView 加载网络图片 */
    public RecycleCommonViewHolder setSimpleDraweeView(int viewId, String url) {
        SimpleDraweeView view = getView(viewId);
        // An empty or null url clears the image by passing a null URI.
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        return this;
    }

    /** 条目点击 */
    public RecycleCommonViewHolder setOnItemClickListener(final OnRecycleItemClickListener listener) {
        // A null listener still installs a click handler that does nothing, so the item stays
        // clickable.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick();
                }
            }
        });
        return this;
    }

    /** 条目长按 */
    public RecycleCommonViewHolder setOnLongItemClickListener(final OnRecycleItemClickListener listener) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.itemClick();
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        return this;
    }
}
