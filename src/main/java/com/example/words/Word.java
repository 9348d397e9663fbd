/*
 * Defines the word record stored in the user table. It holds English and Chinese text, a nullable
 * show flag, a count of wrong test answers and an image resource id, keyed by an integer id.
 */
package com.example.words;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user")
public class Word {

    /**
     * An id of 0 lets the database assign one on insert, because the insert statement turns 0 into
     * NULL.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Idnum")
    private int Idnum;
    @ColumnInfo(name = "English")
    private String textEnglish;
    @ColumnInfo(name = "Chinese")
    private String textChinese;
    @ColumnInfo(name = "BShow")
    private Boolean BShow;
    @ColumnInfo(name = "Error_Times")
    private int error;
    @ColumnInfo(name = "image_Id")
    private int imageId;

    /**
     * The id is not a constructor argument; rows read back and test copies get it afterwards
     * through setIdnum.
     */
    public Word(String textEnglish, String textChinese, Boolean bShow, int error, int imageId) {
        this.textEnglish = textEnglish;
        this.textChinese = textChinese;
        this.BShow = bShow;
        this.error = error;
        this.imageId = imageId;
    }

    public Boolean getBShow() {
        return BShow;
    }

    public int getError() {
        return error;
    }

    public int getIdnum() {
        return Idnum;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTextChinese() {
        return textChinese;
    }

    public String getTextEnglish() {
        return textEnglish;
    }
    public void setError(int error) {
        this.error = error;
    }

    public void setIdnum(int idnum) {
        Idnum = idnum;
    }

    public void setTextEnglish(String textEnglish) {
        this.textEnglish = textEnglish;
    }
}
