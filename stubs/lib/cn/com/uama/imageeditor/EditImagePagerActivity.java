/*
 * Replacement for the maker's library cn.com.uama.imageeditor: pages through the images its
 * caller passes, starting at the one tapped; "完成" returns the list with RESULT_OK, back returns
 * nothing.
 */
package cn.com.uama.imageeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EditImagePagerActivity extends Activity {
    private static final String EXTRA_PATHS = "image_paths";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_EDITED_PATHS = "edited_image_paths";

    private ArrayList<String> paths;

    public static void startForResult(Activity activity, List<String> imagePaths, int position, int requestCode) {
        Intent intent = new Intent(activity, EditImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(imagePaths));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<String> getEditedImagePathList(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_EDITED_PATHS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView done = new TextView(this);
        done.setText("完成");
        done.setGravity(Gravity.END);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        done.setPadding(padding, padding, padding, padding);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putStringArrayListExtra(EXTRA_EDITED_PATHS, paths);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageURI(Uri.parse(paths.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        root.addView(pager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
    }
}
