/*
 * Prepares picked or captured images for upload and display. The gallery paths decode a
 * downsampled copy, rotate it by the picture's orientation degree and save it as a JPEG under the
 * external cache folder. They record that file path in a caller map and show a center-cropped
 * thumbnail, whose Bitmap may also go into a second map under the same key. The camera paths
 * instead rewrite the file named by the "cameraPath" intent extra in place, and invalid gallery
 * input shows a single-button dialog instead of throwing. mergeBitmap places two images side by
 * side in one PNG in the same cache folder.
 */
package com.braberel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;

import com.braberel.R;
import com.braberel.utils.dlg.DialogBuilder;
import com.belvabex.common.constant.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class PhotoUtils {


    /**
     * Reads the "_data" column of the picked URI as a file path. Writes a rotated, downsampled
     * copy under the external cache folder, stores its path in listBitmap under tag, and shows a
     * cropped thumbnail. Any exception leaves the view unchanged and shows the invalid-picture
     * dialog.
     */
    public static void getSelectPhoto(final Context context, Intent intent,
                                      final ImageView imageView, String tag, Map<String, Object> listBitmap, Map<String, Bitmap> realPathMap) {
        Uri selectedImageUri = intent.getData();
        Bitmap resizedBitmap = null;
        try {
            // The cast means a non-Activity context throws here, and the catch below turns that,
            // like any other failure, into the invalid-picture dialog.
            Cursor cursor = ((Activity) context).managedQuery(selectedImageUri,
                    null, null, null, null);
            if (cursor != null) {
                // getColumnIndexOrThrow throws when the provider has no "_data" column, which also
                // ends in the dialog.
                int column_index = cursor
                        .getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                String selectedImagePath = cursor.getString(column_index);

                // From API 14 on, the cursor is left open for the activity to manage, since it
                // came from managedQuery.
                if (Build.VERSION.SDK_INT < 14) {
                    cursor.close();
                }
                // A null path ends the method silently, with no dialog.
                if (null != selectedImagePath) {
                    // The suffix test is case-sensitive, so "IMG.JPG" or a ".jpeg" file gets the
                    // dialog.
                    if (selectedImagePath.endsWith("jpg")
                            || selectedImagePath.endsWith("png")) {
                        int degree = BitmapUtils.readPictureDegree(selectedImagePath);
                        Bitmap rotaBitmap = null;
                        rotaBitmap = BitmapUtils.changeDegree(BitmapUtils.revitionImageSize(selectedImagePath, null, context), degree);

                        File file = new File(selectedImagePath);
                        // The cache name joins the source path's hashCode with the file name, so
                        // picking the same path again overwrites the same cache file.
                        String temp = Environment.getExternalStorageDirectory()
                                + File.separator + Constants.CACHE_FILE_SECOND
                                + File.separator + selectedImagePath.hashCode() + "_" + file.getName();
                        FileUtil.createFile(Constants.CACHE_FILE_SECOND);
                        BitmapUtils.saveJPGE_After(rotaBitmap, temp);
                        listBitmap.put(tag, temp);

                        // The thumbnail is cut from rotaBitmap with CROP logic at the photo_wigth
                        // by photo_higth dimension sizes, so it must be made before rotaBitmap is
                        // recycled just below.
                        resizedBitmap = ScalingUtilities.createScaledBitmap(
                                rotaBitmap, (int) context.getResources()
                                        .getDimension(R.dimen.photo_wigth),
                                (int) context.getResources().getDimension(
                                        R.dimen.photo_higth),
                                ScalingUtilities.ScalingLogic.CROP, degree);
                        if (rotaBitmap != null && !rotaBitmap.isRecycled()) {
                            rotaBitmap.recycle();
                        }
                        // realPathMap may be null and is then skipped, while a null listBitmap
                        // fails earlier at its put and ends in the dialog.
                        if (realPathMap != null) {
                            realPathMap.put(tag, resizedBitmap);
                        }
                        imageView.setImageBitmap(resizedBitmap);
                    } else {
                        alert(context);
                    }
                }
            } else {
                alert(context);
            }

        } catch (Exception e) {
            alert(context);
        }

    }

    /**
     * Returns the path of a rotated, downsampled JPEG copy in the cache folder, or null for a null
     * path or an IOException; the null-path case also shows the dialog.
     */
    public static String getSelectCachePhoto(final Context context,
                                             String selectedImagePath) {

        if (null == selectedImagePath) {
            alert(context);
            return null;
        }
        // GIF paths come back unchanged, so they are never decoded or re-encoded as JPEG.
        if(FileUtil.getFileType(selectedImagePath).equals("gif")){
            return selectedImagePath;
        }
        Bitmap rotaBitmap = null;
        int degree = BitmapUtils.readPictureDegree(selectedImagePath);
        // Unlike getSelectPhoto, only IOException is caught here; other runtime exceptions reach
        // the caller.
        try {
            rotaBitmap = BitmapUtils.changeDegree(BitmapUtils.revitionImageSize(selectedImagePath, null, context), degree);
            File file = new File(selectedImagePath);
            String temp = Environment.getExternalStorageDirectory()
                    + File.separator + Constants.CACHE_FILE_SECOND + File.separator
                    + selectedImagePath.hashCode() + "_" + file.getName();
            FileUtil.createFile(Constants.CACHE_FILE_SECOND);
            // An existing cache file for the same source path is reused.
            if (!new File(temp).exists()) {
                BitmapUtils.saveJPGE_After(rotaBitmap, temp);

                destoryBimap(rotaBitmap);
            }

            return temp;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same flow as getSelectPhoto but starts from a file path in hand, keys both maps by that path
     * instead of a tag, and shows the dialog for a null path as well.
     */
    public static void getSelectPhotos(final Context context, Intent intent, final ImageView imageView, String filepath, Map<String, Object> listBitmaps, Map<String, Bitmap> realPathMap) {
        try {

            {

                if (null != filepath) {
                    if (filepath.endsWith("jpg") || filepath.endsWith("png")) {
                        Bitmap resizedBitmap = null;

                        int degree = BitmapUtils.readPictureDegree(filepath);
                        Bitmap rotaBitmap = BitmapUtils.changeDegree(BitmapUtils.revitionImageSize(filepath, null, context), degree);
                        File file = new File(filepath);
                        String temp = Environment.getExternalStorageDirectory()
                                + File.separator + Constants.CACHE_FILE_SECOND
                                + File.separator + filepath.hashCode() + "_" + file.getName();
                        FileUtil.createFile(Constants.CACHE_FILE_SECOND);
                        BitmapUtils.saveJPGE_After(rotaBitmap, temp);
                        listBitmaps.put(filepath, temp);
                        resizedBitmap = ScalingUtilities.createScaledBitmap(
                                rotaBitmap, (int) context.getResources().getDimension(R.dimen.photo_wigth),
                                (int) context.getResources().getDimension(R.dimen.photo_higth),
                                ScalingUtilities.ScalingLogic.CROP, degree);
                        if (rotaBitmap != null && !rotaBitmap.isRecycled()) {
                            rotaBitmap.recycle();
                        }
                        if (realPathMap != null) {
                            realPathMap.put(filepath, resizedBitmap);
                        }
                        imageView.setImageBitmap(resizedBitmap);
                    } else {
                        alert(context);
                    }
                } else {
                    alert(context);
                }

            }

        } catch (Exception e) {
            alert(context);
        }

    }


    /**
     * 选择的图片不合法时提示
     */
    private static String alert(Context context) {
        // Shows the tips dialog with one OK button that only dismisses it; the method always
        // returns null.
        DialogBuilder.showSingleDialog(context, context.getString(R.string.tips), context.getString(R.string.unvaluable_pic), context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, true);
        return null;
    }





    /**
     * Recycles the caller's previous preview first. It then overwrites the camera file with its
     * full-size decode rotated upright, stores that same path in listBitmaps under tag, and shows
     * a center-cropped thumbnail made from a separate downsampled decode. A missing "cameraPath"
     * extra returns null with no dialog.
     */
    public static String getCameraPhoto(final Context context, Intent data, final ImageView imageView, final String tag, Bitmap preview, Map<String, Object> listBitmaps, Map<String, Bitmap> realPathMap) {
        destoryBimap(preview);
        Bitmap bitmap = null;
        Bitmap realBitmap = null;
        String filepath = data.getStringExtra("cameraPath");
        if (filepath == null) {
            return null;
        }

        // Two decodes are kept: realBitmap at full size for the rewritten file, and bitmap
        // downsampled for the thumbnail.
        realBitmap = BitmapUtils.decodeFile(new File(filepath));
        try {
            bitmap = BitmapUtils.revitionImageSize(filepath, null, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        realBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (filepath != null) {
            int degree = BitmapUtils.readPictureDegree(filepath);
            Bitmap rbm = BitmapUtils.changeDegree(realBitmap, degree);
            // Writing back to filepath replaces the original capture, so later reads of this path
            // see the rotated image.
            BitmapUtils.saveJPGE_After(rbm, filepath);

            listBitmaps.put(tag, filepath);
            Bitmap reBitmap = BitmapUtils.resizeBitmapByCenterCrop(bitmap,
                    (int) context.getResources().getDimension(
                            R.dimen.photo_wigth),
                    (int) context.getResources().getDimension(
                            R.dimen.photo_higth), true, degree);
            if (realPathMap != null) {
                realPathMap.put(tag, reBitmap);
            }
            imageView.setImageBitmap(reBitmap);
        }
        return filepath;
    }

    /**
     * Overwrites the file named by "cameraPath" with a downsampled copy rotated by its orientation
     * degree and returns that path; an IOException while decoding returns the path with the file
     * untouched.
     */
    public static String getCameraCachePhoto(final Context context, Intent data) {
        Bitmap bitmap = null;
        String filepath = data.getStringExtra("cameraPath");
        try {
            bitmap = BitmapUtils.revitionImageSize(filepath, null, context);
        } catch (IOException e) {
            e.printStackTrace();
            return filepath;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (null != filepath) {
            int degree = BitmapUtils.readPictureDegree(filepath);
            Bitmap reBitmap = BitmapUtils.changeDegree(bitmap, degree);
            BitmapUtils.saveJPGE_After(reBitmap, filepath);
            destoryBimap(reBitmap);
        }

        return filepath;
    }

    /**
     * Null-safe and repeatable: an already recycled bitmap is skipped, and System.gc() then only
     * asks the runtime to collect.
     */
    public static void destoryBimap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
    }

    /**
     * 两图合拼
     */
    public static String mergeBitmap(Context context,String bitmap1,String bitmap2) {
        Bitmap firstBitmap,secondBitmap;

        try {
            firstBitmap = BitmapUtils.revitionImageSize(bitmap1, null, context);
            secondBitmap = BitmapUtils.revitionImageSize(bitmap2, null, context);
            // The canvas is as wide as both images together and as tall as the taller one, e.g.
            // 300x400 and 200x500 give 500x500, and uses the first image's pixel config.
            Bitmap bitmap3 = Bitmap.createBitmap(firstBitmap.getWidth()+secondBitmap.getWidth(), firstBitmap.getHeight()>secondBitmap.getHeight()?firstBitmap.getHeight():secondBitmap.getHeight(), firstBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap3);
            canvas.drawBitmap(firstBitmap, new Matrix(), null);
            // The second image starts at x equal to the first image's width, top-aligned at y 0.
            canvas.drawBitmap(secondBitmap, firstBitmap.getWidth(), 0, null);
            // The file name is fixed, so each call overwrites the previous merge.
            String path = Environment.getExternalStorageDirectory()
                    + File.separator + Constants.CACHE_FILE_SECOND + File.separator
                    + "smart_open_door_user_ids.png";
            FileOutputStream out = new FileOutputStream(path);
            try {
                // The stream is closed in finally even if compress throws; PNG is lossless, so the
                // quality value of 90 does not change the output.
                bitmap3.compress(Bitmap.CompressFormat.PNG,90,out);
            } finally {
                out.close();
            }
            destoryBimap(bitmap3);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
