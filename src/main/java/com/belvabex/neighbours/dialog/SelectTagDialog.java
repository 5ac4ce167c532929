/*
 * A Dialog whose layout and button handlers are set in onCreate, which Android runs on first show
 * or create(); setOnTagSetListener can be called before or after that, since the listener field is
 * read only at click time.
 */
package com.belvabex.neighbours.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.braberel.R;

/**
 * Asks for the name of a label of the user's own; confirming a non-blank name hands it to the
 * OnTagSetListener and closes the dialog.
 */
public class SelectTagDialog extends Dialog {
    private OnTagSetListener listener;

    public SelectTagDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_tag_dialog);
        final EditText name = (EditText) findViewById(R.id.select_tag_name);
        findViewById(R.id.select_tag_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.select_tag_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim removes surrounding whitespace, so an entry of only spaces becomes empty
                // and is rejected; the dialog then stays open.
                String tag = name.getText().toString().trim();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                // Without a listener the name is discarded, but the dialog still closes.
                if (listener != null) {
                    listener.setTag(tag);
                }
                dismiss();
            }
        });
    }

    public void setOnTagSetListener(OnTagSetListener listener) {
        this.listener = listener;
    }

    public interface OnTagSetListener {
        void setTag(String tagName);
    }
}
