/*
 * Exercises the settings area: sign-out, cache clearing, the update check, feedback, the about and
 * help pages, password change and the security question. Each test opens a screen, fills its
 * fields or clicks its views, then checks toasts, dialog text, request counts, visibility and
 * which activity starts next. When a screen must refuse input, the test also checks that no
 * request for that action was recorded. Replacing PgyApplication.userInfo or an entry in
 * server.answers changes what a screen shows, so those lines stay ahead of open.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingScreensTest extends MineCase {

    @Test
    public void signOutAfterConfirming() {
        SettingActivity activity = open(SettingActivity.class);
        click(activity, R.id.tv_exit);
        // Tapping exit alone does not sign out; the member stays signed in until the dialog is
        // confirmed.
        assertTrue(PgyApplication.userInfo.isState());
        confirm();
        assertFalse(PgyApplication.userInfo.isState());
        assertEquals(SignInActivity.class.getName(), next());
    }

    @Test
    public void clearCacheKeepsTheGuideSeen() {
        SettingActivity activity = open(SettingActivity.class);
        click(activity, R.id.tv_clearCache);
        assertEquals("恭喜你！清除成功！", toast());
        // Clearing the cache must leave the guide-seen flag in SharePreferencesUtil set.
        assertTrue(SharePreferencesUtil.getGuided(activity));
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        // The latest version in the answer is 5.10.0, while the about screen reports 5.3.1.5. The
        // prompt is expected, so 5.10.0 must count as newer. That holds when the parts are
        // compared as numbers (10 is above 3), but not when the versions are compared as plain
        // text.
        server.answers.put("/app/client/v53/appVersion/latest",
                "{\"success\":true,\"appversion\":{\"versionCode\":\"5.10.0\",\"isUpdate\":0,\"url\":\"\"}}");
        SettingActivity activity = open(SettingActivity.class);
        click(activity, R.id.tv_versionUpdate);
        assertEquals("有最新的软件包，是否立即更新？", dialogText(R.id.txt_msg));
    }

    @Test
    public void signedOutSettingsHideExitAndFeedback() {
        // A fresh UserInfo makes the member signed out. It is set before open because the test
        // checks visibility right after the screen is built.
        PgyApplication.userInfo = new UserInfo();
        SettingActivity activity = open(SettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_exit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_feedback).getVisibility());
    }

    @Test
    public void feedbackIsSent() {
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tv_feedback);
        assertEquals(FeedBackActivity.class.getName(), next());
        FeedBackActivity activity = open(FeedBackActivity.class);
        ((EditText) activity.findViewById(R.id.et_content)).setText("血压曲线能否按周显示，方便对比。");
        // The counter reads 284 once the 16 characters of the sample text are typed; 284 plus 16
        // is 300.
        assertEquals("284", text(activity, R.id.tv_word_num));
        click(activity, R.id.btn_submit);
        assertEquals(1, requested("/home/feedback {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, content=血压曲线能否按周显示，方便对比。}"));
        assertEquals("感谢您的反馈", toast());
        // After a successful send the screen shows the thanks toast and closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortFeedbackIsRefused() {
        FeedBackActivity activity = open(FeedBackActivity.class);
        ((EditText) activity.findViewById(R.id.et_content)).setText("很好用");
        click(activity, R.id.btn_submit);
        // The three-character text falls short of the ten-character minimum named in the toast, so
        // no feedback request is sent.
        assertEquals("反馈内容不能少于10个字", toast());
        assertEquals(0, requested("/home/feedback"));
    }

    @Test
    public void aboutShowsVersionAndOpensTerms() {
        AboutActivity activity = open(AboutActivity.class);
        assertEquals("版本号：5.3.1.5", text(activity, R.id.tv_version_name));
        click(activity, R.id.llyt_terms_conditions);
        assertEquals(HelpActivity.class.getName(), next());
        HelpActivity help = open(HelpActivity.class);
        assertEquals("使用条款", text(help, R.id.tv_title));
        // CALL_PHONE is granted before the call button is clicked. Once the dialog is confirmed,
        // the started intent carries the tel: URI.
        shadowOf(help.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(help, R.id.make_call);
        confirm();
        assertEquals("tel:950000", nextIntent().getDataString());
    }

    @Test
    public void passwordIsChangedAndSignInFollows() {
        ModifyPwdActivity activity = open(ModifyPwdActivity.class);
        ((EditText) activity.findViewById(R.id.et_old_password)).setText("a123456");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("b654321");
        ((EditText) activity.findViewById(R.id.et_sure_pssword)).setText("b654321");
        click(activity, R.id.btn_sure);
        assertEquals(1, requested("/member/modifyPassword"));
        // A successful change also signs the member out, then opens sign-in.
        assertFalse(PgyApplication.userInfo.isState());
        assertEquals(SignInActivity.class.getName(), next());
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        ModifyPwdActivity activity = open(ModifyPwdActivity.class);
        ((EditText) activity.findViewById(R.id.et_old_password)).setText("a123456");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("b654321");
        ((EditText) activity.findViewById(R.id.et_sure_pssword)).setText("b654329");
        click(activity, R.id.btn_sure);
        // When the new and confirm entries differ, only the confirm field is emptied and no
        // modifyPassword request is made.
        assertEquals("", text(activity, R.id.et_sure_pssword));
        assertEquals(0, requested("/member/modifyPassword"));
    }

    @Test
    public void securityAnswerIsSaved() {
        SafeIssueActivity blank = open(SafeIssueActivity.class);
        // Opened without the qustion and answer extras, the screen hides both the answer field and
        // the submit button.
        assertFalse(blank.findViewById(R.id.et_daan).isShown());
        assertFalse(blank.findViewById(R.id.submit).isShown());
        SafeIssueActivity activity = open(SafeIssueActivity.class, "qustion", "您母亲的名字？", "answer", "");
        ((EditText) activity.findViewById(R.id.et_daan)).setText("秀英秀英");
        click(activity, R.id.submit);
        // The question from the extras and the typed answer go together in one security/save
        // request. A successful save then closes the screen.
        assertEquals(1, requested("/security/save {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, question=您母亲的名字？, answer=秀英秀英}"));
        assertTrue(activity.isFinishing());
    }
}
