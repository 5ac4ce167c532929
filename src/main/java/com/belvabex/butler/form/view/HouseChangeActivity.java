/*
 * Collects house-change details and forwards them, merged into the incoming extras, to
 * MenuServeSecondActivity. Three single-choice dialogs set the house type, the decoration degree
 * and a hu option; area and price are typed into fields. initialized loads the three option arrays
 * and the incoming house summary string. The choose* indices remember each dialog's last pick. On
 * the next button, each value is checked in turn; area and price get unit formatting, then the
 * label and value arrays and the summary are extended before the next screen starts.
 */
package com.belvabex.butler.form.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HouseChangeActivity extends NormalBigTitleActivity {
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.text_degree)
    TextView textDegree;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.text_hu)
    TextView textHu;
    @BindView(R.id.text_house)
    TextView textHouse;

    /**
     * Passed as the checked index each time a dialog opens; -1 until the user picks an item, after
     * which reopening shows the earlier choice.
     */
    private int chooseHouseType = -1;
    private int chooseDegreeType = -1;
    private int chooseHuType = -1;

    String[] degreeArrays;
    String[] houseTypeArrays;
    String[] huArrays;
    String house;

    @Override
    protected void initialized() {
        houseTypeArrays = getResources().getStringArray(com.belvabex.butler.R.array.butler_house_type);
        degreeArrays = getResources().getStringArray(com.belvabex.butler.R.array.butler_house_degree);
        huArrays = getResources().getStringArray(com.belvabex.butler.R.array.butler_house_number);
        // Summary text built by earlier steps; the next button appends the entered details to it.
        house = getIntent().getStringExtra("house");
    }

    @Override
    public int getContentLayoutId() {
        return com.belvabex.butler.R.layout.butler_house_change_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(com.belvabex.butler.R.string.butler_house_about);
    }

    @Override
    public int getBottomLayoutId() {
        return com.belvabex.butler.R.layout.butler_next_step_view;
    }

    @OnClick({R.id.linear_house, R.id.linear_degree, R.id.linear_area, R.id.img_next})
    public void onViewClicked(View view) {
        // One handler serves all four clickable views, so the branch is chosen by comparing view
        // ids.
        if (view.getId() == com.belvabex.butler.R.id.linear_house) {
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(houseTypeArrays, chooseHouseType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes on the first tap. The index is saved so the same item is
                    // preselected the next time this dialog opens.
                    dialog.cancel();
                    chooseHouseType = which;
                    textHouse.setText(houseTypeArrays[which]);
                    // Sends an analytics event carrying the chosen label under the key "type".
                    LotuseeAndUmengUtils.onV40MapEvent(HouseChangeActivity.this, "housereplace_houseinfo_type_click", "type", houseTypeArrays[which]);
                }
            }).show();
        } else if (view.getId() == com.belvabex.butler.R.id.linear_degree) {
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(degreeArrays, chooseDegreeType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    chooseDegreeType = which;
                    textDegree.setText(degreeArrays[which]);
                    LotuseeAndUmengUtils.onV40MapEvent(HouseChangeActivity.this, "housereplace_houseinfo_degree_click", "degree", degreeArrays[which]);
                }
            }).show();
        } else if (view.getId() == com.belvabex.butler.R.id.linear_area) {
            // The linear_area row opens the huArrays choices and fills textHu; the area value
            // itself only comes from editArea.
            new UMAlertDialog.UMBuilder(this).setSingleChoiceItems(huArrays, chooseHuType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    chooseHuType = which;
                    textHu.setText(huArrays[which]);
                    LotuseeAndUmengUtils.onV40Event(HouseChangeActivity.this, "housereplace_houseinfo_house_type_click");
                }
            }).show();
        } else if (view.getId() == com.belvabex.butler.R.id.img_next) {
            // Without incoming extras there are no houseLeft and houseRight arrays to extend, so
            // the click is ignored.
            Bundle data = getIntent().getExtras();
            if(data == null){
                return;
            }
            // Fields are checked in the order house, degree, hu, area, price; only the first empty
            // one shows its hint toast.
            String houseValue = textHouse.getText().toString();
            if (TextUtils.isEmpty(houseValue)) {
                ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_house_type_hint);
                return;
            }

            String degreeValue = textDegree.getText().toString();
            if(TextUtils.isEmpty(degreeValue)){
                ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_house_decoration_degree_hint);
                return;
            }

            String huValue = textHu.getText().toString();
            if (TextUtils.isEmpty(huValue)) {
                ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_house_hu_type_hint);
                return;
            }
            String areaValue = editArea.getText().toString();
            if (TextUtils.isEmpty(areaValue)) {
                ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_house_area_hint);
                return;
            }
            // Wraps the raw number in the butler_square_unit pattern, so typing 85 stores the
            // pattern text with 85 in its placeholder.
            areaValue = String.format(getString(com.belvabex.butler.R.string.butler_square_unit), areaValue);

            String priceValue = editPrice.getText().toString();
            if (TextUtils.isEmpty(priceValue)) {
                ToastUtil.show(mContext, com.belvabex.butler.R.string.butler_house_price_hint);
                return;
            }
            priceValue = String.format(getString(com.belvabex.butler.R.string.butler_yuan_unit_split), priceValue);
            String[] houseLeft = data.getStringArray("houseLeft");
            String[] houseRight = data.getStringArray("houseRight");
            // Both incoming arrays must hold exactly two entries; otherwise the click ends
            // silently with no toast.
            if(houseLeft == null || houseLeft.length != 2){
                return;
            }
            if(houseRight == null || houseRight.length != 2){
                return;
            }

            // houseLeft becomes the two incoming labels followed by the butler_house_input_type
            // labels. Indices 2 to 6 are read below, so that resource needs at least five entries,
            // in the order house, degree, hu, area, price.
            List<String> list = new ArrayList<String>();
            Collections.addAll(list, houseLeft[0], houseLeft[1]);
            Collections.addAll(list, getResources().getStringArray(com.belvabex.butler.R.array.butler_house_input_type));
            houseLeft = list.toArray(new String[list.size()]);
            // Values are kept index-aligned with houseLeft: two incoming values, then the five
            // entered ones.
            houseRight = new String[]{houseRight[0], houseRight[1], houseValue, degreeValue, huValue, areaValue, priceValue};

            // Summary of the entered house details, passed on to the next step
            StringBuffer houseBuf = new StringBuffer(house);
            // Each pair is written as label:value with a trailing semicolon except the last. With
            // houseLeft[2] "Type" and houseValue "Flat", this appends "Type:Flat;".
            houseBuf.append(String.format("%s:%s;", houseLeft[2], houseValue))
                    .append(String.format("%s:%s;", houseLeft[3], degreeValue))
                    .append(String.format("%s:%s;", houseLeft[4], huValue))
                    .append(String.format("%s:%s;", houseLeft[5], areaValue))
                    .append(String.format("%s:%s", houseLeft[6], priceValue));
            // Overwrites the three keys in the incoming Bundle; putExtras then copies all of it,
            // including untouched earlier extras, into the new intent.
            data.putString("house", houseBuf.toString());
            data.putStringArray("houseLeft", houseLeft);
            data.putStringArray("houseRight", houseRight);
            Intent intent = new Intent(this, MenuServeSecondActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    }
}
