package com.zensatia.purchaser.mine.bean;

import java.util.List;

/**
 * One page of the points log.
 */
public class IntegralLogBean {
    public List<Item> items;
    public _meta _meta;

    public List<Item> getItems() {
        return items;
    }

    public _meta get_meta() {
        return _meta;
    }

    /**
     * One change of points: integral is signed text such as "+100" or "-50".
     */
    public static class Item {
        public int id;
        public String remark;
        public String integral;
        public String create_datetime;

        public String getRemark() {
            return remark;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }
    }

    public static class _meta {
        public int totalCount;
        public int pageCount;
        public int currentPage;

        public int getPageCount() {
            return pageCount;
        }
    }
}
