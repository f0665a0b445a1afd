/*
 * Follows the remark round trip: the confirmation screen starts the remark screen, its saved text
 * comes back as an OK result, and that result is handed back by hand through the Robolectric
 * shadow so the remark row updates.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RemarkActivityTest extends ServicesCase {

    @Test
    public void remarkGoesBackToConfirmation() {
        OrderSureActivity sure = OrderSureActivityTest.openConfirm();
        click(sure, R.id.ddqr_beizu_lay);
        Intent it = nextIntent();
        RemarkActivity remark = open(RemarkActivity.class, it);
        ((EditText) remark.findViewById(R.id.beizhu_edit)).setText(" 请带上防滑垫 ");
        click(remark, R.id.beizhu_button);
        assertEquals(Activity.RESULT_OK, shadowOf(remark).getResultCode());

        // The result is delivered with the same intent that started the remark screen; the shown
        // text has the spaces typed around it trimmed.
        shadowOf(sure).receiveResult(it, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("请带上防滑垫", text(sure, R.id.ddqr_beizhu_tv));
    }
}
