/*
 * Shows one visit record fetched from the server. initView reads the visit id and the health user
 * id from the launching Intent, then getData posts them with the user token and fills the views
 * from the parsed VisitRecordDetailBean. Photo URLs collected into visitImage feed the large-image
 * screen, and the voice source and its length (fileName, endTime) drive playback. Playing opens a
 * VoiceDialog, playRecord prepares a MediaPlayer asynchronously, and a one-second Timer advances
 * ii toward endTime to move the progress bar. The fields mPlayer, mTimer, mMTimerTask, ii and
 * isStart_Stop are shared by the click handlers, the player callbacks and onDestroy.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torsatec.library.utils.FilesUtil;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.VoiceDialog;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.VisitRecordDetailBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class VisitDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_photo_number)
    TextView tvPhotoNumber;
    @BindView(R.id.ll_rescue_details_image)
    RelativeLayout llRescueDetailsImage;

    @BindView(R.id.playVoice)
    TextView playVoice;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.tv_zhulaoyuan)//志愿者
            TextView tv_zhulaoyuan;
    @BindView(R.id.tv_bffs)//陪护方式
            TextView tv_bffs;
    private final String VISIT_HOUSE = "visit_mode_001";
    /**
     * Compared against the entity's visiting method to pick the phone layout.
     */
    private final String VISIT_TELEPHONE = "visit_mode_002";
    @BindView(R.id.ll_xiangguan)
    LinearLayout ll_xiangguan;
    /**
     * Filled from the comma-separated photo field and handed whole to LargerImageActivity.
     */
    private ArrayList<String> visitImage = new ArrayList<>();

    private String visitType;
    VoiceDialog mVoiceDialog;
    //音频播放
    private MediaPlayer mPlayer = null;
    Timer mTimer;
    private TimerTask mMTimerTask;
    /**
     * Seconds elapsed in the current playback, raised by one per timer tick; setting it to endTime
     * makes the next tick take the stop branch.
     */
    int ii = 0;
    /**
     * Voice length from the entity; the tick logic treats it as whole seconds, since ticks are
     * 1000 ms apart and elapsed time is shown as ii * 1000 ms.
     */
    int endTime = 0;
    /**
     * Playback state read by the dialog's play button: 0 means idle and the next press starts, 1
     * means playing and the next press stops.
     */
    private int isStart_Stop = 0;


    //拜访详情实体
    private VisitRecordDetailBean.Entity recordItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_details;
    }

    @Override
    public void initView() {
        tv_title.setText(getResources().getString(R.string.visit_info));
        // The ids read here must be set before getData runs, because it sends them as request
        // parameters.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("extras:extras_associated_visitid");
            healthUserId = intent.getStringExtra("extras:health_care_id");
        }
        getData();
    }

    @Override
    public void initData() {

    }

    /**
     * 实体信息
     */
    List<VisitRecordDetailBean.Entity> visitList = new ArrayList<>();
    private String healthUserId = "";
    private String id = "";

    /**
     * 获取详情
     */
    public void getData() {
        // Posts token, id and healthUserId; parseNetworkResponse turns the body into the bean and
        // onResponse then fills the screen.
        OkHttpUtils
                .post()
                .url(Interfaces.GET_VISIT_DETAILS)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .addParams("healthUserId", healthUserId)
                .build()
                .execute(new Callback<VisitRecordDetailBean>() {
                    @Override
                    public VisitRecordDetailBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The response body can be read only once, so it is kept in a string
                        // before Gson parses it.
                        String result = response.body().string();
                        return new Gson().fromJson(result, VisitRecordDetailBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(VisitRecordDetailBean response, int id1) {
                        // On failure or a missing entity the views keep their layout defaults and
                        // no message is shown.
                        if (response.isSuccess() && response.getEntity() != null) {
                            recordItem = response.getEntity();



                            tvCustomerName.setText(recordItem.getVisitCustomerName());
                            if (recordItem.getVisitTimes() != null && !recordItem.getVisitTimes().isEmpty()) {
                                // An empty or null time is skipped, so the conversion is never
                                // given one.
                                tvVisitTime.setText(StringUtils.conversionTimeFormat(recordItem.getVisitTimes()));
                            }
                            // Every branch of the visiting-method check below replaces this raw
                            // code with a string resource.
                            tv_bffs.setText(recordItem.getVisitingMethod());
                            tvContent.setText(recordItem.getVisitContent());

                            // Each non-null name group gets a trailing "、"; operatorName, when
                            // present, is added last with no separator. Example: volunteers "A",
                            // externals null, operators "B" gives "A、B、" before trimming.
                            String strVolunteers = "";
                            String strExternals = "";
                            String strOperators = "";
                            if (recordItem.getVolunteerNames() != null) {
                                strVolunteers = recordItem.getVolunteerNames() + "、";
                            }

                            if (recordItem.getExternalNames() != null) {
                                strExternals = recordItem.getExternalNames() + "、";
                            }

                            if (recordItem.getOperatorNames() != null) {
                                strOperators = recordItem.getOperatorNames() + "、";
                            }
                            String str;
                            if (recordItem.getOperatorName() == null) {
                                str = strVolunteers + strExternals + strOperators;
                            } else {
                                str = strVolunteers + strExternals + strOperators + recordItem.getOperatorName();
                            }

                            // 去掉末尾多余的分隔符
                            if (recordItem.getOperatorName() == null)
                                if (strVolunteers.length() > 0 || strExternals.length() > 0 || strOperators.length() > 0)
                                    str = str.substring(0, str.length() - 1);

                            tv_zhulaoyuan.setText(str);


                            // The photo and voice checks below run after this choice. The photo
                            // check therefore decides ll_xiangguan's final visibility, and
                            // ll_voice, once hidden here, is not shown again.
                            if (VISIT_TELEPHONE.equals(recordItem.getVisitingMethod())) {//电话
                                ll_voice.setVisibility(View.GONE);
                                ll_xiangguan.setVisibility(View.GONE);
                                tv_bffs.setText(R.string.visit_phone);//陪护方式
                            } else if (("visit_mode_003").equals(recordItem.getVisitingMethod())) {//活动
                                tv_bffs.setText(R.string.huodong);//陪护方式
                                ll_xiangguan.setVisibility(View.GONE);
                            } else {//入户
                                tv_bffs.setText(R.string.visit_ruhu);//陪护方式
                            }
                            // Both the photo row and its inner image layout are made visible,
                            // because either may be hidden in the layout by default.
                            if (StringUtils.isEmpty(recordItem.getVisitPhotos())) {
                                ll_xiangguan.setVisibility(View.GONE);
                            } else {
                                ll_xiangguan.setVisibility(View.VISIBLE);
                                llRescueDetailsImage.setVisibility(View.VISIBLE);
                                // Only the first URL is loaded as the thumbnail; the count label
                                // shows the total, for example 3 URLs give "3张".
                                String[] images = StringUtils.splitStringWhitCommas(recordItem.getVisitPhotos());
                                visitImage.addAll(Arrays.asList(images));
                                if (images.length > 0) {
                                    ImageLoader.getInstance().displayImage(images[0], ivPhoto, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.color.color_bg_f2f7fc));
                                    tvPhotoNumber.setText(String.format("%d张", images.length));
                                    tvPhotoNumber.setVisibility(View.VISIBLE);
                                } else {
                                    tvPhotoNumber.setVisibility(View.GONE);
                                }
                            }
                            // An empty voice field hides the voice row. Otherwise fileName and
                            // endTime are set here, and both playback paths depend on them.
                            if (StringUtils.isEmpty(recordItem.getVoice())) {
                                ll_voice.setVisibility(View.GONE);
                            } else {
                                fileName = recordItem.getVoice();
                                recordItem.getVoiceLength();
                                playVoice.setText(FilesUtil.time(recordItem.getVoiceLength()));
                                endTime = recordItem.getVoiceLength();
                                playVoice.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private String fileName = null;


    /**
     * The two taps are routed here by the generated binding.
     */
    @OnClick({R.id.iv_photo, R.id.playVoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // The large-image screen always opens on the first photo.
                toLargeImage(visitImage);
                break;
            case R.id.playVoice://播放录音
                // Each tap builds a new dialog and starts playback at once, without waiting for
                // the play button.
                showRuVoiceDialog();
                mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_stoprecord));
                mVoiceDialog.tv_voice_time.setText("0:00");
                mVoiceDialog.voice_progressbar.setMaxProgress(endTime);
                // playRecord leaves mPlayer null when the source cannot be set, so the icon is
                // reset and no timer starts.
                playRecord();
                if (mPlayer == null) {
                    mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_playrecord));
                    break;
                }
                isStart_Stop = 1;
                // A nonzero counter means an earlier timer already ran, so it is cancelled and
                // dropped and the check below builds a new one. When ii is 0 and a timer object
                // still exists, no new timer is scheduled.
                if (ii != 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = null;
                    mMTimerTask = null;
                    mVoiceDialog.voice_progressbar.setProgress(0, 0);
                }
                if (mTimer == null && mMTimerTask == null) {
                    mTimer = new Timer();
                    mMTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // With endTime 5, ticks at 0 to 4 s raise ii to 5 and show
                                    // 0:05; the tick at 5 s sees ii == endTime, resets the dialog
                                    // and cancels the timer.
                                    if (ii == endTime) {
                                        mVoiceDialog.voice_progressbar.setProgress(0, 0);
                                        mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_playrecord));
                                        mTimer.cancel();
                                        isStart_Stop = 0;
                                    } else {
                                        ii++;
                                        mVoiceDialog.voice_progressbar.setProgress(ii, ii);
                                        mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(ii * 1000));
                                    }

                                }
                            });
                        }
                    };
                    // The first tick is posted immediately and later ones follow every 1000 ms.
                    mTimer.schedule(mMTimerTask, 0, 1000);
                }
                // The ticks are posted to the UI thread, so they run only after this handler
                // returns and counting starts from zero.
                ii = 0;
                break;
        }
    }

    private void toLargeImage(ArrayList<String> images) {
        Intent intent = new Intent();
        intent.setClass(this, LargerImageActivity.class);
        intent.putStringArrayListExtra("extras:image_list", images);
        intent.putExtra("extras:position", 0);
        // The viewer is told not to offer deletion for these photos.
        intent.putExtra("extras:is_delete_image", false);
        startActivity(intent);
    }


    public void showRuVoiceDialog() {
        mVoiceDialog = new VoiceDialog(this, true);
        // Outside touches cannot dismiss the dialog, so closing goes through img_close, which
        // stops the timer and releases the player.
        mVoiceDialog.setCanceledOnTouchOutside(false);
        Window window = mVoiceDialog.getWindow();
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        mVoiceDialog.showVoiceDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.img_close:
                        // mTimer is null when the playVoice click that opened this dialog could not
                        // load the voice.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;
                        }
                        mVoiceDialog.dismiss();
                        break;
                    // The same button starts or stops playback, depending on isStart_Stop.
                    case R.id.img_playrecord:
                        if (isStart_Stop == 0) {
                            mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_stoprecord));
                            mVoiceDialog.tv_voice_time.setText("0:00");
                            mVoiceDialog.voice_progressbar.setMaxProgress(endTime);
                            playRecord();
                            if (mPlayer == null) {
                                mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_playrecord));
                                break;
                            }
                            isStart_Stop = 1;


                            // The old timer is only dropped here, not cancelled: every path that
                            // sets isStart_Stop to 0 cancels the timer first.
                            if (ii != 0) {
                                mTimer = null;
                                mMTimerTask = null;
                                mVoiceDialog.voice_progressbar.setProgress(0, 0);
                            }
                            if (mTimer == null && mMTimerTask == null) {
                                mTimer = new Timer();
                                mMTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (ii == endTime) {
                                                    mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_playrecord));
                                                    mTimer.cancel();
                                                    mVoiceDialog.voice_progressbar.setProgress(0, 0);
                                                    isStart_Stop = 0;
                                                } else {
                                                    ii++;
                                                    mVoiceDialog.voice_progressbar.setProgress(ii, ii);
                                                    mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(ii * 1000));
                                                }

                                            }
                                        });
                                    }
                                };
                                mTimer.schedule(mMTimerTask, 0, 1000);
                            }
                            ii = 0;
                        } else if (isStart_Stop == 1) {
                            ii = endTime;
                            mVoiceDialog.voice_progressbar.setProgress(0, 0);
                            mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(endTime * 1000));
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                            mVoiceDialog.img_playrecord.setBackground(getResources().getDrawable(R.mipmap.icon_playrecord));
                            isStart_Stop = 0;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 播放录音
     */
    private void playRecord() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        mPlayer = new MediaPlayer();// 创建一个播放器
        // Completion frees the player only. The timer runs on until ii reaches endTime and resets
        // the dialog then.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播放完成
                mPlayer.release();
                mPlayer = null;
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The next tick takes the stop branch and resets the dialog.
                ii = endTime;
                mp.release();
                // The field is cleared only if it still refers to this player, since a newer
                // player may have replaced it.
                if (mPlayer == mp) {
                    mPlayer = null;
                }
                Toast.makeText(VisitDetailsActivity.this, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            // 播放指定录音文件
            mPlayer.setDataSource(fileName);
            // prepareAsync() loads the source off the UI thread; playback starts once it is ready.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            Toast.makeText(this, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancelling the timer stops ticks from touching dialog views after the activity is gone; the
     * player is released so it does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
