/*
 * Drives the personal-data screens through Robolectric: the details screen, nickname editing, and
 * the phone-number change that runs from number entry through the SMS code screen to the success
 * screen. Each test opens one screen with open, acts on its views, and then checks the requests
 * counted by requested, toasts, result codes and the next started intent. The nickname, phone
 * number and token expected here are never set in this file, so they come from the signed-in
 * member the tests start with. Tests that span two screens pass the first screen's intent to the
 * second, and where a result flows back they deliver it with receiveResult.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.VerifyEditText;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.activitys.myinfo.set.ModifyPwdActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.set.SafeIssueActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonalDataTest extends MineCase {

    @Test
    public void detailsShowNicknameAndPhoneAndOpenTheirScreens() {
        PersonalDetailsActivity activity = open(PersonalDetailsActivity.class);
        assertEquals("林晓燕", text(activity, R.id.tv_nickname));
        click(activity, R.id.rlyt_phone);
        // The phone row passes the current number on as the phoneNo extra. The change screen needs
        // it to refuse an unchanged number and to pass oldPhoneNo on to the code screen.
        Intent it = nextIntent();
        assertEquals(ChangePhoneNumberActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("13850012345", it.getStringExtra("phoneNo"));
        click(activity, R.id.tv_modify_pwd);
        assertEquals(ModifyPwdActivity.class.getName(), next());
        click(activity, R.id.tv_safe_issue);
        assertEquals(SafeIssueActivity.class.getName(), next());
    }

    @Test
    public void nicknameIsSavedAndReturned() {
        PersonalDetailsActivity details = open(PersonalDetailsActivity.class);
        click(details, R.id.rlyt_nickname);
        // The nickname screen is started for a result, so its intent is taken from the for-result
        // queue. The same intent is reused below to tie the returned result to this request.
        Intent it = shadowOf(details).getNextStartedActivityForResult().intent;
        SetNickNameActivity activity = open(SetNickNameActivity.class, it);
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("晓燕");
        click(activity, R.id.app_title_tv2);
        // Saving must send exactly one modifyName call, carrying the member's token and the new
        // name as typed.
        assertEquals(1, requested("/member/modifyName {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, name=晓燕}"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Besides returning RESULT_OK, saving also updates the cached user held in
        // PgyApplication.userInfo.
        assertEquals("晓燕", PgyApplication.userInfo.getEntity().getUsername());
        // Robolectric does not pass results between activities built separately, so the result is
        // handed to the details screen here. Its nickname label must then show the new name.
        shadowOf(details).receiveResult(it, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("晓燕", text(details, R.id.tv_nickname));
    }

    @Test
    public void nicknameStartingWithASymbolIsRefused() {
        SetNickNameActivity activity = open(SetNickNameActivity.class);
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("#晓燕");
        // A name whose first character is a symbol such as '#' fails the format check. The toast
        // appears and no modifyName request is made.
        click(activity, R.id.app_title_tv2);
        assertEquals("格式不正确，请重新输入！", toast());
        assertEquals(0, requested("/member/modifyName"));
    }

    @Test
    public void confirmedNumberGoesToTheSmsCodeBeforeAnyChange() {
        ChangePhoneNumberActivity activity = open(ChangePhoneNumberActivity.class, "phoneNo", "13850012345");
        ((EditText) activity.findViewById(R.id.et_phoneNumber)).setText("13850099999");
        click(activity, R.id.btn_changePhoneNumber);
        // Accepting the confirmation dialog goes straight to the code screen without any
        // changeMobile request yet. The new number travels as phoneNo and the old one as
        // oldPhoneNo.
        confirm();
        assertEquals(0, requested("/changeMobile/phone"));
        Intent it = nextIntent();
        assertEquals(InputCodeActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("13850099999", it.getStringExtra("phoneNo"));
        assertEquals("13850012345", it.getStringExtra("oldPhoneNo"));
    }

    @Test
    public void sameOrRegisteredNumberIsRefused() {
        ChangePhoneNumberActivity activity = open(ChangePhoneNumberActivity.class, "phoneNo", "13850012345");
        ((EditText) activity.findViewById(R.id.et_phoneNumber)).setText("13850012345");
        // Typing the number the account already has is refused before the server is even asked
        // whether the number is registered.
        click(activity, R.id.btn_changePhoneNumber);
        assertEquals(0, requested("mobilePhoneExist"));
        // The answer is switched so the next number counts as registered. The existence check then
        // runs once, and the change is still never requested.
        server.answers.put("/app/ihuanxiao/v53/check/mobilePhoneExist", "{\"success\":false,\"message\":\"已注册\"}");
        ((EditText) activity.findViewById(R.id.et_phoneNumber)).setText("13950067890");
        click(activity, R.id.btn_changePhoneNumber);
        confirm();
        assertEquals(1, requested("mobilePhoneExist"));
        assertEquals(0, requested("/changeMobile/phone"));
    }

    @Test
    public void smsCodeConfirmsTheNewNumber() {
        // The log is cleared first so that only SMSSDK entries written by this test's screen are
        // read below.
        ShadowLog.clear();
        ActivityController<InputCodeActivity> screen = Robolectric.buildActivity(InputCodeActivity.class,
                new Intent().putExtra("phoneNo", "13850099999").putExtra("oldPhoneNo", "13850012345")).setup();
        settle();
        InputCodeActivity activity = screen.get();
        String code = null;
        // The code is taken as the last four characters of each SMSSDK message. The loop keeps the
        // final message's code, so if several are logged, the latest one wins.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            code = item.msg.substring(item.msg.length() - 4);
        }
        ((VerifyEditText) activity.findViewById(R.id.verifyEditText)).setText("0000".equals(code) ? "1111" : "0000");
        settle();
        assertEquals(0, requested("/changeMobile/phone"));
        ((VerifyEditText) activity.findViewById(R.id.verifyEditText)).setText(code);
        settle();
        // Entering the logged code sends one changeMobile request, with the new number as
        // mobilePhone and the old one as oldPhone.
        assertEquals(1, requested("/changeMobile/phone {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, mobilePhone=13850099999, oldPhone=13850012345}"));
        Intent it = nextIntent();
        assertEquals(PhoneNumberSuccessActivity.class.getName(), it.getComponent().getClassName());
        screen.destroy();
        PhoneNumberSuccessActivity success = open(PhoneNumberSuccessActivity.class, it);
        assertEquals("13850099999", text(success, R.id.tv_phone_number));
        click(success, R.id.btn_login);
        // The success screen's login button signs the member out before opening sign-in, so the
        // new number has to be used to sign in again.
        assertFalse(PgyApplication.userInfo.isState());
        assertEquals(SignInActivity.class.getName(), next());
    }
}
