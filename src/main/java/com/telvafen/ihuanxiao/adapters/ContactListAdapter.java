/*
 * Shows phone contacts grouped by first letter and hands the tapped contact's number back to the
 * calling activity. convert shows the letter header only on the first row of each run of equal
 * letters, so the groups come out right only when mDatas is ordered by first letter.
 */
package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ContactEntity;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人列表：按首字母分组，每组第一项显示字母
 */
public class ContactListAdapter extends CommonAdapter<ContactEntity> {

    public ContactListAdapter(Context context, ArrayList<ContactEntity> list) {
        super(context, list, R.layout.item_contact);
    }

    /**
     * 搜索结果填入所显示的列表 (同一列表对象, 供清空搜索时由界面重新填满)
     */
    public void updateListView(List<ContactEntity> list) {
        // Clears and refills the existing list object in place instead of replacing the reference,
        // so any other holder of this list sees the same contents.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, final ContactEntity item, int position) {
        helper.setText(R.id.tv_letter, item.getFirstLetter());
        // Example: letters A, A, B show headers on rows 0 and 2 only; row 0 always shows its
        // letter.
        boolean first = position == 0 || !item.getFirstLetter().equals(mDatas.get(position - 1).getFirstLetter());
        helper.getView(R.id.tv_letter).setVisibility(first ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhoneNumber());
        // 点选联系人: 把号码交回调用者 (phone_number)
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires mContext to be the Activity that should receive the result;
                // the number goes back under the "phone_number" extra and the activity then
                // closes.
                Activity activity = (Activity) mContext;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("phone_number", item.getPhoneNumber()));
                activity.finish();
            }
        });
    }
}
