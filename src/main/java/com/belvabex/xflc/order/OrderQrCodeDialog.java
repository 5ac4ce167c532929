/*
 * Builds a cancelable dialog that draws a string as a QR code bitmap and overlays a status tag
 * picked by an integer state. It then sizes the window from the screen, shows it, and returns it.
 * All of this happens in one static method, in a fixed order: inflate the layout, encode the code,
 * apply the state, set the window attributes, then show.
 */
package com.belvabex.xflc.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.braberel.R;
import com.braberel.uamautil.devicetype.DeviceUtils;
import com.zbar.lib.EncodingHandler;

public class OrderQrCodeDialog {
    public static Dialog ShowOrderQrCodeDialog(Context context, String code, int state) {
        final Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setCancelable(true);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_order_qrcode, null);
        ImageView ivQRCode = root.findViewById(R.id.iv_qrcode);
        ImageView ivMB = root.findViewById(R.id.iv_meng_ban);
        ImageView ivType = root.findViewById(R.id.iv_qrcode_type);
        root.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dialog.setContentView(root);
        // If encoding throws, the exception is only printed and a null bitmap is skipped, so the
        // dialog still opens with an empty QR image view.
        try {
            Bitmap bitmap = EncodingHandler.createQRCodeNoMargin(code, context.getResources().getDimensionPixelSize(R.dimen.pass_code_size));//创建二维码图片
            if (null != bitmap) {
                ivQRCode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // A state of 2 shows ivMB together with the past-due tag, and 1 shows only the used tag.
        // Any other value, for example 0, hides both views so only the code is visible.
        if(state == 2) {
            ivMB.setVisibility(View.VISIBLE);
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.pastdue_tag);
        } else if(state == 1) {
            ivMB.setVisibility(View.GONE);
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.drawable.used_tag_education);
        } else {
            ivMB.setVisibility(View.GONE);
            ivType.setVisibility(View.GONE);
        }
        ivMB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window attributes are changed after setContentView and before show(), so the dialog
        // opens centred at this width. The width is the display height in landscape and the
        // display width otherwise.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DeviceUtils.getDisplayHeight(context);
        } else {
            lp.width = DeviceUtils.getDisplayWidth(context);
        }
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }
}
