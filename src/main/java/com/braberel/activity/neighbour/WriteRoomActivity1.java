/*
 * First step of the work-room form. The name typed here is required, and it is sent on together
 * with every extra this screen received. The screen also records itself in a static field of
 * NeighbourUtils for as long as it lives. The title shown comes from the title extra, or from the
 * open-work-room string when that extra is empty.
 */
package com.braberel.activity.neighbour;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.Tool;
import com.belvabex.common.constant.ActivityPath;
import com.belvabex.common.utils.ArouterUtils;

/**
 * First step of the work room form ("1/3"): the work room's name. Opened to open a new work room
 * (extra "title" only) or to edit one (also "workName", "tag", "bgImg", "introduce",
 * "workRoomId"); every extra travels on to the next step with the name entered here.
 */
@Route(path = "/uama_neighbours/WriteRoomActivity1")
public class WriteRoomActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Prefilled from the workName extra when editing, and read again, trimmed, on next.
     */
    private EditText write_room_name;
    private String title;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Stores this screen in a static field. onDestroy clears that field, but only while it
        // still points to this instance.
        NeighbourUtils.writeRoomActivity1 = this;
        title = getIntent().getStringExtra("title");
        return R.layout.write_room_layout1;
    }

    @Override
    protected void setupViews() {
        // Right-hand text is the step counter, with no click listener.
        mTitleBar.customStyleWithRightText(this, "", "1/3", null);
        setBitTitle(TextUtils.isEmpty(title) ? getString(R.string.neighbours_open_workstudio) : title);
        write_room_name = (EditText) findViewById(R.id.write_room_name);
        findViewById(R.id.write_room_next).setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        String workName = getIntent().getStringExtra("workName");
        if (!TextUtils.isEmpty(workName)) {
            write_room_name.setText(workName);
            // Puts the cursor after the prefilled name.
            write_room_name.setSelection(write_room_name.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.write_room_next) {
            String name = write_room_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(mContext, R.string.write_room_name_cannot_empty);
                return;
            }
            // Copies the extras into a new bundle so every editing value reaches step two without
            // changing this screen's own intent.
            Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            // The trimmed name replaces any workName extra that came in.
            bundle.putString("workName", name);
            ArouterUtils.startActivity(ActivityPath.NeighboursConstant.WriteRoomActivity2, bundle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard from the name field whenever the screen leaves the foreground.
        closeKeyboard(write_room_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance that has already replaced the static field from being
        // cleared by this older one.
        if (NeighbourUtils.writeRoomActivity1 == this) {
            NeighbourUtils.writeRoomActivity1 = null;
        }
    }
}
