package com.belvabex.common.utils;

import android.content.Context;
import android.content.Intent;

import com.belvabex.common.R;

/**
 * Shares plain text through the system's share sheet (text messages and any other app).
 */
public class ShareUtils {

    public static void moreShare(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.utils2_share_to));
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
