/*
 * Result subtype whose only added field is a list of AddPeopleBean entries, returned by reference.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

public class AddCareManBean extends Result {
    private List<AddPeopleBean> headPortraitList;

    public List<AddPeopleBean> getHeadPortraitList() {
        return headPortraitList;
    }
}
