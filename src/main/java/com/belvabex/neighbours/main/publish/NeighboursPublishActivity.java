/*
 * Lets the user write a neighbourhood post, attach photos and pick a topic label, then sends it to
 * the server. The label arrives in the launching intent or comes back from
 * SelectPublishLabelActivity, which is started with the current topic id and returns its choice
 * under "label" through onActivityResult. Tapping the title bar's right text runs commit, which
 * checks the label and the text, uploads any chosen photos first and then calls publish with the
 * string the upload returns. A successful publish posts a NeighbourPublishEvent on the default
 * EventBus and closes the screen. The progress dialog opened in commit is closed either by the
 * upload error path or by the publish callback's onEnd.
 */
package com.belvabex.neighbours.main.publish;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import uama.hangzhou.image.photochoose.PhotoChoose;
import uama.hangzhou.image.widget.MyGridView;

import utils.UpLoadImagesUtil;

@Route(path = "/uama_neighbour/NeighboursPublishActivity")
public class NeighboursPublishActivity extends BaseActivity {

    /**
     * Request code for the label picker; onActivityResult reads a label only from results that
     * carry this code together with RESULT_OK.
     */
    private static final int RequestCode = 1001;
    @BindView(com.belvabex.neighbours.R.id.neighbour_publish_title_bar)
    TitleBar neighbourPublishTitleBar;

    @BindView(com.belvabex.neighbours.R.id.tv_neighbours_publish_label)
    TextView tvNeighboursPublishLabel;
    @BindView(R.id.et_neighbours_publish)
    EditText etNeighboursPublish;
    @BindView(R.id.grid_view_publish_photo)
    MyGridView myGridView;

    /**
     * Currently chosen topic; null until one is passed in or picked, and commit refuses to send
     * while it is null.
     */
    private Label label;
    private PhotoChoose photoChoose;
    private NeighboursApiService apiService;
    /**
     * Intent extra key under which a launching screen passes the initial Label.
     */
    public static final String LABEL = "LABEL";

    /**
     * Photo paths preselected by the caller under "chooseImages"; replaced by an empty list when
     * that extra is missing.
     */
    private ArrayList<String> imageList;

    @Override
    protected int getLayoutId() {
        return com.belvabex.neighbours.R.layout.neighbours_publish_activity;
    }

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(NeighboursApiService.class);
        label = (Label) getIntent().getSerializableExtra(LABEL);
        imageList = getIntent().getExtras().getStringArrayList("chooseImages");
        neighbourPublishTitleBar.customStyleWithRightText(this, getString(com.belvabex.neighbours.R.string.neighbours_publish_title), getString(com.belvabex.neighbours.R.string.publish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit runs first, and the event below is recorded whenever a label is set, even
                // if commit stopped early because the text was empty.
                commit();
                if (label != null) {
                    LotuseeAndUmengUtils.onV40MapEvent(NeighboursPublishActivity.this, "neighbor_post_second_submit_click", "topicTitle", label.getTopicTitle(), "topicId", label.getTopicId());
                }
            }
        });
        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        if (label != null) {
            tvNeighboursPublishLabel.setText("#" + label.getTopicTitle());
        }
        neighbourPublishTitleBar.rightTv.setTextColor(ContextCompat.getColor(this, com.belvabex.neighbours.R.color.common_color_red));

        photoChoose = new PhotoChoose(this, myGridView, 9, 3);
        // Preselected photos are handed to photoChoose only when the list holds at least one item.
        if (CollectionUtils.hasData(imageList)) {
            photoChoose.setChooseImageList(imageList);
        }
    }


    /**
     * A missing label is reported before empty text, and each failure returns before the progress
     * dialog is shown, so no dialog is left open. Only zero-length text is refused; text made of
     * spaces passes.
     */
    private void commit() {
        if (label == null) {
            ToastUtil.show(mContext, com.belvabex.neighbours.R.string.neighbour_publish_label_no_tip);
            return;
        }
        if (etNeighboursPublish.getText().toString().isEmpty()) {
            ToastUtil.show(mContext, com.belvabex.neighbours.R.string.neighbour_publish_content_no_tip);
            return;
        }

        ProgressDialogUtils.showProgress(this, false);

        // With photos, publish waits for the upload and receives its result string; without photos
        // it is called at once with null images. The text is read again when the upload finishes,
        // so edits made during the upload are the ones sent.
        if (CollectionUtils.hasData(photoChoose.getChosenImageList())) {
            UpLoadImagesUtil.uploadImage(this, photoChoose.getChosenImageList(), "nei", new UpLoadImagesUtil.UploadListener() {
                @Override
                public void success(String imagesUrl) {
                    publish(imagesUrl, etNeighboursPublish.getText().toString());
                }

                @Override
                public void error(String errorMsg) {
                    // On upload failure only the dialog is closed; finish is not called, so the
                    // screen and its input stay as they were.
                    ProgressDialogUtils.cancelProgress();
                }
            });
        } else {
            publish(null, etNeighboursPublish.getText().toString());
        }
    }

    private void publish(String imagesUrl, String content) {
        // The current label's topic id and both type fields are sent along with the text and the
        // image string.
        AdvancedRetrofitHelper.enqueue(this, apiService.publish(imagesUrl, content, label.getTopicId(), label.getTopicType(), label.getSubTopicType()), new SimpleRetrofitCallback<SimpleResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<NeighbourDetailBean>> call, SimpleResp<NeighbourDetailBean> response) {
                super.onSuccess(call, response);
                if (response != null && response.getData() != null) {
                    NeighbourPublishEvent event = new NeighbourPublishEvent();
                    event.neighbourDetailBean = response.getData();
                    EventBus.getDefault().post(event);
                }
                // The screen closes after any successful call, but the event is posted only when
                // the response carries data.
                finish();
            }

            @Override
            public void onError(Call<SimpleResp<NeighbourDetailBean>> call, String errorCode, String errorMessage) {
                super.onError(call, errorCode, errorMessage);
            }

            @Override
            public void onEnd(Call<SimpleResp<NeighbourDetailBean>> call) {
                super.onEnd(call);
                // onEnd is the only place in this request's callback that closes the dialog opened
                // in commit.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }


    @OnClick(com.belvabex.neighbours.R.id.tv_neighbours_publish_label)
    public void onViewClicked() {
        // Passes the current topic id, or an empty string when no label is chosen, as
        // "selectedId"; the picker highlights the entry whose topic id equals it.
        ArouterUtils.startActivityForResult("/uama_neighbour/SelectPublishLabelActivity", "selectedId", label != null ? label.getTopicId() : "", this, RequestCode);
        LotuseeAndUmengUtils.onV40Event(this, "neighbor_post_second_type_click");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // The picker stores its choice under "label"; a null value clears the shown text
                // and leaves label null, so commit will refuse again.
                label = (Label) data.getExtras().getSerializable("label");
                tvNeighboursPublishLabel.setText(label != null ? ("#" + label.getTopicTitle()) : "");
            }
        }
        // Every result, including the label picker's, is also passed on to photoChoose.
        photoChoose.setImageList(requestCode, resultCode, data);

    }
}
