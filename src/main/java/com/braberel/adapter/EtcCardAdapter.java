/*
 * Inflates etc_card_item rows, reusing a recycled row as it is and looking up its views on each
 * bind. The chosen index set by setSelect decides the name color. The "about" view gets a fresh
 * click listener on every bind, bound to that row's current card. The listener field is read only
 * at click time, so registering or removing it affects rows already on screen.
 */
package com.braberel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.EtcCardInfo;
import com.braberel.listen.EtcListen;

import java.util.List;

/**
 * The ETC card types to choose from, one row each; the chosen row is marked. Each row's "about"
 * tells the listener (while one is registered) to show that card's description.
 */
public class EtcCardAdapter extends BaseAdapter {
    private final Context context;
    private final List<EtcCardInfo> cards;
    /**
     * -1 means no card is chosen.
     */
    private int select = -1;
    /**
     * Null until regiestListener is called, and again after removeListener.
     */
    private EtcListen listener;

    public EtcCardAdapter(Context context, List<EtcCardInfo> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Stores the index only; the caller must refresh the list for the color change to show.
     */
    public void setSelect(int position) {
        this.select = position;
    }

    public void regiestListener(EtcListen listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public EtcCardInfo getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old text and listener until the lines below overwrite both.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.etc_card_item, parent, false);
        final EtcCardInfo card = getItem(position);
        TextView name = row.findViewById(R.id.tv_card_name);
        name.setText(card.getTypeName());
        name.setTextColor(position == select ? Color.parseColor("#FF2DB87D") : Color.parseColor("#FF333333"));
        // Replacing the listener on each bind keeps a recycled row from reporting the card it
        // showed before.
        row.findViewById(R.id.tv_card_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, because removeListener may have cleared the field after
                // the row was bound.
                if (listener != null) {
                    listener.queryCardInfo(card.getContent(), card.getTypeName());
                }
            }
        });
        return row;
    }
}
