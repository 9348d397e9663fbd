/*
 * Runs a vocabulary test: it picks a block of words from the shared view model, shows their
 * Chinese text with blank English fields, and scores the typed answers when the floating button is
 * pressed. onViewCreated builds two parallel lists: testList holds the real words, and tempList
 * holds answer copies that share each word's Idnum so the adapter can write answers into them.
 * onFabClick compares the two lists index by index, adjusts each word's error count, saves every
 * word through the view model and shows the score in a dialog. handleConfirm navigates up one
 * level.
 */
package com.example.words;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends Fragment {

    List<Word> testList;
    List<Word> tempList;
    FloatingActionButton button1;
    RecyclerView recyclerView1;
    WordViewModel wordVm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the view model lives in the activity's store so it is shared with the other screens
        wordVm = new ViewModelProvider(requireActivity(),
                new ViewModelProvider.NewInstanceFactory()).get(WordViewModel.class);
        wordVm.setContext(requireContext());
        wordVm.getActionBar().setTitle(getString(R.string.test_title));

        recyclerView1 = requireView().findViewById(R.id.recycler_view_test);
        recyclerView1.setLayoutManager(new LinearLayoutManager(requireContext()));
        Context context=requireContext();
        TestAdapter testAdapter= new TestAdapter(context);
        recyclerView1.setAdapter(testAdapter);


        testList = setTestRange(wordVm.getNumber_test(), wordVm.getDifficult_test(), wordVm.getwListTemp());
        tempList = new ArrayList<>();
        for (int i = 0; i < testList.size(); i++) {
            String strForC=testList.get(i).getTextChinese();
            // Each copy starts with an empty English answer and keeps the original's Chinese text,
            // error count and image, so index i of tempList always pairs with index i of testList.
            tempList.add(new Word("", strForC, true,
                    testList.get(i).getError(), testList.get(i).getImageId()));

            tempList.get(i).setIdnum(testList.get(i).getIdnum());
        }
        testAdapter.setWlist(tempList);
        // Needed because setWlist only swaps the list reference and tells the adapter nothing.
        testAdapter.notifyDataSetChanged();


        button1 = requireView().findViewById(R.id.floatingActionButton_test);
        button1.setOnClickListener(new ClickDispatcher(this, 1));
    }

    void onFabClick(View view){
        int total,correct;

        //避免未点到软键盘空白处就回车的情况，丢失焦点即更新学习列表后才更新数据库
        if(recyclerView1.findFocus()!=null){
            // This must run before the comparison loop, because the adapter's focus listener
            // copies the field's text into tempList only when focus is lost.
            recyclerView1.findFocus().clearFocus();
        }

        total=(testList.size());
        correct=total;
        StringBuilder out_mistake= new StringBuilder();
        out_mistake.append(getResources().getString(R.string.test_result));
        for (int i = 0; i < testList.size(); i++) {
            // Both sides are trimmed but case still matters, so 'Apple' does not match 'apple'. A
            // wrong answer adds one to the error count. A right one lowers it by one but never
            // below zero, so 2 becomes 1 and 0 stays 0.
            if(!(testList.get(i).getTextEnglish().trim().equals(tempList.get(i).getTextEnglish().trim()))){
                correct--;
                out_mistake.append(tempList.get(i).getTextChinese()).
                        append(": ").append(tempList.get(i).getTextEnglish()).append("\n");
                testList.get(i).setError(testList.get(i).getError()+1);
            }else{//答对了再修改
                int error=testList.get(i).getError();
                if(error>0)
                    error--;
                testList.get(i).setError(error);
            }
            //更新数据库
            wordVm.vwUpdateWords(testList.get(i));
        }

        // With no mistakes, up to the first 100 characters, which hold the header, are removed so
        // only the score is shown.
        if(correct==testList.size()){//全做对了不显示错词
            out_mistake.delete(0,100);
        }
        AlertDialog.Builder dialog=new AlertDialog.Builder(requireContext());
        dialog.setTitle(R.string.hint_word2);
        // Score is an integer percentage: 7 correct out of 9 gives 700/9 = 77; an empty test scores 0.
        String tmpstr=getResources().getString(R.string.hint_word)+((correct*100)/Math.max(testList.size(),1))+out_mistake;
        dialog.setMessage(tmpstr);
        dialog.setPositiveButton(R.string.dialog_yes, new DialogClickDispatcher(1, this));
        dialog.setNegativeButton(R.string.dialog_no, null);
        dialog.create().show();
    }

    void handleConfirm(DialogInterface dialog, int w) {
        Navigation.findNavController(requireView()).navigateUp();
    }

    /**
     * Sorts wlist in place by ascending error count and returns test_number words from it; an
     * empty wlist comes back unchanged. test_range picks the block: 0 takes the lowest-error words
     * from the start, 2 takes the highest-error words at the end, and any other value takes a
     * block near the middle. With 10 words and test_number 4, the three blocks start at 0, 3 and
     * 6.
     */
    private List<Word> setTestRange(int test_number, int test_range, List<Word> wlist) {
        List<Word> tempList;
        if(wlist.isEmpty()){
            return wlist;
        }

        tempList = new ArrayList<>();
        int listsize=wlist.size();

        // move words with more errors towards the end of the list
        for (int i=listsize-1;i>=0;i--)
            for (int j=0;j<i;j++){
                // Example with errors [3,1,2]: at i=2 the 3 is moved to the end, giving [1,2,3].
                // Later comparisons find nothing larger ahead of it, so the order ends ascending.
                if(wlist.get(j).getError()>wlist.get(i).getError()) {
                    Word tempword = wlist.get(j);
                    wlist.remove(j);
                    wlist.add(i,tempword);
                    // the next word has moved into index j, so j is compared again
                    j--;
                }
            }

        // pick where the block of test words starts, depending on the chosen difficulty
        int begin = 0;
        switch (test_range){
            case 0:
                begin=0;//一般
                break;
            default:
                begin=(listsize-test_number)/2;//良好
                break;
            case 2:
                begin=listsize-test_number;//困难
                break;
        }
        for (int i = 0; i < test_number; i++) {
            tempList.add(wlist.get(i+begin));
        }

        return tempList;
    }
}
