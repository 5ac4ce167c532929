package com.belvabex.common.commonAdapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvabex.common.view.UamaImageView;

/**
 * 万能加载器
 */
public class ListCommonViewHolder {
    private final SparseArray<View> mViews;  //存放item中的view的集合
    private int position;       //item的位置
    private View mConvertView;  //item的view
    private OnItemClickListener itemClickListener;  //点击事件

    /**
     * The position is set here and updated by get() when a reused view hands back this holder.
     */
    private ListCommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mViews = new SparseArray<View>();
        this.position = position;
        // The parent is passed so its layout params apply, but the view is not attached; the list
        // adds it itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);    //根据布局id加载view
        // The tag lets get() recover this holder when the list hands back a recycled convertView.
        mConvertView.setTag(this);                  //ViewHolder作为Tag绑定到View上
    }

    /**
     * 获取ViewHolder
     *
     * @param context     上下文
     * @param convertView view
     * @param parent      ViewGroup
     * @param layoutId    布局id
     * @param position    位置
     * @return ViewHolder
     */
    public static ListCommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ListCommonViewHolder(context, parent, layoutId, position);
        }
        // A reused view's holder takes the new position.
        ListCommonViewHolder holder = (ListCommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * 通过id来寻找item中的view
     *
     * @param id View的id
     * @param <T>
     * @return 要寻找的view
     */
    public <T extends View> T getView(int id) {
        // Each id is looked up once per item view and then served from the cache. A null result is
        // not remembered, so a missing id is looked up again on every call.
        View view = mViews.get(id);
        if (null == view) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: if the view is not of the type the caller asks for, a ClassCastException
        // is thrown at the caller's assignment.
        return (T) view;
    }

    /**
     * 为textView设置字符串
     *
     * @param viewId TextView的id
     * @param text   要设置的字符串
     * @return ViewHolder
     */
    public ListCommonViewHolder setText(int viewId, String text) {
        // The setters assume the id exists in this layout; a missing view causes a
        // NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setText(int viewId, SpannableStringBuilder text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ListCommonViewHolder setEditText(int viewId, String text) {
        EditText view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param viewId   view的id
     * @param colorRes 颜色资源id
     * @return
     */
    public ListCommonViewHolder setTextColor(Context context, int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        // colorRes must be a resource id. It is resolved to a color through the context, so
        // passing a raw color value would be misread.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /**
     * @param viewId      view的id
     * @param drawableRes 背景resId
     * @return
     */
    public ListCommonViewHolder setBackground(int viewId, @DrawableRes int drawableRes) {
        View view = getView(viewId);
        view.setBackgroundResource(drawableRes);
        return this;
    }

    /**
     * 为ImageView设置图片
     *
     * @param viewId   ImageView的id
     * @param drawable 要设置的drawable
     * @return ViewHolder
     */
    public ListCommonViewHolder setImageResource(int viewId, @DrawableRes int drawable) {
        ImageView view = getView(viewId);
        view.setImageResource(drawable);
        return this;
    }

    /**
     * 为imgView设置背景图片
     *
     * @param viewId
     * @param drawableRes
     * @return
     */
    public ListCommonViewHolder setImageBackground(int viewId, @DrawableRes int drawableRes) {
        ImageView view = getView(viewId);
        view.setBackgroundResource(drawableRes);
        return this;
    }

    public ListCommonViewHolder setSimpleDraweeView(int viewId, String url) {
        SimpleDraweeView view = getView(viewId);
        // Uri.parse throws on a null url.
        view.setImageURI(Uri.parse(url));
        return this;
    }

    public ListCommonViewHolder setUamaImage(int viewId, String url) {
        UamaImageView view = getView(viewId);
        view.setImage(url);
        return this;
    }

    /**
     * 获取item的view
     *
     * @return
     */
    public View getConvertView() {
        return mConvertView;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Each call replaces the item view's click listener.
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it must still be non-null then. It
                // receives the holder's stored position.
                ListCommonViewHolder.this.itemClickListener.onItemClick(position);
            }
        });
    }
}
