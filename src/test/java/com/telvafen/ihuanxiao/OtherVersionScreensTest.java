/*
 * Opens screens and fragments with chosen extras, drives them by clicks, typed text or list taps,
 * and checks their views, the activities they start and the requests that reach the server
 * ScreenTestCase starts. Fragments are put into an already opened activity through host(), which
 * commits synchronously and then settles, so their views and loaded data can be read at once.
 * Tests that need a session call signIn() before opening a screen, so PgyApplication.userInfo is
 * set when its requests go out. The Contacts provider is registered only by the test that taps a
 * contact.
 */
package com.telvafen.ihuanxiao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.activitys.caremen.AddCareFinishActivity;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareOldWeightActivity;
import com.telvafen.ihuanxiao.activitys.caremen.CareMenActivity;
import com.telvafen.ihuanxiao.activitys.caremen.PhoneContactActivity;
import com.telvafen.ihuanxiao.activitys.equipment.ChangeCareManActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.SelectImageActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.SetRemindTimeActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.devices.DevicesActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.AddEquipmentActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.BloodGlucoseStatusActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CareFilesActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CareFilesOldActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.FamilyCallActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.FamilyPhoneActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.order.BookResultActivity;
import com.telvafen.ihuanxiao.activitys.order.Order;
import com.telvafen.ihuanxiao.activitys.order.PageScrollActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.fragments.DevicesFragment;
import com.telvafen.ihuanxiao.fragments.HomeFragment;
import com.telvafen.ihuanxiao.fragments.OrderFragment;
import com.telvafen.ihuanxiao.fragments.SmartSyncFragment;
import com.telvafen.ihuanxiao.widgets.AutoListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens of other versions that nothing opens, each opened once with stand-in data. */
public class OtherVersionScreensTest extends ScreenTestCase {

    /** Puts a fragment into the content of a host activity, as a tab host would. */
    private static View host(FragmentActivity activity, Fragment fragment) {
        // commitNow attaches the fragment and runs its view creation before returning, so
        // getView() below returns the created view instead of waiting for a looper pass.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment's requests finish and their callbacks run on the main looper before
        // callers read the view.
        settle();
        return fragment.getView();
    }

    /** The app's fragments need a BaseActivity host; the empty page of SetRemindTimeActivity serves. */
    private static View host(Fragment fragment) {
        // Each call opens a new host activity, whose own requests open() has already settled.
        return host(open(SetRemindTimeActivity.class), fragment);
    }

    @Test
    public void setRemindTimeShowsItsPage() {
        SetRemindTimeActivity a = open(SetRemindTimeActivity.class);
        assertEquals("设置提醒时间", text(a, R.id.tv_title));
    }

    @Test
    public void bookResultLeadsToOrders() {
        // The back button leads to the orders screen, sets the shared page state and closes this
        // screen.
        BookResultActivity a = open(BookResultActivity.class);
        a.findViewById(R.id.back_btn).performClick();
        assertEquals(OrderActivity.class.getName(), next());
        // pageState is reset to 0 before every test, so 5 can only come from this click.
        assertEquals(5, PgyApplication.pageState);
        assertTrue(a.isFinishing());
    }

    @Test
    public void familyCallOpensBinding() {
        // The id is given as a String here, and the started intent must carry the same String
        // under the same key.
        FamilyCallActivity a = open(FamilyCallActivity.class, "healthUserId", "1024");
        assertEquals("亲情呼叫", text(a, R.id.tv_title));
        a.findViewById(R.id.tv_bangding).performClick();
        Intent it = nextIntent();
        assertEquals(FamilyPhoneActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1024", it.getStringExtra("healthUserId"));
    }

    @Test
    public void selectImageClosesOnTap() {
        // The key includes the "extras:" prefix exactly as the screen reads it.
        SelectImageActivity a = open(SelectImageActivity.class, "extras:image_large_path", "/sdcard/yao.png");
        a.findViewById(R.id.ll_select_image).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bloodGlucoseShowsStoredStatus() {
        // open() puts the Integer 3 with the int overload, so the screen must read an int extra.
        BloodGlucoseStatusActivity a = open(BloodGlucoseStatusActivity.class, "extras:health_care_id", "1024",
                "extras:health_blood_sugar_id", 3, "extras:health_blood_sugar_title", "非胰岛素依赖型（Ⅱ型）");
        assertEquals("非胰岛素依赖型（Ⅱ型）", text(a, R.id.tv_blood_glucose));
        // The second title control starts disabled on entry.
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
    }

    @Test
    public void addEquipmentLooksTheDeviceUp() throws Exception {
        signIn();
        // Unlike the String id passed to FamilyCallActivity, this id is an int extra.
        AddEquipmentActivity a = open(AddEquipmentActivity.class, "healthUserId", 1024, "extras:health_care_name", "妈妈");
        assertEquals("妈妈", text(a, R.id.tv_equipment_name));
        ((EditText) a.findViewById(R.id.et_equipment_id)).setText("XY2018060311");
        ((EditText) a.findViewById(R.id.et_produciton_sn)).setText("SN20180603");
        // Saving queries the device; the dialog's ID differs from the one typed, so its text comes
        // from the query's answer.
        a.findViewById(R.id.bt_save).performClick();
        settle();
        assertEquals(1, requested("equipment/query"));
        assertEquals("设备ID:XY2018070522", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reserve_phone)).getText().toString());
    }

    @Test
    public void careMenListsPeopleAndAddEntry() throws Exception {
        signIn();
        // Changes the default person's id before the screen is created; with it the grid shows
        // three cells, the last being the add entry.
        PgyApplication.userInfo.getDefaulHealth().setId("1025");
        CareMenActivity a = open(CareMenActivity.class);
        GridView grid = a.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("爸爸", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_care_name)).getText().toString());
        assertEquals("添加", ((TextView) grid.getAdapter().getView(2, null, grid).findViewById(R.id.tv_care_name)).getText().toString());
    }

    @Test
    public void careFilesOldShowsArchive() throws Exception {
        signIn();
        CareFilesOldActivity a = open(CareFilesOldActivity.class, "extras:health_care_id", 1024);
        // requested() matches a substring of the logged line, so the whole parameter map must
        // match, token and id, in the order the server logs them.
        assertEquals(1, requested("ihuanxiao/v53/healthUser/archives {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024}"));
        // More than one row, not an exact count, so the check holds whatever the archive answer
        // holds.
        assertTrue(((ListView) a.findViewById(R.id.listView)).getAdapter().getCount() > 1);
    }

    @Test
    public void careFilesShowsArchive() throws Exception {
        signIn();
        CareFilesActivity a = open(CareFilesActivity.class, "extras:health_care_id", 1024);
        assertEquals(1, requested("health/v31/healthUser/archives"));
        assertTrue(((ListView) a.findViewById(R.id.listView)).getAdapter().getCount() > 1);
    }

    @Test
    public void orderShowsServiceDetail() throws Exception {
        signIn();
        // "into" picks the source page; with a service id the screen loads the service name and
        // its evaluations.
        Order a = open(Order.class, "serve_id", "201", "into", "healthservice");
        assertEquals("上门助浴", text(a, R.id.servicetv_name));
        assertEquals(1, requested("client/v53/serveEvaluate/list"));
    }

    @Test
    public void pageScrollShowsOptionPhotos() {
        // Two options built inline, so the pager holds exactly two pages and the first page shows
        // the first option.
        String entity = "{\"options\":[{\"name\":\"单次助浴\",\"content\":\"<p>约90分钟</p>\",\"marketPrice\":\"168.00\",\"minOptionPrice\":\"118.00\",\"photoUrl\":\"\"},"
                + "{\"name\":\"包月助浴\",\"content\":\"每周一次\",\"marketPrice\":\"640.00\",\"minOptionPrice\":\"460.00\",\"photoUrl\":\"\"}]}";
        PageScrollActivity a = open(PageScrollActivity.class, "entity", entity);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("单次助浴", text(a, R.id.tv_name));
        // The content is given as HTML; the shown text has no tags, so the screen renders it
        // rather than showing it raw.
        assertEquals("约90分钟", text(a, R.id.tv_content));
        // The price shown is minOptionPrice with a currency sign, not marketPrice.
        assertEquals("￥118.00", text(a, R.id.tv_minOptionPrice));
    }

    @Test
    public void changeCareManListsPeople() throws Exception {
        signIn();
        ChangeCareManActivity a = open(ChangeCareManActivity.class);
        // Two people from the signed-in user's list, with the person header shown.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.lst_care_man)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_careman).getVisibility());
    }

    @Test
    public void devicesListsBoundDevices() throws Exception {
        signIn();
        // clearServer sets currentArea to null before each test, so the screen needs an area with
        // a project id set here before it opens.
        PgyApplication.currentArea = new CommonAreaEntity();
        PgyApplication.currentArea.setProjectId("xiamen");
        DevicesActivity a = open(DevicesActivity.class);
        assertEquals(2, ((ListView) a.findViewById(R.id.lvn_devices)).getAdapter().getCount());
        // The add icon leads to choosing a care person first.
        a.findViewById(R.id.iv_add_devices).performClick();
        assertEquals(ChangeCareManActivity.class.getName(), next());
    }

    @Test
    public void devicesFragmentListsBoundDevices() throws Exception {
        signIn();
        PgyApplication.currentArea = new CommonAreaEntity();
        PgyApplication.currentArea.setProjectId("xiamen");
        // The fragment uses the same list id as DevicesActivity and gets the same two devices.
        View tab = host(new DevicesFragment());
        assertEquals(2, ((ListView) tab.findViewById(R.id.lvn_devices)).getAdapter().getCount());
    }

    @Test
    public void orderFragmentListsOrders() throws Exception {
        signIn();
        View tab = host(new OrderFragment());
        // One list request on creation, with the list view shown.
        assertEquals(1, requested("service/v53/serveOrder/list"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.orderfragmentListview).getVisibility());
    }

    @Test
    public void refusedOrderRefreshEndsAndDropsTheOldOrders() throws Exception {
        signIn();
        View tab = host(new OrderFragment());
        AutoListView list = tab.findViewById(R.id.order_listView1);
        // Answers are keyed by the full path with the /app prefix, while requested() matches any
        // substring.
        server.answers.put("/app/service/v53/serveOrder/list", "{\"success\":false}");
        // Starts a refresh directly, as pulling the list down would; settle() waits for the
        // refused answer.
        list.firstOnRefresh();
        settle();
        // The adapter count includes header and footer rows, so subtracting them leaves the data
        // rows; 0 means the earlier orders were dropped.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Row 0 is the header, and its text back at the pull prompt shows the refresh ended.
        assertEquals("下拉刷新", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
    }

    @Test
    public void homeFragmentLoadsHomePage() throws Exception {
        signIn();
        View tab = host(new HomeFragment());
        // The brace in the match requires areaProjectCode to be the first logged parameter; "> 0"
        // allows the page to ask more than once.
        assertTrue(requested("v53/huodong/lunbo {areaProjectCode=xiamen") > 0);
        assertTrue(requested("v53/home/testDays") > 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.txv_icon).getVisibility());
    }

    @Test
    public void smartSyncShowsLatestReading() throws Exception {
        signIn();
        // Hosted in InputBloodActivity instead of the default host; the reading shown comes from
        // the signed-in user's data.
        InputBloodActivity input = open(InputBloodActivity.class);
        View tab = host(input, new SmartSyncFragment());
        assertEquals("128", ((TextView) tab.findViewById(R.id.tv_high_blood)).getText().toString());
        assertEquals("82", ((TextView) tab.findViewById(R.id.tv_low_blood)).getText().toString());
    }

    @Test
    public void careOldWeightLeadsToFinish() {
        // Age, height and weight are typed into the views below before the next step is pressed.
        AddCareOldWeightActivity a = open(AddCareOldWeightActivity.class, "roleName", "妈妈", "sex", "女");
        ((TextView) a.findViewById(R.id.tv_age)).setText("1952-03-18");
        ((TextView) a.findViewById(R.id.tv_shengao)).setText("158");
        ((TextView) a.findViewById(R.id.tv_weight)).setText("56");
        // The next step forwards the typed birthday and the given role name as extras.
        a.findViewById(R.id.tv_xiayibu).performClick();
        Intent it = nextIntent();
        assertEquals(AddCareFinishActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1952-03-18", it.getStringExtra("birthday"));
        assertEquals("妈妈", it.getStringExtra("roleName"));
    }

    @Test
    public void careFinishAddsThePerson() throws Exception {
        signIn();
        // fromActivity is set before opening so the screen sees where adding started.
        PgyApplication.fromActivity = CareMenActivity.class;
        AddCareFinishActivity a = open(AddCareFinishActivity.class, "roleName", "外婆", "sex", "女", "headUrl", "",
                "birthday", "1941-03-15", "height", "155", "weight", "52");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13906009876");
        a.findViewById(R.id.tv_xiayibu).performClick();
        settle();
        // One add request, and one request line carrying the typed mobile number under a key
        // ending in "Phone".
        assertEquals(1, requested("healthUser/add"));
        assertEquals(1, requested("Phone=13906009876"));
    }

    @Test
    public void phoneContactShowsNoContacts() {
        // No contacts provider is registered here, so the no-data view shows and the list holds a
        // single row.
        PhoneContactActivity a = open(PhoneContactActivity.class);
        assertEquals("手机联系人", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_contact)).getAdapter().getCount());
    }

    /** Two phone contacts, as the contacts provider answers the screen's query. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true lets the provider be created and queried.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection; MatrixCursor.addRow throws
            // IllegalArgumentException unless the projection has exactly the seven columns each
            // row gives.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "王芳", "138 0013 8000", "wang fang", 1, 0, "k1"});
            cursor.addRow(new Object[]{2, "李明", "139 0600 5678", "li ming", 2, 0, "k2"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only queries are answered; type, insert, delete and update do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactTappedReturnsItsNumber() {
        // Registers the provider under the contacts authority, so the screen's queries reach it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        PhoneContactActivity a = open(PhoneContactActivity.class);
        ListView list = a.findViewById(R.id.lv_contact);
        // Two contacts give three rows. Typing the second contact's surname gives 2, clearing
        // gives 3, an unknown name gives 1, so one row stays besides the matches.
        assertEquals(3, list.getAdapter().getCount());
        EditText search = a.findViewById(R.id.et_serch);
        search.setText("李");
        assertEquals(2, list.getAdapter().getCount());
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        search.setText("张");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        // Tapping row 1 returns that contact's number as the result and closes the screen.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("139 0600 5678", shadowOf(a).getResultIntent().getStringExtra("phone_number"));
        assertTrue(a.isFinishing());
    }
}
