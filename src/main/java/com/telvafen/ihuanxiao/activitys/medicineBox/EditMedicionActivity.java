/*
 * Edits one medicine entry handed over by the caller: name, count and an optional photo, then
 * returns a new Drugs plus the caller's index as the activity result. The name watcher and the
 * count picker both re-evaluate whether the save title is enabled. Photo changes run as a chain: a
 * permission request may come first, then a gallery pick or camera capture, then a square crop.
 * Only a crop that decodes replaces imagePath, which is what save sends back. The file fields and
 * imageUri set before a capture must survive until onActivityResult, because the later steps read
 * them.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsatec.library.utils.FilesUtil;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.PhotoUtils;
import com.telvafen.ihuanxiao.Utils.pickerUtils.MedicionPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleMedicionCountPicker;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;

import java.io.File;

/**
 * 类 名： EditMedicionActivity
 * 功 能： 编辑药品信息
 */
public class EditMedicionActivity extends BaseActivity {

    /**
     * View references filled in by EditMedicionActivity_ViewBinding and nulled again by its
     * unbind, so they are only valid between binding and unbinding.
     */
    ImageView ivMedicionIcon;
    EditText etMedicineName;
    TextView tvMedicineCount;
    LinearLayout llMedicinephoto;
    TextView tvTitle;
    ClickTextView appTitleTv2;

    /**
     * initView reads this object's image url straight away, so the launching intent is expected to
     * carry a Drugs under "medicion_entity".
     */
    MedicionRemindEntity.Drugs entity = null;
    /**
     * Index from the caller, or -1 when the extra is absent; save returns it unchanged so the
     * caller can find the entry it sent.
     */
    int position;
    ActionSheetDialog dialog;
    /**
     * Starts as the entity's image url; "" means no photo, which hides the delete item and is what
     * save returns after a delete. After a crop it becomes the crop file's Uri string.
     */
    String imagePath;

    /**
     * These three codes tell onActivityResult which step of the photo chain finished: gallery
     * pick, camera capture, or crop.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Routed in onRequestPermissionsResult so the request that was waiting on a grant can resume.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    /**
     * Both files are recreated on every openGallary/openPicture call and named from the current
     * time in milliseconds; fileUri receives the camera capture and fileCropUri the crop output.
     */
    private File fileUri;
    private File fileCropUri;
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Passed to the crop request together with a 1:1 aspect, so the stored photo is 480 by 480.
     */
    private int output_X = 480;
    private int output_Y = 480;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_medicion;
    }

    @Override
    public void initView() {
        // Copies the caller's entry, its index and its current image url before any view is
        // filled, so initData and the photo sheet can rely on them.
        if (getIntent() != null) {
            entity = (MedicionRemindEntity.Drugs) getIntent().getSerializableExtra("medicion_entity");
            position = getIntent().getIntExtra("medicion_id", -1);
            imagePath = entity.getDrug_imgurl();
        }
        appTitleTv2.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑药品");
        appTitleTv2.setText(getString(R.string.save));
    }

    /**
     * Called by the binding's text watcher on every change to the name, so the save title tracks
     * the field as the user types; the hint only shows while the field is empty.
     */
    public void OnTextView(CharSequence s, int start, int before, int count) {
        isNull();
        etMedicineName.setHint(getString(R.string.medicine_box_limit_name));
        etMedicineName.setHintTextColor(getResources().getColor(R.color.viewAAAAAA));
    }

    @Override
    public void initData() {
        ButtonSelector.setStrokeSelector(EditMedicionActivity.this, llMedicinephoto, 19,
                R.color.white,R.color.white,R.color.white,R.color.viewEDEDED,1f);

        // Shows the existing photo using display options built around the default medicine image
        // resource.
        ImageLoader.getInstance().displayImage(entity.getDrug_imgurl(), ivMedicionIcon,
                ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_medicine_default));
        etMedicineName.setText(entity.getDrug_name());
        tvMedicineCount.setText(entity.getDrug_amount());
        // Moves the cursor to the end of the prefilled name so typing appends to it.
        etMedicineName.setSelection(etMedicineName.getText().toString().length());
    }

    /**
     * Single click handler shared by the save title, the count row and the photo row, all wired in
     * the binding class.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            // Save. This builds a fresh Drugs holding only image, name and amount, so no other
            // field of the incoming entity is returned. The caller gets it back with the original
            // index.
            case R.id.app_title_tv2: {
                Intent intent = new Intent();
                MedicionRemindEntity.Drugs bean = new MedicionRemindEntity().new Drugs();
                bean.setDrug_imgurl(imagePath);
                bean.setDrug_name(etMedicineName.getText().toString());
                bean.setDrug_amount(tvMedicineCount.getText().toString());
                intent.putExtra("medicion_entity",bean);
                intent.putExtra("medicion_id", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            // Seeds the picker with the current count, or "1" when the count text is empty; the
            // chosen value comes back through onMedicionListener.
            case R.id.ll_medicion_count: {
                SimpleMedicionCountPicker.make(onMedicionListener, getSupportFragmentManager())
                        .show(tvMedicineCount.getText().toString().length() > 0 ? tvMedicineCount.getText().toString() : "1");
            }

            break;
            case R.id.ll_medicinephoto:{

                // The sheet lists delete only when a photo exists. With an image the sheet has
                // three items, delete, gallery and camera; with imagePath "" it has two.
                dialog = new ActionSheetDialog(EditMedicionActivity.this);
                dialog.builder();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                if (!imagePath.equals("")) {
                    dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Clearing to "" makes save return an empty url and hides delete the
                            // next time the sheet opens.
                            imagePath = "";
                            ivMedicionIcon.setImageDrawable(getResources().getDrawable(R.mipmap.img_medicine_default));
                        }
                    });
                }
                dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        openGallary();
                    }
                });
                dialog.addSheetItem("相机", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        openPicture();
                    }
                });
                dialog.show();
                break;
            }
        }
    }

    /**
     * Writes a non-empty picked value into the count; save is enabled only when both the name and
     * the picked value are non-empty. An empty pick leaves the old count visible but disables
     * save.
     */
    private MedicionPicker.OnDateTimeSetListener onMedicionListener = new MedicionPicker.OnDateTimeSetListener() {

        @Override
        public void DateTimeSet(String date) {

            if (!StringUtils.isEmpty(date)) {
                tvMedicineCount.setText(date);
            }
            if (StringUtils.isEmpty(etMedicineName.getText().toString())
                    || StringUtils.isEmpty(date)) {
                appTitleTv2.setEnabled(false);
                appTitleTv2.setTextColor(EditMedicionActivity.this.getResources().getColor(R.color.ff5a47_80));
            } else {
                appTitleTv2.setEnabled(true);
                appTitleTv2.setTextColor(EditMedicionActivity.this.getResources().getColor(R.color.color_ff5a47));
            }
        }
    };

    /**
     * Prepares the file fields, then opens the picker at once if storage can be read. Otherwise it
     * asks for the permission, and the picker opens from onRequestPermissionsResult once the
     * permission is granted.
     */
    private void openGallary() {
        fileUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + ".jpg");
        fileCropUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + ".jpg");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * Needs both camera and storage permissions. When the camera was denied before, a toast is
     * shown ahead of the new request; a later grant resumes the capture in
     * onRequestPermissionsResult.
     */
    private void openPicture() {
        fileUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + ".jpg");
        fileCropUri = new File(FilesUtil.createFile(this) + "/" + System.currentTimeMillis() + "_crop.jpg");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(EditMedicionActivity.this, Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            if (PhotoUtils.hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //  如果在Android7.0以上,使用FileProvider获取Uri
                    imageUri = FileProvider.getUriForFile(EditMedicionActivity.this, "com.telvafen.ihuanxiao.fileprovider", fileUri);

                }
                PhotoUtils.takePicture(EditMedicionActivity.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                showToast("设备没有SD卡！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled pick, capture or crop leaves
        // the current photo and imagePath as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (PhotoUtils.hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // Resolves the picked content Uri to a file path. On API 24+ that path is
                        // wrapped again as a FileProvider Uri before it is handed to the crop app.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(EditMedicionActivity.this, "com.telvafen.ihuanxiao.fileprovider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(EditMedicionActivity.this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // Crops the capture from the same imageUri the camera wrote to, which is why
                    // imageUri must persist between the two calls.
                    PhotoUtils.cropImageUri(EditMedicionActivity.this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // imagePath changes only if the crop file decodes to a bitmap, so a failed
                    // crop keeps the previous photo.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        imagePath = cropImageUri.toString();
                        ivMedicionIcon.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    /**
     * Save is enabled only when both the name and the count text are non-empty; otherwise it is
     * disabled and drawn with the dimmed colour resource.
     */
    public void isNull() {
        if (StringUtils.isEmpty(etMedicineName.getText().toString())
                || StringUtils.isEmpty(tvMedicineCount.getText().toString())) {
            appTitleTv2.setEnabled(false);
            appTitleTv2.setTextColor(EditMedicionActivity.this.getResources().getColor(R.color.ff5a47_80));
        } else {
            appTitleTv2.setEnabled(true);
            appTitleTv2.setTextColor(EditMedicionActivity.this.getResources().getColor(R.color.color_ff5a47));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides each case; for the camera request that entry is the CAMERA
        // result, because CAMERA is listed first in the request.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PhotoUtils.hasSdcard()) {
                        // Repeats openPicture's capture setup using the fileUri that openPicture
                        // prepared before it asked for the permission.
                        imageUri = Uri.fromFile(fileUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
//               如果在Android7.0以上,使用FileProvider获取Uri
                            imageUri = FileProvider.getUriForFile(EditMedicionActivity.this, "com.telvafen.ihuanxiao.fileprovider", fileUri);

                        }
                        PhotoUtils.takePicture(EditMedicionActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
        }
    }
}
