/*
 * Holds one search word, which is null until set.
 */
package com.ralbeto.tbk.bean;

/**
 * A hot search word.
 */
public class HotSearchBean {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
