/*
 * Replacement for the maker's library uama.hangzhou.image (photochoose.PublishImageGridVIewAdapter):
 * the cells of a PhotoChoose grid, one per chosen image and, while fewer than the maximum are
 * chosen, a last "add" cell.
 */
package uama.hangzhou.image.photochoose;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import uama.hangzhou.image.util.ImageSword;

/**
 * Supplies a grid's cells: one per image path, plus a last add cell while fewer than maxNum images
 * are held, so with maxNum 9 and 3 images getCount gives 4 and position 3 shows the add icon. Each
 * getView call builds a new cell and ignores convertView; with itemSize 0 the cell's height
 * follows its width.
 */
public class PublishImageGridVIewAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void itemClick(int i);
    }

    private final Context context;
    private final int maxNum;
    private final int itemSize;
    private List<String> images;

    /** itemSize: side of each cell in px, or 0 for square cells as wide as the column. */
    PublishImageGridVIewAdapter(Context context, List<String> images, int maxNum, int itemSize) {
        this.context = context;
        this.images = images;
        this.maxNum = maxNum;
        this.itemSize = itemSize;
    }

    void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    boolean isAddCell(int position) {
        return position == images.size();
    }

    @Override
    public int getCount() {
        return images.size() < maxNum ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return isAddCell(position) ? null : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, itemSize > 0 ? heightMeasureSpec : widthMeasureSpec);
            }
        };
        if (itemSize > 0) {
            cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        }
        ImageView image = isAddCell(position) ? new ImageView(context) : ImageSword.newImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isAddCell(position)) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_menu_add);
        } else {
            ImageSword.show(image, images.get(position));
        }
        cell.addView(image, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return cell;
    }
}
