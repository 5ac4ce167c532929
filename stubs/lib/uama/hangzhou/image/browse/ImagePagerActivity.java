/*
 * Replacement for the maker's library uama.hangzhou.image (browse.ImagePagerActivity): shows the
 * images passed in the Intent (web URLs or local paths, as a String[] or an ArrayList) in a
 * ViewPager, starting at the passed index, with an "n/total" counter.
 */
package uama.hangzhou.image.browse;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uama.hangzhou.image.util.ImageSword;

public class ImagePagerActivity extends Activity {

    public static final String EXTRA_IMAGE_URLS = "com.braberel.universalimageloader.IMAGES";
    public static final String EXTRA_IMAGE_INDEX = "com.braberel.universalimageloader.IMAGE_POSITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] array = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        ArrayList<String> arrayList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        final List<String> images = array != null ? Arrays.asList(array)
                : arrayList != null ? arrayList : new ArrayList<String>();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = ImageSword.newImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageSword.show(image, images.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + images.size());
            }
        });
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0), images.size() - 1));
        pager.setCurrentItem(index);
        counter.setText(images.isEmpty() ? "" : (index + 1) + "/" + images.size());
    }
}
