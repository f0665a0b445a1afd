/*
 * Screen for adding or editing one pill-box reminder: a time, an optional remark and a list of
 * drugs, each with a name, an amount and an optional photo. onBeforeSetContentLayout reads intent
 * extras to choose add or edit mode, initView fills the time picker and drug list, and initData
 * loads the drug history that the history popup offers. The user types a draft drug and commits it
 * into list with the continue button, while isNull recomputes whether the save button in the title
 * bar is enabled. Saving copies list, plus any complete draft, into list_post with photos encoded
 * as Base64 text, then posts it with the alarm id and row.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.torsatec.library.utils.FilesUtil;
import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.BitmapUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.PhotoUtils;
import com.telvafen.ihuanxiao.Utils.pickerUtils.MedicionPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleMedicionCountPicker;
import com.telvafen.ihuanxiao.adapters.HaveMedicionAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MedicionHistoryEntity;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.setMedicineEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MySwipeMenuListView;
import com.telvafen.ihuanxiao.widgets.hourNumberPicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddRemindActivity extends BaseActivity implements hourNumberPicker.onSelectedChangeListener, HistoryMedicionPop.OnOptionsSelectListener {
    /**
     * The gallery and camera request codes both lead to a crop launched with the result request
     * code, and onActivityResult reads the cropped image when that result arrives.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    ImageView ivPhoto;
    EditText etAddRemark;
    hourNumberPicker datePicker;
    TextView tvTitle;
    ClickTextView appTitleTv2;
    LinearLayout llHaveMedicine, llAddHistory, llContinueAdd;
    MySwipeMenuListView lvMedicine;
    EditText etMedicineName;
    TextView tvMedicineCount;
    /**
     * mh_list holds the server's drug history for the popup, list holds the drugs committed to
     * this reminder, and list_post is rebuilt from list on every save as the request body.
     */
    List<MedicionHistoryEntity.MhistoryEntity> mh_list = new ArrayList<>();
    List<setMedicineEntity> list_post = new ArrayList<>();
    List<MedicionRemindEntity.Drugs> list = new ArrayList<>();
    HistoryMedicionPop pop;
    HaveMedicionAdapter adapter;
    private Uri imageUri;
    private Uri cropImageUri;
    private File fileUri;  //调用相机时指定的存储路径
    private File fileCropUri;  //剪切后图像文件
    /**
     * Width and height in pixels passed to the crop. Together with the 1:1 aspect ratio, they give
     * square output.
     */
    private int output_X = 480;
    private int output_Y = 480;
    /**
     * Holds a cropped-file URI string, a remote image URL picked from history, or "" when there is
     * no photo. setPostValue tells the first two apart with StringUtils.isUrl.
     */
    String imagePath = "";
    String editValue = "";
    String alarmTime;
    String alarmId;
    String alarmRow;
    private final static int CODE_EDIT_REQUEST = 5;//编辑
    private static final String ACTIVITY_EXTRAS_ADD = "add";

    String time = "";
    String editAlarmTime;
    /**
     * Reminder times already in use, parsed from the comma list passed in. setTimeRemind compares
     * the picked time against them to show the repeat warning.
     */
    String[] remindtime;
    String[] editRemindtime;
    /**
     * Parallel arrays from the add-mode extras. Only the first entries of remindId and Row are
     * sent on save.
     */
    String[] remindId;
    String[] Row;
    /**
     * The reminder being edited. It is read only in edit mode.
     */
    MedicionRemindEntity.Alarmclock bean;
    /**
     * False after the last duplicate-name check found a match. OnFocusView and the save path read
     * it to color the name field red or neutral.
     */
    boolean isBreak = true;
    /**
     * Sent as pageNumber in the history request. No code in this class changes it from 1.
     */
    int page = 1;
    TextView tvTimeRepeat;
    private final static int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private final static int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    private String sn = "";
    private int healthId;

    String state = "";

    /**
     * Runs when the amount picker returns. Save is enabled only if both name and amount are
     * non-empty and the repeat warning is hidden. Unlike isNull, this check does not look at
     * whether list already has drugs.
     */
    private MedicionPicker.OnDateTimeSetListener onMedicionListener = new MedicionPicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(String date) {
            if (!StringUtils.isEmpty(date)) {
                tvMedicineCount.setText(date);
            }
            if (!StringUtils.isEmpty(etMedicineName.getText().toString()) && !StringUtils.isEmpty(date) && tvTimeRepeat.getVisibility() != View.VISIBLE) {
                appTitleTv2.setEnabled(true);
                appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
            } else {
                appTitleTv2.setEnabled(false);
                appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
            }
        }
    };

    @Override
    protected void onBeforeSetContentLayout() {
        // When state equals "add" the screen is in add mode. Any other value, including null,
        // takes the edit branch.
        state = getIntent().getStringExtra("medicion_state");
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        healthId = getIntent().getIntExtra("extras:devices_to_devices_details_id", 0);
        if (ACTIVITY_EXTRAS_ADD.equals(state)) {
            alarmTime = getIntent().getStringExtra("medicion_time");
            alarmId = getIntent().getStringExtra("medicion_id");
            alarmRow = getIntent().getStringExtra("medicion_row");
            if (!StringUtils.isEmpty(alarmTime)) {
                // Each comma list is taken to end with one trailing character that is cut off
                // before splitting, so "08:00,12:00," becomes ["08:00", "12:00"].
                remindtime = alarmTime.substring(0, alarmTime.length() - 1).split(",");
            }
            if (!StringUtils.isEmpty(alarmId)) {
                remindId = alarmId.substring(0, alarmId.length() - 1).split(",");
            }
            if (!StringUtils.isEmpty(alarmRow)) {
                Row = alarmRow.substring(0, alarmRow.length() - 1).split(",");
            }

        } else {
            bean = new MedicionRemindEntity().new Alarmclock();
            editAlarmTime = getIntent().getStringExtra("medicion_time");
            if (!StringUtils.isEmpty(editAlarmTime)) {
                editRemindtime = editAlarmTime.substring(0, editAlarmTime.length() - 1).split(",");
            }
            // In edit mode, the reminder arrives as a serialized extra and supplies the time,
            // drugs and remark used by initView.
            bean = (MedicionRemindEntity.Alarmclock) getIntent().getSerializableExtra("medicion_entity");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addremind;
    }

    @Override
    public void initView() {
        appTitleTv2.setVisibility(View.VISIBLE);
        appTitleTv2.setText(getString(R.string.save));
        // The picker reports changes through onSelected, which keeps the time field in step and
        // checks it for repeats.
        datePicker.setViewType(2, true);
        datePicker.setOnSelectedChangeListener(this);
        adapter = new HaveMedicionAdapter(this, list, R.layout.item_have_medicine2);
        lvMedicine.setAdapter(adapter);
        try {
            // Add mode starts at 00:00 with save disabled. Edit mode loads the saved time and
            // drugs. Neither branch runs the repeat check until the picker fires onSelected.
            if (ACTIVITY_EXTRAS_ADD.equals(state)) {
                appTitleTv2.setEnabled(false);
                appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
                tvTitle.setText(getString(R.string.medicine_box_add_remind));
                // The dateToStamp parse can throw ParseException. The catch only prints it, so
                // time may keep its "" default.
                datePicker.setTimeMillis(MaDateUtil.dateToStamp("00:00", "HH:mm"));
                time = "00:00";
            } else {
                tvTitle.setText(getString(R.string.medicine_box_edit_remind));
                isNull();
                datePicker.setTimeMillis(MaDateUtil.dateToStamp(bean.getAlarm_time(), "HH:mm"));
                time = bean.getAlarm_time();
                updateRemindView();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void updateRemindView() {
        // The drugs already saved on the reminder are copied into list. updateView then clears the
        // draft and shows the list.
        list.addAll(bean.getDrugs());
        updateView();
        etAddRemark.setText(bean.getRemark());
    }

    @Override
    public void initData() {
        ButtonSelector.setStrokeSelector(this, etAddRemark, 2, R.color.white, R.color.white, R.color.white, R.color.viewEDEDED, 1);
        ButtonSelector.setStrokeSelector(this, llAddHistory, 19, R.color.white, R.color.white, R.color.white, R.color.viewEDEDED, 1);
        ButtonSelector.setStrokeSelector(this, llContinueAdd, 19, R.color.white, R.color.white, R.color.white, R.color.viewEDEDED, 1);
        // The history request is asynchronous. Until it succeeds, mh_list stays empty and the
        // history button only shows a toast.
        postHistoryMedicion();
        WordChange();
    }

    public void WordChange() {
        etMedicineName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit of the name rechecks save and restores the grey limit hint, which
                // replaces any red "fill in the name" hint set by the continue button.
                isNull();
                etMedicineName.setHint(getString(R.string.medicine_box_limit_name));
                etMedicineName.setHintTextColor(getResources().getColor(R.color.viewAAAAAA));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int editEnd;//光标开始位置
                // The character just before the cursor is the one most recently typed or pasted.
                // It is removed whenever MaStringUtil.isEmojiCharacter returns false for it. At
                // the start of the field editEnd is -1, so nothing is checked.
                editEnd = etMedicineName.getSelectionStart() - 1;
                if (editEnd >= 0){
                    if (!MaStringUtil.isEmojiCharacter(editable.charAt(editEnd))) {
                        Editable edit = etMedicineName.getText();
                        edit.delete(editEnd, editEnd + 1);
                    }
                }
            }
        });

        etAddRemark.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int editEnd;//光标开始位置
                // Applies the same one-character check as the name field, to the remark.
                editEnd = etAddRemark.getSelectionStart() - 1;
                if (editEnd >= 0) {
                    if (!MaStringUtil.isEmojiCharacter(editable.charAt(editEnd))) {
                        Editable edit = etAddRemark.getText();
                        edit.delete(editEnd, editEnd + 1);
                    }
                }

            }
        });
    }

    public void OnFocusView(View v, boolean hasFocus) {
        // Gaining focus resets isBreak to true and clears the red duplicate color. Losing focus
        // leaves the field red only if the last duplicate check failed.
        if (hasFocus) {
            isBreak = true;
            etMedicineName.setTextColor(getResources().getColor(R.color.text666666));
        } else {
            if (isBreak) {
                etMedicineName.setTextColor(getResources().getColor(R.color.text666666));
            } else {
                etMedicineName.setTextColor(getResources().getColor(R.color.color_ff5a47));
            }
        }
    }

    private void postHistoryMedicion() {
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/v53/drugRecord/list")
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("healthUserId", healthId + "")
                .addParams("pageNumber", page + "")
                .build()
                .execute(new Callback<MedicionHistoryEntity>() {
                    @Override
                    public MedicionHistoryEntity parseNetworkResponse(Response response, int i) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, MedicionHistoryEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(MedicionHistoryEntity response, int i) {
                        // On success, the history list is replaced rather than appended. A failure
                        // or error leaves the previous contents in place.
                        if (response.isSuccess()) {
                            mh_list.clear();
                            if (response.getList() != null)
                                mh_list.addAll(response.getList());
                        }

                    }
                });
    }


    @Override
    public void onSelected(hourNumberPicker view, long timeMillis) {
        // For example, a picker value of 08:30 becomes "08:30", which setTimeRemind then compares
        // against the times already in use.
        time = MaDateUtil.getStringByFormat(timeMillis, "HH:mm");
        if (ACTIVITY_EXTRAS_ADD.equals(state)) {
            setTimeRemind(remindtime);
        } else {
            setTimeRemind(editRemindtime);
        }
    }

    public void setTimeRemind(String[] str) {
        if (str != null) {
            // The warning ends up visible only if time equals some entry. For ["07:00", "08:00"]
            // with time "08:00", the first pass hides it and calls isNull, and the second shows
            // it, disables save and stops.
            for (int i = 0; i < str.length; i++) {
                if (time.equals(str[i])) {
                    tvTimeRepeat.setVisibility(View.VISIBLE);
                    appTitleTv2.setEnabled(false);
                    appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
                    break;
                } else {
                    tvTimeRepeat.setVisibility(View.GONE);
                    isNull();
                }
            }
        } else {
            // With no list of used times, a repeat is impossible, so the warning is hidden and
            // save is recomputed.
            tvTimeRepeat.setVisibility(View.GONE);
            isNull();
        }
    }


    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //DisMiss后要做的事
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        }

    }

    public void addaddMenuItem() {
        // The single swipe action is a delete button 50dp wide. updateView calls this method again
        // each time list is non-empty, so the creator and listener are set anew each time.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(R.color.buttonFF5A47);
                // set item width
                openItem.setWidth(MaDensityUtils.dp2px(AddRemindActivity.this, 50));
                // set item title
                openItem.setTitle(R.string.delete);
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        lvMedicine.setMenuCreator(creator);
        lvMedicine.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the only menu item. Removing the drug shifts later indices,
                        // so save and the list's visibility are recomputed right after.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        isNull();
                        if (list.size() > 0) {
                            llHaveMedicine.setVisibility(View.VISIBLE);
                        } else {
                            llHaveMedicine.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
    }


    private void openGallary() {
        // The target files are named before the permission check, so they already exist when a
        // later permission or activity result uses them.
        fileUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + ".jpg");
        fileCropUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + ".jpg");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    //android 6.0以上需要申请拍照和手机文件读写权限
    private void openPicture() {
        fileUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + ".jpg");
        fileCropUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + "_crop.jpg");
        // Both camera and storage must already be granted to launch the camera directly. Otherwise
        // both are requested, and onRequestPermissionsResult carries on the launch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (PhotoUtils.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.telvafen.ihuanxiao.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                showToast("设备没有SD卡！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (PhotoUtils.hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked content URI is resolved to a file path, and on API 24+ it is
                        // wrapped again as a FileProvider URI so the crop app can read it.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this,
                                    "com.telvafen.ihuanxiao.fileprovider",
                                    new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // The crop reads the photo the camera wrote to imageUri and writes the square
                    // result to fileCropUri.
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Only a cropped image that decodes into a bitmap updates imagePath and the
                    // preview. Otherwise the previous photo stays.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        imagePath = cropImageUri.toString();
                        ivPhoto.setImageBitmap(bitmap);
                    }
                    break;

                case CODE_EDIT_REQUEST:
                    if (data != null) {
                        // The index sent in onItemClick comes back here, and the edited drug
                        // replaces the entry at that position.
                        int id = data.getIntExtra("medicion_id", -1);
                        MedicionRemindEntity.Drugs bean = (MedicionRemindEntity.Drugs) data.getSerializableExtra("medicion_entity");
                        list.set(id, bean);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private void updateView() {
        // Clears the draft (name, amount and photo) after a drug is committed or loaded, then
        // recomputes save for the new list size.
        etMedicineName.setText("");


        tvMedicineCount.setText("");
        tvMedicineCount.setHintTextColor(getResources().getColor(R.color.viewAAAAAA));

        imagePath = "";
        ivPhoto.setImageDrawable(getResources().getDrawable(R.mipmap.icon_addphoto));
        isNull();

        if (list != null && list.size() > 0) {
            llHaveMedicine.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            addaddMenuItem();
        } else {
            llHaveMedicine.setVisibility(View.GONE);
        }

    }

    public void onClickView(View view) {
        switch (view.getId()) {
            // The title-bar save button.
            case R.id.app_title_tv2:
                setPostValue();
                break;
            case R.id.iv_photo:
                new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .addSheetItem("相册", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openGallary();
                            }
                        })
                        .addSheetItem("相机", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openPicture();
                            }
                        }).show();
                break;
            case R.id.ll_add_history:
                // When no history has loaded or it came back empty, a toast asks the user to add a
                // drug by hand instead of opening the popup.
                if (mh_list != null && mh_list.size() <= 0) {
                    showToast("暂无添加记录，请先手动添加一种药品");
                } else {
                    pop = new HistoryMedicionPop(AddRemindActivity.this, mh_list, healthId + "");
                    pop.setOutsideTouchable(true);
                    pop.setOnoptionsSelectListener(AddRemindActivity.this);
                    pop.setFocusable(true);
                    pop.setPopLocation(AddRemindActivity.this);
                    pop.setBackgroundDrawable(new BitmapDrawable());
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // Dims the window behind the popup. poponDismissListener restores full opacity
                    // on dismiss.
                    lp.alpha = 0.3f;
                    getWindow().setAttributes(lp);
                    pop.setOnDismissListener(new poponDismissListener());
                }
                break;
            case R.id.ll_continue_add:
                // The name is checked before the amount, and a missing field is flagged by turning
                // its hint red instead of by a toast.
                if (StringUtils.isEmpty(etMedicineName.getText().toString())) {
                    etMedicineName.setHint("请先填写药名");
                    etMedicineName.setHintTextColor(getResources().getColor(R.color.color_ff5a47));
                } else if (StringUtils.isEmpty(tvMedicineCount.getText().toString())) {
                    tvMedicineCount.setHint("请选择");
                    tvMedicineCount.setHintTextColor(getResources().getColor(R.color.color_ff5a47));
                } else {
                    // Matching is by exact name. If list already holds "Aspirin", typing "Aspirin"
                    // sets isBreak false and the drug is refused. With an empty list the loop does
                    // not run, so isBreak keeps its last value.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getDrug_name().equals(etMedicineName.getText().toString())) {
                            isBreak = false;
                            break;
                        } else {
                            isBreak = true;
                        }
                    }
                    if (!isBreak) {
                        showToast("同次提醒内不可添加重复药品");
                        etMedicineName.setTextColor(getResources().getColor(R.color.color_ff5a47));
                        tvTitle.setFocusable(true);
                        tvTitle.setFocusableInTouchMode(true);
                        tvTitle.requestFocus();
                    } else {
                        // The committed drug keeps imagePath as is, either a local URI string or a
                        // remote URL. Conversion to Base64 is left until setPostValue.
                        MedicionRemindEntity.Drugs bean = new MedicionRemindEntity().new Drugs();
                        bean.setDrug_amount(tvMedicineCount.getText().toString());
                        bean.setDrug_name(etMedicineName.getText().toString());
                        bean.setDrug_imgurl(imagePath);
                        list.add(bean);
                        updateView();
                    }
                }
                break;
            case R.id.tv_medicine_count:
                // The picker opens on the current amount, or on "1" when none has been chosen yet.
                SimpleMedicionCountPicker.make(onMedicionListener, getSupportFragmentManager()).show(
                        tvMedicineCount.getText().toString().length() > 0 ? tvMedicineCount.getText().toString() : "1"
                );
                break;
        }
    }

    private void postSetRemind(String alarmId, String Row) {
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(" https://service.example:8446/app/v53/modify/alarmclock")
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("equimentId", sn)
                .addParams("remark", etAddRemark.getText().toString())
                .addParams("alarmTime", time)
                .addParams("alarmId", alarmId)
                .addParams("drugs", new Gson().toJson(list_post))
                .addParams("row", Row)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int i) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result response, int i) {
                        stopMyProgressDialog();
                        // The server message is shown as a toast whether or not the call
                        // succeeded. Only success opens the closing dialog. A network error just
                        // stops the progress dialog.
                        if (response.isSuccess()) {
                            showFinishDialog();
                        }
                        showToast(response.getMessage());
                    }
                });
    }


    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(AddRemindActivity.this, EditMedicionActivity.class);
        // The list index travels as "medicion_id", and CODE_EDIT_REQUEST reads it back to know
        // which entry to replace.
        intent.putExtra("medicion_entity", list.get(i));
        intent.putExtra("medicion_id", i);
        ActivityUtil.jumpToAnotherActivityForResult(AddRemindActivity.this, intent , CODE_EDIT_REQUEST);
    }



    @Override
    public void onOptionsOnclick(String name, String url) {
        etMedicineName.setText(name);
        etMedicineName.setTextColor(getResources().getColor(R.color.text666666));
        ImageLoader.getInstance().displayImage(url, ivPhoto, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_medicine_default));
        // An empty URL leaves imagePath as it was, while the name and preview are still replaced.
        if (!StringUtils.isEmpty(url)) {
            imagePath = (Uri.parse(url)).toString();
        }

    }

    public void setPostValue() {
        list_post.clear();
        // Each committed drug is copied with its photo turned into text: a remote URL is
        // downloaded and encoded by getItemDrawable, a local URI is encoded by BitmapUtil, and no
        // photo becomes "".
        for (int i = 0; i < list.size(); i++) {
            setMedicineEntity addbean = new setMedicineEntity();
            addbean.setDrug_amount(list.get(i).getDrug_amount());
            addbean.setDrug_name(list.get(i).getDrug_name());

            if (!list.get(i).getDrug_imgurl().equals("")) {
                if (StringUtils.isUrl(list.get(i).getDrug_imgurl())) {
                    addbean.setDrug_imgurl(getItemDrawable(list.get(i).getDrug_imgurl()) != null ? getItemDrawable(list.get(i).getDrug_imgurl()) : "");
                } else {
                    addbean.setDrug_imgurl(BitmapUtil.bitmaptoString(PhotoUtils.getBitmapFromUri(Uri.parse(list.get(i).getDrug_imgurl()), this)));
                }
            } else {
                addbean.setDrug_imgurl("");
            }

            list_post.add(addbean);
        }
        // The draft name is checked against all committed drugs. A match stops the save with the
        // duplicate toast before any request is made.
        for (int i = 0; i < list_post.size(); i++) {
            if (list_post.get(i).getDrug_name().equals(etMedicineName.getText().toString())) {
                isBreak = false;
                break;
            } else {
                isBreak = true;
            }
        }
        if (!isBreak) {
            showToast("同次提醒内不可添加重复药品");
            etMedicineName.setTextColor(getResources().getColor(R.color.color_ff5a47));
            tvTitle.setFocusable(true);
            tvTitle.setFocusableInTouchMode(true);
            tvTitle.requestFocus();
            return;
        }
        // A draft with both name and amount is saved as an extra drug without pressing continue. A
        // half-filled draft is left out, although isNull keeps save disabled in that case.
        if (!StringUtils.isEmpty(etMedicineName.getText().toString()) && !StringUtils.isEmpty(tvMedicineCount.getText().toString())) {
            setMedicineEntity bean = new setMedicineEntity();
            bean.setDrug_amount(tvMedicineCount.getText().toString());
            bean.setDrug_name(etMedicineName.getText().toString());

            if (!imagePath.equals("")) {
                if (StringUtils.isUrl(imagePath)) {
                    bean.setDrug_imgurl(getItemDrawable(imagePath) != null ? getItemDrawable(imagePath) : "");
                } else {
                    bean.setDrug_imgurl(BitmapUtil.bitmaptoString(PhotoUtils.getBitmapFromUri(Uri.parse(imagePath), this)));
                }

            } else {
                bean.setDrug_imgurl("");
            }
            list_post.add(bean);
        }

        // Add mode sends the first id and row passed in. Edit mode sends the alarm id and row of
        // the reminder being edited.
        if (ACTIVITY_EXTRAS_ADD.equals(state)) {
            postSetRemind(remindId[0], Row[0]);

        } else {
            postSetRemind(bean.getAlarm_id() + "", bean.getRow() + "");

        }
    }

    public String getItemDrawable(String path) {
        // The image is fetched synchronously through Universal Image Loader, compressed as JPEG at
        // quality 50 and encoded with Base64.DEFAULT, which inserts line breaks. A failed load
        // returns null, which callers replace with "".
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } else {
            return null;
        }
    }

    private void showFinishDialog() {
        // The dialog cannot be cancelled, so the button is the only way out. It reports RESULT_OK
        // to the caller and closes the screen.
        new AlertDialog(this)
                .builder()
                .setTitle("温馨提示")
                .setMsg("修改提醒设置后，请根据设置结果及时调整药格药物，避免药格内的药物与提醒设置不符")
                .setCancelable(false)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
    }

    /**
     * Rules for enabling save. With committed drugs, the draft must be either fully empty or fully
     * filled. With no drugs, the draft must be fully filled. A half-filled draft (name without
     * count, or the reverse) always disables save, and so does a shown repeat-time warning.
     */
    public void isNull() {
        // Checks are made on the text fields, not on isBreak, so a duplicate name does not disable
        // save here. setPostValue rejects it instead.
        if (list.size() > 0) {
            if (StringUtils.isEmpty(etMedicineName.getText().toString()) && StringUtils.isEmpty(tvMedicineCount.getText().toString())) {
                appTitleTv2.setEnabled(true);
                appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
            } else if (!StringUtils.isEmpty(etMedicineName.getText().toString()) && !StringUtils.isEmpty(tvMedicineCount.getText().toString())) {
                appTitleTv2.setEnabled(true);
                appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
            } else {
                appTitleTv2.setEnabled(false);
                appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
            }
        } else {
            if (!StringUtils.isEmpty(etMedicineName.getText().toString()) && !StringUtils.isEmpty(tvMedicineCount.getText().toString())) {
                appTitleTv2.setEnabled(true);
                appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
            } else {
                appTitleTv2.setEnabled(false);
                appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
            }
        }
        // Checked last so that a shown repeat-time warning overrides any enable chosen above.
        if (tvTimeRepeat.getVisibility() == View.VISIBLE) {
            appTitleTv2.setEnabled(false);
            appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
        }

    }


    //android 6.0以后需要有权限申请和回调处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result, the camera permission, is checked before launching the
                // same capture path as openPicture. That path reuses the fileUri named before the
                // request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PhotoUtils.hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.telvafen.ihuanxiao.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once storage is granted, the gallery opens with the file names already set
                    // by openGallary.
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
        }
    }

}
