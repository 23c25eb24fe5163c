/*
 * Holds a result count and a list of goods items, each with an id, a title, an image and image
 * paths joined by '|'. It has no logic beyond getters and setters.
 */
package com.ralbeto.tbk.bean;

import java.util.List;

/**
 * Goods shown for an upgrade.
 */
public class UpLevelGoodsBean {

    /**
     * The count is not checked against results.size().
     */
    private int resultsCount;
    private List<ResultsBean> results;

    public int getResultsCount() {
        return resultsCount;
    }

    public void setResultsCount(int resultsCount) {
        this.resultsCount = resultsCount;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    /**
     * A goods item; info holds image paths separated by '|'.
     */
    public static class ResultsBean {
        /**
         * id has only a getter, so it keeps its default of 0 unless the field is written directly.
         */
        private int id;
        private String title;
        private String info;
        private String img;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
