/*
 * Collects a new address (contact name, phone, detail text and a region picked level by level) and
 * posts it to the server. Tapping the address field sets count to 0 and loads the top region list.
 * Each pick in the single-choice dialog stores that level's name and code, clears the lower levels
 * when the code changes, advances count and loads the next level, until the area pick ends the
 * chain. The street and community fields load the children of areaCode and streetCode. The confirm
 * button is enabled by onTextChange; addClick checks the input, and isFirst blocks a second
 * submission while one is pending or has succeeded.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.adapters.CommonAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.common.ViewHolder;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAddrActivity extends BaseActivity {

    public static String dizhi;
    private String regon = "";
    ArrayList<Region> list = new ArrayList<Region>();

    /**
     * initView forces "1" when the my_address extra is true, and the radio group switches it
     * between "1" and "0" after that. A successful add with "1" clears PgyApplication.addressId.
     */
    private String moren_num = "1";// 0为不设置为默认地址，1为设置为默认地址
    TextView add_head_comfirm;

    private int namestate = 2;
    private int phonestate = 2;
    private int addrstate = 2;
    TextView tvStreet, tvCommunity;
    EditText address_add_et_name, address_add_et_phone;
    EditTextWithDel address_add_et_detailaddr;
    RadioGroup radiobtn_gp;
    RadioButton radiobtn_shi, radiobtn_fou;

    String orderSure;
    LinearLayout layout_shifoumoren;
    TextView tv_address;
    /**
     * These are compared against count to choose which level a pick in the tv_address dialog
     * fills.
     */
    private final int PROVINCE = 0, CITY = 1, AREA = 2;
    /**
     * Each code is sent as parentRegionCode to load the next level. The dialog also compares it
     * with a new pick to decide whether the lower picks are now stale.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;
    /**
     * province, city and area are joined into tv_address and sent as province, city and county.
     * addClick refuses to submit while city or area is empty.
     */
    private String province = "", city = "", area = "", street = "", community = "";
    /**
     * This is the level the next tv_address pick fills. It is reset to 0 on tap and raised after
     * each pick, so it reaches 3 after the area is chosen.
     */
    int count = 0;
    /**
     * This is set before the network check and set back to false on every failure path. It stays
     * true after a success, so a second tap before finish() closes the screen sends nothing.
     */
    boolean isFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_new;
    }

    @Override
    public void initView() {
        // orderSure is stored here. A true my_address extra hides the default option and forces
        // the address to be the default.
        Intent it = getIntent();
        orderSure = it.getStringExtra("orderSure");
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_shifoumoren);

        boolean mydizhi = it.getBooleanExtra("my_address", false);
        if (mydizhi) {// 隐藏是否默认选项，并设为默认地址
            layout.setVisibility(View.GONE);
            moren_num = "1";
        }

        radiobtn_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radiobtn_shi.getId()) {
                    moren_num = "1";
                } else {
                    moren_num = "0";
                }
            }
        });

        // The button starts disabled and becomes clickable only once onTextChange sees all four
        // watched fields filled.
        add_head_comfirm.setClickable(false);

        //触摸事件同时交给父布局处理
        address_add_et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) address_add_et_name.getParent()).onTouchEvent(event);
                // Returning false lets the field still handle the touch itself (focus, cursor)
                // after the parent has been given the same event.
                return false;
            }
        });

        address_add_et_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) address_add_et_phone.getParent()).onTouchEvent(event);
                return false;
            }
        });

        tv_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) tv_address.getParent()).onTouchEvent(event);
                return false;
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * This lists the given region items with one preselected. A pick is handled according to the
     * id of tv, the field the list was opened for.
     */
    private void showSingleChoiceDialog(final List<com.telvafen.ihuanxiao.bean.Region.Item> list, String text, final TextView tv) {
        final AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.builder1();
        alertDialog.setTitle("选择地区");
        alertDialog.setSingleChoiceItem(new CommonAdapter<com.telvafen.ihuanxiao.bean.Region.Item>(this, list, R.layout.item_alert_dialog) {
            @Override
            public void convert(ViewHolder helper, com.telvafen.ihuanxiao.bean.Region.Item item, int position) {
                RadioButton rb = helper.getView(R.id.tv_item);
                String name = "";
                // While the province, city or area list is showing, the row to preselect is the
                // name already chosen for that level. Outside those levels, it is the target
                // view's current text.
                switch (count) {
                    case PROVINCE:
                        name = province;
                        break;
                    case CITY:
                        name = city;
                        break;
                    case AREA:
                        name = area;
                        break;
                    default:
                        name = tv.getText().toString();
                        break;
                }

                // Both branches set the state, so each row reflects only its own item.
                if (item.getRegionName().equals(name)) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
                helper.setText(R.id.tv_item, item.getRegionName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {

                switch (tv.getId()) {
                    case R.id.tv_address:
                        switch (count) {
                            case PROVINCE:
                                // Picking a different province code clears city, area, street and
                                // community and their codes. Re-picking the same province keeps
                                // them.
                                if (!list.get(position).getRegionCode().equals(provinceCode)) {
                                    city = "";
                                    area = "";
                                    street = "";
                                    tvStreet.setText(street);
                                    community = "";
                                    tvCommunity.setText(community);
                                    cityCode = "";
                                    areaCode = "";
                                    streetCode = "";
                                }
                                provinceCode = list.get(position).getRegionCode();
                                province = list.get(position).getRegionName();
                                // The city list is loaded from the new province code. count is
                                // raised below before the response arrives, so the next dialog
                                // preselects at the CITY level.
                                getAreaList(provinceCode, province, tv_address);

                                break;
                            case CITY:
                                // A different city clears area, street and community names and
                                // their codes.
                                if (!list.get(position).getRegionCode().equals(cityCode)) {
                                    area = "";
                                    street = "";
                                    tvStreet.setText(street);
                                    community = "";
                                    tvCommunity.setText(community);
                                    areaCode = "";
                                    streetCode = "";
                                }
                                cityCode = list.get(position).getRegionCode();
                                city = list.get(position).getRegionName();
                                getAreaList(cityCode, city, tv_address);

                                break;
                            // No request follows an area pick, so the chain ends here and count
                            // becomes 3.
                            case AREA:
                                if (!list.get(position).getRegionCode().equals(areaCode)) {
                                    street = "";
                                    tvStreet.setText(street);
                                    community = "";
                                    tvCommunity.setText(community);
                                    streetCode = "";
                                }
                                areaCode = list.get(position).getRegionCode();
                                area = list.get(position).getRegionName();
                                break;
                        }
                        count++;
                        // Empty lower levels add nothing: after a province-only pick the text is
                        // just the province name. Setting the text fires the tv_address watcher,
                        // which re-evaluates the confirm button.
                        tv.setText(province + city + area);
                        break;
                    case R.id.tv_street:
                        // A new street invalidates only the community. streetCode is kept because
                        // the community list is loaded from it.
                        if (!list.get(position).getRegionCode().equals(streetCode)) {
                            community = "";
                            tvCommunity.setText(community);
                        }
                        streetCode = list.get(position).getRegionCode();
                        street = list.get(position).getRegionName();
                        tv.setText(street);
                        break;
                    case R.id.tv_community:
                        // Only the community name is kept. No code is stored and no further list
                        // is loaded.
                        community = list.get(position).getRegionName();
                        tv.setText(community);
                        break;
                    default:
                        break;
                }

            }

        });
        alertDialog.show();
    }

    /**
     * This loads one level of regions and opens the choice dialog for tv. The non-empty code is
     * sent as parentRegionCode; otherwise a non-empty name is sent as regionName; if both are
     * empty, no parameter is sent. For example, tapping street before choosing an area sends an
     * empty map.
     */
    private void getAreaList(String parentRegionCode, final String regionName, final TextView tv) {
        startMyProgressDialog(this);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (parentRegionCode != null && !parentRegionCode.isEmpty()) {
            map.put("parentRegionCode", parentRegionCode);
        } else if (regionName != null && !regionName.isEmpty()) {
            map.put("regionName", regionName);
        }
        // The body is parsed with Gson into the bean Region. The dialog opens only when
        // isSuccess() is true. Errors and unsuccessful responses only close the progress dialog.
        OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/visitRecord/region").tag(this).params(map).build().execute(new Callback<com.telvafen.ihuanxiao.bean.Region>() {
            @Override
            public com.telvafen.ihuanxiao.bean.Region parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, com.telvafen.ihuanxiao.bean.Region.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
            }

            @Override
            public void onResponse(com.telvafen.ihuanxiao.bean.Region response, int id) {
                stopMyProgressDialog();
                if (response.isSuccess()) {
                    showSingleChoiceDialog(response.getRegion(), regionName, tv);
                }
            }
        });
    }

    /**
     * Click handler for the header buttons and the three region fields, dispatched on view id.
     */
    public void addClick(View v) {
        switch (v.getId()) {
            case R.id.add_head_cancel:// 取消
                finish();
                break;
            case R.id.add_head_comfirm:// 确定
                if (isFirst) return;
                String phone = address_add_et_phone.getText().toString().trim();
                // Phone is checked before region, so an invalid phone is reported first.
                if (!new RegexUtils().judgePhoneNums(phone)) {
                    Toast.makeText(this, R.string.sure_phone, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only city and area are required here. Province, street and community may still
                // be empty.
                if (MaStringUtil.isEmpty(city) || MaStringUtil.isEmpty(area)) {
                    Toast.makeText(this, R.string.area_no_pull, Toast.LENGTH_SHORT).show();
                    return;
                }
                isFirst = true;
                if (HttpJudGe.isNetworkConnected(this)) {
                    // street is taken from tvStreet's text rather than the street field. county
                    // carries the area name, and acquiescent carries moren_num.
                    OkHttpUtils
                            .post()
                            .url(" https://api.example:8446/app/client/v53/member/addAddress?")
                            .tag(this)
                            .addParams("token", PgyApplication.userInfo.getToken())
                            .addParams("mobilePhone", address_add_et_phone.getText().toString().trim())
                            .addParams("contactMan",
                                    address_add_et_name.getText().toString().trim())
                            .addParams("street", tvStreet.getText().toString().trim())
                            .addParams("province", province)
                            .addParams("city", city)
                            .addParams("county", area)
                            .addParams("community", community)
                            .addParams("detail", address_add_et_detailaddr.getText().toString().trim())
                            .addParams("acquiescent", moren_num).build()
                            .execute(new Callback<Object>() {
                                @Override
                                public Object parseNetworkResponse(Response response, int id) throws Exception {
                                    return response.body().string();
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    isFirst = false;
                                }

                                @Override
                                public void onResponse(Object response, int id) {
                                    if (response.toString() == null) {
                                        isFirst = false;
                                        Toast.makeText(NewAddrActivity.this, R.string.result_error,
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // getBoolean throws JSONException when "success" is missing or
                                    // not a boolean, so a malformed body takes the catch path and
                                    // re-enables submission.
                                    try {
                                        JSONObject json = new JSONObject(response.toString());
                                        boolean flag = json.getBoolean("success");
                                        if (flag) {
                                            Toast.makeText(NewAddrActivity.this, "地址添加成功!", Toast.LENGTH_LONG)
                                                    .show();
                                            finish();
                                            if ("1".equals(moren_num)) {
                                                // This runs after finish() is requested, which only
                                                // schedules the close, so the statement still
                                                // executes.
                                                PgyApplication.addressId = null;
                                            }
                                        } else {
                                            isFirst = false;
                                            Toast.makeText(NewAddrActivity.this, "地址添加失败!", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        isFirst = false;
                                        Toast.makeText(NewAddrActivity.this, R.string.result_error,
                                                Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                } else {
                    isFirst = false;
                    Toast.makeText(this, "网络不给力哦！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_address:
                count = 0;
                // The top level is requested with a fixed root code, and count is reset so the
                // first pick is treated as the province.
                getAreaList("000000000000", "", tv_address);
                break;
            case R.id.tv_street:
                // This uses the chosen area's code, or its name if the code is empty.
                getAreaList(areaCode, area, tvStreet);
                break;
            case R.id.tv_community:
                getAreaList(streetCode, street, tvCommunity);
                break;
            default:
                break;
        }
    }

    /**
     * 输入内容变化时更新确定按钮状态
     */
    public void onTextChange(CharSequence editable, int start, int before, int count) {
        if (isNull()) {
            add_head_comfirm.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            add_head_comfirm.setClickable(false);
        } else {
            add_head_comfirm.setTextColor(getResources().getColor(R.color.lqj_red));
            add_head_comfirm.setClickable(true);
        }

    }


    /**
     * This returns true if any of the four trimmed texts is empty. Street and community are not
     * checked.
     */
    private boolean isNull() {
        if (address_add_et_name.getText().toString().trim().equals("")) {
            return true;
        }

        if (address_add_et_phone.getText().toString().trim().equals("")) {
            return true;
        }

        if (address_add_et_detailaddr.getText().toString().trim().equals("")) {
            return true;
        }

        if (tv_address.getText().toString().trim().equals("")) {
            return true;
        }

        return false;
    }

    /**
     * This is the element type of the list field and is separate from the bean Region used for
     * network responses. It only holds a single string.
     */
    public class Region {
        String region;

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Region(String region) {
            this.region = region;
        }
    }
}
