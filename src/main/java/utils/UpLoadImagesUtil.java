/*
 * Compresses each local image path, then uploads the resulting files under bizType through
 * LMImageUploader and reports to UploadListener. An empty path list, or a list where no file
 * survives compression, ends early with a localized error message and no upload.
 */
package utils;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.com.uama.imageuploader.LMImageUploader;

import com.belvabex.base.R;
import com.belvabex.common.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class UpLoadImagesUtil {

    public static void uploadImage(final Context context, List<String> mPaths, String bizType,
                                   @NonNull final UploadListener uploadListener) {

        if (!CollectionUtils.hasData(mPaths)) {
            uploadListener.error(context.getString(R.string.uama_base_none_path));
            return;
        }

        ArrayList<File> files = new ArrayList<>();
        for (String path : mPaths) {
            // A path whose compression yields null is skipped silently, so fewer files than paths
            // may be uploaded.
            File newFile = ImageCompressFactory.getNewFile(context, path);
            if (newFile != null) {
                files.add(newFile);
            }
        }

        if (!CollectionUtils.hasData(files)) {
            uploadListener.error(context.getString(R.string.uama_base_zip_img_fail));
            return;
        }

        // The uploader's success string is passed on unchanged; on error only the description is
        // forwarded and the failing path is dropped.
        LMImageUploader.uploadFiles(files, bizType, new cn.com.uama.imageuploader.UploadListener() {
            @Override
            public void onSuccess(String pictures) {
                uploadListener.success(pictures);
            }
            @Override
            public void onError(String path, String desc) {
                uploadListener.error(desc);
            }
        });
    }

    public interface UploadListener {
        void success(String pictures);

        void error(String desc);
    }

}
