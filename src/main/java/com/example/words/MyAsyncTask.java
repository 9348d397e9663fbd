/*
 * Performs one WordDao call in the background, chosen by the command id fixed when the task is
 * built; ids outside the listed four do nothing, and delete-all ignores the words passed in.
 */
package com.example.words;

import android.os.AsyncTask;

//后台执行单词操作：1插入，2更新，3删除，4全部删除
public class MyAsyncTask extends AsyncTask<Word, Void, Void>{
    private final WordDao wDao;
    private final int commandId;
    public MyAsyncTask(WordDao wDao,int commandId) {
        this.wDao = wDao;
        this.commandId = commandId;
    }
    @Override
    public Void doInBackground(Word... words){
        switch(commandId){
            default:
                break;
            case 1:
                wDao.InsertWord(words);
                break;
            case 2:
                wDao.UpdateWord(words);
                break;
            case 3:
                wDao.DeleteWord(words);
                break;
            case 4:
                wDao.DeleteAll();
                break;
        }
        return null;
    }
}
