/*
 * Binds each topic to a row that shows its title, content, participant count and icon. Tapping a
 * row opens the topic's list screen through goGroupInfo, then reports a click event that carries
 * the topic id and title. goGroupInfo is static, so code outside this adapter can open the same
 * screen straight from a bean.
 */
package com.belvabex.neighbours.main.topic.adapter;

import android.content.Context;
import android.os.Bundle;

import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.MapUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.topic.bean.NeighboursTopicBean;

import java.util.HashMap;
import java.util.List;

public class NeighboursTopicAdapter extends RecycleCommonAdapter<NeighboursTopicBean> {

    private Context context;

    public NeighboursTopicAdapter(Context context, List<NeighboursTopicBean> datas) {
        super(context, datas, R.layout.neighbours_topic_item);
        this.context = context;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final NeighboursTopicBean bean, int position) {
        // The three setText calls are chained on the holder. The topic number goes through
        // String.valueOf, so a count of zero still shows as "0".
        holder.setText(R.id.neighbour_topic_name, StringUtils.newString(bean.getTopicTitle()))
                .setText(R.id.neighbour_topic_content, StringUtils.newString(bean.getTopicContent()))
                .setText(R.id.neighbour_topic_join_count, String.valueOf(bean.getTopicNumber()));
        UamaImageView topicIcon = (UamaImageView) holder.getView(R.id.neighbour_topic_img);
        topicIcon.setImage(bean.getTopicIcon());

        // The listener captures this row's final bean, so a tap always acts on the data the row
        // was bound with.
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
            @Override
            public void itemClick() {
                // Navigation starts before the event map is built and sent, so a problem while
                // reporting cannot stop the screen from opening.
                goGroupInfo(bean);
                HashMap<String, String> map = MapUtils.getHashMap();
                map.put("topicId", StringUtils.newString(bean.getTopicId()));
                map.put("topicTitle", StringUtils.newString(bean.getTopicTitle()));
                LotuseeAndUmengUtils.onV40MapEvent(context, "neighbor_topic_list_type_click", map);
            }
        });
    }

    public static void goGroupInfo(NeighboursTopicBean bean) {
        Bundle bundle = new Bundle();
        // subCode is sent as a string and subTopicType as an int, so the receiving screen must
        // read subTopicType with getInt.
        bundle.putString("subCode", String.valueOf(bean.getSubCode()));
        bundle.putString("topicType", bean.getTopicType());
        bundle.putString("topicName", bean.getTopicTitle());
        bundle.putString("topicId", bean.getTopicId());
        bundle.putInt("subTopicType", bean.getSubTopicType());
        ArouterUtils.startActivity("/uama_neighbour/TopicListActivity", bundle);
    }
}
