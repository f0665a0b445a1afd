/*
 * Books one service out of a purchased package: the launching intent supplies the package, the
 * chosen service item and the package order number, and the screen fills in a default service
 * time, a contact address and an optional remark before posting the booking. On each start it
 * fetches the user's address list and, when no address has been picked, the default address; both
 * replies write into the same views and into addressId. Address and remark are picked in other
 * screens that report back through onActivityResult. Every shown address passes through
 * setAddressColor, which sets the region flag that submit checks first.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.datedialog.DateTimePickerDialog;
import com.telvafen.ihuanxiao.activitys.myinfo.address.AdressSHActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.address.NewAddrActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.order.RemarkActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;
import com.telvafen.ihuanxiao.bean.SetMealDetails;
import com.telvafen.ihuanxiao.bean.UseSetMeal;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceConfirActivity extends BaseActivity {

    @BindView(R.id.add_user)
    TextView mTvUser;
    @BindView(R.id.add_phone)
    TextView mTvPhone;
    @BindView(R.id.add_lianxidizhi)
    TextView mTvAddress;
    @BindView(R.id.select_address_ima01)
    ImageView mIvImg;
    @BindView(R.id.address_moren)
    TextView mTvAddrMore;
    @BindView(R.id.adress_beijing)
    LinearLayout mLlAddrBg;
    @BindView(R.id.btn_edit_address)
    ImageView mIvNext;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_addAddress)
    TextView mTvAddAddress;
    @BindView(R.id.tv_setMealName)
    TextView mTvSetMealName;
    @BindView(R.id.tv_serviceName)
    TextView mTvServiceName;
    @BindView(R.id.tv_serviceItem)
    TextView mTvServiceItem;
    @BindView(R.id.rl_option)
    RelativeLayout mRlOption;
    @BindView(R.id.line)
    View mOptionLine;
    @BindView(R.id.tv_serviceTime)
    TextView mTvServiceTime;
    @BindView(R.id.tv_setMealnumber)
    TextView tv_setMealnumber;
    /**
     * Booking time as "yyyy-MM-dd HH:mm". initView sets it, and a valid pick from showDialog
     * replaces it; postInfo sends it as serveTime.
     */
    private String serviceTime;
    /**
     * Remark text returned by RemarkActivity. It stays null until one returns, and postInfo then
     * sends it as an empty string.
     */
    private String remark;
    private AddList moren_bean;
    /**
     * True only after the address list came back empty. It makes the add-address entry open the
     * new-address form instead of the address picker.
     */
    private boolean isAddress;
    private SetMealDetails.SetMealContent item;
    private SetMealDetails.Entity entity;
    /**
     * Holds "yes" or "no" from setAddressColor and stays null until an address is shown; only "no"
     * blocks submit.
     */
    String isMatchAddress;
    /**
     * Server Id of the address to book with. Either server reply or a pick sets it, an empty list
     * clears it, and submit requires it.
     */
    private String addressId;
    private String orderNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_confir;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // All three values come from the launching intent's extras, so the intent must carry them;
        // a null getExtras() would throw here.
        item = (SetMealDetails.SetMealContent) getIntent().getExtras().get("extar:use_set_meal_item");
        entity = (SetMealDetails.Entity) getIntent().getExtras().get("extar:use_set_meal");
        orderNumber = (String) getIntent().getExtras().get("extar:use_set_meal_ordernumber");
    }

    @Override
    public void initView() {
        // Clearing the shared selection means onStart's list lookup matches no entry, so the
        // default address is loaded instead.
        PgyApplication.addressId = null;
        setTitle(R.id.tv_title, R.string.service_confirmtion);
        // item and entity arrive together; only item is null-checked, so entity is read under the
        // same condition.
        if (item != null) {
            String name = entity.getName();
            tv_setMealnumber.setText("  (套餐号:  " + entity.getTaocanNumber() + ")");
            mTvSetMealName.setText(name);
            mTvServiceName.setText(item.getServeName());
            // Without an option name, the option row and its divider are hidden.
            if (item.getOptionName() == null || item.getOptionName().isEmpty()) {
                mRlOption.setVisibility(View.GONE);
                mOptionLine.setVisibility(View.GONE);
            } else {
                mTvServiceItem.setText(item.getOptionName());
            }
            // The default time is now plus the item's first-serve lead in hours plus ten minutes:
            // with a lead of 2 hours at 09:00 it gives 11:10. The extra ten minutes keeps the
            // default inside showDialog's window, whose lower bound is exclusive.
            serviceTime = MaDateUtil.getStringByFormat(
                    (long)((double)System.currentTimeMillis() + item.getDoServeFirstTime() * 3600000.0 + 600000.0),
                    "yyyy-MM-dd HH:mm");
            mTvServiceTime.setTextColor(0xff222222);
            mTvServiceTime.setText(serviceTime);
        }
    }

    @Override
    public void initData() {
        // The screen starts with the add-address entry; the server replies started in onStart swap
        // in the address panel.
        setAddress(true);
    }

    /**
     * All five clickable views from the binding land here. The submit case checks region match,
     * then address, then time, and stops at the first failure with a toast.
     */
    @OnClick({R.id.tv_addAddress, R.id.tv_serviceTime, R.id.include_addr, R.id.rl_remark, R.id.btn_submit})

    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_addAddress:
                PgyApplication.addressId = null;
                // With no saved addresses the user is sent to create one. Otherwise the picker
                // opens with request code 111, whose reply onActivityResult reads.
                if (isAddress) {
                    intent.setClass(ServiceConfirActivity.this, NewAddrActivity.class);
                    intent.putExtra("order_sure", "sure");
                    intent.putExtra("my_address", true);
                    ActivityUtil.toAnotherActivity(ServiceConfirActivity.this, intent);
                } else {
                    intent.setClass(ServiceConfirActivity.this, AdressSHActivity.class);
                    intent.putExtra("serve_state", true);
                    intent.putExtra("taocan", 1);
                    ActivityUtil.toAnotherActivityForResult(ServiceConfirActivity.this, intent, 111);
                }
                break;
            case R.id.include_addr:
                intent.setClass(ServiceConfirActivity.this, AdressSHActivity.class);
                intent.putExtra("serve_state", true);
                intent.putExtra("taocan", 1);
                ActivityUtil.toAnotherActivityForResult(ServiceConfirActivity.this, intent, 111);
                break;
            case R.id.tv_serviceTime:
                showDialog();
                break;
            case R.id.rl_remark:
                intent.setClass(ServiceConfirActivity.this, RemarkActivity.class);
                intent.putExtra("remark", (remark == null) ? "" : remark);
                // Request code 112 routes the returned text to the remark case of
                // onActivityResult.
                startActivityForResult(intent, 112);
                break;
            case R.id.btn_submit:
                // A null flag, before any address is shown, passes this check.
                if ("no".equals(isMatchAddress)) {
                    showToast("该联系地址与套餐服务地区不匹配");
                    return;
                }
                if (addressId == null) {
                    showToast(R.string.pay_tip10);
                    return;
                }
                if (serviceTime == null) {
                    showToast(R.string.pay_tip9);
                    return;
                }
                // remark may still be null here; postInfo sends it as an empty string.
                postInfo(orderNumber, serviceTime, remark, item.getServeId(), item.getOptionId(),
                        addressId);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including return from the address screens, so the shown address is
        // refreshed each time. Both requests are asynchronous and may finish in either order.
        postAddressQuery();
        // The default address is requested only when no address was chosen through the shared
        // field.
        if(PgyApplication.addressId == null) {
            getAdressData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    AddList addList = (AddList)data.getSerializableExtra("AddList");
                    if(addList!=null){
                        // Only an address in this one province-and-city pair counts as inside the
                        // package's service region. Any other address is greyed out and blocks
                        // submit.
                        if(addList.getProvince().equals("福建省")&&addList.getCity().equals("厦门市")) {
                            setAddressColor(true);
                        }else{
                            setAddressColor( false);
                        }
                        mTvUser.setText(addList.getUserName());
                        mTvPhone.setText(addList.getMobilePhone());
                        mTvAddress.setText(addList.getAddress());
                        mIvImg.setBackgroundResource(R.mipmap.icon_location_gray);
                        if(addList.getAcquiescent().equals("true")){
                            mTvAddrMore.setVisibility(View.VISIBLE);
                        }else {
                            mTvAddrMore.setVisibility(View.GONE);
                        }
                        // The picked address replaces whatever addressId the server replies had
                        // set.
                        addressId = addList.getOrderaddrid();
                        setAddress(false);
                    }
                    break;
                case 112:
                    remark = data.getStringExtra("remark");
                    // An empty or null remark restores the placeholder text in grey.
                    if (MaStringUtil.isEmpty(remark)) {
                        mTvRemark.setText(R.string.add_remarks);
                        mTvRemark.setTextColor(getResources().getColor(R.color.viewAAAAAA));
                    } else {
                        mTvRemark.setTextColor(0xff222222);
                        mTvRemark.setText(remark);
                    }
                    break;
            }
        }
    }
    /**
     * 获取地址数据
     */
    private void getAdressData() {
        // Without a network a dialog is shown and no request is made. Request errors are ignored,
        // so the screen keeps whatever it already showed.
        if (HttpJudGe.isNetworkConnected(ServiceConfirActivity.this)) {
            OkHttpUtils.post().url(" https://api.example:8446/app/service/v53/member/addressChoose").tag(this)
                              .addParams("token", PgyApplication.userInfo.getToken())
                                .build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    return string;// 返回的内容
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                }
                @Override
                public void onResponse(Object response, int id) {
                    // 服务器返回的地址数据
                    parseAddressJson(((String) response));
                }
            });
        } else {
            new HttpDialog().show(ServiceConfirActivity.this);
        }
    }

    /**
     * Reads the default address from a reply whose "entity" is itself a JSON string. A false
     * "success" or any parse failure leaves the views and addressId untouched.
     */
    public void parseAddressJson(String result) {
        try {
            final JSONObject jo = new JSONObject(result);
            boolean success = jo.getBoolean("success");
            if (!success) {
                return;
            }
            String entity_st = jo.optString("entity");
            JSONObject entity_obj = new JSONObject(entity_st);
            String moren_contactMan = entity_obj.optString("contactMan");
            String moren_mobilePhone = entity_obj.optString("mobilePhone");
            String moren_address = entity_obj.optString("address");

             /* 默认地址ID*/
            String Id = entity_obj.optString("Id");
            // getString throws if province, city or county is absent. That ends the method in the
            // catch before addressId or any view changes.
            String province = entity_obj.getString("province");
            String city = entity_obj.getString("city");
            entity_obj.getString("county");
            addressId = Id;

            // Only address, contact name and phone are filled; the bean serves just to feed the
            // three text views below.
            moren_bean = new AddList(null,moren_address,moren_contactMan,null,null,null,null,null,null,moren_mobilePhone,null);
            if (moren_bean != null) {
                mTvUser.setText(moren_bean.getUserName());
                mTvPhone.setText(moren_bean.getMobilePhone());
                mTvAddress.setText(moren_bean.getAddress());
                mIvNext.setBackgroundResource(R.mipmap.manageaddress_nexticon);
                mIvImg.setBackgroundResource(R.mipmap.icon_location_gray);
                // The default marker is shown unconditionally here, since this reply is the
                // default address.
                mTvAddrMore.setVisibility(View.VISIBLE);
                if(province.equals("福建省")&&city.equals("厦门市")) {
                    setAddressColor(true);
                }else{
                    setAddressColor( false);
                }
                setAddress(false);
            } else {
                setAddress(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换"添加地址"入口与地址信息的显示
     *
     * @param isAdd 是否显示"添加地址"入口
     */
    private void setAddress(boolean isAdd) {
        // true shows only the add-address entry and false only the address panel, so the two are
        // never visible together.
        if (isAdd) {
            mTvAddAddress.setVisibility(View.VISIBLE);
            mLlAddrBg.setVisibility(View.GONE);
        } else {
            mTvAddAddress.setVisibility(View.GONE);
            mLlAddrBg.setVisibility(View.VISIBLE);
        }
    }
    private void showDialog(){
        // The dialog opens at the same earliest default as initView, computed again from the
        // current clock.
        long nowDate = (long) ( (double) System.currentTimeMillis() + item.getDoServeFirstTime() * 3600000.0 + 600000.0);
        DateTimePickerDialog mDateTimePickerDialog = new DateTimePickerDialog(this, nowDate);
        mDateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            // A pick is valid when it is later than now plus the first-serve lead in hours and no
            // later than now plus the last-days count in days. With a lead of 2 and 7 days, at
            // 09:00 a pick of 10:00 is refused and one of 11:00 is accepted.
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                /*超出可预约时间范围则提示并重新选择*/
                if(date <= ((double) System.currentTimeMillis() + item.getDoServeFirstTime() * 3600000.0)
                        || date > ((double) System.currentTimeMillis() + item.getDoServeLastDays() * 3600000.0 * 24.0) ){
                    // The last-days value is cast to int for the message, so 7.5 days shows as 7.
                    Toast.makeText(getApplication(), getString(R.string.order_sure_tip)+item.getDoServeFirstTime()+getString(R.string.order_sure_tip1)+(int)item.getDoServeLastDays()+getString(R.string.order_sure_tip2), Toast.LENGTH_SHORT).show();
                    // The dialog reopens until a valid time is picked or it is dismissed.
                    showDialog();
                }else{
                    serviceTime =  MaDateUtil.getStringByFormat(date, "yyyy-MM-dd HH:mm");
                    mTvServiceTime.setTextColor(0xff222222);
                    mTvServiceTime.setText(serviceTime);
                }
            }
        });
        mDateTimePickerDialog.show();
    }

    /*
    * 查询联系地址
    * */
    public void postAddressQuery() {

        // A missing token or phone number is sent as an empty string.
        OkHttpUtils.post().url(" https://api.example:8446/app/service/v53/member/addressList?")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("mobilePhone", PgyApplication.userInfo.getEntity().getMobilePhone() != null ? PgyApplication.userInfo.getEntity().getMobilePhone() : "")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return string;//返回的内容
            }

            /*表示错误*/
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            /*表示成功*/
            @Override
            /*此处可以看成是请求完数据回调*/
            public void onResponse(Object response, int id) {
                try {
                    /*把response 转成json格式的*/
                    JSONObject jo = new JSONObject(response.toString());
                    boolean success = jo.getBoolean("success");
                    if (!success) {
                        return;
                    }
                    JSONArray jsonarray = jo.getJSONArray("list");
                    // An empty list means the user has no addresses. addressId is cleared, the
                    // address panel is hidden, and isAddress sends the add entry to the
                    // new-address form.
                    if (jsonarray.length() == 0) {
                        addressId = null;
                        isAddress = true;
                        setAddress(true);
                    } else if (jsonarray.length() > 0) {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject js = jsonarray.getJSONObject(i);
                            String orderaddrid = js.getString("Id");
                            // Only the entry whose Id equals the shared selection is displayed.
                            // When that field is null nothing matches, and the default-address
                            // reply fills the views.
                            if (orderaddrid.equals(PgyApplication.addressId)) {
                                addressId = js.getString("Id");
                                mTvUser.setText(js.getString("contactMan"));
                                mTvPhone.setText(js.getString("mobilePhone"));
                                mTvAddress.setText(js.getString("address"));
                                mIvNext.setBackgroundResource(R.mipmap.manageaddress_nexticon);
                                mIvImg.setBackgroundResource(R.mipmap.icon_location_gray);
                                if(js.getString("acquiescent").equals("true")){
                                    mTvAddrMore.setVisibility(View.VISIBLE);
                                }else {
                                    mTvAddrMore.setVisibility(View.GONE);
                                }
                                if(js.getString("province").equals("福建省")&&js.getString("city").equals("厦门市")) {
                                    setAddressColor(true);
                                }else{
                                    setAddressColor( false);
                                }
                            }
                        }
                        // The address panel is shown for any non-empty list, even when no entry
                        // matched.
                        isAddress = false;
                        setAddress(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
    }

    /**
     * Shows a progress dialog, posts the booking and parses the reply with Gson into UseSetMeal;
     * both the error and the response path close the progress dialog.
     */
    private void postInfo(String orderNumber, String serveTime, String remark, final long serveId, final long serveOptionId, String addressId) {
        startMyProgressDialog(ServiceConfirActivity.this);
        OkHttpUtils.post().url(" https://api.example:8446/app/service/v53/taocan/serve")
                .addParams("taocanorderNumber", orderNumber)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("serveTime", serveTime)
                .addParams("remark", remark != null ? remark : "")
                .addParams("serveId", serveId + "")
                .addParams("serveOptionId", serveOptionId + "")
                .addParams("addressId", addressId)
                .build().execute(new Callback<UseSetMeal>() {

            @Override
            public UseSetMeal parseNetworkResponse(Response response, int id) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                UseSetMeal bean = gson.fromJson(json, UseSetMeal.class);
                return bean;// 返回的内容
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                showToast("服务预约提交失败，请稍后重试");
            }

            @Override
            public void onResponse(UseSetMeal response, int id) {
                stopMyProgressDialog();
                // On success this screen finishes, the shared pageState is set to 5, and
                // AppManager trims the activity stack before the orders screen opens. On failure
                // the server message is shown and the screen stays.
                if (response.isSuccess()) {
                    finish();
                    showToast(response.getMessage());
                    PgyApplication.pageState = 5;
                    AppManager.getAppManager().keepStackButtomActivity();
                    ActivityUtil.toAnotherActivity(ServiceConfirActivity.this, OrderActivity.class);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * true gives normal text colours and a red default marker and sets the flag to "yes". false
     * greys all four views and sets "no", which makes submit refuse with a mismatch toast.
     */
    public void setAddressColor(boolean color) {
        if (color) {
            isMatchAddress = "yes";
            mTvUser.setTextColor(getResources().getColor(R.color.color_454545));
            mTvPhone.setTextColor(getResources().getColor(R.color.color_454545));
            mTvAddress.setTextColor(getResources().getColor(R.color.color_666666));
            mTvAddrMore.setTextColor(getResources().getColor(R.color.lqj_red));
        } else {
            isMatchAddress = "no";
            mTvUser.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvPhone.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvAddress.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvAddrMore.setTextColor(getResources().getColor(R.color.viewAAAAAA));
        }
    }
}
