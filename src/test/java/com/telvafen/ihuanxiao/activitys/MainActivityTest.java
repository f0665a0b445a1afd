/*
 * Opens MainActivity after setting the current area and checks its tabs, its drawer of care people
 * and the version check at start. main() uses setUpBeforeAnswers so answers arrive after the first
 * layout, then settles and drops the activities started on creation, so nextIntent() sees only
 * what a test's click starts. Signed-in tests call signIn() before main(); the one without it sees
 * the empty user left by clearServer.
 */
package com.telvafen.ihuanxiao.activitys;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CarePeopleDetailActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CarePeopleEntity;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.fragments.FilialPietyFragment;
import com.telvafen.ihuanxiao.fragments.FindFragment;
import com.telvafen.ihuanxiao.fragments.HealthFragment;
import com.telvafen.ihuanxiao.fragments.MyselfFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ScreenTestCase {

    /** Opens the main screen once StartActivity has set up the current area. */
    private MainActivity main() {
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProvince("福建省");
        area.setCity("厦门市");
        area.setArea("思明区");
        area.setProjectId("xiamen");
        area.setProjectName("厦门");
        area.setAreaPhone("0592-5566888");
        // Covered areas as province,city,district triples separated by semicolons.
        area.setProjectArea("福建省,厦门市,思明区;福建省,厦门市,湖里区;");
        PgyApplication.currentArea = area;
        // Requests wait until setup has laid out the first frame, so views created at layout exist
        // when answers arrive.
        MainActivity main = setUpBeforeAnswers(Robolectric.buildActivity(MainActivity.class));
        settle();
        // Clears activities started during creation so later nextIntent() calls return the test's
        // own clicks.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static View drawer(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id);
    }

    private static boolean shown(MainActivity main, Class<?> tab) {
        // Tabs are looked up by their class name as tag; a tab never added gives null here and a
        // NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag(tab.getName()).isVisible();
    }

    @Test
    public void tabsShowTheirScreens() throws Exception {
        signIn();
        MainActivity main = main();
        assertTrue(shown(main, HealthFragment.class));
        main.findViewById(R.id.rb_find).performClick();
        settle();
        assertTrue(shown(main, FindFragment.class));
        main.findViewById(R.id.rb_filialpiety).performClick();
        settle();
        assertTrue(shown(main, FilialPietyFragment.class));
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        assertTrue(shown(main, MyselfFragment.class));
        assertFalse(shown(main, FindFragment.class));
        // Choosing the mine tab while signed in sets pageState to 4.
        assertEquals(4, PgyApplication.pageState);
    }

    @Test
    public void mineTabSignedOutOpensSignIn() {
        MainActivity main = main();
        main.findViewById(R.id.rb_mine).performClick();
        Intent it = nextIntent();
        assertEquals(SignInActivity.class.getName(), it.getComponent().getClassName());
        // Signed out, the mine tab passes page 4 to sign-in, stays unchecked and leaves pageState
        // at 1.
        assertEquals(4, it.getIntExtra("currentPage", -1));
        assertFalse(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
        assertEquals(1, PgyApplication.pageState);

        // Opens sign-in with the exact intent the tab built, so it knows page 4.
        SignInActivity signIn = open(SignInActivity.class, it);
        ((TextView) signIn.findViewById(R.id.et_username)).setText("13850012345");
        ((TextView) signIn.findViewById(R.id.et_password)).setText("a123456");
        signIn.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(signIn.isFinishing());
        // A successful login closes sign-in and sets pageState to the page it was given.
        assertEquals(4, PgyApplication.pageState);
    }

    @Test
    public void drawerSwitchesTheDefaultCarePerson() throws Exception {
        signIn();
        MainActivity main = main();
        ListView others = (ListView) drawer(main, R.id.lv_item_careman);
        // Of the user's two people, the drawer lists the one who is not the default.
        assertEquals(1, others.getAdapter().getCount());
        // The drawer is opened before the tap, as a user would reach the list.
        main.startDrawerLayout();
        others.performItemClick(others.getAdapter().getView(0, null, others), 0, 0);
        // Tapping the other person makes them the default in the shared user info.
        assertEquals("1025", PgyApplication.userInfo.getDefaulHealth().getId());
        assertEquals("爸爸", PgyApplication.userInfo.getDefaulHealth().getAppellation());

        // Reopening the drawer refreshes it: the new default shows in the header and the former
        // default moves into the list.
        main.startDrawerLayout();
        assertEquals("爸爸", ((TextView) drawer(main, R.id.tv_application_name)).getText().toString());
        assertEquals("妈妈", ((CarePeopleEntity.HealthUser) others.getAdapter().getItem(0)).getAppellation());
    }

    @Test
    public void drawerAddOpensAddCarePersonWithTheList() throws Exception {
        signIn();
        MainActivity main = main();
        drawer(main, R.id.tv_add_care_people).performClick();
        Intent next = nextIntent();
        assertEquals(AddCareManActivity.class.getName(), next.getComponent().getClassName());
        // The add entry passes the whole list of people, both of them, as a serializable extra.
        assertEquals(2, ((List<?>) next.getSerializableExtra("listmens")).size());
    }

    @Test
    public void drawerHeadOpensTheDefaultPersonsDetail() throws Exception {
        signIn();
        MainActivity main = main();
        drawer(main, R.id.imv_head).performClick();
        Intent next = nextIntent();
        assertEquals(CarePeopleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The head opens the default person's detail with their id and the default flag.
        assertEquals(1024, next.getIntExtra("healthUserId", 0));
        assertTrue(next.getBooleanExtra("isDefault", false));
    }

    @Test
    public void failedVersionCheckStillLoadsCarePeople() throws Exception {
        // A refused version answer must not stop the care people list from loading.
        server.answers.put("/app/client/v53/appVersion/latest", "{\"success\":false}");
        signIn();
        MainActivity main = main();
        assertEquals(1, requested("/healthUser/list"));
        assertEquals(1, ((ListView) drawer(main, R.id.lv_item_careman)).getCount());
    }

    @Test
    public void newerRequiredVersionAsksToUpdateFirst() throws Exception {
        // A required update (isUpdate 1) to a version above the app's shows a dialog and holds
        // back the care people request.
        server.answers.put("/app/client/v53/appVersion/latest",
                "{\"success\":true,\"appversion\":{\"versionCode\":\"9.0.0\",\"isUpdate\":1,\"url\":\"\"}}");
        signIn();
        main();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, requested("/healthUser/list"));
    }
}
