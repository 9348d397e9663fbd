/*
 * RecyclerView adapter that shows a list of Word objects as cards with image, error count, two
 * text lines and a switch. setList replaces the list and the swap flag; onCreateViewHolder
 * inflates each card, remembers the parent group and wires the switch to hide or show the second
 * text line; onBindViewHolder then fills a card from the word at its position, using the
 * remembered parent for drawables.
 */
package com.example.words;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WordRecyclerAdapter extends RecyclerView.Adapter<WordRecyclerAdapter.ViewHolder> {


    /**
     * Replaced wholesale by setList; its size is the item count.
     */
    List<Word> wlist = new ArrayList<>();
    /**
     * When true, the English and Chinese texts trade places on every card.
     */
    Boolean isSwitch = false;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder before
     * binding it, so it is set by the first bind.
     */
    ViewGroup vg;

    @Override
    public int getItemCount() {
        return wlist.size();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up at the next bind.
     */
    public void setList(List<Word> wlist, Boolean isSwitch) {
        this.wlist = wlist;
        this.isSwitch = isSwitch;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Word wtemp = wlist.get(position);
        Drawable drawable;
        // An image id of 0 or below falls back to the default animal drawable.
        if (wtemp.getImageId() > 0) {
            drawable = vg.getContext().getDrawable(wtemp.getImageId());
        } else {
            drawable = vg.getContext().getDrawable(R.drawable.animal003);

        }
        holder.getImv().setForeground(drawable);
        // The error count is shown as plain text, e.g. 3 becomes "3".
        holder.getTvdiff().setText(String.valueOf(wtemp.getError()));
        // With the swap flag on, the view named for English gets the Chinese text and the other
        // view the English text.
        if (isSwitch) {
            holder.getTvEng().setText(wtemp.getTextChinese());
            holder.getTvChin().setText(wtemp.getTextEnglish());
        } else {
            holder.getTvEng().setText(wtemp.getTextEnglish());
            holder.getTvChin().setText(wtemp.getTextChinese());
        }
        // A null BShow is shown as unchecked; setChecked here fires the listener from
        // onCreateViewHolder when the state changes, so the second text line's visibility follows
        // the stored flag.
        if (wtemp.getBShow() != null) {
            holder.getBoShowChin().setChecked(wtemp.getBShow());
        } else {
            holder.getBoShowChin().setChecked(false);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.wordlist_recycle_item_beauty_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        vg = viewGroup;

        // Checked hides the second text line but keeps its space in the layout; unchecked shows it
        // again.
        viewHolder.getBoShowChin().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                viewHolder.getTvChin().setVisibility(View.INVISIBLE);
            } else {
                viewHolder.getTvChin().setVisibility(View.VISIBLE);
            }
        });


        return viewHolder;
    }

    /**
     * Holds the five card views looked up once per inflated item, so binding avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CardView imv;
        private final TextView tvEng;
        private final TextView tvChin;
        private final TextView tvdiff;
        private final Switch boShowChin;


        public ViewHolder(View view) {
            super(view);
            imv = view.findViewById(R.id.item_test_cardView);
            tvEng = view.findViewById(R.id.item_text_english);
            tvChin = view.findViewById(R.id.item_text_chinese);
            tvdiff = view.findViewById(R.id.item_text_dif_level);
            boShowChin = view.findViewById(R.id.item_test_switch1);

        }

        public CardView getImv() {
            return imv;
        }

        public TextView getTvEng() {
            return tvEng;
        }

        public TextView getTvChin() {
            return tvChin;
        }

        public TextView getTvdiff() {
            return tvdiff;
        }


        public Switch getBoShowChin() {
            return boShowChin;
        }

    }
}
