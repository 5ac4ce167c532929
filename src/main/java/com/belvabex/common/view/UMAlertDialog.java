/*
 * Wraps AlertDialog.Builder so that each setter it overrides returns UMBuilder instead of the base
 * builder. This lets the *Str helpers appear anywhere in a chain. Each override only calls the
 * base method and returns this, and the dialog itself is still made by the inherited create or
 * show. The outer class has only a private constructor, so it serves just as a container for the
 * builder.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 项目统一样式的提示框。通过 {@link UMBuilder} 构建，
 * 各 set 方法返回 UMBuilder，便于链式调用；*Str 方法添加只关闭弹框的按钮。
 */
public class UMAlertDialog {

    /**
     * Private, so no UMAlertDialog can be created outside this class.
     */
    private UMAlertDialog() {
    }

    /**
     * Static and nested, so it can be created without an outer instance: new
     * UMAlertDialog.UMBuilder(context).
     */
    public static class UMBuilder extends AlertDialog.Builder {

        public UMBuilder(Context context) {
            super(context);
        }

        /**
         * themeResId is passed to the base builder unchanged. The one-argument form uses the base
         * builder's default theme.
         */
        public UMBuilder(Context context, int themeResId) {
            super(context, themeResId);
        }

        /** 取消按钮：点击只关闭弹框 */
        public UMBuilder setNegativeButtonStr(int textId) {
            // A null listener still adds the button. AlertDialog closes itself after any button
            // click, so this button only dismisses the dialog.
            super.setNegativeButton(textId, null);
            return this;
        }

        public UMBuilder setNegativeButtonStr(CharSequence text) {
            super.setNegativeButton(text, null);
            return this;
        }

        /** 确认按钮：点击只关闭弹框 */
        public UMBuilder setPositiveButtonStr(int textId) {
            // As with the negative form, a null listener gives a button that only closes the
            // dialog. A later setPositiveButton call replaces it.
            super.setPositiveButton(textId, null);
            return this;
        }

        public UMBuilder setPositiveButtonStr(CharSequence text) {
            super.setPositiveButton(text, null);
            return this;
        }

        /** 中性按钮：点击只关闭弹框 */
        public UMBuilder setNeutralButtonStr(int textId) {
            // The neutral button works the same way: with a null listener it only closes the
            // dialog.
            super.setNeutralButton(textId, null);
            return this;
        }

        public UMBuilder setNeutralButtonStr(CharSequence text) {
            super.setNeutralButton(text, null);
            return this;
        }

        /**
         * Overriding with UMBuilder as the return type is allowed because UMBuilder extends
         * AlertDialog.Builder. This keeps the chain typed as UMBuilder.
         */
        @Override
        public UMBuilder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public UMBuilder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public UMBuilder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public UMBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public UMBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // With a listener, the button runs the listener and then the dialog closes. Each
            // set*Button call replaces the earlier button of that kind, so calling
            // setPositiveButtonStr afterwards drops this listener.
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public UMBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public UMBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public UMBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public UMBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNeutralButton(textId, listener);
            return this;
        }

        @Override
        public UMBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNeutralButton(text, listener);
            return this;
        }

        @Override
        public UMBuilder setCancelable(boolean cancelable) {
            // With false, the back key and touches outside the dialog no longer close it, but
            // buttons still do.
            super.setCancelable(cancelable);
            return this;
        }

        @Override
        public UMBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            // checkedItem is the index shown as selected, or -1 for none. Tapping an item calls
            // the listener but does not close the dialog.
            super.setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        @Override
        public UMBuilder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            super.setSingleChoiceItems(itemsId, checkedItem, listener);
            return this;
        }

        @Override
        public UMBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            // Unlike single-choice items, tapping a plain item calls the listener and then closes
            // the dialog.
            super.setItems(items, listener);
            return this;
        }

        @Override
        public UMBuilder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            super.setItems(itemsId, listener);
            return this;
        }

        @Override
        public UMBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            // Runs after any close, including a button tap and a cancel.
            super.setOnDismissListener(onDismissListener);
            return this;
        }

        @Override
        public UMBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            // Runs only on a cancel (back key, touch outside, or cancel()), not on a button tap.
            super.setOnCancelListener(onCancelListener);
            return this;
        }

        @Override
        public UMBuilder setView(View view) {
            // The view must not already have a parent when the dialog is created; otherwise adding
            // it throws IllegalStateException.
            super.setView(view);
            return this;
        }
    }
}
