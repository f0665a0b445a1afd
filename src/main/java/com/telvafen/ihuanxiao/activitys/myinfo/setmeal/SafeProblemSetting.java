/*
 * Lets the user write or edit a custom security question and hands it back to the caller. The text
 * arrives prefilled from the "strProblem22" extra, and the save button is enabled only while the
 * trimmed text is non-blank. On save the text is checked with RegexUtils.isHFSR and a 15-character
 * limit, then put on the launching intent as "strProblem" and returned with result code -1
 * (RESULT_OK).
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

import butterknife.BindView;
import butterknife.OnClick;


/**
 * 安全问题设置
 */
public class SafeProblemSetting extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_safe_problem)
    EditText etSafeProblem;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tv_title;
    String strProblem22;

    @OnClick(R.id.tv_save)
    public void onClick( View v ) {
        // Trimmed before both checks, so "  abc  " is validated and returned as "abc"; the format
        // check runs first, so text that fails both shows only the format toast.
        String strProblem = etSafeProblem.getText().toString().trim();

        if ( !RegexUtils.isHFSR( strProblem ) ) {
            showToast( "输入内容格式不正确，请重新输入！" );
            return;
        }
        if ( strProblem.length() > 15 ) {
            showToast( "不能超过15个字，请重新输入！" );
            return;
        }
        // Reusing the incoming intent means the returned intent still carries the "strProblem22"
        // extra as well.
        Intent intent = getIntent();
        intent.putExtra( "strProblem", strProblem );
        setResult( -1, intent );
        this.finish();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_problem_setting;
    }

    @Override
    public void initView() {
        strProblem22 = getIntent().getStringExtra( "strProblem22" );

        if ( !TextUtils.isEmpty( strProblem22 ) ) {
            // The prefill happens before the listener is attached below, so prefilled text leaves
            // saving disabled until the user edits it.
            etSafeProblem.setText( strProblem22 );
        }


        ButtonSelector.setCorner( this, etSafeProblem, 2, R.color.backF5F6F7 );
        tvSave.setEnabled( false );

        ButtonSelector.setSelector( this,
                tvSave,
                4,
                R.color.buttonFF5A47,
                R.color.buttonFF5A47,
                R.color.viewFF887A );


        tv_title.setText( "安全问题设置" );

        etSafeProblem.addTextChangedListener( this );

        // Puts the cursor at the trimmed length, which never exceeds the full length, so the index
        // stays in range.
        etSafeProblem.setSelection( etSafeProblem.getText().toString().trim().length() );
    }

    @Override
    public void initData() {

    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {

    }

    @Override
    public void afterTextChanged( Editable s ) {
        // Whitespace-only text counts as empty, so typing only spaces keeps saving disabled.
        if ( !TextUtils.isEmpty( etSafeProblem.getText().toString().trim() ) ) {
            tvSave.setEnabled( true );
        } else {
            tvSave.setEnabled( false );
        }


    }
}
