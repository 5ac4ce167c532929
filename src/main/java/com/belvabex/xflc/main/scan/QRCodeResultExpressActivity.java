/*
 * Shows the express result in the simple result layout that the deposit page also uses. showView,
 * called once from initialized, fills the title, type and status labels from fixed string
 * resources. It then sets the success illustration as the image background. All texts come from
 * resources.
 */
package com.belvabex.xflc.main.scan;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;

/**
 * Result page for type 2: the express parcel taken out with the scanned code ("data" extra).
 */
@Route(path = "/uama_main/QRCodeResultExpressActivity")
public class QRCodeResultExpressActivity extends QRCodeBaseResultActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.main_scan_result_simple_activity;
    }

    @Override
    protected void initialized() {
        showView();
    }

    @Override
    public void showView() {
        ((TextView) findViewById(R.id.title)).setText(R.string.scan_express_result);
        ((TextView) findViewById(R.id.type)).setText(R.string.scan_express_type);
        ((TextView) findViewById(R.id.status)).setText(R.string.scan_express_success);
        // Sets this as a background rather than an image source, and uses the same drawable as the
        // deposit result page.
        findViewById(R.id.img).setBackground(ContextCompat.getDrawable(this, R.mipmap.main_qrcode_success_illustration_activity));
    }
}
