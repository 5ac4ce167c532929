/*
 * Replacement for the maker's library cn.com.uama.imageuploader: sends local files in one
 * multipart POST to "upload" at RetrofitManager's base address (part "bizType": the business type;
 * parts "files": the files), reads a list answer whose data are the stored files' addresses, and
 * hands them to the UploadListener on the main thread. compressAndUpload first rescales images to
 * at most MAX_SIDE pixels a side, as JPEG in the app's cache.
 */
package cn.com.uama.imageuploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class LMImageUploader {
    private static final int MAX_SIDE = 1280;

    interface UploadService {
        @Multipart
        @POST("upload")
        Call<SimpleListResp<String>> upload(@Part("bizType") RequestBody bizType,
                                            @Part List<MultipartBody.Part> files);
    }

    public static void upload(List<String> paths, String bizType, UploadListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        uploadFiles(files, bizType, listener);
    }

    public static void compressAndUpload(Context context, List<String> paths, String bizType,
                                         UploadListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compress(context, path));
        }
        uploadFiles(files, bizType, listener);
    }

    public static void uploadFiles(List<File> files, String bizType, final UploadListener listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), body));
        }
        RequestBody biz = RequestBody.create(MediaType.parse("text/plain"), bizType);
        RetrofitManager.createService(UploadService.class).upload(biz, parts)
                .enqueue(new Callback<SimpleListResp<String>>() {
                    @Override
                    public void onResponse(Call<SimpleListResp<String>> call,
                                           Response<SimpleListResp<String>> response) {
                        SimpleListResp<String> body = response.body();
                        if (body == null) {
                            fail(listener, AdvancedRetrofitHelper.networkError());
                        } else if (AdvancedRetrofitHelper.SUCCESS_STATUS.equals(body.getStatus())) {
                            listener.onSuccess(new Gson().toJson(body.getData()));
                        } else {
                            fail(listener, body);
                        }
                    }

                    @Override
                    public void onFailure(Call<SimpleListResp<String>> call, Throwable t) {
                        fail(listener, AdvancedRetrofitHelper.networkError());
                    }
                });
    }

    private static void fail(UploadListener listener, BaseResp resp) {
        listener.onError(resp.getStatus(), resp.getMsg());
    }

    /** The image rescaled into the cache as JPEG; the file itself when it is not a readable image. */
    private static File compress(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        File out = new File(context.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return new File(path);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
