/*
 * Shows a full-screen popup that pages through a list of image URLs or local paths, with a
 * "current/total" counter and an optional button that copies the visible image out of the image
 * loader's cache into a save directory. The constructor inflates and wires everything through init
 * and initView, so the popup is ready before either show method is called. The adapter builds one
 * zoomable Fresco view per page, and onPageSelected keeps mPosition in step so the counter and the
 * download button act on the visible image. Tapping an image or the space around it dismisses the
 * popup.
 */
package com.belvabex.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.R;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ImageLoader;
import com.belvabex.common.view.photeview.MultiTouchViewPager;
import com.belvabex.common.view.photeview.OnPhotoTapListener;
import com.belvabex.common.view.photeview.OnViewTapListener;
import com.belvabex.common.view.photeview.PhotoDraweeView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

public class ImagePreviewPopup extends PopupWindow {
    private Context mContext;
    private List<String> mUrls;
    /**
     * Index of the visible page. The constructor sets it, onPageSelected updates it, and the
     * download button reads it.
     */
    private int mPosition = 0;
    /**
     * When false the download button is hidden, though its click listener is still attached.
     */
    private boolean isNeedDownload = true;
    private ImageView imgDownload;

    public ImagePreviewPopup(Context context, @NonNull List<String> urls) {
        this(context, urls, 0);
    }

    public ImagePreviewPopup(Context context, @NonNull List<String> urls, int position) {
        this(context, urls, position, true);
    }

    public ImagePreviewPopup(Context context, @NonNull List<String> urls, int position, boolean isNeedDownload) {
        mUrls = urls;
        mContext = context;
        mPosition = position;
        this.isNeedDownload = isNeedDownload;
        init(context);
    }

    public void show(){
        // The context passed in must be an Activity, or this cast throws ClassCastException;
        // show(View) avoids that requirement.
        showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public void show(View view){
        showAtLocation(view.getRootView(), Gravity.NO_GRAVITY, 0, 0);
    }

    private TextView tvPhotoNum;


    /**
     * Static, so setSaveDir changes the target for every popup, including ones already shown,
     * because saveFile reads mDir only when the button is pressed.
     */
    private static String mDir = Constants.ALBUM_PATH; //图片保存的下载目录,默认为相册目录
    public static void setSaveDir(String dir) {
        mDir = dir;
    }

    private void init(Context context){
        View root = View.inflate(context, R.layout.common_image_preview_popup, null);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background drawable, even one wrapping no bitmap, is what lets PopupWindow
        // handle outside touches and the back key for dismissal.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setAnimationStyle(R.style.common_popup_anim);
        //布局延伸至底部
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // mLayoutInScreen is private to PopupWindow, hence reflection; if the field is
                // missing or inaccessible the exception is only printed and the popup keeps its
                // default bounds.
                Field layoutInScreenFiled = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                layoutInScreenFiled.setAccessible(true);
                layoutInScreenFiled.set(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        initView(root);
    }

    private void initView(View root) {

        tvPhotoNum = (TextView) root.findViewById(R.id.tv_photo_num);
        // The counter is 1-based: position 0 of 5 URLs shows 1/5.
        tvPhotoNum.setText(String.format("%d/%d", (mPosition + 1), mUrls.size()));

        MultiTouchViewPager viewPager = (MultiTouchViewPager) root.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                tvPhotoNum.setText(String.format("%d/%d", (mPosition + 1), mUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        PreviewPaperAdapter previewPaperAdapter = new PreviewPaperAdapter(mUrls);
        viewPager.setAdapter(previewPaperAdapter);
        viewPager.setCurrentItem(mPosition);

        imgDownload = (ImageView) root.findViewById(R.id.img_download);

        if (!isNeedDownload)
            imgDownload.setVisibility(View.GONE);

        imgDownload.setOnClickListener(v -> {
            PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
                @Override
                public void success() {
                    // The file comes from the image loader's cache for the page shown now, so
                    // nothing can be saved until that image has been loaded; a null result is
                    // reported as a failed download.
                    File cache = ImageLoader.getInstance().getCache(getUri(mUrls.get(mPosition)));
                    if (cache == null) {
                        Toast.makeText(mContext, R.string.common_download_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // An IOException while copying is only printed, and the user sees no toast in
                    // that case.
                    try {
                        saveFile(cache);
                        Toast.makeText(mContext, mContext.getString(R.string.common_file_save_to) + mDir, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    private Uri getUri(@NonNull String uri) {
        if (TextUtils.isEmpty(uri)) {
            return Uri.parse("www:");
        } else if (uri.startsWith("http")) {
            return Uri.parse(uri);
        } else {
            return Uri.fromFile(new File(uri));
        }
    }

    /**
     * Pages hold their views directly: instantiateItem returns the inflated view as the page key,
     * which is why isViewFromObject compares by identity and destroyItem casts the key back to a
     * View.
     */
    private class PreviewPaperAdapter extends PagerAdapter {
        private List<String> mUrls;

        public PreviewPaperAdapter(List<String> data) {
            this.mUrls = data;
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = View.inflate(container.getContext(), R.layout.common_image_preview_layout, null);
            initView(itemView, position);
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        private void initView(View itemView, int position) {
            Uri uri = getUri(mUrls.get(position));

            PhotoDraweeView photoDraweeView = (PhotoDraweeView) itemView.findViewById(R.id.pdv_photo);

            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(uri);
            // Passing the view's current controller lets Fresco reuse it rather than starting from
            // nothing.
            controller.setOldController(photoDraweeView.getController());
            //Drawer的View为0。宽度 或者高度 ，等Bitmap出来之后自动计算合适的宽高。
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    // Only a final image with known size is passed on; update gives the zoomable
                    // view the bitmap's width and height so it can fit the picture.
                    if (imageInfo == null) {
                        return;
                    }
                    photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                }
            });
            photoDraweeView.setController(controller.build());

            // A tap on the photo and a tap on the view around it both close the popup.
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }
            });

            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Copies the cached bytes unchanged under the cache file's base name with a .png suffix, e.g.
     * an entry named photo.cnt is written as photo.png in mDir, replacing any file of that name.
     * The name must contain a dot, since lastIndexOf returns -1 otherwise and substring throws.
     */
    private void saveFile(File file) throws IOException {
        String fileName = file.getName();
        String name = fileName.substring(0, fileName.lastIndexOf("."));
        fileName = name + ".png";

        File dir = new File(mDir);
        if (!dir.exists()) {
            // If mkdirs fails, opening the output below throws FileNotFoundException, which
            // reaches the caller as an IOException.
            dir.mkdirs();
        }
        InputStream input = new FileInputStream(file);
        // The nested finally blocks close the output before the input, and they still close the
        // input when opening the output fails.
        try {
            OutputStream output = new FileOutputStream(new File(mDir, fileName));
            try {
                byte[] buffer = new byte[2048];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }
}
