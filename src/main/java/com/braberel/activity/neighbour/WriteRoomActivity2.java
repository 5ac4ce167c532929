/*
 * Collects the second step of the work room form, its labels and background picture, and forwards
 * them with step one's extras. getLayoutId registers this instance in NeighbourUtils and reads the
 * title. initialized binds the grid to infos and asks the server for its labels. requestSuccess
 * fills infos and marks the labels passed in. Clicks then add labels through SelectTagDialog, open
 * the picture picker (answered in onActivityResult), or start WriteRoomActivity3. The adapter,
 * addLabel and chosen all share the one infos list.
 */
package com.braberel.activity.neighbour;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.braberel.NeighbourUtils;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyLabelsGridAdapter;
import com.braberel.constants.UrlConstants;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.JSONHelper;
import com.braberel.utils.Tool;
import com.squareup.picasso.Picasso;
import com.belvabex.common.constant.ActivityPath;
import com.belvabex.common.entity.WorkRoomTagInfo;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.MyGridView;
import com.belvabex.neighbours.dialog.SelectTagDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import uama.hangzhou.image.album.Matisse;

/**
 * Second step of the work room form ("2/3"): its labels (the work room labels the server offers,
 * and labels of the user's own) and a background picture. The extras of step one travel on to
 * the last step, with the chosen labels ("tags") and the picture's path ("filePath"). When a work
 * room is edited, the labels of its "tag" extra start chosen and its "bgImg" is shown.
 */
@Route(path = "/uama_neighbours/WriteRoomActivity2")
public class WriteRoomActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int CHOOSE_BG = 1944;
    private MyGridView write_room_gv;
    private ImageView write_room_bg;
    private MyLabelsGridAdapter adapter;
    /**
     * The adapter holds this same list, so it is only changed in place and the adapter is told
     * afterwards.
     */
    private final ArrayList<WorkRoomTagInfo> infos = new ArrayList<>();
    /**
     * filePath stays null until a picture is picked, and only then is it passed on.
     */
    private String title, filePath;

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Static reference to this instance; onDestroy clears it only while it still points here,
        // so an older instance's destruction cannot wipe a newer one.
        NeighbourUtils.writeRoomActivity2 = this;
        // Read for setupViews, which uses the default heading when the title is null or empty.
        title = getIntent().getStringExtra("title");
        return R.layout.write_room_layout2;
    }

    @Override
    protected void setupViews() {
        mTitleBar.customStyleWithRightText(this, "", "2/3", null);
        setBitTitle(TextUtils.isEmpty(title) ? getString(R.string.neighbours_open_workstudio) : title);
        write_room_bg = (ImageView) findViewById(R.id.write_room_bg);
        write_room_gv = (MyGridView) findViewById(R.id.write_room_gv);
        write_room_bg.setOnClickListener(this);
        findViewById(R.id.write_room_tag).setOnClickListener(this);
        findViewById(R.id.write_room_next).setOnClickListener(this);
    }

    @Override
    protected void initialized() {
        // The adapter is bound while infos is still empty; the server's labels arrive later in
        // requestSuccess.
        adapter = new MyLabelsGridAdapter(mContext, infos);
        write_room_gv.setAdapter(adapter);
        String bgImg = getIntent().getStringExtra("bgImg");
        if (!TextUtils.isEmpty(bgImg)) {
            // Only shows the existing picture: filePath stays null, so going on without picking a
            // new one sends no "filePath". A failed load shows write_room_bg2.
            Picasso.with(mContext).load(bgImg).error(R.drawable.write_room_bg2).into(write_room_bg);
        }
        RequestParams params = new RequestParams();
        addCommonParams(params);
        post(UrlConstants.fomatUrl(UrlConstants.QUERYWORKROOMLABELS), params, true);
    }

    @Override
    protected boolean requestSuccess(JSONObject result, String url) {
        // Answers to any other url are ignored here.
        if (super.requestSuccess(result, url) && url.equals(UrlConstants.fomatUrl(UrlConstants.QUERYWORKROOMLABELS))) {
            List<WorkRoomTagInfo> labels = new Gson().fromJson(JSONHelper.getString(result, "data"),
                    new TypeToken<List<WorkRoomTagInfo>>() {
                    }.getType());
            // Cleared first, so a repeated answer does not duplicate the server's labels.
            infos.clear();
            if (labels != null) {
                infos.addAll(labels);
            }
            // The passed-in labels are comma separated: "Tea,Books" gives "Tea" and "Books". Each
            // one matching a server label marks it; the others are appended as new chosen entries.
            String tag = getIntent().getStringExtra("tag");
            if (!TextUtils.isEmpty(tag)) {
                for (String label : Arrays.asList(tag.split(","))) {
                    addLabel(label);
                }
            }
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    /** Chooses the label, adding it when the list lacks it. */
    private void addLabel(String label) {
        // Only the first entry with an equal label is marked, so calling this twice with one label
        // never adds it twice. Matching is exact, so " Books" with a space becomes a new entry.
        for (WorkRoomTagInfo info : infos) {
            if (label.equals(info.getLabel())) {
                info.setIsSelect("1");
                return;
            }
        }
        WorkRoomTagInfo info = new WorkRoomTagInfo();
        info.setLabel(label);
        info.setIsSelect("1");
        infos.add(info);
    }

    /**
     * Keeps grid order; an entry whose isSelect is anything but "1", null included, counts as
     * unchosen.
     */
    private ArrayList<WorkRoomTagInfo> chosen() {
        ArrayList<WorkRoomTagInfo> tags = new ArrayList<>();
        for (WorkRoomTagInfo info : infos) {
            if ("1".equals(info.getIsSelect())) {
                tags.add(info);
            }
        }
        return tags;
    }

    @Override
    public void onClick(View v) {
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.write_room_bg:
                SelectImageUtils.goToChooseImageInActivity(this, 1, false, CHOOSE_BG);
                break;
            case R.id.write_room_tag:
                // The dialog is not even opened once five labels are chosen.
                if (chosen().size() >= 5) {
                    ToastUtil.show(mContext, R.string.label_limit_count);
                    return;
                }
                SelectTagDialog dialog = new SelectTagDialog(this);
                dialog.setOnTagSetListener(new SelectTagDialog.OnTagSetListener() {
                    @Override
                    public void setTag(String tagName) {
                        addLabel(tagName);
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
                break;
            case R.id.write_room_next:
                ArrayList<WorkRoomTagInfo> tags = chosen();
                if (tags.isEmpty()) {
                    ToastUtil.show(mContext, R.string.my_chose_label);
                    return;
                }
                // The labels of the "tag" extra are added without this cap, so more than five can
                // be chosen; going on is refused then.
                if (tags.size() > 5) {
                    ToastUtil.show(mContext, R.string.label_limit_count);
                    return;
                }
                // Works on a copy, so the intent's own extras stay untouched; null extras give an
                // empty bundle.
                Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
                bundle.putSerializable("tags", tags);
                if (!TextUtils.isEmpty(filePath)) {
                    bundle.putString("filePath", filePath);
                }
                ArouterUtils.startActivity(ActivityPath.NeighboursConstant.WriteRoomActivity3, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves both the picture and filePath unchanged.
        if (requestCode == CHOOSE_BG && resultCode == RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && !paths.isEmpty()) {
                // Only the first path is used, matching the single image asked of the picker.
                filePath = paths.get(0);
                write_room_bg.setImageURI(Uri.fromFile(new File(filePath)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (NeighbourUtils.writeRoomActivity2 == this) {
            NeighbourUtils.writeRoomActivity2 = null;
        }
    }
}
