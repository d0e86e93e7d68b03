/*
 * Plain data objects describing a web page's title bar: a left button, a right button and a center
 * area. Each part carries a kind string, display text or image fields, a callback name and, for
 * buttons, a mark flag. Fields have getters only, except the outer type, which also has a setter.
 */
package com.belvalin.android.module.entity;

/**
 * 页面 setHeader 调用的标题栏描述（JSON 键即字段名）
 */

public class HeaderEntity {
    /** init：先隐藏全部再按描述显示；update：只更新给出的部分 */
    private String type;
    /**
     * Each section stays null when the input leaves it out, so readers must check it before use.
     */
    private LeftBean left;
    private RightBean right;
    private TitleViewBean titleView;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LeftBean getLeft() {
        return left;
    }

    public RightBean getRight() {
        return right;
    }

    public TitleViewBean getTitleView() {
        return titleView;
    }

    /** 左按钮：title / image / back */
    public static class LeftBean {
        private String type;
        private String title;
        private String imgName;
        private String imgUrl;
        /**
         * Only the left button carries backUrl; apart from that, RightBean has the same fields.
         */
        private String backUrl;
        private String callBackMethod;
        /**
         * A primitive, so a missing mark reads as false instead of null.
         */
        private boolean mark;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getCallBackMethod() {
            return callBackMethod;
        }

        public boolean isMark() {
            return mark;
        }
    }

    /** 右按钮：title / image */
    public static class RightBean {
        private String type;
        private String title;
        private String imgName;
        private String imgUrl;
        private String callBackMethod;
        private boolean mark;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgName() {
            return imgName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCallBackMethod() {
            return callBackMethod;
        }

        public boolean isMark() {
            return mark;
        }
    }

    /** 中间区域：title / search */
    public static class TitleViewBean {
        /**
         * Separate from the outer header's type; each bean's type describes only its own part.
         */
        private String type;
        private String title;
        private String placeholder;
        private String callBackMethod;
        /**
         * Null when the input doesn't supply it.
         */
        private SearchMethodsBean searchMethods;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getCallBackMethod() {
            return callBackMethod;
        }

        public SearchMethodsBean getSearchMethods() {
            return searchMethods;
        }

        /** 搜索框开始 / 结束编辑时回调的页面方法名 */
        public static class SearchMethodsBean {
            /**
             * Field names must match the input keys exactly, including this all-lowercase
             * spelling.
             */
            private String editingdidbegin;
            private String editingdidend;

            public String getEditingdidbegin() {
                return editingdidbegin;
            }

            public String getEditingdidend() {
                return editingdidend;
            }
        }
    }
}
