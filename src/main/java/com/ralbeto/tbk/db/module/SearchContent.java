/*
 * Holds one search-history item: a nullable Long id, the search text and a long time value. It has
 * a full constructor, an empty one, and getters and setters with no checks.
 */
package com.ralbeto.tbk.db.module;

/**
 * One entry of the search history (table SEARCH_CONTENT); the id is given by the database.
 */
public class SearchContent {
    /**
     * Boxed Long, so it can be null, unlike the primitive searchTime, which defaults to 0.
     */
    private Long id;
    private String searchKey;
    private long searchTime;

    public SearchContent(Long id, String searchKey, long searchTime) {
        this.id = id;
        this.searchKey = searchKey;
        this.searchTime = searchTime;
    }

    public SearchContent() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public long getSearchTime() {
        return this.searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
