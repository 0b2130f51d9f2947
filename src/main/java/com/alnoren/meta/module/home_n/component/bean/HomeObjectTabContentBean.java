/*
 * Holds a list of tab entries, each with type, title, content, content type, extra params and a
 * selection flag; every method only reads or assigns a field. Both classes implement Serializable,
 * so the list and its entries can be serialized together, and with no serialVersionUID declared
 * the runtime computes one from the class shape.
 */
package com.alnoren.meta.module.home_n.component.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tabs under a moment's detail page (introduction, rights, ...).
 */
public class HomeObjectTabContentBean implements Serializable {

    /**
     * Stored and returned by reference with no copy; null until set.
     */
    private List<ContentBean> list;

    public List<ContentBean> getList() {
        return list;
    }

    public void setList(List<ContentBean> list) {
        this.list = list;
    }

    /**
     * One tab: its type, title, content with content type, and extra params.
     */
    public static class ContentBean implements Serializable {

        private String type;
        private String name;
        private String content;
        private String contentType;
        /**
         * Extra parameters as a single String; nothing here parses or splits it.
         */
        private String params;
        /**
         * The only primitive field, so it reads false rather than null when never set; nothing
         * here ensures that only one entry in a list is selected.
         */
        private boolean select;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
