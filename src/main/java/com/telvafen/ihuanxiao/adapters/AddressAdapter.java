/*
 * Shows a list of AddList addresses, one row per entry. getView copies each entry's fields into
 * keyed tags on the row's adress_beijing view and registers the adapter itself as that view's
 * click listener. onClick reads the same tag keys back and passes the values to the OnEditListener
 * set through setOnEditListener. Until a listener is set, or when a row has no address id, clicks
 * do nothing. The list given to the constructor is the one displayed and the one addItem appends
 * to.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;

import java.util.ArrayList;

/**
 * The row layout is reached through adress_beijing, so a click anywhere in that view triggers the
 * edit callback with the full address.
 */
public class AddressAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    LayoutInflater inflater;
    /**
     * This empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list rather than copying it.
     */
    ArrayList<AddList> list = new ArrayList<>();
    private OnEditListener onEditListener;

    public AddressAdapter(Context context, ArrayList<AddList> list) {
        this.context = context;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the AddList entry; code that needs
        // the address data has to read the list directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        AddList addlist = list.get(position);
        // Child views are looked up once per inflated row and kept in a ViewHolder stored as the
        // row's tag, so a recycled row skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.addres_listview_adapter, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            viewHolder.address_jiange = convertView.findViewById(R.id.address_jiange);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.adress_beijing = (LinearLayout) convertView.findViewById(R.id.adress_beijing);
            viewHolder.add_user = (TextView) convertView.findViewById(R.id.add_user);
            viewHolder.add_phone = (TextView) convertView.findViewById(R.id.add_phone);
            viewHolder.add_lianxidizhi = (TextView) convertView.findViewById(R.id.add_lianxidizhi);
            viewHolder.address_moren = (TextView) convertView.findViewById(R.id.address_moren);
            viewHolder.iv_edit = (ImageView) convertView.findViewById(R.id.btn_edit_address);
            viewHolder.select_address_ima01 = (ImageView)convertView.findViewById(R.id.select_address_ima01);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StringBuilder address = new StringBuilder();
        address.append(addlist.getAddress());
        // Every visibility is set on each bind because a recycled row may still carry the state of
        // the entry it showed before.
        viewHolder.imageView2.setVisibility(View.GONE);
        viewHolder.address_jiange.setVisibility(View.VISIBLE);
        viewHolder.line.setVisibility(View.GONE);
        viewHolder.add_user.setText("联系人: " + addlist.getUserName());
        viewHolder.add_phone.setText(addlist.getMobilePhone());
        viewHolder.add_lianxidizhi.setText(address);
        // The flag is trimmed before comparison, so " true " also counts as the default address;
        // getAcquiescent() must not return null. Only the address_moren badge differs between the
        // two branches.
        if ("true".equals(addlist.getAcquiescent().trim())) {
            viewHolder.select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
            viewHolder.address_moren.setVisibility(View.VISIBLE);
            viewHolder.iv_edit.setBackgroundResource(R.mipmap.icon_next);
        } else {
            viewHolder.select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
            viewHolder.address_moren.setVisibility(View.GONE);
            viewHolder.iv_edit.setBackgroundResource(R.mipmap.icon_next);
        }
        viewHolder.adress_beijing.setFocusable(false);
        // Each tag is keyed by its own resource id, so one view can carry all ten values; onClick
        // must read them with exactly these keys.
        viewHolder.adress_beijing.setTag(R.id.tag_Id, addlist.getOrderaddrid());
        viewHolder.adress_beijing.setTag(R.id.tag_name, addlist.getUserName());
        viewHolder.adress_beijing.setTag(R.id.tag_phone, addlist.getMobilePhone());
        viewHolder.adress_beijing.setTag(R.id.tag_community, addlist.getCommunity());
        viewHolder.adress_beijing.setTag(R.id.tag_street, addlist.getStreet());
        // An empty province falls back to the province of PgyApplication.currentArea, while a
        // non-empty one is kept. City and area below follow the same rule. The getter must not
        // return null, since equals is called on its result.
        viewHolder.adress_beijing.setTag(R.id.tag_province, addlist.getProvince().equals("") ? PgyApplication.currentArea.getProvince() : addlist.getProvince());
        viewHolder.adress_beijing.setTag(R.id.tag_city, addlist.getCity().equals("") ? PgyApplication.currentArea.getCity() : addlist.getCity());
        viewHolder.adress_beijing.setTag(R.id.tag_area, addlist.getArea().equals("") ? PgyApplication.currentArea.getArea() : addlist.getArea());
        viewHolder.adress_beijing.setTag(R.id.tag_detail, addlist.getDetail());
        viewHolder.adress_beijing.setTag(R.id.tag_acquiescent, addlist.getAcquiescent());
        // One adapter instance listens on every row; the tags, not the position, tell onClick
        // which address was tapped.
        viewHolder.adress_beijing.setOnClickListener(this);
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns the edit callback off.
     */
    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    /**
     * Arguments arrive in the same order that onClick reads the tags, and province, city and area
     * may already hold the currentArea fallbacks.
     */
    public interface OnEditListener {
        void onEdit(String addressId, String name, String phone, String community,
                    String street, String province, String city,
                    String area, String detail, String acquiescent);
    }

    @Override
    public void onClick(View v) {
        // Every tag is cast to String. A tag set from a non-String getter would throw
        // ClassCastException here.
        String addressId = (String) v.getTag(R.id.tag_Id);
        String name = (String) v.getTag(R.id.tag_name);
        String phone = (String) v.getTag(R.id.tag_phone);
        String community = (String) v.getTag(R.id.tag_community);
        String street = (String) v.getTag(R.id.tag_street);
        String province = (String) v.getTag(R.id.tag_province);
        String cityStr = (String) v.getTag(R.id.tag_city);
        String area = (String) v.getTag(R.id.tag_area);
        String detail = (String) v.getTag(R.id.tag_detail);
        String acquiescent = (String) v.getTag(R.id.tag_acquiescent);

        // The check comes after the tags are read, so a view with no id tag or an unset listener
        // ends the click silently.
        if (addressId == null || onEditListener == null) return;

        Log.d("lqj", "地址标签被点击.....");
        onEditListener.onEdit(addressId, name, phone, community, street, province, cityStr, area, detail, acquiescent);
    }

    private class ViewHolder {

        TextView add_lianxidizhi;
        TextView add_phone;
        TextView add_user;
        View address_jiange;
        TextView address_moren;
        LinearLayout adress_beijing;
        ImageView imageView2;
        ImageView iv_edit;
        View line;
        ImageView select_address_ima01;
    }

    /**
     * Appends to the shared list but does not refresh the view; the caller must call
     * notifyDataSetChanged for the new row to appear.
     */
    public void addItem(AddList item) {
        if (list == null) return;
        list.add(item);
    }
}
