/*
 * Replacement for the maker's library uama.hangzhou.image (photochoose.PhotoChoose): fills a grid
 * with the chosen images and an "add" cell. The add cell offers the album (the Matisse picker) or
 * the camera; a chosen image offers preview (ImagePagerActivity) or delete, unless a
 * SelectedViewClickListener takes the tap. The host forwards onActivityResult to setImageList.
 */
package uama.hangzhou.image.photochoose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.R;
import uama.hangzhou.image.album.Matisse;
import uama.hangzhou.image.album.MimeType;
import uama.hangzhou.image.browse.ImagePagerActivity;
import uama.hangzhou.image.listener.SelectedViewClickListener;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

public class PhotoChoose {

    private final Activity activity;
    private final int maxNum;
    private final PublishImageGridVIewAdapter adapter;
    private ArrayList<String> chosen = new ArrayList<>();
    private int albumRequestCode = 2001;
    private int cameraRequestCode = 2002;
    private Uri pendingCameraUri;
    private SelectedViewClickListener selectedImageClickListener;
    private PublishImageGridVIewAdapter.ItemClickListener itemClickListener;

    public PhotoChoose(Activity activity, MyGridView gridView, int maxNum, int numColumns) {
        this(activity, gridView, maxNum, numColumns, 0, false);
    }

    /** With fixedItemSize true each cell is itemSize px a side; else cells are square columns. */
    public PhotoChoose(Activity activity, MyGridView gridView, int maxNum, int numColumns,
                       int itemSize, boolean fixedItemSize) {
        this.activity = activity;
        this.maxNum = maxNum;
        this.adapter = new PublishImageGridVIewAdapter(activity, chosen, maxNum, fixedItemSize ? itemSize : 0);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
    }

    public void setRequestCode(int albumRequestCode, int cameraRequestCode) {
        this.albumRequestCode = albumRequestCode;
        this.cameraRequestCode = cameraRequestCode;
    }

    public void setSelectedImageClickListener(SelectedViewClickListener listener) {
        this.selectedImageClickListener = listener;
    }

    public void setItemClickListener(PublishImageGridVIewAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ArrayList<String> getChosenImageList() {
        return chosen;
    }

    public void setChooseImageList(List<String> images) {
        chosen = new ArrayList<>(images);
        adapter.setImages(chosen);
    }

    /** Takes the picker's or the camera's result; other results are left alone. */
    public void setImageList(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> added = new ArrayList<>();
        if (requestCode == albumRequestCode && data != null
                && data.hasExtra(Matisse.EXTRA_RESULT_SELECTION_PATH)) {
            added.addAll(Matisse.obtainPathResult(data));
        } else if (requestCode == cameraRequestCode && pendingCameraUri != null) {
            String path = CacheFileUtils.copyToCache(activity, pendingCameraUri);
            pendingCameraUri = null;
            if (path != null) {
                added.add(path);
            }
        } else {
            return;
        }
        for (String path : added) {
            if (chosen.size() < maxNum) {
                chosen.add(path);
            }
        }
        adapter.setImages(chosen);
    }

    private void onCellClick(final int position) {
        if (itemClickListener != null) {
            itemClickListener.itemClick(position);
        }
        if (adapter.isAddCell(position)) {
            new AlertDialog.Builder(activity)
                    .setItems(new String[]{activity.getString(R.string.uimage_choose_photo),
                            activity.getString(R.string.uimage_take_camera)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Matisse.from(activity)
                                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.WEBP))
                                        .maxSelectable(maxNum - chosen.size())
                                        .forResult(albumRequestCode);
                            } else {
                                takePhoto();
                            }
                        }
                    }).show();
        } else if (selectedImageClickListener != null) {
            selectedImageClickListener.click(position, chosen);
        } else {
            new AlertDialog.Builder(activity)
                    .setItems(new String[]{activity.getString(R.string.uimage_preview),
                            activity.getString(R.string.uimage_delete)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                Intent intent = new Intent(activity, ImagePagerActivity.class);
                                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, chosen.toArray(new String[0]));
                                intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
                                activity.startActivity(intent);
                            } else {
                                chosen.remove(position);
                                adapter.setImages(chosen);
                            }
                        }
                    }).show();
        }
    }

    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        pendingCameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri);
        activity.startActivityForResult(intent, cameraRequestCode);
    }
}
