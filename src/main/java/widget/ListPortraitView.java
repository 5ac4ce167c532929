/*
 * Shows up to six avatar slots, inflated from a layout, for a list of users, group-book members or
 * plain image URLs. Each setter makes the first n slots visible, where n is the list size capped
 * at six, and loads ImageUtils.getImageSmallUrl of each entry into them. The remaining slots are
 * hidden. When the list has no data, all six are hidden. Entries beyond the sixth are ignored.
 */
package widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.belvabex.base.R;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ImageUtils;
import com.belvabex.common.view.UamaImageView;

import java.util.List;

public class ListPortraitView extends RelativeLayout {

    /**
     * Fixed slots, filled in list order from sdv0 to sdv5.
     */
    private UamaImageView sdv0,sdv1,sdv2,sdv3,sdv4,sdv5;

    public ListPortraitView(Context context) {
        this(context, null);
    }

    public ListPortraitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListPortraitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so the views are always inflated and bound before
        // any setter runs.
        init();
    }

    private void init(){
        // The layout is inflated into this view, which is why the slots can then be found by id on
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.list_portrait_layout,this);
        sdv0 = findViewById(R.id.sdv_join0);
        sdv1 = findViewById(R.id.sdv_join1);
        sdv2 = findViewById(R.id.sdv_join2);
        sdv3 = findViewById(R.id.sdv_join3);
        sdv4 = findViewById(R.id.sdv_join4);
        sdv5 = findViewById(R.id.sdv_join5);
    }

    public void setPortraitList(List<UserInfo> users){
        if(CollectionUtils.hasData(users)){
            // Example: a list of three shows sdv0 to sdv2 and hides sdv3 to sdv5. A list of seven
            // shows all six and ignores the seventh entry.
            int i = users.size();
            sdv0.setVisibility(i >= 1 ? VISIBLE : GONE);
            sdv1.setVisibility(i >= 2 ? VISIBLE : GONE);
            sdv2.setVisibility(i >= 3 ? VISIBLE : GONE);
            sdv3.setVisibility(users.size() >= 4 ? VISIBLE : GONE);
            sdv4.setVisibility(users.size() >= 5 ? VISIBLE : GONE);
            sdv5.setVisibility(users.size() >= 6 ? VISIBLE : GONE);
            // Hidden slots still receive Uri.parse("") instead of keeping the earlier call's image
            // URI. Each visible slot reads entry k with k below the size, so get() stays in range.
            sdv0.setImage(Uri.parse(i >= 1 ? ImageUtils.getImageSmallUrl(users.get(0).getHeadPicName()) : ""));
            sdv1.setImage(Uri.parse(i >= 2 ? ImageUtils.getImageSmallUrl(users.get(1).getHeadPicName()) : ""));
            sdv2.setImage(Uri.parse(i >= 3 ? ImageUtils.getImageSmallUrl(users.get(2).getHeadPicName()) : ""));
            sdv3.setImage(Uri.parse(i >= 4 ? ImageUtils.getImageSmallUrl(users.get(3).getHeadPicName()) : ""));
            sdv4.setImage(Uri.parse(i >= 5 ? ImageUtils.getImageSmallUrl(users.get(4).getHeadPicName()) : ""));
            sdv5.setImage(Uri.parse(i >= 6 ? ImageUtils.getImageSmallUrl(users.get(5).getHeadPicName()) : ""));
        }else{
            sdv0.setVisibility(GONE);
            sdv1.setVisibility(GONE);
            sdv2.setVisibility(GONE);
            sdv3.setVisibility(GONE);
            sdv4.setVisibility(GONE);
            sdv5.setVisibility(GONE);
        }
    }

    /**
     * Uses the same slot logic as setPortraitList, but reads head pictures from group-book
     * entries.
     */
    public void setGroupBookList(List<ServerOrderGroupBookInfo.UserInfoListBean> users){
        if(CollectionUtils.hasData(users)){
            int i = users.size();
            sdv0.setVisibility(i >= 1 ? VISIBLE : GONE);
            sdv1.setVisibility(i >= 2 ? VISIBLE : GONE);
            sdv2.setVisibility(i >= 3 ? VISIBLE : GONE);
            sdv3.setVisibility(users.size() >= 4 ? VISIBLE : GONE);
            sdv4.setVisibility(users.size() >= 5 ? VISIBLE : GONE);
            sdv5.setVisibility(users.size() >= 6 ? VISIBLE : GONE);
            sdv0.setImage(Uri.parse(i >= 1 ? ImageUtils.getImageSmallUrl(users.get(0).getHeadPicName()) : ""));
            sdv1.setImage(Uri.parse(i >= 2 ? ImageUtils.getImageSmallUrl(users.get(1).getHeadPicName()) : ""));
            sdv2.setImage(Uri.parse(i >= 3 ? ImageUtils.getImageSmallUrl(users.get(2).getHeadPicName()) : ""));
            sdv3.setImage(Uri.parse(i >= 4 ? ImageUtils.getImageSmallUrl(users.get(3).getHeadPicName()) : ""));
            sdv4.setImage(Uri.parse(i >= 5 ? ImageUtils.getImageSmallUrl(users.get(4).getHeadPicName()) : ""));
            sdv5.setImage(Uri.parse(i >= 6 ? ImageUtils.getImageSmallUrl(users.get(5).getHeadPicName()) : ""));
        }else{
            sdv0.setVisibility(GONE);
            sdv1.setVisibility(GONE);
            sdv2.setVisibility(GONE);
            sdv3.setVisibility(GONE);
            sdv4.setVisibility(GONE);
            sdv5.setVisibility(GONE);
        }
    }

    /**
     * Each string is itself the image URL passed to getImageSmallUrl; otherwise this matches
     * setPortraitList.
     */
    public void setPortraitStringList(List<String> users){
        if(CollectionUtils.hasData(users)){
            int i = users.size();
            sdv0.setVisibility(i >= 1 ? VISIBLE : GONE);
            sdv1.setVisibility(i >= 2 ? VISIBLE : GONE);
            sdv2.setVisibility(i >= 3 ? VISIBLE : GONE);
            sdv3.setVisibility(users.size() >= 4 ? VISIBLE : GONE);
            sdv4.setVisibility(users.size() >= 5 ? VISIBLE : GONE);
            sdv5.setVisibility(users.size() >= 6 ? VISIBLE : GONE);
            sdv0.setImage(Uri.parse(i >= 1 ? ImageUtils.getImageSmallUrl(users.get(0)) : ""));
            sdv1.setImage(Uri.parse(i >= 2 ? ImageUtils.getImageSmallUrl(users.get(1)) : ""));
            sdv2.setImage(Uri.parse(i >= 3 ? ImageUtils.getImageSmallUrl(users.get(2)) : ""));
            sdv3.setImage(Uri.parse(i >= 4 ? ImageUtils.getImageSmallUrl(users.get(3)) : ""));
            sdv4.setImage(Uri.parse(i >= 5 ? ImageUtils.getImageSmallUrl(users.get(4)) : ""));
            sdv5.setImage(Uri.parse(i >= 6 ? ImageUtils.getImageSmallUrl(users.get(5)) : ""));
        }else{
            sdv0.setVisibility(GONE);
            sdv1.setVisibility(GONE);
            sdv2.setVisibility(GONE);
            sdv3.setVisibility(GONE);
            sdv4.setVisibility(GONE);
            sdv5.setVisibility(GONE);
        }
    }
}
