/*
 * Lets the user pick or type a security question, enter an answer and save both to the server, or
 * opt out of having a security question. On start it posts the token to an init request and fills
 * the explanation, question and answer from the JSON reply, keeping the loaded pair in qustion and
 * answer. Choosing a question opens a dialog fragment tagged "cashDialog"; its custom option
 * launches SafeProblemSetting with request code 100, and a successful result closes that dialog
 * and replaces the question. One TextWatcher on both fields decides whether saving is enabled, and
 * the loaded pair makes it skip one complete update.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.SafeProblemDialogFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置 安全提示
 */
public class SafeTipsActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_safe_content)
    TextView tvSafeContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_select_problem)
    TextView tvSelectProblem;
    @BindView(R.id.et_input_answer)
    EditText etInputAnswer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Set only when a new dialog is created; later taps find the existing fragment by its tag
     * instead.
     */
    SafeProblemDialogFragment fgmDialog;
    /**
     * Question and answer as loaded from the server; while both are non-empty, afterTextChanged
     * keeps saving disabled once and then clears them.
     */
    String qustion;
    String answer;

    @OnClick({R.id.tv_select_problem, R.id.tv_save, R.id.tv_no_set_tips})

    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.tv_select_problem:    //选择问题
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The same tag is used by onActivityResult, so the dialog can be closed from
                // there; an existing fragment is shown again rather than a second one being added.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag( "cashDialog" );
                if ( fragment != null ) {
                    ft.show( fragment );
                    ft.commit();
                } else {
                    fgmDialog = SafeProblemDialogFragment.newInstance( new SafeProblemDialogFragment.DialogClickListener() {
                        @Override
                        public void doFistClick( String str ) {
                            // Writing the chosen text into the question view fires
                            // afterTextChanged, which re-evaluates the save button.
                            tvSelectProblem.setText( str );
                        }

                        @Override
                        public void doFouthClick() {
                            Intent intent = new Intent( SafeTipsActivity.this, SafeProblemSetting.class );
                            String strProblem22 = tvSelectProblem.getText().toString().trim();
                            // Only a custom question is passed for editing: if the view holds one
                            // of the three preset questions or is empty, the editor opens blank.
                            if ( !"我的生日是？".equals( strProblem22 ) && !"我母亲的名字？".equals( strProblem22 ) && !"我的家庭住址是？".equals( strProblem22 ) && !TextUtils.isEmpty( strProblem22 ) ) {
                                intent.putExtra( "strProblem22", strProblem22 );

                            }
                            // Request code 100 must match the check in onActivityResult, or the
                            // edited question is never applied.
                            ActivityUtil.jumpToAnotherActivityForResult( SafeTipsActivity.this, intent, 100 );

                        }
                    }, true );
                    fgmDialog.show( ft, "cashDialog" );
                }
                break;
            case R.id.tv_save:    //保存安全问题答案
                // Checks run in order: question present, answer present, answer format, answer
                // length; the first failure shows its toast and returns, so no request is sent.
                if ( TextUtils.isEmpty( tvSelectProblem.getText().toString().trim() ) ) {
                    showToast( "请先添加问题,谢谢！" );
                    return;
                }
                if ( TextUtils.isEmpty( etInputAnswer.getText().toString().trim() ) ) {
                    showToast( "请先填写答案,谢谢！" );
                    return;
                }
                if ( !RegexUtils.isHFSR( etInputAnswer.getText().toString().trim() ) ) {
                    showToast( "输入内容格式不正确，请重新输入！" );
                    return;
                }
                if ( etInputAnswer.getText().toString().trim().length() > 15 ) {
                    showToast( "不能超过15个字，请重新输入！" );
                    return;
                }


                save();
                break;
            case R.id.tv_no_set_tips:       //不设置安全提示
                showDeleteDialog();
                break;
        }
    }

    // 保存设置的问题答案
    private void save() {
        // The progress dialog stays up until the request callback's onResponse or onError stops
        // it.
        startMyProgressDialog( this );
        saveQueAndAns( PgyApplication.userInfo.getToken(),
                tvSelectProblem.getText().toString().trim(),
                etInputAnswer.getText().toString().trim() );

    }

    // 保存问题答案
    private void saveQueAndAns( String token, String qustion, String answer ) {
        // Posts the token, question and answer as form parameters; the callback turns the body
        // into a Result with Gson and then either closes the screen or shows the server's message.
        OkHttpUtils.post().url( " https://api.example:8446/app/service/v53/security/question" )
                .tag( this )
                .addParams( "token", token )
                .addParams( "question", qustion )
                .addParams( "answer", answer )
                .build()
                .execute( new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse( Response response, int id ) throws Exception {
                        // An OkHttp response body can be read only once, so the string is kept and
                        // used both for the log and for parsing.
                        String string = response.body().string();
                        LogUtil.e( "保存安全问题+++", string );
                        Gson gson = new Gson();
                        Result result = gson.fromJson( string, Result.class );
                        return result;
                    }

                    @Override
                    public void onError( Call call, Exception e, int id ) {
                        // A failed request only closes the progress dialog and logs the error; the
                        // user sees no toast and the screen stays open.
                        stopMyProgressDialog();
                        LogUtil.e( getClass().getName().toString(), "onError" + e.getMessage() );
                    }

                    @Override
                    public void onResponse( Result response, int id ) {
                        stopMyProgressDialog();
                        if ( response.isSuccess() ) {
                            // On success the screen is finished before the toast is shown.
                            SafeTipsActivity.this.finish();
                            showToast( "保存成功" );
                        } else {
                            showToast( response.getMessage() );
                        }


                    }
                } );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // A cancelled editor leaves the dialog open and the question unchanged.
        if ( requestCode == 100 && resultCode == RESULT_OK ) {
            // The dialog is found by the tag it was shown with; if none is attached, only the
            // question text is replaced.
            SafeProblemDialogFragment dialog = (SafeProblemDialogFragment) getSupportFragmentManager().findFragmentByTag( "cashDialog" );
            if ( dialog != null ) {
                dialog.dismiss();
            }
            // Setting the text fires afterTextChanged, which updates the save button for the new
            // question.
            tvSelectProblem.setText( data.getStringExtra( "strProblem" ) );
        }
    }

    public void showDeleteDialog() {
        new AlertDialog( this ).builder()
                .setTitle( "不设置安全提示" )
                .setMsg( "是否确认不设置安全提示？若之前有设置的安全提示也将取消！" )
                .setPositiveButton( getString( R.string.sure ), new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // When offline, HttpDialog is shown instead, and neither the progress
                        // dialog nor the request is started.
                        if ( HttpJudGe.isNetworkConnected( SafeTipsActivity.this ) ) {
                            startMyProgressDialog( SafeTipsActivity.this );
                            noSetQuestion( PgyApplication.userInfo.getToken() );
                        } else {
                            HttpDialog dialog = new HttpDialog();
                            dialog.show( SafeTipsActivity.this );
                        }
                    }
                } ).setNegativeButton().show();

    }

    /**
     * 不设置安全提示
     */
    private void noSetQuestion( String token ) {
        // Same request pattern as saveQueAndAns but with only the token; success closes the screen
        // without a toast, and failure shows the server's message.
        OkHttpUtils.post().url( " https://api.example:8446/app/service/v53/security/no" )
                .tag( this )
                .addParams( "token", token )
                .build()
                .execute( new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse( Response response, int id ) throws Exception {
                        String string = response.body().string();
                        LogUtil.e( "不设置安全问题+++", string );
                        Gson gson = new Gson();
                        Result result = gson.fromJson( string, Result.class );
                        return result;
                    }

                    @Override
                    public void onError( Call call, Exception e, int id ) {
                        stopMyProgressDialog();
                        LogUtil.e( getClass().getName().toString(), "onError" + e.getMessage() );
                    }

                    @Override
                    public void onResponse( Result response, int id ) {
                        stopMyProgressDialog();
                        if ( response.isSuccess() ) {
                            SafeTipsActivity.this.finish();
                        } else {
                            showToast( response.getMessage() );
                        }


                    }
                } );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_tips;
    }

    @Override
    public void initView() {
        ButtonSelector.setCorner( this, tvSelectProblem, 2, R.color.backF5F6F7 );
        ButtonSelector.setCorner( this, etInputAnswer, 2, R.color.backF5F6F7 );
        // Saving starts disabled; only afterTextChanged turns it on.
        tvSave.setEnabled( false );


        ButtonSelector.setSelector( this,
                tvSave,
                4,
                R.color.buttonFF5A47,
                R.color.buttonFF5A47,
                R.color.viewFF887A );
        tv_title.setText( "安全提示" );

        // Both views share this watcher, so a change to either one re-evaluates both.
        tvSelectProblem.addTextChangedListener( this );
        etInputAnswer.addTextChangedListener( this );
    }

    @Override
    public void initData() {
        startMyProgressDialog( this );
        // The progress dialog started here is stopped by either callback of loadData.
        loadData( PgyApplication.userInfo.getToken() );
    }

    /**
     * 进入设置安全提示界面
     */
    private void loadData( String token ) {
        // A null token is sent as an empty string rather than being skipped.
        OkHttpUtils.post().url( " https://api.example:8446/app/service/v53/security/init" )
                .tag( this )
                .addParams( "token", token != null ? token : "" )
                .build()
                .execute( new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse( Response response, int id ) throws Exception {
                        // the body carries the saved question and answer, so it is not logged
                        String string = response.body().string();

                        return string;
                    }

                    @Override
                    public void onError( Call call, Exception e, int id ) {
                        stopMyProgressDialog();
                        LogUtil.e( getClass().getName().toString(), "onError" + e.getMessage() );
                    }

                    @Override
                    public void onResponse( Object response, int id ) {


                        if ( response.toString() == null ) {
                            stopMyProgressDialog();
                            showToast( R.string.result_error );
                            return;
                        }

                        try {
                            // The progress dialog is stopped before parsing, so a JSONException
                            // leaves it closed and only prints the stack trace; a reply whose
                            // "success" is not the string "true" leaves the views unchanged.
                            stopMyProgressDialog();
                            JSONObject js = new JSONObject( response.toString() );
                            String success = js.getString( "success" );
                            if ( "true".equals( success ) ) {
                                String securityInfo = js.getString( "securityInfo" );
                                // getString throws JSONException when a key is missing; because
                                // every setText comes after all three reads, a reply missing any
                                // key updates nothing.
                                qustion = js.getString( "qustion" );
                                answer = js.getString( "answer" );


                                // Html.fromHtml renders any markup in the server's explanation
                                // text.
                                tvSafeContent.setText( Html.fromHtml( securityInfo ) );
                                // Each setText here fires afterTextChanged; the first full pair
                                // seen by the watcher is what consumes the loaded qustion and
                                // answer.
                                tvSelectProblem.setText( qustion.trim() );
                                etInputAnswer.setText( answer.trim() );

                                etInputAnswer.setSelection( etInputAnswer.getText().toString().trim().length() );

                            }
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }

                    }
                } );
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ) {

    }

    @Override
    public void afterTextChanged( Editable s ) {
        String strProblem = tvSelectProblem.getText().toString().trim();
        String strAnswer = etInputAnswer.getText().toString().trim();

        // A blank question or a blank answer always disables saving, whatever the loaded pair
        // holds.
        if ( TextUtils.isEmpty( strProblem ) || TextUtils.isEmpty( strAnswer ) ) {
            tvSave.setEnabled( false );


        } else {
            // the first change after loading the saved question and answer keeps saving disabled
            if ( TextUtils.isEmpty( qustion ) || TextUtils.isEmpty( answer ) ) {
                tvSave.setEnabled( true );

            } else {
                tvSave.setEnabled( false );
                qustion = "";
                answer = "";

            }
        }

    }
}
