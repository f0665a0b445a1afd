/*
 * Search screen for services. On start it posts to nameList and turns each returned name into a
 * tappable tag in mFlowLayout. Both a tag tap and the keyboard search action go to function, which
 * builds a GET URL from the area code, the URL-encoded text and the token. updateFilterUi fills
 * list, the backing data of SearchServe_Adapter. isSearch allows one search request at a time.
 * When a search finishes with results, a query typed while it was running is sent next.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.UrlUtil;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.adapters.SearchServe_Adapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ServerBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.XCFlowLayout;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务搜索
 */

public class ServeSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {


    EditTextWithDel serverEdit;
    LinearLayout searchNull;

    /**
     * Search results backing the adapter; onItemClick indexes it by row position.
     */
    ArrayList<ServerBean> list = new ArrayList<ServerBean>();
    ListView searchLv;

    ScrollView ssContainer;
    XCFlowLayout mFlowLayout;

    SearchServe_Adapter adapter;

    /**
     * True while a search request is running; function ignores non-empty queries while it is set.
     * The error and response handlers clear it.
     */
    protected boolean isSearch;

    /**
     * Suggested service names from nameList; each becomes one tag.
     */
    ArrayList<String> sslb_list = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_serveserach;
    }

    private void initChildViews() {
        // A single layout-params object is shared by every tag: width wraps the text, height is 38
        // dp, and the left and top margins are 12 dp.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        MaDensityUtils.dp2px(this, 38)));

        lp.leftMargin = MaDensityUtils.dp2px(this, 12);
        lp.topMargin = MaDensityUtils.dp2px(this, 12);

        for (int i = 0; i < sslb_list.size(); i++) {

            final TextView view = new TextView(this);
            view.setText(sslb_list.get(i));
            view.setTextSize(14);
            view.setPadding(MaDensityUtils.dp2px(this, 18), 0, MaDensityUtils.dp2px(this, 18), 0);
            view.setTextColor(0xFF454545);
            view.setGravity(Gravity.CENTER);
            // Gives each tag its background and stroke colours for its normal and pressed states.
            ButtonSelector.setStrokeSelector(this, view, 2, R.color.white, R.color.viewF0F0F0, R.color.Transpant, R.color.viewDDDDDD, 0.5f);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap copies the tag text into the box, moves the cursor to its end and
                    // searches with that text untrimmed.
                    serverEdit.setText(view.getText().toString());
                    serverEdit.setSelection(view.getText().toString().length());
                    function(view.getText().toString());
                }
            });

            mFlowLayout.addView(view, lp);
        }
    }

    /**
     * Posts the token and area project code, sending "" for either one when it is null.
     */
    private void loadData() {
        startMyProgressDialog(this);

        OkHttpUtils
                .post()
                .url(" https://api.server.example:8446/app/ihuanxiao/v53/serve/nameList")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("areaProjectCode", PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null ? PgyApplication.currentArea.getProjectId() : "")
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The dialog is dismissed before the body is read, so it also closes when
                        // parsing later fails.
                        stopMyProgressDialog();
                        String b = response.body().string();

                        return b;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName(), e.toString());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // A null or HTML response is dropped silently, leaving no tags.
                        if (response == null || ((String) response).startsWith("<html>")) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject((String) response);

                            if (jsonObject != null) {
                                JSONArray sslb_result = jsonObject.getJSONArray("list");

                                if (sslb_result.length() > 0) {
                                    sslb_list.clear();
                                    for (int i = 0; i < sslb_result.length(); i++) {

                                        JSONObject result_info = sslb_result.getJSONObject(i);
                                        // getString throws when "name" is missing; names collected
                                        // before that stay in sslb_list but no tags are drawn.
                                        String name = result_info.getString("name");
                                        sslb_list.add(name);

                                    }
                                    initChildViews();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Public, taking a View, which is the signature an XML onClick handler needs.
     */
    public void cancel(View v) {
        this.finish();
    }

    @Override
    public void initView() {

        serverEdit.setOnEditorActionListener(this);

    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key as well as the keyboard's search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL) {
            InputMethodManager imm = (InputMethodManager) serverEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Emptiness is checked before trimming. For example "  " passes, function receives ""
            // after trim, and the results are cleared and the suggestions shown again.
            if (serverEdit.getText().toString().isEmpty()) {
                toastMessage(R.mipmap.icon_toast_warning, "搜索的内容不能为空");
            } else {

                function(serverEdit.getText().toString().trim());

                return true;
            }
        }
        return false;
    }

    /**
     * Opens ServerOrder for the tapped result. The "￥" sign is stripped from each price, so
     * "￥99.00" is sent as "99.00".
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this, ServerOrder.class);
        it.putExtra("serve_id", list.get(position).getServeId());
        it.putExtra("into", "search");
        it.putExtra("mincount", list.get(position).getMinCount());
        it.putExtra("marketprice", list.get(position).getMarketPrice().replace("￥",""));
        it.putExtra("minprice", list.get(position).getMin_price().replace("￥",""));
        it.putExtra("mincountprice", list.get(position).getMinCountPrice().replace("￥",""));
        startActivity(it);
    }

    private boolean isMaches(String content) {
        return content.contains(content);
    }

    /**
     * Empty text clears the results and shows the suggestion container. Non-empty text starts a
     * search only when none is running; otherwise it is dropped here, and updateFilterUi may send
     * it later.
     */
    private void function(String content) {
        if (content.equals("")) {
            if (list.size() > 0) {
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            ssContainer.setVisibility(View.VISIBLE);
        } else {
            if (!isSearch) {
                // Cleared before the request so the new results replace the old ones instead of
                // being appended.
                list.clear();
                if (HttpJudGe.isNetworkConnected(this)) {
                    isSearch = true;
                    String search_url = " https://api.server.example:8446/app/ihuanxiao/v53/serve/search";
                    // Gives, for example, "...search?areaProjectCode=A1&content=<encoded
                    // text>&token=<token>", with "" in place of a null area code or token.
                    String purl = search_url + "?areaProjectCode="
                            + (PgyApplication.currentArea != null && PgyApplication.currentArea.getProjectId() != null ? PgyApplication.currentArea.getProjectId() : "") + "&content="
                            + UrlUtil.urlEncode_address(content) + "&token=";
                    purl += PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "";
                    loadFilterData(purl, content);
                } else {
                    HttpDialog httpDailog = new HttpDialog();
                    httpDailog.show(this);
                }
            }
        }
    }

    private void loadFilterData(String url, final String content) {
        this.startMyProgressDialog(this);

        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Dismissed before reading the body, as in loadData.
                        stopMyProgressDialog();

                        String b = response.body().string();

                        return b;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();

                        // Reset so the next query can run after a failure.
                        isSearch = false;
                        showToast("服务器忙，请稍后再试...");
                        Log.e(getClass().getName(), e.toString());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // The query that was sent travels along, so updateFilterUi can tell
                        // whether the box changed while waiting.
                        updateFilterUi(response, content);

                    }
                });
    }

    private void updateFilterUi(Object response, final String content) {
        // An HTML page is reported as "server busy", and the search flag is released.
        if (((String) response).startsWith("<html>") || response == null) {
            showToast("服务器忙，请稍后再试...");
            isSearch = false;
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            // A missing "success" key throws; the catch clears isSearch.
            Boolean isSuccess = jsonObject.getBoolean("success");
            if (!isSuccess) {
                // A reply with success false shows the empty-result view and hides the
                // suggestions.
                searchNull.setVisibility(View.VISIBLE);
                ssContainer.setVisibility(View.GONE);
                isSearch = false;
                return;
            }
            JSONArray serve_result = jsonObject.getJSONArray("list");

            if (serve_result.length() > 0) {
                searchNull.setVisibility(View.GONE);
                ssContainer.setVisibility(View.GONE);
                searchLv.setVisibility(View.VISIBLE);

                for (int i = 0; i < serve_result.length(); i++) {
                    JSONObject serve_info = serve_result.getJSONObject(i);
                    String name = serve_info.getString("name");
                    String serverID = serve_info.getString("Id");
                    String min_price = serve_info.getString("min_price");
                    String minCountPrice = serve_info.getString("minCountPrice");
                    String marketPrice = serve_info.getString("marketPrice");
                    // Every field is read with getString or getInt, so one missing field throws
                    // and stops parsing, leaving rows already added but no new adapter.
                    int minCount = serve_info.getInt("minCount");
                    // Fields the search reply does not supply are passed as null or false.
                    list.add(new ServerBean(serverID, name,null,null,null,false,null,min_price,minCountPrice,marketPrice,minCount,null));
                }
                adapter = new SearchServe_Adapter(getApplicationContext(), list);
                searchLv.setAdapter(adapter);
                isSearch = false;
                String new_content = serverEdit.getText().toString().trim();
                // For example, a search for "血" is running and the user changes the box to "血压";
                // that query was dropped by isSearch. Here "血" differs from "血压", so
                // function("血压") runs now. This re-run happens only when results were found.
                if (!content.equals(new_content)) {
                    function(new_content);
                }
            } else {
                // No results: the empty view is shown and both the suggestions and the list are
                // hidden.
                searchNull.setVisibility(View.VISIBLE);
                ssContainer.setVisibility(View.GONE);
                searchLv.setVisibility(View.GONE);
                isSearch = false;
            }
        } catch (Exception e) {
            isSearch = false;
            e.printStackTrace();
        }
    }

}
