/*
 * ListView adapter for a two-level industry picker. Each row shows a first-level name, and when
 * that name equals firstIndustry the row expands into a nested list of its second-level names.
 * Selection lives only in the firstIndustry and secondIndustry strings, set by the constructor or
 * by setCurrentIndustry, and every getView compares each row against them. Clicks on either level
 * are passed to the single registered OnItemClicklistener with the row position, plus the
 * second-level name for nested items.
 */
package com.belvabex.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvabex.common.commonAdapter.ListCommonAdapter;
import com.belvabex.common.commonAdapter.ListCommonViewHolder;
import com.belvabex.common.view.MyListView;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.IndustryInfo;

import java.util.List;

public class IndustryTypeAdapter extends BaseAdapter{
    private List<IndustryInfo> infos;
    private LayoutInflater inflater;
    private Context context;
    private String firstIndustry;
    private String secondIndustry;
    private OnItemClicklistener onItemClicklistener;

    /**
     * Replaces any earlier listener, so only one listener is held at a time.
     */
    public void registOnitemClickListener(OnItemClicklistener onItemClicklistener){
        this.onItemClicklistener = onItemClicklistener;
    }

    /**
     * Click handlers already attached to rows read this field when clicked, so after removal they
     * stay attached but do nothing.
     */
    public void remveItemClickListener(){
        if(onItemClicklistener != null)
            onItemClicklistener = null;
    }

    public IndustryTypeAdapter(List<IndustryInfo> infos,String firstIndustry,String secondIndustry,Context context){
        inflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        this.firstIndustry = firstIndustry;
        this.secondIndustry = secondIndustry;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows, so the ListView shows nothing instead of failing.
        if(infos != null)
            return infos.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects i to lie within 0 to getCount() - 1. List.get throws outside that range, and a
        // null list throws here too.
        return infos.get(i);
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row recycling: a view is inflated and given a ViewHolder only once, and a recycled view
        // brings its holder back through the tag.
        if(view == null){
            view = inflater.inflate(R.layout.item_first_industry,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else
            holder = (ViewHolder)view.getTag();

        final IndustryInfo info = infos.get(position);
        holder.tvFirstIndustry.setText(info.getLevel1());

        // The listener is set again on every bind so that a recycled view reports its current
        // position, not the position it was first created for.
        holder.tvFirstIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClicklistener != null)
                    onItemClicklistener.onFirstIndustryClick(position);
            }
        });
        // A null or empty firstIndustry selects no row, so every row is drawn collapsed.
        boolean selected = false;
        if(!TextUtils.isEmpty(firstIndustry) && firstIndustry.equals(info.getLevel1()))
            selected = true;
        holder.tvFirstIndustry.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.listviewSecond.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.lineFirst.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The end-side arrow points up on the expanded row and down on collapsed ones.
        holder.tvFirstIndustry.setCompoundDrawablesWithIntrinsicBounds(null,null,
                ContextCompat.getDrawable(context, selected ? R.drawable.arrow_up_grey : R.drawable.arrow_down_grey),null);
        List<String> level2 = infos.get(position).getLevel2();
        // A fresh nested adapter is built on every bind, even for collapsed rows where the list is
        // GONE. getLevel2 is used directly, so it can be null.
        holder.listviewSecond.setAdapter(new ListCommonAdapter<String>(context,level2,R.layout.item_second_industry) {
            @Override
            public void convert(ListCommonViewHolder viewHolder, final String item, int index) {
                TextView tvSecond = (TextView) viewHolder.getView(R.id.tv_second_industry);
                View topLine = viewHolder.getView(R.id.view_top_line);
                tvSecond.setText(item);
                // The match is by name only, without regard to the first-level row, so a name
                // repeated in another group is highlighted there as well.
                if(!TextUtils.isEmpty(IndustryTypeAdapter.this.secondIndustry) && IndustryTypeAdapter.this.secondIndustry.equals(item)) {
                    tvSecond.setBackgroundColor(ContextCompat.getColor(IndustryTypeAdapter.this.context,R.color.common_color_back_gray));
                    topLine.setVisibility(View.VISIBLE);
                }
                else {
                    tvSecond.setBackgroundColor(Color.TRANSPARENT);
                    topLine.setVisibility(View.GONE);
                }
                tvSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // reports the first-level position together with the chosen second-level name
                        if(onItemClicklistener != null)
                            onItemClicklistener.onSecondIndustryClick(position,item);
                    }
                });
            }
        });

        return view;
    }

    /**
     * The three fields are filled by ButterKnife.bind through the generated
     * IndustryTypeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_first_industry)
        TextView tvFirstIndustry;
        @BindView(R.id.listview_second)
        MyListView listviewSecond;
        @BindView(R.id.line_first)
        ImageView lineFirst;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Only stores the new selection. Rows show it when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setCurrentIndustry(String firstIndustry,String secondIndustry){
        this.firstIndustry = firstIndustry;
        this.secondIndustry = secondIndustry;

    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay stable if the list changes.
        return position;
    }

    public interface OnItemClicklistener{
        void onFirstIndustryClick(int position);
        void onSecondIndustryClick(int position,String second);
    }
}
