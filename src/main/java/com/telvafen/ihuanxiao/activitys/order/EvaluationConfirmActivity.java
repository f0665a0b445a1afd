/*
 * Lets the user rate a finished service order with one of three buttons and an optional text of at
 * most 150 characters, then posts the rating to the server. initData reads the order number and
 * service id from the launching intent, and the text watcher keeps a remaining-character counter
 * up to date while the user types. A tap on a rating button calls postEvaluation, which checks the
 * text, posts the form if the network is up and, on a success reply, replaces the order detail
 * screen with a fresh one marked as evaluated.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.adapters.OrderAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the watcher for et_evaluation in initView, so afterTextChanged runs on every
 * edit of the text.
 */
public class EvaluationConfirmActivity extends BaseActivity implements TextWatcher {

  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_dissatisfied)
  TextView tv_dissatisfied;
  @BindView(R.id.tv_commonly)
  TextView tv_commonly;
  @BindView(R.id.tv_satisfied)
  TextView tv_satisfied;
  @BindView(R.id.et_evaluation)
  EditText et_evaluation;
  @BindView(R.id.tv_text_number)
  TextView tv_text_number;
  //评价字数
  int num = 150;
  /**
   * Characters still allowed, starting at num; afterTextChanged recomputes it and it goes negative
   * while the text is over the limit.
   */
  int number = num;
  /**
   * Both ids start as "" but initData replaces them with getStringExtra, which yields null when
   * the intent lacks the extra.
   */
  String orderNumber = "";
  String serveId = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_evaluation_confirm;
  }

  @Override
  public void initView() {
    tv_title.setText(R.string.evaluation_confirm);
    // The three rating buttons get the same stroke and text-color selectors, so they differ only
    // by the score their click sends.
    ButtonSelector.setStrokeSelector(this, tv_dissatisfied, 16
            , R.color.Transpant, R.color.viewFFE8E5
            , R.color.Transpant, R.color.viewCECECE
            , R.color.buttonFF5A47, 0.5f);
    ButtonSelector.setStrokeSelector(this, tv_commonly, 16
            , R.color.Transpant, R.color.viewFFE8E5
            , R.color.Transpant, R.color.viewCECECE
            , R.color.buttonFF5A47, 0.5f);
    ButtonSelector.setStrokeSelector(this, tv_satisfied, 16
            , R.color.Transpant, R.color.viewFFE8E5
            , R.color.Transpant, R.color.viewCECECE
            , R.color.buttonFF5A47, 0.5f);
    ButtonSelector.setTextColorSelector(this, tv_dissatisfied, R.color.text666666, R.color.buttonFF5A47, R.color.text666666);
    ButtonSelector.setTextColorSelector(this, tv_commonly, R.color.text666666, R.color.buttonFF5A47, R.color.text666666);
    ButtonSelector.setTextColorSelector(this, tv_satisfied, R.color.text666666, R.color.buttonFF5A47, R.color.text666666);

    et_evaluation.addTextChangedListener(this);
  }

  @Override
  public void initData() {
    if (getIntent() != null){
      orderNumber = getIntent().getStringExtra("orderNumber");
      serveId = getIntent().getStringExtra("serveId");
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Example: pasting text that makes 155 characters gives number = -5, and the counter turns red
    // because the length is not below num.
    number = num - s.length();
    if (s.length() >= 0 && s.length() < num) {
      tv_text_number.setTextColor(getResources().getColor(R.color.text999999));
    } else {
      tv_text_number.setTextColor(getResources().getColor(R.color.buttonFF5A47));
    }
    // Deleting from index 150 keeps the first 150 characters. The change makes afterTextChanged
    // run again recursively with length 150, which sets number to 0, keeps the red color and skips
    // deletion; the outer call then shows "0", because it reads the field after that inner call.
    if (s.length() > num) {
      s.delete(150, s.length());
      showToast(R.string.evaluation_tip2);
    }
    tv_text_number.setText("" + number);
  }

  /**
   * Maps the buttons to scores 1, 3 and 5; any other id does nothing.
   */
  @OnClick({ R.id.tv_dissatisfied, R.id.tv_commonly, R.id.tv_satisfied})
  public void onClick(View v) {
    switch (v.getId()) {

      case R.id.tv_dissatisfied:
        postEvaluation(1);
        break;
      case R.id.tv_commonly:
        postEvaluation(3);
        break;
      case R.id.tv_satisfied:
        postEvaluation(5);
        break;
    }
  }

  /**
   * 提交评价
   *
   * @param ratings 星数
   */
  public void postEvaluation(int ratings) {
    // A score of 1 requires text, so the check must run on the trimmed text: a text of only spaces
    // counts as missing and stops the post with a toast.
    String evaluation = et_evaluation.getText().toString().trim();
    if (ratings == 1 && MaStringUtil.isEmpty(evaluation)) {
      showToast(R.string.evaluation_tip1);
      return;
    }
    if(MaStringUtil.isEmpty(evaluation)){
      evaluation = "";
    }
    // Without a connection no request is sent and a HttpDialog is shown instead; the progress
    // dialog is started only on the network path, so each callback path that ends it must call
    // stopMyProgressDialog.
    if (HttpJudGe.isNetworkConnected(this)) {
      startMyProgressDialog(this);
      OkHttpUtils.post()
              .url(" https://api.example:8446/app/client/v53/serveOrder/evaluate")
              .tag(this)
              .addParams("token", PgyApplication.userInfo.getToken())
              .addParams("orderNumber", orderNumber)
              .addParams("serveId", serveId)
              .addParams("score", ratings+"")//评分 1-5
              .addParams("content", evaluation)
              .build()
              .execute(new Callback() {

                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                  // Runs before onResponse, stops the progress dialog and returns the body as a
                  // String, which is why onResponse can cast its argument to String.
                  stopMyProgressDialog();
                  return response.body().string();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                  stopMyProgressDialog();
                  showToast("评价提交失败，请重试");
                }

                @Override
                public void onResponse(Object response, int id) {
                  try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // Only a "success" value of "true" has an effect: any other value gives no
                    // message, and a missing key or bad JSON throws JSONException, which is only
                    // printed.
                    if (jsonObject.getString("success").equals("true")) {
                      // Closes the open OrderDetailActivity and sets static flags read elsewhere
                      // before opening a new detail screen. That screen receives the service id
                      // under the key "serverId" and the code "yipingjia", and this activity then
                      // finishes.
                      AppManager.getAppManager().finishActivity(OrderDetailActivity.class);
                      showToast(R.string.has_commit);
                      OrderAdapter.orderSure = true;
                      OrderDetailActivity.isYiWanCheng = true;
                      Intent it = new Intent();
                      it.setClass(EvaluationConfirmActivity.this, OrderDetailActivity.class);
                      it.putExtra("serverId", serveId);
                      it.putExtra("code", "yipingjia");
                      ActivityUtil.jumpToAnotherActivity(EvaluationConfirmActivity.this,it);
                      finish();
                      showToast(R.string.evaluation_tip);
                    }
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              });
    } else {
      new HttpDialog().show(this);
    }
  }
}
