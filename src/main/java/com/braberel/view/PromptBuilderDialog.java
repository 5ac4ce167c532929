/*
 * Fluent wrapper over an AlertDialog builder that sends both the positive and the negative button
 * to one DialogActionListener. Setters chain in any order before show(). Button handlers read the
 * listener field only when clicked, so the listener may be set before or after the buttons.
 */
package com.braberel.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.braberel.listen.DialogActionListener;

public class PromptBuilderDialog {
    private final AlertDialog.Builder builder;
    /**
     * May stay null; the buttons then only close the dialog, since AlertDialog buttons dismiss it
     * by default.
     */
    private DialogActionListener dialogActionListener;


    public PromptBuilderDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public PromptBuilderDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public PromptBuilderDialog setTitle(@StringRes int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public PromptBuilderDialog setActionClickListener(DialogActionListener dialogActionListener) {
        this.dialogActionListener = dialogActionListener;
        return this;
    }

    public PromptBuilderDialog setContent(CharSequence content) {
        builder.setMessage(content);
        return this;
    }

    public PromptBuilderDialog setContent(@StringRes int contentId) {
        builder.setMessage(contentId);
        return this;
    }

    public PromptBuilderDialog setPositive(CharSequence confirm) {
        // Forwards to confirm with the dialog and the button code the builder passes in.
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.confirm(dialog, which);
                }
            }
        });
        return this;
    }

    public PromptBuilderDialog setPositive(@StringRes int confirmId) {
        builder.setPositiveButton(confirmId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.confirm(dialog, which);
                }
            }
        });
        return this;
    }

    public PromptBuilderDialog setNegative(String cancelText) {
        // Forwards to cancel; this overload takes a String instead of a resource id.
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.cancel(dialog, which);
                }
            }
        });
        return this;
    }

    public PromptBuilderDialog setNegative(@StringRes int cancel) {
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialogActionListener != null) {
                    dialogActionListener.cancel(dialog, which);
                }
            }
        });
        return this;
    }

    /**
     * With false, neither back press nor an outside touch closes the dialog, so a button has to.
     */
    public PromptBuilderDialog setCancelAble(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the builder's current settings; it returns this
     * wrapper, not the dialog, so callers get no handle to dismiss it.
     */
    public PromptBuilderDialog show() {
        builder.show();
        return this;
    }

}
