/*
 * Fills the native post-detail section. setData sets the text first, then rebuilds the image
 * column from the bean's annex URLs, one full-width image per URL, 200dp tall with a 10dp top
 * margin. The column is hidden when there are no annexes.
 */
package com.belvabex.neighbours.main.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;

//原生详情：文字与图片
public class NeighbourContentNative {

    private TextView content;
    private LinearLayout imageGroup;
    private Context context;

    /**
     * Both views are looked up once inside view; if the layout lacks either id, findViewById
     * returns null for that field.
     */
    NeighbourContentNative(Context context, View view) {
        this.context = context;
        content = view.findViewById(R.id.tv_neighbour_detail_native_content);
        imageGroup = view.findViewById(R.id.ll_neighbour_detail_native_images);
    }

    public void setData(NeighbourDetailBean detailBean) {
        content.setText(detailBean.getContent());
        // Clearing first makes setData repeatable: a second call for another post does not stack
        // the old images under the new ones.
        imageGroup.removeAllViews();
        // With no annexes, the text is already set, the group is hidden and the loop is skipped.
        if (!CollectionUtils.hasData(detailBean.getAnnexs())) {
            imageGroup.setVisibility(View.GONE);
            return;
        }
        imageGroup.setVisibility(View.VISIBLE);
        // Converted once and shared by every image, so all images have the same height.
        int height = ConvertUtils.dip2px(context, 200);
        for (String url : detailBean.getAnnexs()) {
            UamaImageView image = new UamaImageView(context);
            // Each image gets its own params object, so each added view keeps separate layout
            // settings.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.topMargin = ConvertUtils.dip2px(context, 10);
            image.setImage(url);
            imageGroup.addView(image, params);
        }
    }
}
