/*
 * Follows a member-card purchase from the card service screen to its order confirmation, and
 * checks that the purchase agreement is required. openCard opens ServerOrder with "into" set to
 * "cardlist" and service 501, so the card path is taken. Payment is started but never completed,
 * so the confirmation screen must report the unfinished payment and stay open.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class CardOrderTest extends ServicesCase {

    /** As the member-card list opens a card. */
    private static ServerOrder openCard() {
        return open(ServerOrder.class, "into", "cardlist", "serve_id", "501", "mincount", 1,
                "marketprice", "480.00", "minprice", "365.00", "mincountprice", "365.00", "serve_state", true);
    }

    @Test
    public void memberCardIsOrderedAndLeftUnpaid() throws Exception {
        ServerOrder card = openCard();
        assertEquals(1, requested("/app/v53/memberCard/serveDetail {id=501"));
        // Ticking the agreement lets the order button go ahead. The count check then sends count
        // 1, matching mincount.
        click(card, R.id.imv_card_sure);
        click(card, R.id.card_xiadan_btn);
        assertEquals(1, requested("/memberCard/validateCount {count=1}"));
        Intent it = nextIntent();
        assertEquals(CardOrderSureActivity.class.getName(), it.getComponent().getClassName());

        CardOrderSureActivity sure = open(CardOrderSureActivity.class, it);
        // The confirmation screen shows the card name it loads for service 501.
        assertEquals("孝心会员卡(年卡)", text(sure, R.id.ddqr_fuwuming_tv));
        click(sure, R.id.ddqr_zhifubao_lay);
        click(sure, R.id.ddqr_quren_btn);
        assertEquals(1, requested("/app/shop/v53/memberCard/confirm {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, count=1, serveId=501"));
        // Waits, up to a limit of 20000, for the unfinished-payment toast that follows the confirm
        // request.
        assertEquals("支付未完成，请重新支付", awaitToast("支付未完成，请重新支付", 20000));
        // The screen stays open so the payment can be tried again.
        assertFalse(sure.isFinishing());
    }

    @Test
    public void agreementMustBeAccepted() {
        ServerOrder card = openCard();
        click(card, R.id.card_xiadan_btn);
        assertEquals("请先阅读并同意购买协议", toast());
        assertEquals(0, requested("validateCount"));
        // If the agreement is not ticked, nothing goes ahead: the toast shows, no count check is
        // sent and no screen starts.
        assertNull(nextIntent());
    }
}
