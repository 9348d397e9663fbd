/*
 * Adapter for a horizontal strip of images given as drawable resource ids, where touching a row
 * records its id as the selected image in the shared WordViewModel and moves a foreground
 * highlight onto that row. The id travels from onBindViewHolder, as the image view's tag, to the
 * touch listener installed in onCreateViewHolder. preLayout tracks the one highlighted row so the
 * previous highlight can be cleared.
 */
package com.example.words;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

class ListImageAdapter extends RecyclerView.Adapter<ListImageAdapter.ViewHolder>{
    List<Integer>list1;
    Context context;
    int resource;
    WordViewModel wordVm;
    /**
     * Row layout that currently carries the highlight; it stays null until the first touch in this
     * adapter.
     */
    LinearLayout preLayout;
    public ListImageAdapter(List<Integer>list1, Context context, int resource,WordViewModel wordVm){
        this.list1=list1;
        this.context=context;
        this.resource=resource;
        this.wordVm=wordVm;

    }

    @Override
    public int getItemCount() {
        return list1.size();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setImageResource(list1.get(position));
        final Object tag = list1.get(position);
        // The tag is how the touch listener, created once per view holder, learns which id the row
        // shows after recycling.
        holder.imageView.setTag(tag);
        // A recycled row may carry the highlight of another image; after a pick the highlight
        // follows the picked id.
        LinearLayout lv = holder.itemView.findViewById(R.id.list_item_linelayout_linelayout);
        // The highlight is only restored once a row has been touched in this adapter, because
        // preLayout is still null before that.
        boolean picked = preLayout != null && list1.get(position) == wordVm.getSelectTag();
        lv.setForeground(picked ? context.getDrawable(R.drawable.squre_foreguound) : null);
        if (picked)
            preLayout = lv;
    }
    @NonNull
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view= LayoutInflater.from(context).inflate(resource,parent,false);
        ImageView imv=view.findViewById(R.id.listview_item_imageView);
        final LinearLayout lv=view.findViewById(R.id.list_item_linelayout_linelayout);
        lv.setOnTouchListener(new View.OnTouchListener() {
            //按下时记录所选图片并高亮该项
            @Override
            @SuppressLint({"ClickableViewAccessibility","UseCompatLoadingForDrawables"})
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int tag=(int)imv.getTag();
                    wordVm.setSelectTag(tag);
                    if(preLayout!=null) preLayout.setForeground(null);
                    lv.setForeground(context.getDrawable(R.drawable.squre_foreguound));
                    preLayout=lv;
                }
                // Returning true for every action consumes the whole gesture on the row, while
                // only the press changes the selection.
                return true;
            }
        });
        return new ViewHolder(view);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.listview_item_imageView);
        }
    }
}
