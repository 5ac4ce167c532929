package com.braberel.activity.server;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.base.SimpleBigTitleHelper;
import com.belvabex.common.view.BigTitleContainer;

/**
 * The job of an ETC card's customer (ETCCustomerInfoActivity, request 100). The jobs are the
 * etc_jobs list; the job passed in (jubId, its index, -1 for none) is marked, and a tapped one
 * comes back as jubId and its name (cardName) with result code 224.
 */
@Route(path = "/uama_bulter/ChooseJubActivity")
public class ChooseJubActivity extends BaseActivity {
    /** The result code ETCCustomerInfoActivity takes as a chosen job. */
    static final int RESULT_JOB = 224;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getRootView() {
        BigTitleContainer container = new BigTitleContainer(this);
        new SimpleBigTitleHelper(container, getString(R.string.etc_choose_job), R.layout.etc_choose_job);
        return container;
    }

    @Override
    protected void initialized() {
        final String[] jobs = getResources().getStringArray(R.array.etc_jobs);
        ListView lv_job = (ListView) findViewById(R.id.lv_card_style);
        lv_job.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_job.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, jobs));
        int jubId = getIntent().getIntExtra("jubId", -1);
        if (jubId >= 0 && jubId < jobs.length) {
            lv_job.setItemChecked(jubId, true);
        }
        lv_job.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("jubId", position);
                intent.putExtra("cardName", jobs[position]);
                setResult(RESULT_JOB, intent);
                finish();
            }
        });
    }
}
