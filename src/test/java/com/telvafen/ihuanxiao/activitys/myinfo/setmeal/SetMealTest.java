/*
 * Covers the package screens: the package list, package details, booking a service from a package,
 * and setting the safety question and answer. Each test signs in first and then reaches later
 * screens through helpers that follow the real navigation. details opens one package by its
 * number, and booking clicks the first service row there and opens ServiceConfirActivity with the
 * intent that click started. An answer changed through server.answers must be put in place before
 * the helper opens the screen that requests it.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.bean.SetMealDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetMealTest extends ScreenTestCase {

    private SetMealActivity list() {
        return open(SetMealActivity.class);
    }

    @Test
    public void mealListOpensDetails() throws Exception {
        signIn();
        SetMealActivity a = list();
        ListView lv = a.findViewById(R.id.listview);
        // Two packages are listed, and the title-bar button is visible next to a list that has
        // data.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.app_title_tv2).getVisibility());
        // Clicking the first row passes that package's number under the extra key
        // extar:set_meal_item.
        lv.performItemClick(null, 0, 0);
        Intent next = nextIntent();
        assertEquals(SetMealDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TC201912050001", next.getStringExtra("extar:set_meal_item"));
    }

    @Test
    public void failedListShowsNoData() throws Exception {
        signIn();
        // A failed list answer shows the empty-data view and hides the title-bar button, the
        // reverse of the filled case above.
        server.answers.put("/app/ihuanxiao/v53/taocanOrder/list", "{\"success\":false}");
        SetMealActivity a = list();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_notdata).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.app_title_tv2).getVisibility());
    }

    private SetMealDetailsActivity details() {
        // Opens details the way a list row does: with the package number under the same extra key.
        return open(SetMealDetailsActivity.class, "extar:set_meal_item", "TC201912050001");
    }

    @Test
    public void detailsHelpAndUseService() throws Exception {
        signIn();
        SetMealDetailsActivity a = details();
        // Opening details fetches the package by its number exactly once.
        assertEquals(1, requested("taocanOrderNumber=TC201912050001"));
        a.findViewById(R.id.iv_right_btn).performClick();
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The help button opens WebActivity with the package-usage page URL under
        // extras:to_web_url.
        assertEquals("https://app.example:8446/mobile/info/detail/taocanshiyongshuoming", web.getStringExtra("extras:to_web_url"));
        ListView lv = a.findViewById(R.id.listview);
        // The first row is built through the adapter, so its views can be read and clicked without
        // depending on the ListView's own children.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("上门健康检测 - 上门健康检测", text(row, R.id.tv_title));
        assertEquals("使用服务", text(row, R.id.btn_service));
        row.findViewById(R.id.btn_service).performClick();
        Intent use = nextIntent();
        assertEquals(ServiceConfirActivity.class.getName(), use.getComponent().getClassName());
        // The row passes its whole SetMealContent as a serializable extra, not just an id, and the
        // booking screen reads the service name from it.
        assertEquals("上门健康检测", ((SetMealDetails.SetMealContent) use.getSerializableExtra("extar:use_set_meal_item")).getServeName());
    }

    private ServiceConfirActivity booking() {
        SetMealDetailsActivity d = details();
        ListView lv = d.findViewById(R.id.listview);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_service).performClick();
        return open(ServiceConfirActivity.class, nextIntent());
    }

    @Test
    public void bookServiceWithSetMeal() throws Exception {
        signIn();
        ServiceConfirActivity a = booking();
        assertEquals("上门健康检测", ((TextView) a.findViewById(R.id.tv_serviceName)).getText().toString());
        assertEquals("林晓燕", ((TextView) a.findViewById(R.id.add_user)).getText().toString());
        a.findViewById(R.id.tv_serviceTime).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) ((ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).getChildAt(0)).updateDate(2000, 0, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("请在1.0小时后至30天内预约服务", toast());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        a.findViewById(R.id.btn_submit).performClick();
        settle();
        // Submitting sends one booking with addressId 71 taken from the address answers. Success
        // shows the toast and opens OrderActivity.
        assertEquals(1, requested("addressId=71"));
        assertEquals("预约成功，服务人员将按时上门", toast());
        assertEquals(OrderActivity.class.getName(), next());
    }

    @Test
    public void bookingWithoutAddressRefused() throws Exception {
        signIn();
        // With the chosen-address call failing and the address list empty, no address is picked.
        // Submitting shows pay_tip10 and sends no taocan/serve request.
        server.answers.put("/app/service/v53/member/addressChoose", "{\"success\":false}");
        server.answers.put("/app/service/v53/member/addressList", "{\"success\":true,\"list\":[]}");
        ServiceConfirActivity a = booking();
        a.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals(a.getString(R.string.pay_tip10), toast());
        assertEquals(0, requested("taocan/serve"));
    }

    @Test
    public void safeTipsRefusesEmptyAnswerAndSaves() throws Exception {
        signIn();
        SetMealActivity list = list();
        list.findViewById(R.id.app_title_tv2).performClick();
        // SafeTipsActivity is opened with the intent that the list's title-bar button started.
        SafeTipsActivity a = open(SafeTipsActivity.class, nextIntent());
        ((TextView) a.findViewById(R.id.tv_select_problem)).setText("我的生日是？");
        a.findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("请先填写答案,谢谢！", toast());
        ((EditText) a.findViewById(R.id.et_input_answer)).setText("三月八日");
        a.findViewById(R.id.tv_save).performClick();
        settle();
        // Once an answer is typed, saving sends it in one request and closes the screen.
        assertEquals(1, requested("answer=三月八日"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void customSafetyQuestion() throws Exception {
        signIn();
        SafeTipsActivity tips = open(SafeTipsActivity.class);
        tips.findViewById(R.id.tv_select_problem).performClick();
        settle();
        // Tapping the question label opens a dialog whose custom option starts SafeProblemSetting.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_problem).performClick();
        Intent custom = nextIntent();
        SafeProblemSetting a = Robolectric.buildActivity(SafeProblemSetting.class, custom).setup().get();
        ((EditText) a.findViewById(R.id.et_safe_problem)).setText("我的小学名字?");
        a.findViewById(R.id.tv_save).performClick();
        settle();
        // A question that contains '?' is refused with the format toast. The same text without it
        // is accepted and closes the screen.
        assertEquals("输入内容格式不正确，请重新输入！", toast());
        ((EditText) a.findViewById(R.id.et_safe_problem)).setText("我的小学名字");
        a.findViewById(R.id.tv_save).performClick();
        assertTrue(a.isFinishing());
        // The custom question comes back as an activity result. It is delivered by hand because
        // Robolectric does not pass results between the two built activities. After that, the
        // question label shows it.
        shadowOf(tips).receiveResult(custom, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("我的小学名字", ((TextView) tips.findViewById(R.id.tv_select_problem)).getText().toString());
    }
}
