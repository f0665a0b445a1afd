/*
 * Result reply holding healthUserList, a list of HealthSuggestList items returned as is.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class HealthSuggest extends Result {
    private List<HealthSuggestList> healthUserList;

    public List<HealthSuggestList> getHealthUserList() {
        return healthUserList;
    }
}
