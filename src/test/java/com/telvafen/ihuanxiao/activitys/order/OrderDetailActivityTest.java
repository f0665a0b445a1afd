/*
 * Tests the order detail screen for an already evaluated order, and the two evaluation screens:
 * the scored evaluation and the satisfied/dissatisfied choice. The detail test seeds shared
 * preferences before opening the screen. The evaluation tests check that the entered rating and
 * text reach the evaluate request, and that missing input is refused before anything is sent.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailActivityTest extends ServicesCase {

    @Test
    public void evaluatedOrderShowsItsEvaluation() {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // The detail request carries an order number that is not in the extras, so it comes from
        // the orderNumber_sp preferences. commit writes them at once, before the screen opens and
        // reads them.
        c.getSharedPreferences("orderNumber_sp", 0).edit().putString("orderNumber", "SO20261208001")
                .putString("payCode", "yue").putString("optionId", "0").commit();
        OrderDetailActivity detail = open(OrderDetailActivity.class, "serverId", "205", "code", "yipingjia", "package", "serve");
        assertEquals(1, requested("/app/client/v53/serveOrder/detail {orderNumber=SO20261208001}"));
        assertEquals("上门测血压", text(detail, R.id.ddqr_fuwuming_tv));
        // With code "yipingjia", the screen shows the evaluation block with a stored rating of 5
        // and three rows in the status list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ddqr_myevalute_lay).getVisibility());
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.myevalute_ratingBar)).getRating(), 0f);
        assertEquals(3, ((android.widget.ListView) detail.findViewById(R.id.ddzt_lv)).getAdapter().getCount());
    }

    @Test
    public void evaluationIsSent() {
        OrderEvaluation evaluation = open(OrderEvaluation.class, "orderNumber", "SO20261202003", "serveId", "201");
        ((RatingBar) evaluation.findViewById(R.id.rb_evaluation)).setRating(4);
        ((EditText) evaluation.findViewById(R.id.et_evaluation)).setText("护理员很耐心");
        click(evaluation, R.id.btn_commit);
        // Every input goes into one evaluate request; the rating set to 4 arrives as score=4.
        assertEquals(1, requested("/serveOrder/evaluate {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, orderNumber=SO20261202003, serveId=201, score=4, content=护理员很耐心}"));
        assertTrue(evaluation.isFinishing());
        Intent detail = nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // After sending, the evaluation screen closes and opens the detail again with code
        // "yipingjia".
        assertEquals("yipingjia", detail.getStringExtra("code"));
    }

    @Test
    public void evaluationNeedsScore() {
        OrderEvaluation evaluation = open(OrderEvaluation.class, "orderNumber", "SO20261202003", "serveId", "201");
        click(evaluation, R.id.btn_commit);
        // Committing without a rating is refused with a toast, and no evaluate request is sent.
        assertEquals("请先为本次服务评分", toast());
        assertEquals(0, requested("/evaluate"));
    }

    @Test
    public void dissatisfiedPackageEvaluationNeedsText() {
        EvaluationConfirmActivity confirm = open(EvaluationConfirmActivity.class, "orderNumber", "TO20261101002", "serveId", "301");
        click(confirm, R.id.tv_dissatisfied);
        // Choosing dissatisfied with no reason typed is refused. Choosing satisfied needs no text
        // and sends score 5 with empty content.
        assertEquals("请填写不满意的原因", toast());
        click(confirm, R.id.tv_satisfied);
        assertEquals(1, requested("score=5, content="));
    }
}
