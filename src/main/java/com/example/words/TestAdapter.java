/*
 * Shows a list of words as cards and writes what the user types back into the list it was given.
 * Each card shows the word's image, its trimmed Chinese text and an editable English field.
 * setWlist hands over the list by reference, so edits land in the caller's own Word objects.
 * onBindViewHolder stores each word's Idnum in the field's tag. The focus listener, attached once
 * per holder in onCreateViewHolder, reads that tag when focus leaves and copies the trimmed text
 * into the word with that id. Callers must notify the adapter after setWlist, because setWlist
 * does not do so itself.
 */
package com.example.words;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {

    Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setWlist is called.
     */
    List<Word> wlist=new ArrayList<>();

    @Override
    public int getItemCount() {
        return wlist.size();
    }

    public void setWlist(List<Word> words){
        this.wlist=words;
    }

    public TestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TestAdapter.ViewHolder holder, int position) {
        Word word=wlist.get(position);
        ViewHolder.getCardView(holder).setForeground(context.getDrawable(word.getImageId()));
        String tmpstr=word.getTextChinese();
        ViewHolder.getChineseText(holder).setText(tmpstr.trim());
        // The tag is set again on every bind because holders are recycled; a stale tag would make
        // the focus listener write the typed text into the word this card showed before.
        ViewHolder.getEnglishText(holder).setTag(word.getIdnum());
        ViewHolder.getEnglishText(holder).setText(word.getTextEnglish());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @NonNull
    @Override
    public TestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.recycler_item_cardview_layout,parent,false);
        ViewHolder holder= new ViewHolder(view);

        // when the answer field loses focus, store the typed text in the word with the same id
        ViewHolder.getEnglishText(holder).setOnFocusChangeListener((v,hasFocus)->{
            if(!hasFocus){
                ViewHolder.getEnglishText(holder).setBackground(context.getDrawable(R.drawable.insert_edittext_background));
                // The lookup goes by id rather than adapter position, so it still finds the right
                // word after the holder has moved. The first match wins, and an id not in the list
                // changes nothing.
                int idnum=(int) ViewHolder.getEnglishText(holder).getTag();
                String edittxt=ViewHolder.getEnglishText(holder).getText().toString().trim();
                for(int i=0;i<wlist.size();i++){
                    if(idnum==wlist.get(i).getIdnum()){
                        wlist.get(i).setTextEnglish(edittxt);
                        break;
                    }
                }
            }else {
                ViewHolder.getEnglishText(holder).setBackground(context.getDrawable(R.drawable.squre_foreguound));
            }

        });
        return holder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final EditText tvEng;
        private CardView cv1;
        private final TextView tvChin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cv1=itemView.findViewById(R.id.test_item_cardView);
            tvEng=itemView.findViewById(R.id.item_text_edit_english);
            tvChin=itemView.findViewById(R.id.item_text_chinese);
        }

        public static CardView getCardView(@NonNull TestAdapter.ViewHolder holder){
            return holder.cv1;
        }

        public static TextView getChineseText(@NonNull TestAdapter.ViewHolder holder){
            return holder.tvChin;
        }

        public static EditText getEnglishText(@NonNull TestAdapter.ViewHolder holder){
            return holder.tvEng;
        }

    }
}
