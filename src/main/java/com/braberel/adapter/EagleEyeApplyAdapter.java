/*
 * Drives an ExpandableListView of EZCameraApplyInfo groups in which each group has exactly one
 * child row showing that group's description. Group rows show the name, an arrow that follows the
 * expanded state, and a check icon. Tapping the icon toggles the entry's selected flag and adds
 * the entry to, or removes it from, the selectedInfos list the caller passed in. Because that list
 * is shared by reference, the caller sees the selection change as the user taps. setList swaps the
 * group list, while selectedInfos stays as it is.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EZCameraApplyInfo;
import com.braberel.listen.MyOnClickListener;
import com.braberel.utils.Tool;

import java.util.List;

public class EagleEyeApplyAdapter extends BaseExpandableListAdapter {
	
    private LayoutInflater inflater;
	/**
	 * Same list object the caller supplied; toggles in getGroupView add and remove entries here
	 * directly.
	 */
	List<EZCameraApplyInfo> selectedInfos;
	List<EZCameraApplyInfo> infos;
	Context context;

	public EagleEyeApplyAdapter(Context context, List<EZCameraApplyInfo> infos, List<EZCameraApplyInfo> selectedInfos) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.infos = infos;
		this.selectedInfos = selectedInfos;
	}

	/**
	 * Replaces only the groups; the view is not notified here, so a refresh has to be triggered
	 * separately for new groups to appear.
	 */
	public void setList(List<EZCameraApplyInfo> infos) {
		this.infos = infos;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has one child, so the child is the group's own entry whatever childPosition
		// is.
		return infos.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groupPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Recycled child rows are reused, but a fresh holder is built and the view looked up on
        // every call; nothing is stored in the tag.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.eagle_apply_child_item, null);
        final ChildViewHolder holder = new ChildViewHolder();
        holder.introduce = (TextView) convertView.findViewById(R.id.eagle_introduce);  
        holder.introduce.setText(infos.get(groupPosition).getDescription());
        return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Exactly one child per group: the description row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
        return infos.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list counts as zero groups.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
        return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.eagle_eye_apply_item, null);
        
        final  GroupViewHolder holder = new GroupViewHolder();
        holder.group_name = (TextView) convertView.findViewById(R.id.group_name);
        holder.arrow = (ImageView)convertView.findViewById(R.id.img_arrow);
        holder.online_choose = (ImageView)convertView.findViewById(R.id.online_choose);
        
        final EZCameraApplyInfo info = infos.get(groupPosition);
        holder.group_name.setText(info.getGroupName());

		// The icon follows the entry's flag on each bind, so a recycled row never shows another
		// group's check state.
		if (info.isSelected()) {
			holder.online_choose.setImageResource(R.mipmap.checked_icon);
        } else {
			holder.online_choose.setImageResource(R.mipmap.unchecked_icon_grey);
        }
        
        // The handler captures this bind's info and holder and is replaced on every bind, so a
        // recycled row acts on the entry it now shows.
        holder.online_choose.setOnClickListener(new MyOnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Taps for which Tool.isFastDoubleClick returns true are ignored, so a quick
                // repeat does not toggle twice.
                if (Tool.isFastDoubleClick())
                    return;

                // Flag, icon and selectedInfos change together: tapping a selected entry clears
                // its flag, shows the grey icon and removes it from selectedInfos, and tapping
                // again reverses all three.
                if (info.isSelected()) {
                    info.setSelected(false);
					holder.online_choose.setImageResource(R.mipmap.unchecked_icon_grey);
					selectedInfos.remove(info);
                } else {
					holder.online_choose.setImageResource(R.mipmap.checked_icon);
					info.setSelected(true);
					selectedInfos.add(info);
                }
			}
		});
        // The arrow points up for an expanded group and down for a collapsed one.
        if (isExpanded) {
			holder.arrow.setImageResource(R.drawable.arrow_up_grey);
        } else {
            holder.arrow.setImageResource(R.drawable.arrow_down_grey);
        }
        return convertView;
	}
 
	@Override  
	public boolean hasStableIds() {  
		return false;  
	}  
  
	@Override  
	public boolean isChildSelectable(int groupPosition, int childPosition) {  
		return false;  
	}   
 
	private class GroupViewHolder {  
		TextView group_name; 
        ImageView arrow;
        ImageView online_choose;
	}
    private class ChildViewHolder {
 	   TextView introduce;
	}
	
	
}
