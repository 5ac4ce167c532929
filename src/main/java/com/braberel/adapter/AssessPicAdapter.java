/*
 * Lists users who praised something, showing each one's head picture and name through the Fresco
 * helper. When the apply flag given at construction is "1", a row for another user gets a phone
 * icon and a click handler. The click asks for confirmation and then dials that user's number.
 * This happens only if setMyRole has supplied a role that is non-empty and not "-1". With apply
 * set to "1", rows for the current user, or a missing role, hide the icon and remove the click.
 * The role is read during getView, so setMyRole has to come before the list is drawn.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PraiseBean;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.Tool;
import com.braberel.utils.Utils;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class AssessPicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context context;
    List<PraiseBean> praiseBeans;
    /**
     * An empty value or "-1" turns off the call feature for every row.
     */
    private String myRole;
    /**
     * Only "1" turns on the call feature. Any other value, including null, hides the phone icon.
     */
    private String apply;

    public AssessPicAdapter(Context context, List<PraiseBean> praiseBeans, String apply) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.praiseBeans = praiseBeans;
        this.apply = apply;
    }


    @Override
    public int getCount() {
        return praiseBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return praiseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.priase_fragment_item, null);
            holder.iv_assess_pic = (UamaImageView) view.findViewById(R.id.iv_assess_pic);
            holder.tv_assess_nick = (TextView) view.findViewById(R.id.tv_assess_nick);
            holder.phone_num = (ImageView) view.findViewById(R.id.phone_num);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        // getItem reads straight from praiseBeans, so this is the bean at this position.
        final PraiseBean bean = (PraiseBean) getItem(position);

        // When the head picture is empty, getHeadPicName is passed to the loader as the address
        // instead.
        if (!TextUtils.isEmpty(bean.getHeadPic())) {
            FrescoUtils.loadUrl(context, holder.iv_assess_pic, bean.getHeadPic());
        } else {
            FrescoUtils.loadUrl(context, holder.iv_assess_pic, bean.getHeadPicName());
        }

        holder.tv_assess_nick.setText(bean.getUserName());
        if (null != apply && "1".equals(apply)) {
            // Example: with apply "1" and role "2", a row whose user id differs from the logged-in
            // user's id gets the icon and the click. The same row with role "-1", or with a null
            // user id, gets neither. DataConstants.getCurrentUser must be non-null here.
            if (null != bean.getUserId() && !bean.getUserId().equals(DataConstants.getCurrentUser().getUserId()) && !TextUtils.isEmpty(myRole) && !"-1".equals(myRole)) {
                holder.phone_num.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps are ignored before any dialog opens.
                        if(Tool.isFastDoubleClick()){
                            return;
                        }
                        if (null != bean.getUserId()){
                            // Repeats the bind-time check against the current user at click time,
                            // so the dialog never opens for the user's own row.
                            if (bean.getUserId().equals(DataConstants.getCurrentUser().getUserId())) {
                                return;
                            }
                            // The message joins the localized prompt, the mobile number and a
                            // full-width question mark. The first listener dials the number; the
                            // second only closes the dialog.
                            DialogBuilder.showDialog(context, context.getString(R.string.uama_common_sure_to_call)+bean.getMobileNum() + "？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Utils.gotoDial(context, bean.getMobileNum());
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                        }

                    }
                });
            } else {
                holder.phone_num.setVisibility(View.GONE);
                // The click is cleared because a recycled row may still carry the listener set for
                // another user.
                view.setOnClickListener(null);
            }
        } else {
            holder.phone_num.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        UamaImageView iv_assess_pic;
        ImageView phone_num;
        TextView tv_assess_nick;

    }

    /**
     * Affects only rows bound after this call, because the role is checked inside getView.
     */
    public void setMyRole(String myRole) {
        this.myRole = myRole;
    }
}
