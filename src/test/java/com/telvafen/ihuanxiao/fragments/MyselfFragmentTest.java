/*
 * Opens the main screen with a current area set and switches to the mine tab. It checks the
 * signed-in user's name and member level, the single member-info request, and the screens that the
 * tab's entries start. mineTab sets PgyApplication.currentArea before building MainActivity,
 * clicks the tab button and returns the fragment's view, found by its class-name tag.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.my_red_packet.MyRedPacketsActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.activitys.myinfo.followmy.FollowMyListActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen.MyAttentionPeopleActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.personal_data.PersonalDetailsActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.set.SettingActivity;

import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyselfFragmentTest extends MineCase {

    /**
     * Unlike the other tab helpers, this one does not clear launches made during startup, so tests
     * must drain them themselves.
     */
    private static View mineTab() {
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProjectId("xiamen");
        PgyApplication.currentArea = area;
        MainActivity main = setUpBeforeAnswers(Robolectric.buildActivity(MainActivity.class));
        settle();
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        // getView would be called on null if the tab never added the fragment under its class
        // name.
        return main.getSupportFragmentManager().findFragmentByTag(MyselfFragment.class.getName()).getView();
    }

    @Test
    public void showsTheSignedInUserAndMemberLevel() {
        View tab = mineTab();
        assertEquals("林晓燕", ((TextView) tab.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("普通会员", ((TextView) tab.findViewById(R.id.tv_member)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_no_login).getVisibility());
        // Opening the tab must send exactly one member-info request, carrying only the token.
        assertEquals(1, requested("/v53/member/info {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63}"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        View tab = mineTab();
        // Consumes the first pending launch left from startup, so each click below is matched with
        // its own launch.
        next();
        click(tab, R.id.wode_head_loged);
        assertEquals(PersonalDetailsActivity.class.getName(), next());
        click(tab, R.id.layout_myhongbao);
        assertEquals(MyRedPacketsActivity.class.getName(), next());
        click(tab, R.id.rlyt_attention);
        assertEquals(MyAttentionPeopleActivity.class.getName(), next());
        click(tab, R.id.rlyt_attention_to_me);
        assertEquals(FollowMyListActivity.class.getName(), next());
        click(tab, R.id.rlyt_setting);
        assertEquals(SettingActivity.class.getName(), next());
    }
}
