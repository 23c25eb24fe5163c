package com.ralbeto.tbk.bean;

import java.util.List;

/**
 * Detail images of a Taobao item: data.wdescContent.pages, one <img> string a page.
 */
public class TaoBaoImageBean {

    /**
     * Null until set; reading pages needs a null check at data, wdescContent and pages.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The data part.
     */
    public static class DataBean {
        private WdescContentBean wdescContent;

        public WdescContentBean getWdescContent() {
            return wdescContent;
        }

        public void setWdescContent(WdescContentBean wdescContent) {
            this.wdescContent = wdescContent;
        }
    }

    /**
     * The detail pages.
     */
    public static class WdescContentBean {
        /**
         * Each entry is markup, so the image address must be pulled out of it before loading.
         */
        private List<String> pages;

        public List<String> getPages() {
            return pages;
        }

        public void setPages(List<String> pages) {
            this.pages = pages;
        }
    }
}
