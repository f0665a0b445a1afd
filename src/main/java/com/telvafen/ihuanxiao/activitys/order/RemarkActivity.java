/*
 * Screen for editing an order remark: it shows the text passed in under the "remark" extra, and on
 * the button click returns the trimmed text under the same key with RESULT_OK and closes.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

public class RemarkActivity extends BaseActivity {

    @BindView(R.id.beizhu_edit)
    EditText beizhu_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @OnClick({R.id.beizhu_button})
    public void onClick(View view) {
        if (view.getId() == R.id.beizhu_button) {
            // Trimming means input of only spaces comes back as an empty string.
            String beizhu = beizhu_edit.getText().toString().trim();
            Intent it = new Intent();
            it.putExtra("remark", beizhu);
            setResult(RESULT_OK, it);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void initView() {

        tv_title.setText(R.string.remarks);
        ButtonSelector.setStrokeSelector(this, beizhu_edit, 0, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, R.color.viewEDEDED, 0.5f);
        // Restores the remark passed in by the caller so the user edits it rather than starting
        // over.
        if (getIntent() != null) {
            String beizhu = getIntent().getStringExtra("remark");
            beizhu_edit.setText(beizhu);
            // Moves the cursor to the end of the restored text; the instanceof check guards the
            // cast.
            CharSequence text = beizhu_edit.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    @Override
    public void initData() {

    }
}
