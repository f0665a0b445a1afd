/*
 * Tests the find tab inside MainActivity and the news list and search screens it leads to. findTab
 * signs in and sets an area, then brings up MainActivity and switches to the find tab. It then
 * clears started activities, so nextIntent in each test returns only an intent that test caused.
 * Tests cover category and latest-news taps, refresh after a failed load, page numbers on
 * load-more, empty results, and keyword highlighting in search results.
 */
package com.telvafen.ihuanxiao.activitys.find;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.fragments.FindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindTest extends ScreenTestCase {

    /**
     * The area is put on PgyApplication before MainActivity is built, and settle() after each step
     * lets the tab's loads finish.
     */
    private MainActivity findTab() throws Exception {
        signIn();
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProjectId("xiamen");
        PgyApplication.currentArea = area;
        MainActivity main = setUpBeforeAnswers(Robolectric.buildActivity(MainActivity.class));
        settle();
        main.findViewById(R.id.rb_find).performClick();
        settle();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void findTabCategoryOpensNewsList() throws Exception {
        MainActivity main = findTab();
        GridView categories = main.findViewById(R.id.gridView);
        // Four categories are shown. Position 1 is 用药指南, passed on with code yongyaozhinan and
        // title.
        assertEquals(4, categories.getAdapter().getCount());
        categories.performItemClick(null, 1, 1);
        Intent next = nextIntent();
        assertEquals(InformationListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yongyaozhinan", next.getStringExtra("code"));
        assertEquals("用药指南", next.getStringExtra("title"));
    }

    @Test
    public void refreshReloadsCategoriesThatFailedToLoad() throws Exception {
        // The category list first gets a non-JSON 502 page. Once the override is cleared, a pull
        // refresh must load the four categories, so refreshing retries them too.
        server.answers.put("/app/ihuanxiao/v53/newsCategory/list", "<html>502</html>");
        MainActivity main = findTab();
        server.answers.clear();
        ((SmartRefreshLayout) main.findViewById(R.id.srlLayout)).autoRefresh();
        settle();
        assertEquals(4, ((GridView) main.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void loadMoreAfterRefreshAsksForTheNextPages() throws Exception {
        MainActivity main = findTab();
        FindFragment find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag(FindFragment.class.getName());
        SmartRefreshLayout layout = main.findViewById(R.id.srlLayout);
        layout.autoRefresh();
        settle();
        find.onLoadMore(layout);
        settle();
        find.onLoadMore(layout);
        settle();
        assertEquals(1, requested("zuixin/news {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, number=2}"));
        assertEquals(1, requested("zuixin/news {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, number=3}"));
    }

    @Test
    public void latestNewsOpensDetailsWithShare() throws Exception {
        MainActivity main = findTab();
        GridView latest = main.findViewById(R.id.find_gridView);
        // Position 3 of the latest-news grid is news 102, and its share link travels inside a
        // ShareBean.
        latest.performItemClick(null, 3, 3);
        Intent next = nextIntent();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("newsId", 0));
        assertEquals("https://app.example:8446/mobile/news/share/102", ((ShareBean) next.getSerializableExtra("extras:share_news_bean")).getShareUrl());
    }

    @Test
    public void searchBarOpensSearch() throws Exception {
        MainActivity main = findTab();
        main.findViewById(R.id.find_search).performClick();
        assertEquals(InformationSearchActivity.class.getName(), next());
    }

    /**
     * Opens the news list for one category with the same code and title the find tab passes.
     */
    private InformationListActivity list() {
        return open(InformationListActivity.class, "code", "yongyaozhinan", "title", "用药指南");
    }

    @Test
    public void newsListShowsCategoryAndOpensDetails() throws Exception {
        signIn();
        InformationListActivity a = list();
        assertEquals(1, requested("code=yongyaozhinan"));
        assertEquals("用药指南", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ListView lv = a.findViewById(R.id.listView);
        // The first page has two items, and position 1 is news 103.
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        Intent next = nextIntent();
        assertEquals(103, next.getIntExtra("newsId", 0));
    }

    @Test
    public void newsListLoadMoreKeepsEarlierItems() throws Exception {
        signIn();
        InformationListActivity a = list();
        // Loading page 2 appends to the list: 2 + 2 = 4 rows, with the earlier rows kept.
        a.onLoadMore((SmartRefreshLayout) a.findViewById(R.id.srlLayout));
        settle();
        assertEquals(1, requested("code=yongyaozhinan, number=2"));
        assertEquals(4, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void emptyNewsListShowsEmptyView() throws Exception {
        signIn();
        server.answers.put("/app/v53/news/list", "{\"success\":true,\"list\":[]}");
        InformationListActivity a = list();
        assertEquals(View.VISIBLE, a.findViewById(R.id.kong).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.srlLayout).getVisibility());
    }

    /**
     * Search fires on the keyboard's search action, not a button, with the edit text set as
     * current focus before the action is sent.
     */
    private InformationSearchActivity search(String keyword) {
        InformationSearchActivity a = Robolectric.buildActivity(InformationSearchActivity.class).setup().get();
        EditText edit = a.findViewById(R.id.edt_search);
        edit.setText(keyword);
        shadowOf(a).setCurrentFocus(edit);
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        return a;
    }

    @Test
    public void searchHighlightsKeyword() throws Exception {
        signIn();
        InformationSearchActivity a = search("高血压");
        assertEquals(1, requested("keyword=高血压"));
        ListView lv = a.findViewById(R.id.alv_search);
        View row = lv.getAdapter().getView(1, null, lv);
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.title)).getText();
        // Exactly one colored span is expected, starting where the keyword first occurs in the
        // title.
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(title.toString().indexOf("高血压"), title.getSpanStart(spans[0]));
        lv.performItemClick(row, 1, 1);
        // The keyword is passed on to the details screen as searchShare.
        assertEquals("高血压", nextIntent().getStringExtra("searchShare"));
    }

    @Test
    public void emptyKeywordRefused() throws Exception {
        signIn();
        // An empty keyword gives a toast and no listSearch request at all.
        search("");
        assertEquals("搜索的内容不能为空", toast());
        assertEquals(0, requested("listSearch"));
    }

    @Test
    public void loadMoreAfterAFailedPageAsksForThatPageAgain() throws Exception {
        signIn();
        InformationSearchActivity a = search("高血压");
        // Page 2 first fails with a non-JSON reply, and the next load asks for page 2 again. So
        // the count must show two page-2 requests and none for page 3, meaning the page number
        // advances only on a good reply.
        server.answers.put("/app/v53/news/listSearch", "<html>502</html>");
        a.onLoad();
        settle();
        server.answers.clear();
        a.onLoad();
        settle();
        assertEquals(2, requested("keyword=高血压, number=2}"));
        assertEquals(0, requested("number=3"));
    }

    @Test
    public void searchWithoutResultsShowsNoResults() throws Exception {
        signIn();
        server.answers.put("/app/v53/news/listSearch", "{\"success\":true,\"list\":[]}");
        InformationSearchActivity a = search("感冒");
        // With no results the not-found view shows, and the screen stays open until cancel is
        // tapped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_null).getVisibility());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }
}
