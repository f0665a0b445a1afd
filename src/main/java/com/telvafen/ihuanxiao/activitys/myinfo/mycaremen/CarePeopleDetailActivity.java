/*
 * Shows one cared-for person's profile and health summary, and lets the user change that person's
 * avatar, make them the default cared-for person, delete them, or open related screens. On every
 * resume postInfo posts the person's id and the session token and, on success, stores the reply in
 * carePeopleDetailEntity; updateView then fills labels, red dots and rows from it. Most click
 * handlers read that stored entity, so they depend on the last successful load. The isTakePhoto
 * flag links the photo flow to the reload: onActivityResult sets it so the next resume skips the
 * reload, and navigation clicks clear it. Avatar images come from one of two chains of activity
 * results, and both end in uploadImage.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsatec.library.utils.FilesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.BitmapUtil;
import com.telvafen.ihuanxiao.Utils.ImageCache;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.PhotoUtils;
import com.telvafen.ihuanxiao.activitys.caremen.CareMenHealthActicity;
import com.telvafen.ihuanxiao.activitys.home.HealthReportActivity;
import com.telvafen.ihuanxiao.activitys.relation.RelationInfoActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CarePeopleDetailEntity;
import com.telvafen.ihuanxiao.bean.CarePeopleEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 关心的人个人详情页面
 */
public class CarePeopleDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_data)
    TextView tv_data;

    @BindView(R.id.iv_default)
    ImageView iv_default;

    /**
     * One of five red-dot markers that updateView sets to VISIBLE or INVISIBLE from the entity's
     * update flags; INVISIBLE keeps the marker's layout space, so the rows do not shift.
     */
    @BindView(R.id.iv_archives_red_dot)
    ImageView iv_archives_red_dot;

    @BindView(R.id.iv_data_red_dot)
    ImageView iv_data_red_dot;

    @BindView(R.id.iv_report_red_dot)
    ImageView iv_report_red_dot;

    @BindView(R.id.iv_call_on_dot)
    ImageView iv_call_on_dot;

    @BindView(R.id.iv_orderHistory_dot)
    ImageView iv_orderHistory_dot;

    /**
     * Label whose text changes once this person is the default, both in initView and after a
     * successful setDefaultHealth.
     */
    @BindView(R.id.guanxinren)
    TextView guanxinren;
    /**
     * Read from the "caremanentity" intent extra; it is only passed on, unchanged, to the blood
     * pressure screen.
     */
    CarePeopleEntity.HealthUser healthUser;
    /**
     * Id from the "healthUserId" extra, 0 when absent; it is sent to the detail, default and
     * avatar endpoints, while deleteData sends the id held by the loaded entity instead.
     */
    private int id = 0;
    /**
     * Starts from the "isDefault" extra and is rewritten by each setDefaultHealth reply; when
     * true, a tap on the default row only shows a toast.
     */
    private boolean isDefault = false;//是否是默认的关心人
    /**
     * Starts as an empty instance and is replaced only by a successful detail reply, so it always
     * holds the last good load.
     */
    private CarePeopleDetailEntity carePeopleDetailEntity = new CarePeopleDetailEntity();
    /**
     * Request codes given to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;//读写权限
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;//读写照相机权限

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;

    @BindView(R.id.tv_report)
    TextView tv_report;

    @BindView(R.id.tv_perfect)
    TextView tv_perfect;

    @BindView(R.id.tv_new_report)
    TextView tv_new_report;

    @BindView(R.id.tv_archives)
    TextView tv_archives;

    @BindView(R.id.tv_relevance)
    TextView tv_relevance;

    @BindView(R.id.tv_call_on)
    TextView tv_call_on;

    @BindView(R.id.tv_have_orderHistory)
    TextView tv_have_orderHistory;

    @BindView(R.id.tv_equipment)
    TextView tv_equipment;

    @BindView(R.id.tv_have_equipment)
    TextView tv_have_equipment;

    @BindView(R.id.tv_have_data)
    TextView tv_have_data;

    @BindView(R.id.llyt_default)
    LinearLayout llyt_default;

    @BindView(R.id.llyt_orderHistory)
    LinearLayout llyt_orderHistory;

    @BindView(R.id.llyt_relevance)
    LinearLayout llyt_relevance;

    @BindView(R.id.llyt_call_on)
    LinearLayout llyt_call_on;

    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;

    @BindView(R.id.iv_right_btn)
    ImageView iv_right_btn;

    // 拍照回传码
    private final static int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Gallery and camera results start a crop whose result comes back under the crop request code.
     */
    private final static int CODE_CAMERA_REQUEST = 0xa1;
    private final static int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Camera output file and crop output file, both placed in the FilesUtil directory when
     * initView runs.
     */
    private File fileUri;
    private File fileCropUri;
    /**
     * Content or file URI of the camera photo; it is set just before the camera starts and read
     * again when CODE_CAMERA_REQUEST returns.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Target of the second photo chain (result codes 10 to 12); outputUri points at this file.
     */
    private File imageFile;//裁剪后存入的图片
    private Uri outputUri = null;
    /**
     * 是否已经取过照片
     */
    private boolean isTakePhoto = false;

    // 裁剪图片的尺寸
    private int output_X = 480;
    /**
     * Crop output size in pixels; it is passed with a 1:1 aspect ratio, so the cropped avatar is
     * 480 by 480.
     */
    private int output_Y = 480;

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_people_detail;
    }

    @Override
    public void initView() {
        // Fixed names mean each new photo or crop overwrites the previous file instead of adding a
        // new one.
        fileUri = new File(FilesUtil.createFile(this) + "/photo.jpg");
        fileCropUri = new File(FilesUtil.createFile(this) + "/crop_photo.jpg");
        // Reads the person id, the default flag and the serialized person object that the opening
        // screen put into the intent.
        if (getIntent() != null) {
            id = getIntent().getIntExtra("healthUserId", 0);
            isDefault = getIntent().getBooleanExtra("isDefault", false);
            healthUser = (CarePeopleEntity.HealthUser) getIntent().getSerializableExtra("caremanentity");
        }
        // On Android M and above the file is exposed through the app's FileProvider (authority is
        // the package name plus ".fileprovider"), so other apps get a content URI instead of a raw
        // file path.
        imageFile = new File(ImageCache.getDiskCacheDir(this), "carePeoplePortrait.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        } else {
            outputUri = Uri.fromFile(imageFile);
        }

        tv_title.setText(R.string.care_men);
        // Only the default state is drawn here; the non-default look is whatever the layout
        // defines.
        if (isDefault) {
            iv_default.setBackgroundResource(R.mipmap.icon_heartradio_on);
            llyt_default.setBackgroundResource(R.drawable.care_btn);
            guanxinren.setText("已设为默认关心的人");
            guanxinren.setTextColor(getResources().getColor(R.color.text49546B));
        }
    }

    @Override
    public void initData() {
    }

    /**
     * 获取用户信息数据
     */
    private void postInfo() {
        // Without a connection no request is sent and a network dialog is shown instead.
        if (HttpJudGe.isNetworkConnected(this)) {
            // True right after returning from the camera, gallery or crop, so a reload does not
            // overwrite the new avatar shown locally; the flag stays true until a navigation click
            // clears it.
            if (!isTakePhoto) {
                //请求网络中
                startMyProgressDialog(CarePeopleDetailActivity.this);
                // Tagged with the activity, so cancelTag in onPause drops the request if the
                // screen leaves before the reply arrives.
                OkHttpUtils
                        .post()
                        .url(" https://api.carehub.example:8446/app/carehub/v53/careAbout/detail")
                        .tag(CarePeopleDetailActivity.this)
                        .addParams("token", PgyApplication.userInfo.getToken())
                        .addParams("healthUserId", "" + id)
                        .build()
                        .execute(new Callback<CarePeopleDetailEntity>() {

                            @Override
                            public CarePeopleDetailEntity parseNetworkResponse(Response response, int id)
                                    throws Exception {
                                // The progress dialog is closed here and in onError, so it closes
                                // whether the call succeeds or fails.
                                stopMyProgressDialog();
                                String json = response.body().string();
                                return new Gson().fromJson(json, CarePeopleDetailEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                stopMyProgressDialog();
                                showToast(R.string.result_error);
                            }

                            @Override
                            public void onResponse(CarePeopleDetailEntity response, int id) {
                                // When the reply is not a success, the old entity and views stay
                                // as they are.
                                if (response.isSuccess()) {
                                    carePeopleDetailEntity = response;
                                    updateView();
                                }
                            }
                        });
            }
        } else {
            //手机网络检测连接
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(CarePeopleDetailActivity.this);
        }

    }

    /**
     * Draws every label, icon and red dot from carePeopleDetailEntity; it assumes getHealthUser()
     * returns a person, since it is only called after a successful detail reply.
     */
    public void updateView() {

        //如果关心人姓名为“自己”的人不予删除。
        if ("自己".equals(carePeopleDetailEntity.getHealthUser().getAppellation())) {
            // The delete button is hidden for the entry whose appellation is "自己", so that entry
            // cannot be deleted from this screen.
            iv_right_btn.setVisibility(View.GONE);
        } else {
            iv_right_btn.setVisibility(View.VISIBLE);
        }

        //头像
        ImageLoader.getInstance().displayImage(carePeopleDetailEntity.getHealthUser().getAvatar(), iv_head_portrait,
                ImageLoaderUtils.getDisplayImageOptionsNoLoad((R.mipmap.img_defaultavatar)));

        // Each flag chooses between two string resources, e.g. isHealthUserArchives() true gives
        // already_perfect and false gives no_perfect.
        if (carePeopleDetailEntity.isHealthUserArchives()) {
            tv_perfect.setText(R.string.already_perfect);
        } else {
            tv_perfect.setText(R.string.no_perfect);
        }

        if (carePeopleDetailEntity.isReportMessageRead()) {
            tv_new_report.setText(R.string.already_create);
        } else {
            tv_new_report.setText(R.string.no_create);
        }


        tv_name.setText(carePeopleDetailEntity.getHealthUser().getAppellation());
        // An empty phone shows the not-set text; otherwise the number is wrapped in brackets, e.g.
        // "123" is shown as "(123)".
        if (MaStringUtil.jsonIsEmpty(carePeopleDetailEntity.getHealthUser().getPhone())) {
            tv_phone_number.setText(R.string.no_seting);//暂无设置
            tv_phone_number.setTextColor(getResources().getColor(R.color.about_text_color_2));
        } else {
            tv_phone_number.setText("(" + carePeopleDetailEntity.getHealthUser().getPhone() + ")");
            tv_phone_number.setTextColor(getResources().getColor(R.color.about_text_color_2));
        }

        if (carePeopleDetailEntity.getHealthUser().isBinding()) {
            tv_have_equipment.setText(R.string.already_binding);
        } else {
            tv_have_equipment.setText(R.string.no_binding);
        }

        if (carePeopleDetailEntity.isBpdataAchive()) {
            tv_have_data.setText(R.string.have_data);
        } else {
            tv_have_data.setText(R.string.no_add);
        }


        // The visit and order-history rows, and the relation link, are only enabled once an
        // association exists; in the else branch they keep whatever state they already have.
        if (carePeopleDetailEntity.isHadAssociated()) {
            tv_relevance.setText(R.string.have_guanlian);

            llyt_call_on.setVisibility(View.VISIBLE);

            llyt_orderHistory.setVisibility(View.VISIBLE);

            // The listener is attached at runtime rather than through @OnClick, because it should
            // exist only for associated people.
            llyt_relevance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CarePeopleDetailActivity.this, RelationInfoActivity.class);
                    intent.putExtra("extras:health_care_id", "" + carePeopleDetailEntity.getHealthUser().getId());
                    startActivity(intent);
                }
            });
        } else {
            tv_relevance.setText(R.string.no_guanlian);
        }

        if (carePeopleDetailEntity.isHadVisitRecord()) {
            tv_call_on.setText(R.string.have_jilu);
        } else {
            tv_call_on.setText(R.string.no_jilu);
        }

        if (carePeopleDetailEntity.isHadServeOrder()) {
            tv_have_orderHistory.setText(R.string.have_jilu);
        } else {
            tv_have_orderHistory.setText(R.string.no_jilu);
        }

        // The last five flags control only the red dots; the texts above come from other flags.
        if (carePeopleDetailEntity.isDocumentUpdate()) {
            iv_archives_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_archives_red_dot.setVisibility(View.INVISIBLE);
        }

        if (carePeopleDetailEntity.isReportUpdate()) {
            iv_report_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_report_red_dot.setVisibility(View.INVISIBLE);
        }

        if (carePeopleDetailEntity.isBloodDataUpdate()) {
            iv_data_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_data_red_dot.setVisibility(View.INVISIBLE);
        }

        if (carePeopleDetailEntity.isHadNewVisitRecord()) {
            iv_call_on_dot.setVisibility(View.VISIBLE);
        } else {
            iv_call_on_dot.setVisibility(View.INVISIBLE);
        }

        if (carePeopleDetailEntity.isHadNewServeOrder()) {
            iv_orderHistory_dot.setVisibility(View.VISIBLE);
        } else {
            iv_orderHistory_dot.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Each navigation branch clears isTakePhoto, so returning from that screen reloads the details
     * in onResume; the avatar, default and delete branches leave it as it is.
     */
    @OnClick({R.id.iv_right_btn, R.id.iv_head_portrait, R.id.llyt_call_on, R.id.llyt_orderHistory, R.id.llyt_default,
            R.id.llyt_family_number, R.id.llyt_archives, R.id.llyt_equipment, R.id.llyt_data, R.id.llyt_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                initBottom();
                break;
            case R.id.llyt_report:
                Intent intentReport = new Intent(this, HealthReportActivity.class);
                // Some targets get the person id as returned by getId(), others as a string built
                // with "" + id, so each receiver must read the matching extra type.
                intentReport.putExtra("healthUserId", carePeopleDetailEntity.getHealthUser().getId());
                intentReport.putExtra("state", "care_into");
                ActivityUtil.jumpToAnotherActivity(this, intentReport);
                isTakePhoto = false;
                break;
            case R.id.llyt_archives:
                Intent intentFiles = new Intent(this, CareFilesNewActivity.class);
                intentFiles.putExtra("extras:health_care_id", carePeopleDetailEntity.getHealthUser().getId());
                ActivityUtil.jumpToAnotherActivity(this, intentFiles);
                isTakePhoto = false;
                break;
            case R.id.llyt_data:
                //血压档案
                Intent intentData = new Intent(this, CareMenHealthActicity.class);
                intentData.putExtra("healthUserId", carePeopleDetailEntity.getHealthUser().getId());
                intentData.putExtra("state", "care_into");
                // Passes the intent's serialized person object rather than the loaded entity.
                intentData.putExtra("extras:health_care_name", healthUser);
                ActivityUtil.jumpToAnotherActivity(this, intentData);
                isTakePhoto = false;
                break;
            case R.id.llyt_call_on:
                Intent intent1 = new Intent(this, VisitRecordActivity.class);
                intent1.putExtra("extras:health_care_id", "" + carePeopleDetailEntity.getHealthUser().getId());
                startActivity(intent1);
                isTakePhoto = false;
                break;
            case R.id.llyt_orderHistory:
                Intent it = new Intent(this, OrderCompletedActivity.class);
                it.putExtra("extras:health_care_id", "" + carePeopleDetailEntity.getHealthUser().getId());
                startActivity(it);
                isTakePhoto = false;
                break;
            case R.id.llyt_equipment:
                Intent intentEquipment = new Intent(this, EquipmentActivity.class);
                intentEquipment.putExtra("healthUserId", carePeopleDetailEntity.getHealthUser().getId());
                intentEquipment.putExtra("extras:health_care_name", carePeopleDetailEntity.getHealthUser().getAppellation());
                intentEquipment.putExtra("extras:health_care_icon", carePeopleDetailEntity.getHealthUser().getAvatar());
                ActivityUtil.jumpToAnotherActivity(this, intentEquipment);
                isTakePhoto = false;
                break;
            // A person who is already the default gets only a toast, so no request is sent.
            case R.id.llyt_default:
                if (isDefault) {
                    showToast(R.string.already_is_deflult);
                    break;
                }
                setDefaultHealth();
                break;
            case R.id.iv_right_btn:
                showDeleteDialog();
                break;
            case R.id.llyt_family_number:
                Intent intentphone = new Intent();
                // With no phone set, the user is sent to the screen for adding a number; otherwise
                // the detail screen gets the current number as well.
                if (MaStringUtil.jsonIsEmpty(carePeopleDetailEntity.getHealthUser().getPhone())) {
                    intentphone.setClass(this, FamilyPhoneActivity.class);
                } else {
                    intentphone.setClass(this, FamilyPhoneDetailActivity.class);
                    intentphone.putExtra("healthUserPhone", carePeopleDetailEntity.getHealthUser().getPhone());
                }
                intentphone.putExtra("healthUserId", String.valueOf(carePeopleDetailEntity.getHealthUser().getId()));
                ActivityUtil.toAnotherActivity(this, intentphone);
                isTakePhoto = false;
                break;

            default:
                break;

        }

    }

    /**
     * 设置默认关心的人
     */
    public void setDefaultHealth() {
        // Sends the intent id, not the loaded entity id, as the person to make default.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.carehub.example:8446/app/carehub/v53/healthUser/modifyAcquiescent")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", "" + id)
                    .build()
                    .execute(new Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String json = response.body().string();
                            // The success field is read as a string, so only the exact text "true"
                            // counts as success.
                            String result = new JSONObject(json)
                                    .optString("success");
                            // Runs on the parse path before onResponse, so isDefault becomes false
                            // on any reply that is not "true", even if the person was already the
                            // default.
                            isDefault = "true".equals(result);
                            return result;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //请求网络异常
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            // The same "true" string returned from parsing decides whether the
                            // default look is drawn.
                            if ("true".equals(response)) {
                                iv_default.setBackgroundResource(R.mipmap.icon_heartradio_on);
                                // The relation row is also made visible here, which updateView
                                // does not do.
                                llyt_relevance.setVisibility(View.VISIBLE);
                                llyt_default.setBackgroundResource(R.drawable.care_btn);
                                guanxinren.setText("已设为默认关心的人");
                            }
                        }
                    });
        } else {
            //手机网络检测连接
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }

    }

    /**
     * 选择照片
     */
    private void initBottom() {
        // Both sheet items start the first photo chain: the gallery item through openGallary and
        // the camera item through openPicture.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.photo_album),
                        ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openGallary();

                            }
                        })
                .addSheetItem(getString(R.string.camera),
                        ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                openPicture();
                            }
                        }).show();
    }

    /**
     * Handles the results of two photo chains: codes 10 to 12 use outputUri and imageFile, while
     * the CODE_* constants use imageUri, fileCropUri and a fixed-size crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the result code is checked, so even a cancelled pick stops the next resume
        // from reloading.
        isTakePhoto = true;
        // Cancelled or failed results skip all cases, so neither chain moves on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera started with code 10 wrote into outputUri, and that same URI is
                // passed as both source and crop target.
                case 10:
                    if (resultCode != RESULT_CANCELED) {
                        Uri contentUri = outputUri;
                        BitmapUtil.startPhotoZoom(this, contentUri, outputUri);
                    }
                    break;
                // A picked image URI is cropped into outputUri.
                case 11:
                    if (data != null) {
                        Uri uriShow = data.getData();
                        BitmapUtil.startPhotoZoom(this, uriShow, outputUri);
                    }
                    break;
                // The cropped image is read back from outputUri, shown at once, and then uploaded;
                // a read error is only printed, so the avatar stays unchanged.
                case 12:
                    if (data != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapUtil.getBitmapFromUri(this, outputUri);
                            if (bitmap != null) {
                                iv_head_portrait.setImageBitmap(bitmap);
                                uploadImage(bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 图库
                case CODE_GALLERY_REQUEST:
                    // The picked content URI is turned into a file path, and on API 24 and above
                    // back into a FileProvider URI, so the crop app can be given a content URI.
                    if (PhotoUtils.hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(newUri.getPath()));
                        }
                        // Crops to a 1:1 ratio at output_X by output_Y and writes into
                        // fileCropUri; the result comes back as CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                // 拍照
                case CODE_CAMERA_REQUEST:
                    // imageUri was set by openPicture or by the camera permission callback before
                    // the camera started.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                // 处理结果
                case CODE_RESULT_REQUEST:
                    // Reads the crop saved in fileCropUri; a null bitmap leaves the old avatar and
                    // uploads nothing.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        iv_head_portrait.setImageBitmap(bitmap);
                        uploadImage(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传头像到服务器
     */
    public void uploadImage(final Bitmap bitmap) {
        // Sends the bitmap as a string form field named "file", together with the intent id and
        // the session token.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.carehub.example:8446/app/carehub/v53/healthUser/modifyAvatar")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", "" + id)
                    .addParams("file", BitmapUtil.bitmaptoString(bitmap))
                    .build()
                    .execute(new Callback() {

                        // The callback parameter is named ids so that id below means the
                        // activity's person id, not the request id.
                        @Override
                        public Object parseNetworkResponse(Response response, int ids) throws Exception {
                            String json = response.body().string();
                            JSONObject js = new JSONObject(json);
                            String result = js.optString("success");
                            if ("true".equals(result)) {
                                String message = js.optString("message");
                                // The new avatar value in "message" is also written into the
                                // shared user profile when this entry is "自己", and into the cached
                                // default person when its id equals this id.
                                if ("自己".equals(carePeopleDetailEntity.getHealthUser().getAppellation())) {
                                    PgyApplication.userInfo.getEntity().setAvatar(message);
                                }
                                if (("" + id).equals(PgyApplication.userInfo.getDefaulHealth().getId())) {
                                    PgyApplication.userInfo.getDefaulHealth().setAvatar(message);
                                }
                            }
                            return result;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            //请求网络异常
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            // Only the toast depends on success; the image view was already
                            // updated before the upload.
                            if ("true".equals(response)) {
                                Toast.makeText(CarePeopleDetailActivity.this, CarePeopleDetailActivity.this.getString(R.string.head_portrait_modify_success), Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
        } else {
            //手机网络检测
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }
    }

    /**
     * Asks for confirmation first and checks the network only after the positive button, so
     * cancelling never sends a request.
     */
    public void showDeleteDialog() {
        new AlertDialog(this)
                .builder()
                .setTitle(getString(R.string.delete_sure))
                .setMsg(getString(R.string.delete_tip))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HttpJudGe.isNetworkConnected(CarePeopleDetailActivity.this)) {
                            deleteData();
                        } else {
                            //手机网络检测
                            HttpDialog httpDialog = new HttpDialog();
                            httpDialog.show(CarePeopleDetailActivity.this);
                        }
                    }
                }).setNegativeButton().show();
    }

    /**
     * Deletes by the loaded entity's id; on a reply with success "true" it shows a toast and
     * closes the screen, and any other reply leaves the screen open with no message.
     */
    public void deleteData() {
        // 请求网络方法
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/carehub/v53/healthUser/delete")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", "" + carePeopleDetailEntity.getHealthUser().getId())
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id)
                            throws Exception {
                        String json = response.body().string();

                        // Only the success field is kept; other reply fields are ignored.
                        String result = new JSONObject(json)
                                .optString("success");

                        return result;

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        if ("true".equals(response)) {
                            Toast.makeText(CarePeopleDetailActivity.this, CarePeopleDetailActivity.this.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                });

    }

    /**
     * 询问拨打家人号码
     */
    public void showPhoneDialog(final String phoneNumber) {
        // The positive button calls the number directly with ACTION_CALL instead of opening the
        // dialer.
        new AlertDialog(this)
                .builder()
                .setTitle(getString(R.string.family_number))
                .setMsg(phoneNumber)
                .setPositiveButton(getString(R.string.call_phone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("tel:" + phoneNumber);
                        Intent it = new Intent(Intent.ACTION_CALL, uri);
                        startActivity(it);
                        // Clears isTakePhoto so the details reload when the call screen returns.
                        isTakePhoto = false;
                    }
                }).setNegativeButton().show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, covering the first show and every return from another screen,
        // unless isTakePhoto is set.
        postInfo();
    }

    /**
     * Cancels all requests tagged with this activity, which are the detail, default, avatar and
     * delete calls, so their callbacks do not run while the screen is paused.
     */
    @Override
    protected void onPause() {
        // 回收网络请求
        OkHttpUtils.getInstance().cancelTag(this);
        super.onPause();
    }

    /**
     * 处理权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each granted branch starts the action that asked for the permission; a denied one only
        // shows a toast.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE://调用照相机返回结果
                // Camera and storage were requested together, but only the first result, the
                // camera permission, is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PhotoUtils.hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            // Storage granted starts the gallery with CODE_GALLERY_REQUEST, so the result goes
            // through the crop chain.
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
            // Code 222 starts the second chain: the camera writes straight into outputUri, and the
            // read-URI grant flag is added to the intent.
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    startActivityForResult(intent, 10);
                } else {
                    showToast("很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开相册
     */
    private void openGallary() {
        // Without read permission the gallery opens only from the permission callback; with it,
        // the gallery opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    //打开相机
    private void openPicture() {
        Log.e("openPicture", getPackageName() + "");
        // Both camera and storage permission must already be granted; if either is missing, both
        // are asked for again and the camera starts from the permission callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A toast tells the user they have already refused once, but the permission request is
            // still sent.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);

        } else {
            if (PhotoUtils.hasSdcard()) {
                // Same URI logic as the camera permission callback: a file URI, replaced on API 24
                // and above by a FileProvider content URI for fileUri.
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);

            } else {
                showToast("设备没有SD卡！");
            }
        }
    }
}
