/*
 * Binds each Car to a row of the vehicle list: plate, brand and model, community, offence count,
 * and a badge whose text, text colour and background show the review status. Each row has two
 * click targets. The delete area asks for confirmation in a dialog and then passes the car id to
 * the hosting MineCarActivity. The count area opens the car detail screen through the router, with
 * the car in a bundle.
 */
package com.belvabex.mine.car.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.mine.R;
import com.belvabex.mine.bean.Car;
import com.belvabex.mine.car.MineCarActivity;

import java.util.List;

public class MineCarAdapter extends BaseQuickAdapter<Car> {
    /**
     * Used both to build the confirmation dialog and, through a cast, to call
     * MineCarActivity.delete, so the adapter must be given a MineCarActivity or that cast throws.
     */
    private Activity mActivity;

    public MineCarAdapter(Activity context, List<Car> listItems) {
        super(R.layout.mine_activity_car_item, listItems);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Car car) {
        final int color_orange = Color.parseColor("#FF6C00");
        final int color_gray = Color.parseColor("#AAAAAA");
        final int color_white = Color.parseColor("#FFFFFF");
        // Set for cars with review code 1. It decides whether the count and its unit are shown and
        // whether the detail screen receives index 1. It is final because the click listener below
        // reads it.
        final boolean isTrueCar = !TextUtils.isEmpty(car.getOffenceCount() + "") && car.getIsExamine() == 1;
        String status = "";
        int backId = R.drawable.mine_activity_car_item_icon;
        int textColor = color_white;
        // Codes 0 and 2 keep the plain badge with gray text, and code 1 uses the approved badge
        // with white text. Any other code leaves the label empty, in gray, on the plain badge.
        if (car.getIsExamine() == 0) {
            status = "待审核";
            backId = R.drawable.mine_activity_car_item_icon;
            textColor = color_gray;
        } else if (car.getIsExamine() == 1) {
            status = "已审核";
            backId = R.drawable.mine_activity_car_item_icon_true;
            textColor = color_white;
        } else if (car.getIsExamine() == 2) {
            status = "未通过";
            backId = R.drawable.mine_activity_car_item_icon;
            textColor = color_gray;
        } else {
            textColor = color_gray;
        }
        // The brand cell shows brand-model when both exist and the brand alone when the model is
        // empty. It shows the unknown label whenever the brand is empty, even if a model exists.
        // The count turns orange only when it is above zero, and the delete button is shown only
        // for code 2.
        helper.setText(R.id.plate, car.getCarNum())
                .setText(R.id.brand, !TextUtils.isEmpty(car.getCarBrand()) ? car.getCarBrand() + (!TextUtils.isEmpty(car.getCarModel()) ? "-" + car.getCarModel() : "") : "未知")
                .setText(R.id.community, car.getCommunityName())

                .setText(R.id.time, isTrueCar ? car.getOffenceCount() + "" : "未知")
                .setText(R.id.time2, isTrueCar ? "次" : "")
                .setTextColor(R.id.time, car.getOffenceCount() > 0 ? color_orange : color_gray)

                .setText(R.id.status, status)
                .setTextColor(R.id.status, textColor)//设置字体颜色
                .setBackgroundRes(R.id.status, backId)
                .setVisible(R.id.delete, car.getIsExamine() == 2);//未通过
        // Rows showing the unknown label get dark text in place of the orange or gray chosen
        // above. The test reads back the text just set.
        if ("未知".equals(((TextView) helper.getView(R.id.time)).getText().toString())) {
            helper.setTextColor(R.id.time, Color.parseColor("#333333"));
        }
        helper.getView(R.id.delete_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("是否确认删除此车辆信息");
                builder.setMessage("");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MineCarActivity) mActivity).delete(car.getId());
                    }
                });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setCancelable(true);
                builder.create();
                builder.show();
            }
        });
        helper.getView(R.id.time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("car", car);
                if (isTrueCar) {
                    bundle.putInt("index", 1);
                }
                ArouterUtils.startActivity("/uama_mine/MineCarDetailActivity", bundle);
            }
        });
    }
}
