/*
 * Holds a list of ListBean entries, each a code and name pair, with getters only.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class InformationBean extends Result {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Inner class bound to an enclosing InformationBean.
     */
    public class ListBean implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
