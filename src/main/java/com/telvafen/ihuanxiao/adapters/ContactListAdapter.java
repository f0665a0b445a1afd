package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机联系人列表：按首字母分组，每组第一项显示字母
 */
public class ContactListAdapter extends BaseAdapter {
    private final Context context;
    private List<ContactEntity> list;

    public ContactListAdapter(Context context, ArrayList<ContactEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 搜索结果替换列表
     */
    public void updateListView(List<ContactEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContactEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        }
        final ContactEntity item = list.get(position);
        TextView letter = convertView.findViewById(R.id.tv_letter);
        letter.setText(item.getFirstLetter());
        boolean first = position == 0 || !item.getFirstLetter().equals(list.get(position - 1).getFirstLetter());
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(item.getPhoneNumber());
        // 点选联系人: 把号码交回调用者 (phone_number)
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) context;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("phone_number", item.getPhoneNumber()));
                activity.finish();
            }
        });
        return convertView;
    }
}
