/*
 * Lets the user create, view or delete one past-medical-history record for a health user: a title,
 * a free-text detail and up to three images. The id passed in picks the mode: a non-zero id
 * selects view mode, where the fields are locked and delete is offered, while zero gives an
 * editable form whose save button uploads everything in one POST. initData asks the server for the
 * record's detail and fills the form from the reply. Image paths live in mSelectedImage, which the
 * grid adapter, the picker results and the upload all share. The string "add" in that list stands
 * for the add-image tile and is filtered out wherever real images are counted or sent.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.BitmapUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.adapters.MedicalHistoryAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;
import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PastMedicalHistoryActivity extends BaseActivity{
    /**
     * Health user the record belongs to, read from the launching intent and sent with the save and
     * delete requests.
     */
    private String healthUserId = "";
    /**
     * 是否是查看模式
     */
    private boolean isShow = false;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.gv_image)
    GridView mGridView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    private MedicalHistoryAdapter mAdapter;
    /**
     * Image paths or URLs shown in the grid, in display order; may also hold the "add"
     * placeholder, which the code appends after the real images.
     */
    private List<String> mSelectedImage = new ArrayList();
    /**
     * Guards against a second upload while one is in flight: cleared when uploadImage starts and
     * set again on its response, its error or the no-network exit.
     */
    private boolean isSave = true;
    /**
     * Server id of the record; zero means a new record. A successful detail response overwrites it
     * with the record's Id.
     */
    private int medicalHistoyId;
    /**
     * Read-only selection mode: hides save, delete and the character counter and disables both
     * fields.
     */
    private boolean isSelect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_past_medical_history;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Both id extras must be present; the second is unboxed to an int, and a non-zero value
        // switches to view mode below.
        healthUserId = (String) getIntent().getExtras().get("extras:health_care_id");
        medicalHistoyId = (int) getIntent().getExtras().get("extras:health_medication_history_id");
        isSelect = getIntent().getBooleanExtra("extras:health_medication_history_is_select", false);
        if(medicalHistoyId != 0){
            isShow = true;
        } else {
            isShow = false;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.past_medical_history);
        mTvRight.setText(R.string.save);
        // Save starts disabled and grey; onTitleTextChanged enables it once a valid title is
        // typed. initView runs again after the detail loads, so this also resets the button at
        // that point.
        mTvRight.setEnabled(false);
        mTvRight.setTextColor(getResources().getColor(R.color.huise));
        if(isShow) {
            mTvRight.setVisibility(View.GONE);
        }else{
            mTvRight.setVisibility(View.VISIBLE);
        }
        // Selection mode overrides the view/edit choice above and hides every editing control.
        if(isSelect){
            mTvRight.setVisibility(View.GONE);
            mEtTitle.setEnabled(false);
            mEtContent.setEnabled(false);
            mTvDelete.setVisibility(View.GONE);
            mTvCount.setVisibility(View.GONE);
        }
        SpannableString ss = new SpannableString(getString(R.string.input_pastmedical_tips));
        // Only the first eight characters of the title hint are greyed; the rest keeps the field's
        // default hint color.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lqj_999)), 0,8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtTitle.setHint(ss);
        String tips = getString(R.string.input_content_tips);
        ss = new SpannableString(tips + "\n" + getString(R.string.input_pastmedical_tips_1));
        // Greys the first hint line, up to the newline, leaving the second tip line in the default
        // hint color.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lqj_999)), 0,tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(isShow){
            mEtContent.setHint(R.string.input_pastmedical_tips_2);
        } else {
            mEtContent.setHint(ss);
        }
    }

    @Override
    public void initData() {
        //初始化图片显示
        initGridView();
        // The form is locked before the detail reply arrives; getMedicationDetail is called with
        // the current id even when it is zero.
        setViewNotModified(isShow);
        getMedicationDetail(medicalHistoyId);
    }

    private void initGridView(){
        // An editable form with no images starts with just the add tile; view mode shows only real
        // images.
        if(!isShow && mSelectedImage.isEmpty()){
            mSelectedImage.add("add");
        }
        // A fresh adapter is built on each call, and getMedicationDetail calls this again after
        // filling mSelectedImage.
        mAdapter = new MedicalHistoryAdapter(this,mSelectedImage,R.layout.item_medical_history);
        mGridView.setAdapter(mAdapter);
    }

    /**
     * When the flag is set, makes the form read-only: disables both fields, hides save, drops the
     * add tile and shows delete unless in selection mode. Does nothing when the flag is false.
     */
    private void setViewNotModified(boolean isShow) {
        if (isShow) {
            mEtTitle.setEnabled(false);
            mEtContent.setEnabled(false);
            mEtContent.setHint(R.string.input_pastmedical_tips_2);
            mTvRight.setEnabled(false);
            mTvRight.setVisibility(View.GONE);
            mSelectedImage.remove("add");
            mTvDelete.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_content)
    public void onContentTextChanged(CharSequence s){
        // Remaining characters out of 150: 140 typed gives 10 in grey and 150 gives 0 in pink. The
        // counter is left unchanged when the text is empty or longer than 150, where count would
        // be negative.
        int count = 150 - s.length();
        if(s.length() > 0){
            if(count == 0){
                mTvCount.setText(""+count);
                mTvCount.setTextColor(getResources().getColor(R.color.fenhong));
            } else if(count > 0){
                mTvCount.setText(""+count);
                mTvCount.setTextColor(getResources().getColor(R.color.lqj_999));
            }
        }
    }

    @OnTextChanged(R.id.et_title)
    public void onTitleTextChanged(CharSequence s){
        // Save is enabled only for a non-empty title whose StringUtils.calculateLength is at most
        // 30; the content field has no effect on it.
        if (s.length() > 0 && StringUtils.calculateLength(s.toString()) <= 30) {
                mTvRight.setEnabled(true);
                mTvRight.setTextColor(getResources().getColor(R.color.fenhong));
        } else {
            mTvRight.setEnabled(false);
            mTvRight.setTextColor(getResources().getColor(R.color.huise));
        }
    }

    @OnClick({R.id.app_title_tv2, R.id.tv_delete})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.app_title_tv2:
                // A title that is empty after trimming shows a toast instead of saving; while
                // isSave is false a repeated tap does nothing.
                if(!mEtTitle.getText().toString().trim().isEmpty()) {
                    if(isSave) {
                        uploadImage(healthUserId, medicalHistoyId, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim());
                    }
                } else {
                    showToast(R.string.please_enter_the_name_of_the_history);
                }
                break;
            case R.id.tv_delete:
                deleteDialogShow(medicalHistoyId);
                break;
        }
    }

    @OnItemClick(R.id.gv_image)
    public void onGridViewItemClick(int position) {
        String itemString = mAdapter.getItem(position);
        // The add tile opens the multi-image picker, capped at three and preloaded with the
        // current real paths, so the picker returns the full new selection, handled as request
        // 104.
        if (itemString.equals("add")) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < mSelectedImage.size(); i++) {
                    if (!mSelectedImage.get(i).equals("add")) {
                        list.add(mSelectedImage.get(i));
                    }
                }
                MultiImageSelector.create(this)
                        .showCamera(true)
                        .count(3)
                        .multi()
                        .origin(list) // original select data set, used with #.multi()
                        .start(this, 104);
        } else {
            // A real image opens a full-size view; deleting from there is allowed only outside
            // view mode, and the removed path comes back as request 103.
            Intent intent = new Intent(this,ImageLargeActivity.class);
            intent.putExtra("extras:delete_image", !isShow);
            intent.putExtra("extras:image_large_path", itemString);
            intent.putExtra("extras:image_large_from", 0);
            startActivityForResult(intent, 103);
        }
    }

    /**
     * Works out how many more images fit out of three, adding one back when the tapped item is the
     * add tile: two images plus the tile gives 3 - 3 + 1 = 1. Opens ChoiceImageActivity with that
     * count, or shows a limit toast when the result is zero.
     */
    private void openGallary(String itemString) {
        int maxCount = 3;
        if (itemString.equals("add")) {
            maxCount = maxCount - mAdapter.getCount() + 1;
        } else {
            maxCount = maxCount - mAdapter.getCount();
        }
        if (maxCount != 0) {
            Intent intent = new Intent(this, ChoiceImageActivity.class);
            intent.putExtra("extras:image_count", maxCount);
            startActivityForResult(intent, 104);
        } else {
            showToast(R.string.photo_has_ceiling);
        }
    }

    private void openPicture(){
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that leaving goes through back() and its unsaved-changes check.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // A list holding only the add tile counts as having no images for the emptiness test
        // below.
        if(mSelectedImage.size() == 1 && mSelectedImage.get(0).equals("add")){
            mSelectedImage.remove(0);
        }
        // Leaves at once in view mode or when title, content and images are all empty; otherwise
        // asks for confirmation.
        if(isShow || (mEtTitle.getText().toString().trim().isEmpty() && mEtContent.getText().toString().trim().isEmpty() && mSelectedImage.isEmpty())){
            finish();
        }else{
            if(mSelectedImage.isEmpty()){
                // Puts back the add tile removed above, so the grid still shows it if the user
                // cancels the dialog.
                mSelectedImage.add("add");
                mAdapter.notifyDataSetChanged();
            }
            exitsDialogShow();
        }
    }

    /**
     * Confirming closes the screen without saving; cancelling leaves the form as it was.
     */
    private void exitsDialogShow() {
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.exits_tips))
                .setMsg(getString(R.string.exits_sure))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 标题栏左侧导航按钮点击调用
     */
    @Override
    public void back(View v) {
        // The title-bar back button goes through the same check as the hardware back key.
        back();
    }

    /**
     * 获取既往病史详情数据
     */
    private void getMedicationDetail(int medicationId){
        // Without a connection only the network dialog is shown and the form stays empty.
        if(HttpJudGe.isNetworkConnected(this)){
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://service.example:8446/app/v53/medicalHistory/detail")
                    .tag(this)
                    .addParams("medicalHistoryId", medicationId+"")
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            // A network failure is only logged; the form keeps whatever it already
                            // showed.
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopMyProgressDialog();
                            JSONObject js = null;
                            try {
                                js = new JSONObject(response);
                                // A false or missing success flag leaves the form untouched;
                                // malformed JSON is caught and printed below.
                                boolean success = js.optBoolean("success");
                                if (success) {
                                    JSONObject object = js.getJSONObject("medicalHistory");
                                    String name = object.getString("name");
                                    String content = object.getString("medicalDetail");
                                    // The server's Id replaces the id the screen was opened with,
                                    // so a later save or delete uses it.
                                    medicalHistoyId = object.getInt("Id");
                                    mEtTitle.setText(name);
                                    mEtContent.setText(content);
                                    JSONArray jsonArray = js.optJSONArray("medicalRecordList");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each URL is inserted at the front, so the grid shows the
                                        // server's list reversed: [u1, u2] ends as [u2, u1], ahead
                                        // of anything already in the list.
                                        mSelectedImage.add(0, jsonArray.getString(i));
                                    }
                                    // Re-runs view setup and rebuilds the adapter so the grid
                                    // shows the loaded images; initView also disables save again.
                                    initView();
                                    initGridView();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            new HttpDialog().show(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the list as it was.
        if(resultCode == RESULT_OK){
            if(requestCode == 103){
                // Request 103 removes the image deleted in the full-size view and restores the add
                // tile at the end if there is room: [a, b, c] minus b gives [a, c, add].
                if(mSelectedImage.contains((String) data.getExtras().get("extras:image_large_path"))){
                    mSelectedImage.remove((String) data.getExtras().get("extras:image_large_path"));
                    if(mSelectedImage.size() < 3 && !mSelectedImage.contains("add")){
                        mSelectedImage.add(mSelectedImage.size(), "add");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else if(requestCode == 104){
                // Request 104 replaces the whole list with the picker result: two picks give [p1,
                // p2, add] and three give [p1, p2, p3].
                List<String> list = data.getStringArrayListExtra("select_result");
                mSelectedImage.clear();
                mSelectedImage.addAll(0, list);
                if(list.size() < 3){
                    mSelectedImage.add("add");
                }
                if(mSelectedImage.size() > 3){
                    for(int i=3;i<mSelectedImage.size();i++){
                        mSelectedImage.remove(i);
                    }
                }
                // A new adapter is set because the list was cleared and refilled.
                mAdapter = new MedicalHistoryAdapter(this,mSelectedImage,R.layout.item_medical_history);
                mGridView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Sends the record and its images as one POST. Image fields are keyed "con" plus the list
     * index, so [a, b, add] yields con0 and con1 with count 2; each value is what
     * BitmapUtil.bitmapToString makes from the path. The LinkedHashMap keeps the image entries
     * ahead of the text fields. On success the screen returns RESULT_OK and closes; an
     * unsuccessful result only re-enables saving.
     */
    public synchronized void uploadImage(String healthUserId,final int medicalHistoyId,String name,String medicalDetail) {
        // Blocks another save until this call ends with a response, an error or the no-network
        // exit.
        isSave = false;
        Map<String, String> params = null;
        if(HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            int count = 0;
            params = new LinkedHashMap<>();
            for (int i = 0; i < mSelectedImage.size(); i++) {
                if(!mSelectedImage.get(i).equals("add")) {
                    count++;
                    params.put("con" + i, BitmapUtil.bitmapToString(mSelectedImage.get(i)));
                }
            }
            // Needs a signed-in user, because the token is read from PgyApplication.userInfo.
            params.put("token", PgyApplication.userInfo.getToken());
            params.put("healthUserId",healthUserId);
            params.put("medicalHistoyId", ""+medicalHistoyId);
            params.put("name",name);
            params.put("medicalDetail",medicalDetail);
            params.put("count",""+count);
            OkHttpUtils.post()
                    .url(" https://service.example:8446/app/v53/member/medicalHistory")
                    .tag(this).params(params)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            return new Gson().fromJson(response.body().string(), Result.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            isSave = true;
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            isSave = true;
                            if (response.isSuccess()) {
                                showToast(R.string.save_success);
                                setResult(RESULT_OK);
                                PastMedicalHistoryActivity.this.finish();
                            }
                        }
                    });
        } else {
            isSave = true;
            new HttpDialog().show(this);
        }
    }

    /**
     * Asks for confirmation before deleting; only the positive button sends the delete request,
     * and cancel does nothing.
     */
    private void deleteDialogShow(final int medicationId){
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.dialog_tips))
                .setMsg(getString(R.string.is_delete))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletePastMedication(medicationId+"");
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * 删除既往病史
     */
    private void deletePastMedication(String medicationId){
        // Removes the record on the server by record id and health-user id; success returns
        // RESULT_OK and closes, while a failure or an error shows a toast and keeps the screen
        // open.
        if(HttpJudGe.isNetworkConnected(this)){
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://service.example:8446/app/v53/delete/medicalHistory")
                    .tag(this)
                    .addParams("medicalHistoryId",medicationId)
                    .addParams("healthUserId", healthUserId)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            return new Gson().fromJson(response.body().string(), Result.class);
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.delete_fail);
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if(response.isSuccess()){
                                showToast(R.string.delete_success);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(R.string.delete_fail);
                            }
                        }
                    });
        }else{
            new HttpDialog().show(this);
        }
    }
}
