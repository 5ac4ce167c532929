/*
 * Single-choice list built in code with an ArrayAdapter on the big-title screen. Intent extras
 * give the title, the items, the pre-checked item and an action type. Tapping a row posts the
 * event on the default EventBus and closes the page, so callers must subscribe to get the answer.
 */
package com.belvabex.common.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.event.StringListSelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表选择页：标题为 TITLE，列表为 DATA_LIST，SELECT_ITEM 为当前选中项；
 * 选中后发出 StringListSelectEvent（带回 ActionType、所选文字和下标）并关闭。
 */
@Route(path = "/uama_common/StringListActivity")
public class StringListActivity extends NormalBigTitleActivity {

    private List<String> dataList;
    private int actionType;

    @Override
    protected String getBigTitle() {
        // Returns null when no TITLE extra was given.
        return getIntent().getStringExtra("TITLE");
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initialized() {
        Object list = getIntent().getSerializableExtra("DATA_LIST");
        // A missing or non-List DATA_LIST gives an empty list. The cast is unchecked, so the
        // elements are assumed to be Strings.
        dataList = list instanceof List ? (List<String>) list : new ArrayList<String>();
        Object type = getIntent().getSerializableExtra("ActionType");
        // Defaults to 0 when ActionType is missing or not an Integer. Callers use this value to
        // tell apart several lists that post the same event type.
        actionType = type instanceof Integer ? (Integer) type : 0;

        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, dataList));
        // indexOf finds the first equal item, so with duplicates only the first is checked. A
        // missing SELECT_ITEM gives -1 unless the list holds a null, and then nothing is checked.
        int selected = dataList.indexOf(getIntent().getStringExtra("SELECT_ITEM"));
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StringListSelectEvent event = new StringListSelectEvent();
                event.actionType = actionType;
                event.string = dataList.get(position);
                // id holds the row position, not an id from the data. For example, tapping the
                // second row posts id 1.
                event.id = position;
                EventBus.getDefault().post(event);
                // The page closes right after posting, so each selection yields exactly one event.
                finish();
            }
        });
        mBigTitleContainer.getContentContainer().addView(listView);
    }
}
