package com.ralbeto.tbk.bean;

import java.util.List;

/**
 * Search suggestions: each row holds the word first.
 */
public class SearchKeyBean {

    /**
     * Null until set; check an inner list's size before reading the word at index 0.
     */
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }
}
