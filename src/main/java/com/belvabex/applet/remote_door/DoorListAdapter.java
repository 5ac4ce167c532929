/*
 * Shows each RemoteDoorInfo as a row with its door name. The divider line is hidden on the final
 * row only. The adapter keeps its own reference to the list so it can compare row positions with
 * the list size.
 */
package com.belvabex.applet.remote_door;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.applet.R;
import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;

import java.util.List;

public class DoorListAdapter extends BaseQuickAdapter<RemoteDoorInfo> {

   private List<RemoteDoorInfo> list;

    public DoorListAdapter(List<RemoteDoorInfo> list) {
        super(R.layout.door_list_item, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteDoorInfo item) {
        String deviceName = item.getDoorName();
        helper.setText(R.id.tv_door_info, deviceName);
        // The position is made one-based. For example, with 3 doors, adapter position 2 becomes 3,
        // which equals list.size(), so the divider is hidden. Rows at positions 0 and 1 keep it
        // visible.
        int position = helper.getAdapterPosition() + 1;
        if(position == list.size()){
            helper.setVisible(R.id.line, false);
        }else {
            helper.setVisible(R.id.line, true);
        }
    }
}
