/*
 * Immutable holder of an English string and a Chinese string, both set in the constructor and only
 * read through getters.
 */
package com.example.words;

//单词面板
public class Danci {
    private final String strEng,strChin;
    public Danci(String egn, String chin){
        this.strEng=egn;
        this.strChin=chin;
    }
    public String getStrChin() {
        return strChin;
    }
    public String getStrEng() {
        return strEng;
    }
}
