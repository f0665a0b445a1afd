/*
 * Lets the user edit or delete one saved address whose values arrive as intent extras built by
 * ActionStart. initView fills the form from those extras and wires the default-address radio
 * group, and the confirm button stays disabled until a field, region or default flag changes.
 * Regions are chosen level by level: tapping the region view fetches child regions with
 * getAreaList, and each pick in showSingleChoiceDialog stores the name and code, clears the lower
 * levels when the choice differs, and fetches the next level. Confirm runs hasChange and
 * validation before changeAdd posts the whole form, while delete asks for confirmation and then
 * posts removeAdd; a success response to either closes the screen.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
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
import com.telvafen.ihuanxiao.Utils.AreaChangeUtils;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.adapters.CommonAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Region;
import com.telvafen.ihuanxiao.common.ViewHolder;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.OptionsPopupWindow;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或删除地址信息
 */

public class ReviseAddressActivity extends BaseActivity {

    /**
     * View references read directly by initView and the handlers below, so they must already be
     * non-null when initView runs.
     */
    EditText address_change_et_name;
    EditText address_change_et_phone;
    EditTextWithDel address_change_et_detailaddr;
    TextView tv_address;
    RadioGroup radiobtn_gp;
    RadioButton radiobtn_shi;
    RadioButton radiobtn_fou;
    TextView address_change_et_delete;
    TextView change_head_cancel;
    TextView change_head_comfirm;
    TextView tvStreet;
    TextView tvCommunity;

    private String Id;//地址ID
    private String name;//姓名
    private String phone;//电话
    private String detail;//详细地址
    /**
     * Holds the raw extra, which initView compares against the string "true"; any other value,
     * including "false", counts as not default.
     */
    private String acquiescent;//是否默认地址
    private String address;
    private String moren_num;//是否默认 0非默认1默认
    private int namestate = 1;
    private int phonestate = 1;
    private int addrstate = 1;

    /**
     * Values of count that pick which level a selection in showSingleChoiceDialog fills; they
     * match the switch cases there.
     */
    private final int PROVINCE= 0;
    private final int CITY = 1;
    private final int AREA = 2;
    /**
     * Region codes of the current picks, set only by showSingleChoiceDialog. They stay null until
     * the user picks that level on this screen, and getAreaList then falls back to the region
     * name.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;

    /**
     * The "" defaults are overwritten by the intent extras in initView; the single-choice dialog
     * resets lower levels to "" when a higher level changes.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String street = "";
    private String community = "";

    /**
     * Reset to 0 on each tap of the region view and raised by one after each pick on it. After the
     * area pick it reaches 3, so row binding in the dialog falls to the default case and matches
     * against the view's own text.
     */
    int count = 0;
    boolean mIsFirst = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_bc;
    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        // Confirm starts disabled; it is enabled by a radio change, a popup region pick, or
        // onTextChange once every required field is filled.
        change_head_comfirm.setClickable(false);
        // Keys must match those written by ActionStart. acquiescent must be non-null, because
        // equals is called on it just below.
        Id = bundle.getString("Id");
        name = bundle.getString("name");
        phone = bundle.getString("phone");
        province = bundle.getString("province");
        city = bundle.getString("city");
        area = bundle.getString("area");
        street = bundle.getString("street");
        community = bundle.getString("community");
        detail = bundle.getString("detail");
        acquiescent = bundle.getString("acquiescent");
        // Kept separately as the original detail text so hasChange can compare the edited field
        // against it.
        address = detail;


        LinearLayout moren_addr = (LinearLayout) findViewById(R.id.layout_ismoren);
        // Example: an extra of "true" checks the yes button, hides the default row and sets
        // moren_num to "1"; anything else checks the no button and sets "0".
        if (acquiescent.equals("true")) {
            radiobtn_shi.setChecked(true);
            moren_addr.setVisibility(View.GONE);
            moren_num = "1";
        } else {
            radiobtn_fou.setChecked(true);
            moren_addr.setVisibility(View.VISIBLE);
            moren_num = "0";
        }
        // Any change of the default choice re-derives moren_num from the checked id and enables
        // confirm. hasChange later decides whether the flag really differs from the original
        // value.
        radiobtn_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radiobtn_shi.getId()) {
                    moren_num = "1";
                } else {
                    moren_num = "0";
                }
                change_head_comfirm.setTextColor(getResources().getColor(R.color.lqj_red));
                change_head_comfirm.setClickable(true);
            }
        });

        address_change_et_name.setText(name);
        // Moves the cursor to the end of the prefilled name so typing appends to it.
        CharSequence text = address_change_et_name.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        address_change_et_phone.setText(phone);
        address_change_et_detailaddr.setText(detail);
        tv_address.setTextColor(getResources().getColor(R.color.text222222));
        // Concatenates the three region names with no separator. hasChange rebuilds the same
        // string from the extras, so the two formats must stay identical.
        tv_address.setText(province + city + area);
        tvStreet.setText(street);
        tvCommunity.setText(community);

        // Each listener passes the touch to the parent LinearLayout and returns false, so the
        // parent reacts as well and the child still handles the event itself.
        address_change_et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) address_change_et_name.getParent())
                        .onTouchEvent(event);
                return false;
            }
        });
        address_change_et_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) address_change_et_phone.getParent())
                        .onTouchEvent(event);
                return false;
            }
        });
        tv_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((LinearLayout) tv_address.getParent())
                        .onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The popup is stored in a static field of AreaChangeUtils, and onDestroy clears it. Picks
        // index the three nested lists held in that class.
        AreaChangeUtils.mOpv = new OptionsPopupWindow(this);
        AreaChangeUtils.mOpv
                .setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2,
                                                int options3) {
                        // Example: options1=2, option2=0, options3=1 gives mListProvince[2] +
                        // mListCiry[2][0] + mListArea[2][0][1] as the displayed text.
                        String tx = AreaChangeUtils.mListProvince
                                .get(options1)
                                + AreaChangeUtils.mListCiry
                                .get(options1).get(
                                        option2)
                                + AreaChangeUtils.mListArea
                                .get(options1)
                                .get(option2).get(options3);

                        tv_address.setTextColor(getResources().getColor(R.color.text222222));
                        tv_address.setText(tx);
                        change_head_comfirm.setTextColor(getResources().getColor(R.color.lqj_red));
                        change_head_comfirm.setClickable(true);
                        // Only the names are updated on this path; provinceCode, cityCode and
                        // areaCode are left unchanged.
                        province = AreaChangeUtils.mListProvince
                                .get(options1);
                        city = AreaChangeUtils.mListCiry
                                .get(options1).get(
                                        option2);
                        area = AreaChangeUtils.mListArea
                                .get(options1)
                                .get(option2).get(options3);
                    }
                });
    }

    /**
     * Packs every value into a Bundle under the keys that initView and hasChange read back, then
     * starts this screen. acquiescent is passed as a string and compared with "true".
     */
    public static void ActionStart(Context context, String Id, String name,
                                   String phone, String community, String street,String province,
                                   String city, String area,  String detail,
                                   String acquiescent) {
        Intent intent = new Intent(context, ReviseAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Id", Id);
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("street", street);
        bundle.putString("community",community);
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("area", area);
        bundle.putString("detail", detail);
        bundle.putString("acquiescent", acquiescent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void changeAdd() {
        // Sends province, city and area from the fields but street and community from their
        // TextViews, with county carrying the area name. Detail, name and phone are trimmed the
        // same way hasChange trims them.
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/member/modifyAddress?")

                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", Id)
                .addParams("mobilePhone", address_change_et_phone.getText()
                        .toString().trim())
                .addParams("contactMan", address_change_et_name.getText()
                        .toString().trim())
                .addParams("province",province)
                .addParams("city", city)
                .addParams("county", area)
                .addParams("street", tvStreet.getText().toString().trim())
                .addParams("community", tvCommunity.getText().toString().trim())
                .addParams("detail", address_change_et_detailaddr.getText().toString().trim())
                .addParams("acquiescent", moren_num)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Clearing the in-flight flag lets the user press confirm again after a
                        // failed request.
                        isFirst = false;
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // A body starting with "<html>" is treated as an error page rather than
                        // JSON; the flag is cleared and an error toast is shown.
                        if (response.toString() == null
                                || response.toString().startsWith("<html>")) {
                            isFirst = false;
                            Toast.makeText(ReviseAddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject jj = new JSONObject(response.toString());
                            // getBoolean throws JSONException when "success" is missing or not
                            // boolean, which lands in the catch below.
                            boolean boo = jj.getBoolean("success");
                            if (boo) {
                                Toast.makeText(ReviseAddressActivity.this, "修改成功!", Toast.LENGTH_SHORT).show();
                                // On success the flag is not cleared because the screen closes.
                                finish();
                            } else {
                                isFirst = false;
                                Toast.makeText(ReviseAddressActivity.this, "修改失败!请重试...",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            isFirst = false;
                            Toast.makeText(ReviseAddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Set just before changeAdd runs and cleared on every failure path, so repeated confirm taps
     * send only one modify request at a time.
     */
    boolean isFirst = false;

    /**
     * Compares each trimmed input with the value the screen opened with, and returns true at the
     * first difference. Street and community default to "" when their extras are absent.
     */
    private boolean hasChange() {
        if (!name.equals(address_change_et_name.getText().toString().trim())) {
            return true;
        }
        if (!phone.equals(address_change_et_phone.getText().toString().trim())) {
            return true;
        }
        if (!address.equals(address_change_et_detailaddr.getText().toString().trim())) {
            return true;
        }
        Bundle original = getIntent().getExtras();
        // The original region is rebuilt as province+city+area, the same format initView wrote
        // into tv_address.
        if (!(original.getString("province") + original.getString("city") + original.getString("area"))
                .equals(tv_address.getText().toString().trim())) {
            return true;
        }
        if (!original.getString("street", "").equals(tvStreet.getText().toString().trim())) {
            return true;
        }
        if (!original.getString("community", "").equals(tvCommunity.getText().toString().trim())) {
            return true;
        }
        // Example: an original acquiescent of "false" maps to "0"; if the user checked yes,
        // moren_num is "1" and this returns true.
        if (!moren_num.equals("true".equals(original.getString("acquiescent")) ? "1" : "0")) {
            return true;
        }
        return false;
    }

    /**
     * 删除该地址
     */
    private void removeAdd() {
        // Identifies the address by id and sends the logged-in user's token and mobile phone from
        // PgyApplication.userInfo.
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/member/deleteAddress?")

                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("mobilePhone", PgyApplication.userInfo.getEntity().getMobilePhone())
                .addParams("id", Id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ReviseAddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if (response.toString() == null
                                || response.toString().startsWith("<html>")) {
                            isFirst = false;
                            Toast.makeText(ReviseAddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            JSONObject jj = new JSONObject(response.toString());
                            boolean boo = jj.getBoolean("success");
                            if (boo) {
                                // After deletion, clears the static selection in AdressSHActivity
                                // and the application-wide addressId when it equals this Id, so
                                // neither still holds the deleted address.
                                if (AdressSHActivity.xuzedizhi != null) {
                                    AdressSHActivity.xuzedizhi = null;
                                }
                                if(Id.equals(PgyApplication.addressId)){
                                    PgyApplication.addressId = null;
                                }
                                Toast.makeText(ReviseAddressActivity.this, "删除成功!",
                                        Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                isFirst = false;
                                Toast.makeText(ReviseAddressActivity.this, "删除失败!请重试...",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.e("Address_bc", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Greys out and disables confirm while any required text is blank, otherwise shows it red and
     * enables it. The parameters are ignored; only the current view contents matter.
     */
    public void onTextChange(CharSequence s, int start, int before, int count) {
        if (isNull()) {
            change_head_comfirm.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            change_head_comfirm.setClickable(false);

        } else {
            change_head_comfirm.setTextColor(getResources().getColor(R.color.lqj_red));
            change_head_comfirm.setClickable(true);
        }
    }

    /**
     * Returns true when name, phone, detail or region text is empty after trimming. Street and
     * community are not required here.
     */
    private boolean isNull() {
        if (address_change_et_name.getText().toString().trim().equals(""))
            return true;

        if (address_change_et_phone.getText().toString().trim().equals(""))
            return true;

        if (address_change_et_detailaddr.getText().toString().trim().equals(""))
            return true;

        if (tv_address.getText().toString().trim().equals(""))
            return true;
        return false;
    }

    /**
     * Shows the progress dialog, which both callbacks stop. Only a success response opens the
     * picker; a failed one closes quietly without a message.
     */
    private void getAreaList(String parentRegionCode, final String regionName, final TextView tv) {
        startMyProgressDialog(this);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // A non-empty parent code takes precedence over the name. Example: tapping the street view
        // before picking an area this session leaves areaCode null, so the request sends
        // regionName=area instead.
        if (parentRegionCode != null && !parentRegionCode.isEmpty()) {
            params.put("parentRegionCode", parentRegionCode);
        } else if (regionName != null && !regionName.isEmpty()) {
            params.put("regionName", regionName);
        }
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/visitRecord/region")
                .tag(this)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Region>() {
                    @Override
                    public Region parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        // Gson maps the body onto Region; onResponse then reads isSuccess and
                        // getRegion from it.
                        Region region = new Gson().fromJson(string, Region.class);
                        return region;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Region response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            showSingleChoiceDialog(response.getRegion(), regionName, tv);
                        }
                    }
                });
    }

    /**
     * Single click handler shared by delete, cancel, confirm and the three region views, branching
     * on the clicked view id.
     */
    public void changeAdd(View view) {
        switch (view.getId()) {
            case R.id.address_change_et_delete://删除当前地址
                new AlertDialog(this).builder()
                        .setTitle("提醒")
                        .setMsg("确定要删除该地址信息吗?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeAdd();//删除该地址
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                break;
            case R.id.change_head_cancel:
                finish();
                break;
            case R.id.change_head_comfirm:
                // While a modify request is in flight, further confirm taps are ignored.
                if (isFirst) {
                    return;
                }
                // Checks run in this order: any change, phone format, then non-empty city and
                // area. Example: picking a new province clears city and area to "", so confirm
                // stops with the area toast until the lower levels are chosen.
                if (hasChange()) {
                    if (!new RegexUtils().judgePhoneNums(address_change_et_phone.getText().toString().trim())) {
                        Toast.makeText(this, R.string.sure_phone, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (MaStringUtil.isEmpty(city) || MaStringUtil.isEmpty(area)) {
                        Toast.makeText(this, R.string.area_no_pull, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    isFirst = true;
                    changeAdd();
                } else {
                    Toast.makeText(this, "内容没有变更", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.tv_community:
                // Community children are looked up under the street: by streetCode when one was
                // picked, otherwise by the street name.
                getAreaList(streetCode,street,tvCommunity);
                break;
            case R.id.tv_street:
                getAreaList(areaCode,area,tvStreet);
                break;
            case R.id.tv_address:
                count = 0;
                // Restarts the cascade at the province level; the fixed code asks the server for
                // the top-level list.
                getAreaList("000000000000", "", tv_address);
                break;
        }
    }

    // count 为当前选择的级别: 0 省, 1 市, 2 区
    private void showSingleChoiceDialog(final List<Region.Item> list, String regionName, final TextView tv){
        // Each dialog shows one level of list. For tv_address, a pick at province or city fetches
        // the next level, which opens a new dialog, until the area is chosen.
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder1();
        dialog.setTitle("选择地区");
        dialog.setSingleChoiceItem(new CommonAdapter<Region.Item>(this, list, R.layout.item_alert_dialog) {
            @Override
            public void convert(ViewHolder helper, Region.Item item, int position) {
                String regionName = "";
                RadioButton rb = helper.getView(R.id.tv_item);
                // Marks the row whose name equals the name currently stored for the level being
                // chosen, so the user's existing choice appears preselected.
                switch (count){
                    case PROVINCE:
                        regionName = province;
                        break;
                    case CITY:
                        regionName = city;
                        break;
                    case AREA:
                        regionName = area;
                        break;
                    default:
                        regionName = tv.getText().toString();
                        break;
                }
                if (item.getRegionName().equals(regionName)){
                    rb.setChecked(true);
                }else {
                    rb.setChecked(false);
                }
                helper.setText(R.id.tv_item, item.getRegionName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Branches on which view opened the picker, because the region view runs the
                // three-level cascade while street and community each store a single pick.
                switch (tv.getId()){
                    case R.id.tv_address:
                        switch (count){
                            case PROVINCE:
                                // On the first pick of the session provinceCode is null and equals
                                // returns false, so lower levels are always cleared then. Picking
                                // the same province again keeps them.
                                if (!list.get(which).getRegionCode().equals(provinceCode)){
                                    city = "";
                                    area = "";
                                    street = "";
                                    tvStreet.setText(street);
                                    community= "";
                                    tvCommunity.setText(community);
                                    cityCode = "";
                                    areaCode = "";
                                    streetCode = "";
                                }
                                provinceCode = list.get(which).getRegionCode();
                                province = list.get(which).getRegionName();
                                getAreaList(provinceCode,province,tv_address);
                                break;
                            case CITY:
                                // A different city clears the area, street and community names
                                // and codes below it.
                                if (!list.get(which).getRegionCode().equals(cityCode)){
                                    area = "";
                                    street = "";
                                    tvStreet.setText(street);
                                    community= "";
                                    tvCommunity.setText(community);
                                    areaCode = "";
                                    streetCode = "";
                                }
                                cityCode = list.get(which).getRegionCode();
                                city = list.get(which).getRegionName();
                                getAreaList(cityCode,city,tv_address);
                                break;
                            case AREA:
                                // A different area invalidates the street and community below it;
                                // the area is the last level, so no further list is fetched.
                                if (!list.get(which).getRegionCode().equals(areaCode)){
                                    street = "";
                                    tvStreet.setText(street);
                                    community= "";
                                    tvCommunity.setText(community);
                                    streetCode = "";
                                }
                                areaCode = list.get(which).getRegionCode();
                                area = list.get(which).getRegionName();
                                break;
                        }
                        // Advancing count after the fetch request is issued still works, because
                        // the next dialog is built only when the response arrives.
                        count++;
                        // Shows the partial path as it is built. Example: after a province pick
                        // that clears lower levels, only the province name remains until city and
                        // area are chosen.
                        tv.setText(province + city + area);
                        break;
                    case R.id.tv_community:
                        // Community is the lowest level, so only its name is kept and no code is
                        // stored.
                        community = list.get(which).getRegionName();
                        tv.setText(community);
                        break;
                    case R.id.tv_street:
                        // A different street clears the community, whose list depends on it.
                        if (!list.get(which).getRegionCode().equals(streetCode)){
                            community= "";
                            tvCommunity.setText(community);
                        }
                        streetCode = list.get(which).getRegionCode();
                        street = list.get(which).getRegionName();
                        tv.setText(street);
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference to the popup built with this activity as its context.
        AreaChangeUtils.mOpv = null;
    }
}
