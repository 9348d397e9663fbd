/*
 * Inflates the help layout and, once the view exists, sizes five help cards to three quarters of
 * the screen's width and height.
 */
package com.example.words;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class HelpFragment extends androidx.fragment.app.Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardView cardView1 =requireView().findViewById(R.id.help_card_view1);
        CardView cardView2 =requireView().findViewById(R.id.help_card_view2);
        CardView cardView3 =requireView().findViewById(R.id.help_card_view3);
        CardView cardView4 =requireView().findViewById(R.id.help_card_view4);
        CardView cardView5 =requireView().findViewById(R.id.help_card_view5);
        // Size comes from the default display's metrics; for example a 1080 by 1920 pixel screen
        // gives cards 810 by 1440, with the casts dropping any fraction.
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //卡片占屏幕宽高的四分之三
        ViewGroup.LayoutParams layoutParams = cardView1.getLayoutParams();
        layoutParams.height = (int) (dm.heightPixels * 0.75);
        layoutParams.width = (int) (dm.widthPixels * 0.75);
        // One LayoutParams object, taken from the first card, is set on all five cards, so they
        // share it and a later change to it affects every card.
        cardView1.setLayoutParams(layoutParams);
        cardView2.setLayoutParams(layoutParams);
        cardView3.setLayoutParams(layoutParams);
        cardView4.setLayoutParams(layoutParams);
        cardView5.setLayoutParams(layoutParams);
    }
}
