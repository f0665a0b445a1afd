/*
 * Searches news by keyword, lists the matches page by page, and opens the detail screen for a
 * tapped result. The text watcher keeps `content` equal to the trimmed field text. Pressing the
 * keyboard's search or enter key starts a search for page 1, pull-down refresh restarts at page 1,
 * and reaching the list end asks for the next page. Each request goes through
 * postSearchInformation. Its callback merges the reply into searchList and calls
 * updateInformationSearch, which shows either the list or the empty-result layout. `page` and
 * searchList are shared by these handlers and the callbacks.
 */
package com.telvafen.ihuanxiao.activitys.find;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.InformationSearchBean;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class InformationSearchActivity extends BaseActivity implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener, TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.edt_search)
    EditTextWithDel edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search_null)
    LinearLayout llSearchNull;
    @BindView(R.id.alv_search)
    AutoListView alvSearch;
    /**
     * 1-based page sent as "number"; onLoad advances it, and onError rolls it back when the
     * request fails.
     */
    int page = 1;
    /**
     * Keyword sent with each request and updated on every edit, so a refresh or load-more uses
     * whatever the field holds at that moment rather than the last submitted keyword.
     */
    String content = "";
    /**
     * Results in the order the pages arrived; the adapter and item clicks both read from it.
     */
    private List<InformationSearchBean.SearchInformation> searchList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_information_search;
    }

    @Override
    public void initView() {
        SpannableString ss = new SpannableString("请输入要搜索的内容");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是dp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting the hint as a spanned string keeps the size span, so the hint renders at 14dp
        // whatever the field's own text size.
        edtSearch.setHint(new SpannedString(ss));
        // The watcher keeps `content` in step with the field.
        edtSearch.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        alvSearch.setOnLoadListener(this);
        alvSearch.setOnRefreshListener(this);
        edtSearch.setOnEditorActionListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Cleared before the request; onResponse clears it again for page 1, so a successful
        // refresh never keeps old items.
        searchList.clear();
        postSearchInformation();
    }

    @Override
    public void onLoad() {
        // Moves to the next page before the request; onError moves it back, e.g. a failed page 4
        // leaves page at 3.
        page++;
        postSearchInformation();
    }
    /**
     * 搜索
     */
   private void postSearchInformation(){
       // A progress dialog opens for each request and is closed in both onError and onResponse.
       startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/news/listSearch")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("keyword",content)
                .addParams("number", page+"")
                .build()
                .execute(new Callback<InformationSearchBean>() {
                    @Override
                    public InformationSearchBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        InformationSearchBean informationSearchBean = new Gson().fromJson(string, InformationSearchBean.class);
                        return informationSearchBean;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        if (page > 1) {
                            page--;
                        }
                        // Both completion calls are made whichever gesture started the request, so
                        // neither indicator stays active.
                        alvSearch.onLoadComplete();
                        alvSearch.onRefreshComplete();
                    }
                    @Override
                    public void onResponse(InformationSearchBean response, int id) {
                        stopMyProgressDialog();
                        alvSearch.onLoadComplete();
                        alvSearch.onRefreshComplete();
                        if (response.isSuccess()) {
                            // Page 1 replaces earlier results, which also covers a keyword search
                            // that did not go through onRefresh; later pages append.
                            if(page==1){
                                searchList.clear();
                            }
                            // A null list adds nothing and reports no result size, but the view is
                            // still updated.
                            if (response.getList() != null) {
                                searchList.addAll(response.getList());
                                // Tells the list view how many items this page held.
                                alvSearch.setResultSize(response.getList().size());

                            }
                            updateInformationSearch();
                        }else {
                            // On a failed reply the server's message is shown and the list stays
                            // as it was.
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /***更新搜索列表*/
   private void updateInformationSearch(){
        // An empty searchList, including an empty first page, shows the empty-result layout and
        // hides the list.
        if (searchList != null && searchList.size() > 0) {
            llSearchNull.setVisibility(View.GONE);
            alvSearch.setVisibility(View.VISIBLE);
            // The adapter is built once, on the first non-empty result, over searchList; later
            // updates hand it searchList through replaceAll.
            if (informationSearchAdapter == null) {
                informationSearchAdapter = new QuickAdapter<InformationSearchBean.SearchInformation>(this, R.layout.informationlist_item, searchList) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, InformationSearchBean.SearchInformation item) {
                        // The title is drawn with the current search field text and a highlight
                        // color passed to the helper.
                        helper.setChangeTextsColor(R.id.title, item.getTitle(),
                                edtSearch.getText().toString(),getResources().getColor(R.color.color_ff5a47));
                        helper.setText(R.id.info, item.getSummary());
                        Glide.with(context).load(item.getThumbnail()).placeholder(R.drawable.filial_text).error(R.drawable.filial_text).into((ImageView) helper.getView(R.id.image));
                        helper.setVisible(R.id.tv_label,true);
                        // The category label is made visible on every row and filled from the
                        // item's category name.
                        helper.setText(R.id.tv_label,item.getCategory().getName());
                        // The divider is hidden only on the last row; rows are reused, so the else
                        // branch restores it on the others.
                        if(helper.getPosition()==searchList.size()-1){
                            helper.setVisible(R.id.v_line,false);
                        }else {
                            helper.setVisible(R.id.v_line,true);
                        }

                    }
                };
                alvSearch.setAdapter(informationSearchAdapter);
            } else {
                informationSearchAdapter.replaceAll(searchList);
            }

        } else {
            llSearchNull.setVisibility(View.VISIBLE);
            alvSearch.setVisibility(View.GONE);
        }
    }
    /**
     * Null until the first non-empty result reaches updateInformationSearch.
     */
    private QuickAdapter<InformationSearchBean.SearchInformation> informationSearchAdapter;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so leading or trailing spaces are never sent as part of the keyword.
        content=edtSearch.getText().toString().trim();
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //对软键盘上的回车键进行操作
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the empty check, so it closes even when the search is
            // rejected.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // An empty or blank field shows a warning and returns false, leaving the action
            // unconsumed.
            if (edtSearch.getText().toString().trim().isEmpty()) {
                toastMessage(R.mipmap.icon_toast_warning, "搜索的内容不能为空");
                return false;
            }
          // A new search starts at page 1 so onResponse replaces the old results; returning true
          // consumes the key action.
          page=1;
            postSearchInformation();

            return true;
        }
        return false;
    }
    /**
     * 点击列表项跳转
     */
    @OnItemClick(R.id.alv_search)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the list view run one ahead of searchList, so the first result arrives as
        // 1 and is read at index 0.
        position=position-1;
        Intent it = new Intent(this, InformationDetailsActivity.class);
        // The share keyword comes from the field at click time, which may differ from the last
        // searched keyword if the text was edited afterwards.
        it.putExtra("searchShare", edtSearch.getText().toString().trim());
        it.putExtra("webUrl",searchList.get(position).getAttributes().getNewsDetailUrl() );
        it.putExtra("newsId",searchList.get(position).getId());
        it.putExtra("title",searchList.get(position).getTitle());
        String shareUrl =  searchList.get(position).getAttributes().getActivityShareUrl();//分享跳转的链接
        String domain =  searchList.get(position).getAttributes().getNewsDetailUrl();
        searchList.get(position).getTitle();
        String shareTitle =  searchList.get(position).getAttributes().getShareTitle();
        String wechatTitle = searchList.get(position).getTitle();//微信标题和内容
        String shareDescription= searchList.get(position).getSummary();
        String imageUrl =searchList.get(position).getThumbnail();
        // Built from the same fields as in the category list screen, with the detail URL as domain
        // and the item title as WeChat title.
        ShareBean shareBean=new ShareBean(imageUrl,domain,wechatTitle, shareTitle, shareDescription, shareUrl);
        it.putExtra("extras:share_news_bean", shareBean);
        startActivity(it);

    }

    /**
     * 取消
     */
    public void onClickView(View view) {
        // Only the cancel text view closes the screen; any other view passed here is ignored.
        if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }


}
