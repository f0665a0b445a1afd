/*
 * Binds visit records into list rows and plays a row's voice recording in a dialog. convert fills
 * each row: it joins the visitor names, shows the voice length, formats the visit time, labels the
 * visit mode, folds long content to three lines with a toggle, and shows the first photo with a
 * count. Tapping the voice label calls onClick, which builds a dialog through showVoiceDialog,
 * starts audio through playRecord and runs a one-second Timer. That timer counts ii up to endTime
 * and drives the dialog's progress. The dialog's own buttons reuse the same mPlayer, mTimer, ii,
 * endTime and isStart_Stop fields, so only one recording plays at a time.
 */
package com.telvafen.ihuanxiao.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.utils.FilesUtil;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.VoiceDialog;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.LargerImageActivity;
import com.telvafen.ihuanxiao.bean.VisitRecord;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VisitRecordAdapter extends CommonAdapter<VisitRecord.Record> implements View.OnClickListener {

    //语音播放器
    private MediaPlayer mPlayer = null;
    //语音文件长度
    int endTime = 0;

    //0为停止 1为播放
    private int isStart_Stop = 0;
    //当前位置
    int ii = 0;

    /**
     * Ticks once a second while a recording plays. It is cancelled by the close button, by the
     * stop button, or by the tick that reaches endTime.
     */
    Timer mTimer;
    private TimerTask mMTimerTask;

    /**
     * Replaced by a new dialog on every voice click, and pending timer ticks update whichever
     * dialog is current at that moment.
     */
    VoiceDialog mVoiceDialog;

    /**
     * Serves both as the line limit of folded content and as the threshold above which the 全文/收起
     * toggle appears.
     */
    private final int MAX_LINE_COUNT = 3;//最大显示行数
    /**
     * Default returned by mTextStateList for an item whose content has not been measured yet,
     * which makes convert install the measuring listener.
     */
    private final int STATE_UNKNOW = -1;//未知
    private final int STATE_NOT_OVERFLOW = 1;//没有达到最大行数
    private final int STATE_COLLAPSED = 2;//未展开
    private final int STATE_EXPANDED = 3;//已展开


    /**
     * Maps an item's Iddd value (its list position, set in convert) to one of the STATE_
     * constants. A recycled row can then restore the folded or unfolded state without measuring
     * again.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Refers to the same list object passed to the superclass until setData assigns a different
     * list.
     */
    private List<VisitRecord.Record> mData;

    public VisitRecordAdapter(Context context, List<VisitRecord.Record> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        mData = mDatas;
        //数据源管理集合
        mTextStateList = new SparseArray<>();
    }


    /**
     * A non-null list replaces the reference. A null list empties the current list in place
     * instead. Either way the list is redrawn.
     */
    public void setData(List<VisitRecord.Record> data) {
        if (data != null) {
            mData = data;
        } else {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * i is copied to the final position because the pre-draw and click listeners created below
     * need it after convert returns.
     */
    @Override
    public void convert(ViewHolder helper, VisitRecord.Record item, int i) {
        final int position = i;
        //结束回访的标志
        RelativeLayout rlEnd = helper.getView(R.id.rl_end_visit);
        // Status 0 hides the end-of-visit marker, and any other value shows it.
        if (item.getStatus() == 0) {
            rlEnd.setVisibility(View.GONE);
        } else {
            rlEnd.setVisibility(View.VISIBLE);
        }
        //回访人
        String str1 = "";
        String str2 = "";
        String str3 = "";
        if (!item.getVolunteerNames().isEmpty()) {
            str1 = item.getVolunteerNames() + "、";
        }
        if (!item.getExternalNames().isEmpty()) {
            str2 = item.getExternalNames() + "、";
        }
        if (!item.getOperatorNames().isEmpty()) {
            str3 = item.getOperatorNames() + "、";
        }
        // Each non-empty group gets a trailing 、 before the single operator name is appended. For
        // example, volunteers "A", no externals, operators "B" and operator name "" give "A、B、",
        // and the next step strips the last 、 to "A、B". The getters must not return null, because
        // isEmpty is called on each.
        String name = str1 + str2 + str3 + item.getOperatorName();
        if (item.getOperatorName().isEmpty() && (str1.length() > 0 || str2.length() > 0 || str3.length() > 0)) {
            name = name.substring(0, name.length() - 1);
        }
        helper.setText(R.id.tv_client_name2, name);
        //录音时间
        if (item.getVoice() == null || item.getVoice().isEmpty()) {
            helper.getView(R.id.tv_voice_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_voice_time).setVisibility(View.VISIBLE);
            // The length string must parse as an integer. endTime is overwritten by every row
            // bound with a voice, so onClick reads the length again from the clicked item.
            helper.setText(R.id.tv_voice_time, FilesUtil.time(Integer.parseInt(item.getVoiceLength())));
            endTime = Integer.parseInt(item.getVoiceLength());
        }
        //时间
        String visitTime = item.getVisitTimes();
        // A null time is passed to setText as null and an empty one stays empty; only non-empty
        // values go through conversionTimeFormat.
        if (visitTime != null) {
            if (!visitTime.isEmpty()) {
                visitTime = StringUtils.conversionTimeFormat(visitTime);
            }
        }
        helper.setText(R.id.tv_time, visitTime);
        //回访类型
        TextView tvVisitType = helper.getView(R.id.tv_visit_type);
        String method = item.getVisitingMethod();
        // A switch on a null String throws, so the method must be set. Codes other than these
        // three leave whatever text the view already shows.
        switch (method) {
            case "visit_mode_001":
                tvVisitType.setText("入户");
                break;
            case "visit_mode_002":
                tvVisitType.setText("电话");
                break;
            case "visit_mode_003":
                tvVisitType.setText("活动");
                break;
        }
        helper.getView(R.id.tv_client_name).setTag(position);
        // Both branches store the position, so Iddd always equals the item's position whatever the
        // current line count is.
        if (((TextView) helper.getView(R.id.tv_content)).getLineCount() > 3) {
            getItem(position).setIddd(position);
        } else {
            getItem(position).setIddd(position);
        }
        int state = mTextStateList.get(getItem(position).getIddd(), STATE_UNKNOW);
        // On first display the listener is registered, then the content is set with no line limit.
        // Its first pre-draw therefore sees the full line count and records whether to fold.
        if (state == STATE_UNKNOW) {
            ((TextView) helper.getView(R.id.tv_content)).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                    .OnPreDrawListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public boolean onPreDraw() {
                    //设置完成后就将mOnPreDrawListener移除
                    ((TextView) helper.getView(R.id.tv_content)).getViewTreeObserver().removeOnPreDrawListener(this);
                    // More than three lines folds the text to three, shows 全文 and saves COLLAPSED.
                    // Otherwise the toggle is hidden and NOT_OVERFLOW is saved, so this item is
                    // never measured again.
                    if (((TextView) helper.getView(R.id.tv_content)).getLineCount() > MAX_LINE_COUNT) {
                        //设置对应状态，并且改变ctv的显示
                        ((TextView) helper.getView(R.id.tv_content))
                                .setMaxLines(MAX_LINE_COUNT);
                        ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setVisibility(View.VISIBLE);
                        ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setText("全文");
                        mTextStateList.put(getItem(position).getIddd(), STATE_COLLAPSED);
                    } else {
                        //设置对应状态，并且改变ctv的显示
                        ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setVisibility(View.GONE);
                        mTextStateList.put(getItem(position).getIddd(), STATE_NOT_OVERFLOW);
                    }
                    //这里如果返回true，就进行正常的绘制流程，如果为false，会在绘制之前再次测量绘制。所以这里应该返回true
                    return true;
                }
            });
            ((TextView) helper.getView(R.id.tv_content))
                    .setMaxLines(Integer.MAX_VALUE);
            ((TextView) helper.getView(R.id.tv_content)).setText(getItem(position).getVisitContent());
        } else {
            // 如果之前已经初始化过了，则使用保存的状态。
            switch (state) {
                // The saved state is applied before setText, so the restored row draws at its
                // final height without a measuring pass.
                case STATE_EXPANDED: //已经展开
                    ((TextView) helper.getView(R.id.tv_content))
                            .setMaxLines(Integer.MAX_VALUE);
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setText("收起");
                    break;
                case STATE_COLLAPSED: //收缩
                    ((TextView) helper.getView(R.id.tv_content)).setMaxLines(MAX_LINE_COUNT);
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setText("全文");
                    break;
                case STATE_NOT_OVERFLOW: //没有达到最大行数
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setVisibility(View.GONE);
                    break;
            }
            ((TextView) helper.getView(R.id.tv_content)).setText(getItem(position).getVisitContent());
        }
        ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据保存的状态进行反转。例如上次是没展开的状态，则我们这次将他变为展开的状态
                int state = mTextStateList.get(getItem(position).getIddd(), STATE_UNKNOW);
                // Only COLLAPSED and EXPANDED flip into each other; for NOT_OVERFLOW or an
                // unmeasured item the click does nothing.
                if (state == STATE_COLLAPSED) {
                    //设置状态，根据状态改变ctv的现实
                    ((TextView) helper.getView(R.id.tv_content)).setMaxLines(Integer.MAX_VALUE);
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setText("收起");
                    mTextStateList.put(getItem(position).getIddd(), STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    //设置状态，根据状态改变ctv的现实
                    ((TextView) helper.getView(R.id.tv_content)).setMaxLines(MAX_LINE_COUNT);
                    ((TextView) helper.getView(R.id.tv_expand_or_collapse)).setText("全文");
                    mTextStateList.put(getItem(position).getIddd(), STATE_COLLAPSED);
                }
            }
        });
        //录音
        helper.getView(R.id.tv_voice_time).setTag(position);
        // The adapter itself handles this click, and it finds the record through the position
        // stored in the tag just above.
        helper.getView(R.id.tv_voice_time).setOnClickListener(this);
        //加载图片
        RelativeLayout rlImage = helper.getView(R.id.rl_image);
        // Photos are handled in setGridImage, which also sets rl_image visibility, so recycled
        // rows do not keep an earlier row's image block.
        setGridImage(helper, rlImage, item);
        String lastVisit = item.getVisitTimes();
        if (lastVisit != null) {
            if (!lastVisit.isEmpty()) {

            }
        }
    }

    /**
     * Requires mContext to be an Activity, because the timer task casts it in order to post its
     * updates onto the UI thread.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_time:
                // endTime is reloaded from the clicked record, since convert leaves it holding the
                // length of the last row bound.
                endTime = Integer.parseInt(getItem((Integer) v.getTag()).getVoiceLength());
                // The dialog is created before the lines below set its icon, time and maximum
                // progress.
                showVoiceDialog(getItem((Integer) v.getTag()).getVoice());
                mVoiceDialog.img_playrecord.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_stoprecord));
                mVoiceDialog.tv_voice_time.setText("0:00");
                mVoiceDialog.voice_progressbar.setMaxProgress(endTime);
                playRecord(getItem((Integer) v.getTag()).getVoice());
                // playRecord leaves mPlayer null only when the source fails to load. In that case
                // the icon goes back to play, the state stays stopped and no timer starts.
                if (mPlayer == null) {
                    mVoiceDialog.img_playrecord.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_playrecord));
                    isStart_Stop = 0;
                    break;
                }
                isStart_Stop = 1;
                // A non-zero ii means an earlier run ticked, so its timer is cancelled and its
                // fields cleared. The check below then schedules a fresh one.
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
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // Each tick runs on the UI thread. With endTime 3, the ticks
                                    // at 0 s, 1 s and 2 s set ii to 1, 2 and 3, and the tick at 3
                                    // s sees ii equal to endTime, resets the bar, restores the
                                    // play icon and cancels the timer.
                                    if (ii == endTime) {
                                        mVoiceDialog.voice_progressbar.setProgress(0, 0);
                                        mVoiceDialog.img_playrecord.setBackground(mContext.getResources()
                                                .getDrawable(R.mipmap.icon_playrecord));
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
                    //每隔1秒执行一次
                    mTimer.schedule(mMTimerTask, (long) 0, (long) 1000);
                }
                // The tick runnables are posted to the UI thread, which is still running this
                // click, so this reset is applied before the first increment.
                ii = 0;
                break;
        }

    }

    //展示 voice Dialog
    public void showVoiceDialog(final String voice) {
        // A new dialog is built on every call. Outside touches do not cancel it, so it closes only
        // through its close button, which also releases the player and cancels the timer.
        mVoiceDialog = new VoiceDialog(mContext, true);
        mVoiceDialog.setCanceledOnTouchOutside(false);
        Window window = mVoiceDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        mVoiceDialog.showVoiceDialog(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_close:
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;
                        }
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mVoiceDialog.dismiss();
                        break;
                    case R.id.img_playrecord:
                        // State 0 means stopped: the recording captured as voice plays again from
                        // the start, with the same timer sequence as in onClick.
                        if (isStart_Stop == 0) {
                            mVoiceDialog.img_playrecord.setBackground(mContext.getResources().getDrawable(R.mipmap
                                    .icon_stoprecord));
                            mVoiceDialog.tv_voice_time.setText("0:00");
                            mVoiceDialog.voice_progressbar.setMaxProgress(endTime);
                            playRecord(voice);
                            if (mPlayer == null) {
                                mVoiceDialog.img_playrecord.setBackground(mContext.getResources()
                                        .getDrawable(R.mipmap.icon_playrecord));
                                break;
                            }
                            isStart_Stop = 1;
                            // Clearing both timer fields lets the check below create and schedule
                            // a new Timer for this run.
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
                                        ((Activity) mContext).runOnUiThread(new Runnable() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void run() {
                                                if (ii == endTime) {
                                                    mVoiceDialog.img_playrecord.setBackground(mContext.getResources()
                                                            .getDrawable(R
                                                                    .mipmap.icon_playrecord));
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
                                //每隔1秒执行一次
                                mTimer.schedule(mMTimerTask, (long) 0, (long) 1000);
                            }
                            ii = 0;
                        } else if (isStart_Stop == 1) {
                            // Setting ii to endTime makes any tick still pending take its end
                            // branch instead of counting on. The time label then shows the full
                            // length.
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
                            mVoiceDialog.img_playrecord.setBackground(mContext.getResources()
                                    .getDrawable(R.mipmap.icon_playrecord));
                            isStart_Stop = 0;
                        }
                        break;
                }
            }
        });
    }

    /**
     * An empty string or the literal text "null" hides the image block. Otherwise the
     * comma-separated URLs are split, and only the first one is loaded into the single ImageView.
     */
    private void setGridImage(ViewHolder helper, RelativeLayout rlImage, VisitRecord.Record item) {
        //图片
        if (item.getVisitPhotos().isEmpty() || item.getVisitPhotos().equals("null")) {
            rlImage.setVisibility(View.GONE);
        } else {
            final ImageView imageView = helper.getView(R.id.iv_visit_photo);
            final TextView tvImageNumber = helper.getView(R.id.tv_visit_photo_number);
            final String[] photos = StringUtils.splitStringWhitCommas(item.getVisitPhotos());
            //第一个显示图片张数
            if (photos.length > 0) {
                //加载第一张图片
                ImageLoader.getInstance().displayImage(photos[0], imageView, ImageLoaderUtils
                        .getDisplayImageOptionsNoLoad(R.color.color_f2f7fc));
                // The label shows the photo count, for example 3张 for three URLs.
                String number = String.format("%d张", photos.length);
                tvImageNumber.setText(number);
                tvImageNumber.setVisibility(View.VISIBLE);
            } else {
                tvImageNumber.setVisibility(View.GONE);
            }


            // The photos are copied into an ArrayList because putStringArrayListExtra accepts only
            // that type. The viewer receives every URL.
            final ArrayList<String> image = new ArrayList<>();
            image.addAll(Arrays.asList(photos));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(mContext, LargerImageActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putStringArrayListExtra("extras:image_list", image);
                    // The viewer opens at the first image and with deletion turned off.
                    intent.putExtra("extras:position", 0);
                    intent.putExtra("extras:is_delete_image", false);
                    mContext.startActivity(intent);

                }
            });
            rlImage.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds labelled groups in the order 内部, 志愿者, 外部. For example, operators "A,B", volunteers
     * "C" and no externals give "内部：A,B；志愿者：C；". The trailing ； is then dropped and the commas
     * become 、, which yields "内部：A、B；志愿者：C".
     */
    private String setJoint(VisitRecord.Record item) {
        String str = "";//内部、志愿者、外部等信息
        final String DELIMITER_SEMICOLON = "；";
        if (!item.getOperatorNames().isEmpty()) {
            String part0 = "内部：";
            String part1 = item.getOperatorNames() + DELIMITER_SEMICOLON;
            str = str + part0 + part1;
        }
        if (!item.getVolunteerNames().isEmpty()) {
            String part0 = "志愿者：";
            String part1 = item.getVolunteerNames() + DELIMITER_SEMICOLON;
            str = str + (part0 + part1);
        }
        if (!item.getExternalNames().isEmpty()) {
            String one = "外部：";
            String two = item.getExternalNames();
            one = one + two;
            str = str + one;
        }
        if (!str.isEmpty()) {
            char charAt = '　';
            if (str.length() > 0) {
                charAt = str.charAt(str.length() - 1);
            }
            // Only the first two groups end in ；, so this strips a separator only when the
            // external group is absent.
            if (DELIMITER_SEMICOLON.equals(String.valueOf(charAt))) {
                str = str.substring(0, str.length() - 1);
            }
        }
        if (str.contains(",")) {
            str = str.replaceAll(",", "、");
        }

        return str;
    }


    public interface OnClickListener {
        void onClick(View v);
    }

    //播放录音
    private void playRecord(String path) {
        // Any previous player is released first, so a new click stops the recording already
        // playing. prepare runs synchronously, so callers can test mPlayer for null right after
        // this returns to tell whether loading failed.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the player is released and the field cleared, so a later release
                // in close or stop skips it.
                mPlayer.release();
                mPlayer = null;
            }
        });
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            if (mPlayer != null) {//释放录音
                mPlayer.release();
                mPlayer = null;
            }
            // A failed load leaves mPlayer null and only shows a toast; the dialog stays open.
            Toast.makeText(mContext, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 获得 屏幕宽度
     */

    public static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels, as reported in its DisplayMetrics.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;

    }
}
