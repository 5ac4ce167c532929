/*
 * Pairs the QR code screen with a presenter that builds the code image, opens and releases a long
 * connection, and loads content and code info. The presenter's methods are package-private, so
 * only classes in this package can call them.
 */
package com.belvabex.xflc.main.scan;

import android.graphics.Bitmap;

import com.belvabex.common.base.BasePresenter;

/**
 * Contract between the user's QR code screen and its presenter.
 */
public interface QRCodeContract {

    interface View {

        void refreshQRCode(Bitmap bitmap);

        void bigger();

        void playBeepSoundAndVibrate();

        void scanFailed();

        void updateContent(String content);
    }

    abstract class Presenter extends BasePresenter<View> {

        abstract void buildUpQRCode();

        abstract void establishLongConnection();

        abstract void releaseConnection();

        abstract void loadContent();

        abstract void loadQRCodeInfo();
    }
}
