/*
 * Screen for adding one word: the user types an English and a Chinese text, picks an image from a
 * horizontal strip, and submits. The shared WordViewModel carries the picked image id from
 * ListImageAdapter to the insert in onSubmitClick, and it also supplies the action bar and the
 * input method manager. Views and the watcher that gates the submit button are set up in onStart,
 * and the watcher is detached again in onStop.
 */
package com.example.words;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AddFragment extends androidx.fragment.app.Fragment {
    /**
     * Obtained from the activity's ViewModelStore in onCreate, so it is the same instance
     * MainActivity gets, and it is handed on to the image adapter.
     */
    WordViewModel wordVm;
    TextView tvEng,tvChin;
    Button btnSubmit;
    RecyclerView lv1;
    TextWatcher listener;

    void onSubmitClick(View view){
        // Both texts are trimmed, matching the emptiness check in the watcher; the image is
        // whatever id the view model last recorded, which the adapter sets when a row is touched.
        Word[]words={new Word(tvEng.getText().toString().trim(),tvChin.getText().toString().trim(),true,0,wordVm.getSelectTag())};
        wordVm.vwInsertWords(words);
        Navigation.findNavController(view).navigateUp();//返回上一页
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the WordViewModel already held in the activity's store when
        // one exists, so this factory only matters if none was created yet.
        WordViewModel vm=new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(WordViewModel.class);
        // Overwrites the view model's context with this fragment's context; the action bar read on
        // the next line must already have been stored by MainActivity.
        vm.setContext(requireContext());
        vm.getActionBar().setTitle(getString(R.string.textview_label));
        wordVm=vm;
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_add, container, false);
    }
    @Override
    public void onStart(){
        super.onStart();
        // Lookups go through the activity's view hierarchy, which by onStart contains the layout
        // inflated in onCreateView.
        tvEng=requireActivity().findViewById(R.id.text_english);
        tvChin=requireActivity().findViewById(R.id.text_chinese);
        btnSubmit=requireActivity().findViewById(R.id.button_submit);
        lv1=requireActivity().findViewById(R.id.insert_recyclerview_image);
        LinearLayoutManager ll1 = new LinearLayoutManager(getContext());//上下滚动显示1列
        ll1.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滚动
        lv1.setLayoutManager(ll1);

        // Each entry is a drawable resource id that the adapter both shows and stores as the
        // selected image; the first four ids appear twice, giving 44 rows.
        ArrayList<Integer> imageList = new ArrayList<>();
        imageList.add(R.drawable.animal001);
        imageList.add(R.drawable.animal002);
        imageList.add(R.drawable.animal003);
        imageList.add(R.drawable.animal004);
        imageList.add(R.drawable.animal005);
        imageList.add(R.drawable.animal006);
        imageList.add(R.drawable.animal007);
        imageList.add(R.drawable.animal008);
        imageList.add(R.drawable.animal009);
        imageList.add(R.drawable.animal010);
        imageList.add(R.drawable.animal011);
        imageList.add(R.drawable.animal012);
        imageList.add(R.drawable.animal013);
        imageList.add(R.drawable.animal014);
        imageList.add(R.drawable.animal015);
        imageList.add(R.drawable.animal016);
        imageList.add(R.drawable.animal017);
        imageList.add(R.drawable.animal018);
        imageList.add(R.drawable.animal019);
        imageList.add(R.drawable.animal020);
        imageList.add(R.drawable.animal021);
        imageList.add(R.drawable.animal022);
        imageList.add(R.drawable.animal023);
        imageList.add(R.drawable.animal024);
        imageList.add(R.drawable.animal001);
        imageList.add(R.drawable.animal002);
        imageList.add(R.drawable.animal003);
        imageList.add(R.drawable.animal004);
        imageList.add(R.drawable.animal025);
        imageList.add(R.drawable.animal026);
        imageList.add(R.drawable.animal027);
        imageList.add(R.drawable.animal028);
        imageList.add(R.drawable.animal029);
        imageList.add(R.drawable.animal030);
        imageList.add(R.drawable.animal031);
        imageList.add(R.drawable.animal032);
        imageList.add(R.drawable.animal033);
        imageList.add(R.drawable.animal034);
        imageList.add(R.drawable.animal035);
        imageList.add(R.drawable.animal036);
        imageList.add(R.drawable.animal037);
        imageList.add(R.drawable.animal038);
        imageList.add(R.drawable.animal039);
        imageList.add(R.drawable.animal040);
        ListImageAdapter listImageAdapter = new ListImageAdapter(imageList, getContext(), R.layout.insert_listview_item_layout, wordVm);//将数据绑定到适配器
        lv1.setAdapter(listImageAdapter);//绑定到recyclerview.
        // Focus and keyboard are requested on every onStart, so returning to this screen brings
        // the keyboard up again.
        tvEng.requestFocus();//英文框默认获得焦点
        InputMethodManager imm = wordVm.getImm();
        imm.showSoftInput(tvEng,0);//英文框默认输入法弹出

        // A new watcher is built on each onStart and kept in a field, so onStop removes exactly
        // the instance that was added to both fields.
        listener= new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read whichever one changed, so one watcher serves both; the
                // check runs only on edits, so before the first edit the button keeps its current
                // state.
                String string1=tvEng.getText().toString().trim();
                String string2=tvChin.getText().toString().trim();
                btnSubmit.setEnabled(!string1.isEmpty()&&!string2.isEmpty());//中英文必填
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tvEng.addTextChangedListener(listener);
        tvChin.addTextChangedListener(listener);
        btnSubmit.setOnClickListener(new ClickDispatcher(this, 0));
    }
    @Override
    public void onStop(){
        super.onStop();
        // onStart adds the watcher again.
        tvEng.removeTextChangedListener(listener);
        tvChin.removeTextChangedListener(listener);
    }
}
