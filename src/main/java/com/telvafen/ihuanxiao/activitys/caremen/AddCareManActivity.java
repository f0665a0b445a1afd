/*
 * Screen for choosing the relationship of a new cared-for person. It shows a grid of role
 * portraits loaded from the server, followed by one custom-role cell. Roles that already appear in
 * the passed-in `listmens` list are marked as added and cannot be chosen again. If the user picks
 * a preset role and taps the button, the person is posted straight to the add endpoint with that
 * role, sex and avatar. The custom cell instead opens `CustomRoleActivity`; the name it returns
 * replaces the last cell, and the button then leads to `AddCareSexActivity`. `clickpos` and
 * `haveSelect` tie the click handler to the adapter's `convert` callback.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddCareManBean;
import com.telvafen.ihuanxiao.bean.AddPeopleBean;
import com.telvafen.ihuanxiao.bean.CareMenBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddCareManActivity extends BaseActivity {

    @BindView(R.id.gridView)
    GridView gridView;
    private QuickAdapter<AddPeopleBean> mAdapter;
    /**
     * Index of the highlighted grid cell, or -1 when none is highlighted; `convert` compares it
     * with each cell's position.
     */
    private int clickpos = -1;
    /**
     * Always ends with the custom-role cell, which `loadData` appends and `onActivityResult`
     * replaces, so `size() - 1` is treated as the custom position everywhere.
     */
    private List<AddPeopleBean> mDatas = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * May be null when the intent carries no list; every use checks for null and empty before
     * looping.
     */
    ArrayList<CareMenBean> listMens;
    String role, sex, photoUrl;
    /**
     * Set to true by `convert` while it binds the highlighted cell, so after a redraw it tells
     * whether any cell is still selected.
     */
    private boolean haveSelect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_care_men;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.add_care_men);
        listMens = (ArrayList<CareMenBean>) getIntent().getSerializableExtra("listmens");
    }

    @Override
    public void initData() {
        loadData(PgyApplication.userInfo.getToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clickpos = -1;
    }

    @OnItemClick(R.id.gridView)
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The role, sex and avatar of the tapped cell are copied before either branch runs, so
        // `onClickView` and `postFinishAdd` send whatever cell was tapped last.
        AddPeopleBean bean = mDatas.get(position);
        role = bean.getRole();
        sex = bean.getSex();
        photoUrl = bean.getPhotoUrl();
        if (position == mDatas.size() - 1) {//自定义选项
            tvNext.setVisibility(View.GONE);
            if (clickpos != position)
                clickpos = position;
            mAdapter.notifyDataSetChanged();
            // If the last cell already holds a name returned from `CustomRoleActivity` and not the
            // placeholder, the button is shown at once as "下一步".
            if (!role.equals(getString(R.string.custom_role))) {
                tvNext.setVisibility(View.VISIBLE);
                tvNext.setText("下一步");
            }
            Intent intent = new Intent(this, CustomRoleActivity.class);
            if (listMens != null && listMens.size() > 0) {
                intent.putExtra("listmens", listMens);
            }
            // Strips the line break that `onActivityResult` inserts for display, so the custom
            // screen receives the plain name.
            String roleName = role.replace("\n", "");
            intent.putExtra("application", roleName);
            startActivityForResult(intent, 500);
        } else {
            // A preset role that exactly matches an existing person's appellation is refused with
            // a toast, before the highlight is changed.
            if (listMens != null && listMens.size() > 0) {
                for (int i = 0; i < listMens.size(); i++) {
                    String roleName = listMens.get(i).getAppellation();
                    if (roleName.equals(role)) {
                        showToast(R.string.has_add);
                        return;
                    }
                }
            }
            // Tapping the highlighted cell a second time clears the selection, leaving `clickpos`
            // at -1.
            if (clickpos != position) {
                clickpos = position;
            } else {
                clickpos = -1;
            }
            // The flag is cleared before the redraw so that only a `convert` call for a
            // highlighted cell can set it back to true.
            setHaveSelect(false);
            mAdapter.notifyDataSetChanged();
            // Waits 100 ms so the grid can rebind and `convert` can set `haveSelect` before it is
            // read. The button is shown when a cell is still highlighted and hidden when the tap
            // cleared the selection.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isHaveSelect()) {
                        tvNext.setVisibility(View.VISIBLE);
                        tvNext.setText("完成添加");
                    } else {
                        tvNext.setVisibility(View.GONE);
                        tvNext.setText("完成添加");
                    }
                }
            }, 100);
        }
    }

    /**
     * Loads the role portraits, marks the ones already used, appends the custom cell and rebuilds
     * the adapter. When `isSuccess()` is false nothing changes, and a network error only shows a
     * toast.
     */
    private void loadData(String token) {
        String url = " https://care.example:8446/app/ihuanxiao/v53/healthUser/portrait";
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .addParams("token", token == null ? "" : token)
                .build()
                .execute(new Callback<AddCareManBean>() {

                    @Override
                    public AddCareManBean parseNetworkResponse(Response response, int i) throws Exception {
                        String json = response.body().string();
                        AddCareManBean mAddCareBean = new Gson().fromJson(json, AddCareManBean.class);
                        return mAddCareBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(AddCareManBean addCareManBean, int i) {
                        if (addCareManBean.isSuccess()) {
                            List<AddPeopleBean> datas = addCareManBean.getHeadPortraitList();
                            if (listMens != null && listMens.size() > 0) {//标记已添加的关心人
                                // For each existing person only the first portrait with an equal
                                // role is flagged, because the inner loop breaks at the first
                                // match.
                                for (int i1 = 0; i1 < listMens.size(); i1++) {
                                    for (int j = 0; j < datas.size(); j++) {
                                        String roleName = listMens.get(i1).getAppellation();
                                        String role = datas.get(j).getRole();
                                        if (roleName.equals(role)) {
                                            datas.get(j).setAdded(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            //添加自定义
                            AddPeopleBean bean = new AddPeopleBean();
                            bean.setRole(getString(R.string.custom_role));
                            bean.setSex(getString(R.string.handsome_guy));
                            bean.setPhotoUrl("");
                            datas.add(bean);

                            mDatas.clear();
                            mDatas.addAll(datas);
                            setAdapter();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_next})
    public void onClickView(View view) {
        //添加自定义 --下一步  or 选择关系--选择性别
        if (!role.equals(getString(R.string.custom_role)) && tvNext.getText().toString().equals("完成添加")) {
            postFinishAdd();
        } else {
            Intent ageIntent = new Intent(this, AddCareSexActivity.class);
            ageIntent.putExtra("roleName", mDatas.get(mDatas.size() - 1).getRole().replace("\n", ""));
            ageIntent.putExtra("headUrl", "");
            ActivityUtil.jumpToAnotherActivity(AddCareManActivity.this, ageIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is taken as the custom name, whatever the request code.
        if (data != null) {
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setText("下一步");
            String role = data.getStringExtra("name").trim();
            StringBuffer sb = new StringBuffer(role);
            // Names longer than 4 characters get a line break after the fourth so they wrap in the
            // grid cell; for example, "ABCDEF" becomes "ABCD\nEF".
            if (role.length() > 4) {
                sb.insert(4, "\n");
            }
            AddPeopleBean bean = new AddPeopleBean();
            bean.setRole(sb.toString());
            bean.setSex(getString(R.string.handsome_guy));
            bean.setPhotoUrl("");
            // The custom placeholder is replaced in place, so the list size stays the same and the
            // last index still marks the custom cell.
            mDatas.set(mDatas.size() - 1, bean);
            setAdapter();
        }
    }

    //完成添加好友   POST
    private void postFinishAdd() {
        // Sends only token, sex, appellation and avatar, with no birthday, height, weight or
        // phone. On a "true" success the screen simply closes; anything else shows a busy toast.
        String url = " https://care.example:8446/app/ihuanxiao/v53/healthUser/add";
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("sex", sex)
                .addParams("appellation", role)
                .addParams("avatar", photoUrl)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        stopMyProgressDialog();
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        String success = jsonObject.getString("success");
                        return success;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        AddCareManActivity.this.showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        String success = (String) o;
                        if ("true".equals(success)) {
                            AddCareManActivity.this.finish();
                        } else {
                            AddCareManActivity.this.showToast(R.string.server_busy);
                        }
                    }
                });
    }


    /**
     * A new adapter is built on each call, which rebinds the whole grid from `mDatas`.
     */
    private void setAdapter() {
        mAdapter = new QuickAdapter<AddPeopleBean>(this, R.layout.care_people_tan_item, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, AddPeopleBean item) {
                if (item.isAdded()) {
                    helper.setVisible(R.id.tv_has_added, true);
                    helper.setTextColorRes(R.id.tv_care_name, R.color.color_2);
                    helper.setVisible(R.id.iv_has_add, true);
                } else {
                    helper.setVisible(R.id.tv_has_added, false);
                    helper.setVisible(R.id.iv_has_add, false);
                    helper.setTextColorRes(R.id.tv_care_name, R.color.text454545);
                }
                // This branch runs after the added-state branch, so a highlighted cell shows its
                // name in the dark color even when it was marked as added.
                if (clickpos == helper.getPosition()) {
                    helper.setVisible(R.id.iv_select_toutou, true);
                    helper.setTextColorRes(R.id.tv_care_name, R.color.text454545);
                    setHaveSelect(true);
                } else {
                    helper.setVisible(R.id.iv_select_toutou, false);
                    helper.setTextColorRes(R.id.tv_care_name, R.color.color_2);
                }
                helper.setText(R.id.tv_care_name, item.getRole());
                // The custom cell always shows the local default avatar. Every other cell loads
                // its photo URL through `ImageLoader`, with that same image as the fallback.
                if (helper.getPosition() == mDatas.size() - 1) {//自定义
                    helper.setImageResource(R.id.iv_care_people, R.mipmap.img_defaultavatar);
                } else {
                    ImageLoader.getInstance().displayImage(item.getPhotoUrl(), (ImageView) helper.getView(R.id.iv_care_people),
                            ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                }
            }
        };
        gridView.setAdapter(mAdapter);
    }

    private boolean isHaveSelect() {
        return haveSelect;
    }

    private void setHaveSelect(boolean haveSelect) {
        this.haveSelect = haveSelect;
    }
}
