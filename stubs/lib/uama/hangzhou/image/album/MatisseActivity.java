/*
 * Replacement for the maker's library uama.hangzhou.image (the album screen behind Matisse): asks
 * the system's document picker for images, copies each picked image into the app's cache and
 * returns their file paths under Matisse.EXTRA_RESULT_SELECTION_PATH. With skip allowed it first
 * offers "choose from album" or "skip"; skipping returns RESULT_SKIP.
 */
package uama.hangzhou.image.album;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.R;
import uama.hangzhou.image.util.CacheFileUtils;

public class MatisseActivity extends Activity {

    static final String EXTRA_MIME_TYPES = "uama.hangzhou.image.MIME_TYPES";
    static final String EXTRA_MAX_SELECTABLE = "uama.hangzhou.image.MAX_SELECTABLE";
    static final String EXTRA_CAN_SKIP = "uama.hangzhou.image.CAN_SKIP";
    static final String EXTRA_ORIENTATION = "uama.hangzhou.image.ORIENTATION";

    /** Result code when the user chose to go on without an image. */
    public static final int RESULT_SKIP = 1999;

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        if (savedInstanceState != null) {
            return;
        }
        if (!getIntent().getBooleanExtra(EXTRA_CAN_SKIP, false)) {
            pick();
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.uimage_choose_photo), getString(R.string.uimage_skip)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    pick();
                                } else {
                                    setResult(RESULT_SKIP);
                                    finish();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        if (types != null && !types.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1) > 1);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() >= max) {
                break;
            }
            String path = CacheFileUtils.copyToCache(this, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }
}
