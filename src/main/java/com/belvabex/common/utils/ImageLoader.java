package com.belvabex.common.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.braberel.utils.FrescoUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

/**
 * Loads pictures into views through Fresco, and finds the file Fresco cached for an address.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private ImageLoader() {
    }

    /**
     * Shows url (a web address or a local path) in view.
     */
    public void load(ImageView view, String url) {
        if (view == null) {
            return;
        }
        FrescoUtils.loadUrl(view.getContext(), view, url);
    }

    /**
     * The file of the disk cache holding uri's picture, or null when it was never cached.
     */
    public File getCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null);
        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        BinaryResource resource = factory.getMainFileCache().getResource(key);
        if (resource == null) {
            resource = factory.getSmallImageFileCache().getResource(key);
        }
        if (resource instanceof FileBinaryResource) {
            return ((FileBinaryResource) resource).getFile();
        }
        return null;
    }
}
