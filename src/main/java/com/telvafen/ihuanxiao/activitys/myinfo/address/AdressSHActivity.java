/*
 * Shows the user's delivery addresses in two lists and returns the tapped one to the calling
 * screen. Each time the activity starts, getYbData posts the user's token, phone and current area
 * to the server and parses the returned JSON. It then splits the addresses into list, which can be
 * selected, and listNoChange, which is shown greyed in a footer. The "taocan" and "serve_state"
 * extras, read before layout, decide how the split is made. Tapping a row of the main list stores
 * it in PgyApplication.addressId and xuzedizhi and finishes with RESULT_OK.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import butterknife.BindView;
import butterknife.OnClick;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.order.OrderSureActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//收货地址选择
public class AdressSHActivity extends BaseActivity {
    /**
     * Shown only when the server returns an empty address list, and hidden again when it returns
     * any.
     */
    @BindView(R.id.warm_no_data)
    TextView warm_no_data;
    /**
     * Value of the "taocan" extra, or -1 when absent; only the value 1 changes how addresses are
     * split, and only together with isChangeAddress.
     */
    private int mealInt;
    /**
     * Rebuilt on every non-empty response; it holds the same list object as the activity, so
     * clearing list and calling notifyDataSetChanged empties the visible rows.
     */
    private AddressChoiceAdapter addapadter;
    //创建一个保存地址信息的集合
    ArrayList<AddList> list = new ArrayList<>();
    //保存不在同一区域内的地址
    ArrayList<AddList> listNoChange = new ArrayList<>();
    @BindView(R.id.address_list)
    ListView address_list;
    /**
     * Lives inside mContentView, not in the activity layout, so initView looks it up from that
     * inflated view instead of ButterKnife binding it.
     */
    ListViewNoScroll address_list_nochange;
    /**
     * Separator that is hidden whenever list is empty after a load.
     */
    @BindView(R.id.view_address_jiange)
    View view_address_jiange;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.app_title_btn_back)
    TextView app_title_btn_back;
    @BindView(R.id.app_title_tv2)
    TextView app_title_tv2;

    /**
     * Footer that holds the greyed listNoChange list. Each response removes it first and adds it
     * back only when listNoChange is non-empty, so repeated loads from onStart never stack a
     * second copy.
     */
    private View mContentView;
    /**
     * From the "serve_state" extra, false when absent; when true, the project-area check is
     * skipped.
     */
    boolean isChangeAddress;
    QuickAdapter<AddList> mAdapter;
    /**
     * Set to the tapped address and reset to null when the server reports no addresses; because it
     * is static, it belongs to the class rather than to one activity instance.
     */
    public static AddList xuzedizhi = null;//选择地址的对象

    @Override
    public int getLayoutId() {
        return R.layout.activity_sh_address;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout is set, so mealInt and isChangeAddress are fixed before the first
        // load in onStart.
        if (getIntent() != null) {
            mealInt = getIntent().getIntExtra("taocan", -1);
            isChangeAddress = getIntent().getBooleanExtra("serve_state", false);
        }
    }

    @Override
    public void initView() {
        app_title_tv2.setVisibility(View.VISIBLE);
        app_title_tv2.setText(R.string.manmage);
        tv_title.setText(R.string.choice_delivery_addr);
        app_title_btn_back.setText("");
        // Inflated separately so it can be attached to address_list as a footer later.
        mContentView = inflateView(R.layout.item_nochange_address);
        address_list_nochange = (ListViewNoScroll) mContentView.findViewById(R.id.address_list_nochange);
    }

    @Override
    public void initData() {
        // The footer container is disabled; only rows of address_list get the item click listener
        // set in getYbData.
        mContentView.setEnabled(false);
    }

    @Override
    protected void onStart() {
        // Called on every start, including a return from AddressActivity opened by the manage
        // button, so edits made there show up here.
        getYbData();
        super.onStart();
    }

    /**
     * Results arrive asynchronously. onResponse rebuilds both lists and adapters from scratch,
     * while onError and a false "success" flag only show a toast and leave the stored lists as
     * they were.
     */
    private void getYbData() {
        // The response body is turned into a String in parseNetworkResponse and passed to
        // onResponse as the Object argument.
        OkHttpUtils.post()
                .url(" https://shop.example:8446/app/shop/v53/member/addressList?")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("province", PgyApplication.currentArea.getProvince())
                .addParams("city", PgyApplication.currentArea.getCity())
                .addParams("county", PgyApplication.currentArea.getArea())
                .addParams("mobilePhone", PgyApplication.userInfo.getEntity().getMobilePhone())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return string;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(AdressSHActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // Done before any check, so after an empty or unsuccessful response the
                        // footer stays off.
                        address_list.removeFooterView(mContentView);
                        if (response.toString() == null) {
                            Toast.makeText(AdressSHActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // A body that is not valid JSON, or that lacks "success" or "list",
                            // throws and lands in the catch block, which only prints the stack
                            // trace.
                            JSONObject jo = new JSONObject(response.toString());
                            boolean success = jo.getBoolean("success");
                            if (!success) {
                                Toast.makeText(AdressSHActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONArray jsonarray = jo.getJSONArray("list");//取出地址列表
                            // The empty case clears both lists, refreshes whichever adapters
                            // already exist and drops xuzedizhi, so no stale choice remains.
                            if (jsonarray.length() == 0) {//如果没地址，提示没数据
                                warm_no_data.setVisibility(View.VISIBLE);
                                list.clear();
                                listNoChange.clear();
                                if (addapadter != null) {
                                    addapadter.notifyDataSetChanged();
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                xuzedizhi = null;
                            } else if (jsonarray.length() > 0) {//有地址
                                warm_no_data.setVisibility(View.GONE);
                                list.clear();
                                listNoChange.clear();
                                // Every field is read with getString, so a missing key throws and
                                // stops the whole load inside the try.
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject js = jsonarray.getJSONObject(i);
                                    String orderaddrid = js.getString("Id");//地址ID
                                    String mobilePhone = js.getString("mobilePhone");
                                    String userName = js.getString("contactMan");
                                    String community = js.getString("community");
                                    String street = js.getString("street");
                                    String province = js.getString("province");
                                    String city = js.getString("city");
                                    String county = js.getString("county");
                                    String detail = js.getString("detail");
                                    String address = js.getString("address");
                                    String acquiescent = js.getString("acquiescent");//是否默认地址
                                    /** 当“county”为“其他”时，区域按空字符串“”处理 */
                                    String area = county;
                                    if ("其他".equals(area)) {
                                        area = "";
                                    }
                                    // Addresses are sorted in one of three ways. With serve_state
                                    // and taocan 1, Fujian/Xiamen addresses go to list and all
                                    // others to listNoChange. With serve_state and any other
                                    // taocan, everything goes to list. Without serve_state, the
                                    // project-area check decides.
                                    if (isChangeAddress) {
                                        if (mealInt == 1) {
                                            /**  mealInt为1时，地址需区分“厦门”和“非厦门”*/
                                            if ((province.equals("福建省") && city.equals("厦门市"))) {
                                                //将请求到的地址中，是厦门的地址存到list中
                                                AddList addlist = new AddList(orderaddrid, address, userName, community, street, province, city, county, detail, mobilePhone, acquiescent);
                                                list.add(addlist);
                                            } else {
                                                //将不是厦门的地址存到listNoChange中
                                                AddList addlist = new AddList(orderaddrid, address, userName, community, street, province, city, county, detail, mobilePhone, acquiescent);
                                                listNoChange.add(addlist);
                                            }
                                        } else {
                                            //其他情况不再区分，全部都存到list中
                                            AddList addlist = new AddList(orderaddrid, address, userName, community, street, province, city, county, detail, mobilePhone, acquiescent);
                                            list.add(addlist);
                                        }
                                    } else {
                                        /**  判断遍历到的地址是否属于当前区域，
                                         * 是就把地址存到集合list中，否则就添加到集合listNoChange中
                                         */
                                        if (PgyApplication.currentArea.getProjectArea().contains(province + "," + city + "," + area)) {
                                            //将同一区域中的地址添加到集合list中
                                            AddList addlist = new AddList(orderaddrid, address, userName, community, street, province, city, county, detail, mobilePhone, acquiescent);
                                            list.add(addlist);
                                        } else {
                                            //将不是同一区域中的地址添加到集合listNoChange中
                                            AddList addlist = new AddList(orderaddrid, address, userName, community, street, province, city, county, detail, mobilePhone, acquiescent);
                                            listNoChange.add(addlist);
                                        }
                                    }
                                }
                                //把默认地址移到列表的最前面
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getAcquiescent().equals("true")) {
                                        list.add(0, list.get(j));  //将特定位置的数据插入到第一个位
                                        list.remove(j + 1);
                                    }
                                }

                                addapadter = new AddressChoiceAdapter(AdressSHActivity.this, list);
                                // The listener reads list at tap time, so position indexes the
                                // sorted selectable addresses; the footer's listNoChange rows get
                                // no listener here.
                                address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                        // Stores the chosen id globally, where
                                        // AddressChoiceAdapter uses it to decide which row shows
                                        // the radio mark, then returns the address to the caller
                                        // under the "AddList" extra.
                                        PgyApplication.addressId = list.get(position).getOrderaddrid();
                                        xuzedizhi = list.get(position);
                                        Intent it = new Intent(AdressSHActivity.this, OrderSureActivity.class);
                                        it.putExtra("AddList", list.get(position));
                                        setResult(RESULT_OK, it);
                                        finish();
                                    }
                                });
                                // Added before address_list.setAdapter, since older ListView
                                // versions accept footers only before an adapter is set.
                                if (listNoChange.size() > 0)
                                    address_list.addFooterView(mContentView);
                                if (list.size() < 1) {
                                    view_address_jiange.setVisibility(View.GONE);
                                } else {
                                    view_address_jiange.setVisibility(View.VISIBLE);
                                }
                                Log.e("CHJ", "" + listNoChange.size());
                                address_list.setAdapter(addapadter);
                                // Builds mAdapter for the footer's listNoChange rows, after the
                                // main list is set.
                                setAdapter();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back icon finishes without calling setResult, so the caller receives no chosen address.
     */
    @OnClick({R.id.app_title_tv2, R.id.iv_back})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.app_title_tv2:
                ActivityUtil.toAnotherActivity(this, AddressActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }


    /**
     * Binds listNoChange rows into the footer's ListViewNoScroll. Every text is greyed, the
     * selection icon is hidden, and nothing here marks a row as chosen.
     */
    private void setAdapter() {
        Log.e("CHJ", listNoChange.size() + "222222222");
        mAdapter = new QuickAdapter<AddList>(this, R.layout.addres_listview_adapter02,
                listNoChange) {
            @Override
            protected void convert(BaseAdapterHelper helper, AddList item) {
                Log.e("CHJ", "111111111");
                StringBuilder lianxidizhi = new StringBuilder();
                lianxidizhi.append(item.getAddress());
                helper.setText(R.id.add_user, "联系人: " + item.getUserName());
                helper.setTextColorRes(R.id.add_user, R.color.viewAAAAAA);
                helper.setText(R.id.add_phone, item.getMobilePhone());
                helper.setTextColorRes(R.id.add_phone, R.color.viewAAAAAA);
                helper.setText(R.id.add_lianxidizhi, lianxidizhi);
                helper.setTextColorRes(R.id.add_lianxidizhi, R.color.viewAAAAAA);
                helper.setVisible(R.id.imageView2, false);
                // Hides the divider under the last row only; with three entries, only position 2
                // drops its line.
                if (listNoChange.size() - 1 == helper.getPosition()) {
                    helper.setVisible(R.id.line, false);
                } else {
                    helper.setVisible(R.id.line, true);
                }
                helper.setVisible(R.id.address_jiange, false);
                helper.setTextColorRes(R.id.address_moren, R.color.viewAAAAAA);
                // Trims before comparing, so a flag such as "true " still shows the default label.
                if ("true".equals(item.getAcquiescent().trim()))
                    helper.setVisible(R.id.address_moren, true);
                else
                    helper.setVisible(R.id.address_moren, false);
            }
        };
        address_list_nochange.setAdapter(mAdapter);
    }

    /**
     * Renders the selectable addresses; the constructor replaces its initial empty list with the
     * list passed in.
     */
    private class AddressChoiceAdapter extends BaseAdapter {
        ArrayList<AddList> list = new ArrayList<>();
        Context context;
        LayoutInflater inflater;

        public AddressChoiceAdapter(Context context, ArrayList<AddList> list) {
            this.context = context;
            this.list = list;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder kept in the view tag, so every branch below
         * sets each visibility explicitly; otherwise a reused row would keep the state of the
         * address it showed before.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AddList addlist = list.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.addres_listview_adapter02, null);
                holder = new ViewHolder();
                holder.address_jiange = convertView.findViewById(R.id.address_jiange);
                holder.line = convertView.findViewById(R.id.line);
                holder.adress_beijing = (LinearLayout) convertView.findViewById(R.id.adress_beijing);
                holder.add_user = (TextView) convertView.findViewById(R.id.add_user);
                holder.add_phone = (TextView) convertView.findViewById(R.id.add_phone);
                holder.add_lianxidizhi = (TextView) convertView.findViewById(R.id.add_lianxidizhi);
                holder.address_moren = (TextView) convertView.findViewById(R.id.address_moren);
                holder.iv_edit = (ImageView) convertView.findViewById(R.id.btn_edit_address);
                holder.select_address_ima01 = (ImageView) convertView.findViewById(R.id.select_address_ima01);
                holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StringBuilder lianxidizhi = new StringBuilder();
            lianxidizhi.append(addlist.getAddress());
            holder.add_user.setText("联系人: " + addlist.getUserName());
            holder.add_phone.setText(addlist.getMobilePhone());
            holder.add_lianxidizhi.setText(lianxidizhi);
            holder.imageView2.setVisibility(View.GONE);
            holder.address_jiange.setVisibility(View.GONE);
            if (list.size() - 1 == position) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            // While no address has been chosen (addressId null), the default address carries the
            // radio mark. Non-default rows always hide it here, and the block after the tags
            // overrides the default row once an id exists.
            if ("true".equals(addlist.getAcquiescent().trim())) {
                holder.select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
                holder.address_moren.setVisibility(View.VISIBLE);
                holder.adress_beijing.setBackgroundColor(Color.WHITE);
                if (PgyApplication.addressId == null) {
                    holder.iv_edit.setVisibility(View.VISIBLE);
                    holder.iv_edit.setBackgroundResource(R.mipmap.listradio_s);
                }
            } else {
                holder.select_address_ima01.setBackgroundResource(R.mipmap.icon_location_gray);
                holder.address_moren.setVisibility(View.GONE);
                holder.adress_beijing.setBackgroundColor(Color.WHITE);
                holder.iv_edit.setVisibility(View.GONE);
            }

            holder.adress_beijing.setFocusable(false);
            // Copies the address fields onto the row container as keyed tags, readable later
            // through getTag with the same ids.
            holder.adress_beijing.setTag(R.id.tag_Id, addlist.getOrderaddrid());
            holder.adress_beijing.setTag(R.id.tag_name, addlist.getUserName());
            holder.adress_beijing.setTag(R.id.tag_phone, addlist.getMobilePhone());
            holder.adress_beijing.setTag(R.id.tag_province, addlist.getProvince());
            holder.adress_beijing.setTag(R.id.tag_city, addlist.getCity());
            holder.adress_beijing.setTag(R.id.tag_area, addlist.getArea());
            holder.adress_beijing.setTag(R.id.tag_detail, addlist.getDetail());
            holder.adress_beijing.setTag(R.id.tag_acquiescent, addlist.getAcquiescent());
            // Once an address has been picked, only the row whose id equals
            // PgyApplication.addressId shows the radio mark, whether or not it is the default.
            if (PgyApplication.addressId != null) {
                if (addlist.getOrderaddrid().equals(PgyApplication.addressId)) {
                    holder.iv_edit.setVisibility(View.VISIBLE);
                    holder.iv_edit.setBackgroundResource(R.mipmap.listradio_s);
                } else {
                    holder.iv_edit.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Caches the row's child views, so findViewById runs only when a row is first inflated.
         */
        private class ViewHolder {
            LinearLayout adress_beijing;
            TextView add_user, add_phone, add_lianxidizhi, address_moren;
            View line;
            ImageView iv_edit, select_address_ima01, imageView2;
            View address_jiange;
        }
    }
}
