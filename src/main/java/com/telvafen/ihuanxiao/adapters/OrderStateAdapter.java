/*
 * Binds one row for each order-status entry and plays the order's voice recording in a dialog.
 * getView styles the row at position 0 differently from later rows. It fills extra panels only for
 * rows whose text matches certain status strings, reading photos, remarks, evaluation and voice
 * length from the shared OrderDetailsEntity. Binding also stores state in fields, the photo lists
 * and endTime, that click listeners read later, so a click acts on whatever the latest bind
 * stored. Playback runs through playRecord plus a java.util.Timer that advances a seconds counter
 * on the UI thread, while isStart_Stop records whether playback is running.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.utils.FilesUtil;
import com.torsatec.library.utils.MaDensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.Utils.VoiceDialog;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.LargerImageActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.LargerImageActivity2;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.OrderDetailsActivity;
import com.telvafen.ihuanxiao.bean.OrderDetailsEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.ExpandTextView;
import com.telvafen.ihuanxiao.widgets.WaterDrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows come from the call list passed in. The whole-order entity supplies values that are the same
 * for every row, such as evaluation score, voice length and service photos.
 */
public class OrderStateAdapter extends BaseAdapter {
    /**
     * Backing list. getCount, getItem and getView index into it directly, so position must be
     * below its size.
     */
    List<OrderDetailsEntity.CallList> list;
    protected OrderDetailsActivity activity;
    private LayoutInflater layoutInflater;
    /**
     * Refilled each time a completion row is bound, and cleared first so rebinding does not add
     * duplicates. The first photo's click sends this list as it stands at click time.
     */
    private ArrayList<String> serviceImage = new ArrayList<>();//服务图片集合
    /**
     * Same as serviceImage but for start-service photos, sent by the second photo's click to
     * LargerImageActivity2.
     */
    private ArrayList<String> serviceImage2 = new ArrayList<>();//服务图片集合
    private String fileName = null;//录音文件路径
    private String path = "";//默认路径
    /**
     * One player shared by the row button and the dialog. It is set to null whenever it is
     * released, and callers test it for null right after playRecord to tell whether setup failed.
     */
    private MediaPlayer mPlayer = null;//音频播放
    private MediaRecorder mRecorder = null;
    private boolean isPausePlay = false;//是否暂停播放
    private int second = 0;//录音时间单位为秒
    private int minute = 0;//录音时间单位为分钟
    private long limitTime = 0;//限定语音时长
    /**
     * Voice length in seconds, parsed while binding the evaluation row. It is the progress bar
     * maximum and the tick count at which the timer finishes.
     */
    int endTime = 0;
    Timer mTimer;
    VoiceDialog mVoiceDialog;
    private TimerTask mMTimerTask;
    int aa = 0;
    int startTime = 0;
    private Timer timer;
    private OrderDetailsEntity orderDetailsEntity;
    /**
     * 0 while idle and 1 while the dialog plays. The dialog's play button picks start or stop from
     * this value.
     */
    private int isStart_Stop = 0;
    boolean isNoEvaluate;//表示未评价
    boolean flag;
    /**
     * Seconds elapsed in the current playback. Each timer tick advances it, and a tick that finds
     * it equal to endTime ends playback instead.
     */
    int ii = 0;
    /**
     * Loop flag for mThread. The Handler sets it once the posted count reaches endTime.
     */
    public boolean exit = false;
    /**
     * Counts startTime from 0 up to endTime, sleeping one second per step and posting each value
     * to Handler. The outer loop restarts the count from 0 until exit is set.
     */
    Thread mThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (!exit) {
                startTime = 0;
                // The bound is inclusive, so endTime 3 posts 0, 1, 2 and 3, one per second.
                while (startTime <= endTime) {
                    if (!exit) {
                        Handler.sendEmptyMessage(startTime);
                    } else {
                        startTime = 0;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startTime++;
                }
            }

        }
    });
    /**
     * msg.what carries the elapsed second. It is drawn as progress and as time text via timeParse,
     * which is given milliseconds, so second 2 is passed as 2000.
     */
    Handler Handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mVoiceDialog.voice_progressbar.setProgress(msg.what, msg.what);
            mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(msg.what * 1000));
            // Reaching endTime sets exit, which ends mThread's outer loop.
            if (msg.what == endTime) {
                startTime = 0;
                exit = true;
            }
            return false;
        }
    });

    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 1;

    /**
     * Stores the given list and entity objects themselves, not copies, so later changes the caller
     * makes to them show on the next bind.
     */
    public OrderStateAdapter(OrderDetailsActivity orderDetailsActivity, List<OrderDetailsEntity.CallList> mlist, OrderDetailsEntity orderDetailsEntity) {
        activity = orderDetailsActivity;
        list = mlist;
        this.orderDetailsEntity = orderDetailsEntity;
        layoutInflater = LayoutInflater.from(orderDetailsActivity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows reuse their ViewHolder, so each branch below must set a view's visibility both
     * ways. Otherwise a recycled row keeps the state of the row it last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_order_state, null);
            holder.ll_eve = (LinearLayout) convertView.findViewById(R.id.ll_eve);
            holder.tv_order_cancle = (TextView) convertView.findViewById(R.id.tv_order_cancle);
            holder.tv_order_address = (TextView) convertView.findViewById(R.id.tv_order_address);
            holder.wd_state1 = (WaterDrop) convertView.findViewById(R.id.wd_state1);
            holder.wd_state2 = (WaterDrop) convertView.findViewById(R.id.wd_state2);
            holder.view_down = convertView.findViewById(R.id.view_down);
            holder.view_up = convertView.findViewById(R.id.view_up);
            holder.rb_order_eva = (RatingBar) convertView.findViewById(R.id.rb_order_eva);
            holder.tv_eve_content = (TextView) convertView.findViewById(R.id.tv_eve_content);
            holder.tv_eve_tip = (TextView) convertView.findViewById(R.id.tv_eve_tip);
            holder.tv_operateTime = (TextView) convertView.findViewById(R.id.tv_operateTime);
            holder.tv_service_photo_number = (TextView) convertView.findViewById(R.id.tv_service_photo_number);
            holder.tv_service_content = (ExpandTextView) convertView.findViewById(R.id.tv_service_content);
            holder.ll_finish_service = (LinearLayout) convertView.findViewById(R.id.ll_finish_service);
            holder.ll_finish_service2 = (LinearLayout) convertView.findViewById(R.id.ll_finish_service2);
            holder.ll_service_record2 = (LinearLayout) convertView.findViewById(R.id.ll_service_record2);
            holder.rl_image2 = (RelativeLayout) convertView.findViewById(R.id.rl_image2);
            holder.tv_photo_tip2 = (TextView) convertView.findViewById(R.id.tv_photo_tip2);
            holder.iv_service_photo2 = (ImageView) convertView.findViewById(R.id.iv_service_photo2);
            holder.tv_service_photo_number2 = (TextView) convertView.findViewById(R.id.tv_service_photo_number2);
            holder.tv_orderstate = (TextView) convertView.findViewById(R.id.tv_orderstate);
            holder.ll_service_record = (LinearLayout) convertView.findViewById(R.id.ll_service_record);
            holder.rl_image = (RelativeLayout) convertView.findViewById(R.id.rl_image);
            holder.iv_service_photo = (ImageView) convertView.findViewById(R.id.iv_service_photo);

            holder.tv_recode_tip = (TextView) convertView.findViewById(R.id.tv_recode_tip);
            holder.tv_recode_tip2 = (TextView) convertView.findViewById(R.id.tv_recode_tip2);
            holder.tv_service_content2 = (ExpandTextView) convertView.findViewById(R.id.tv_service_content2);

            holder.tv_photo_tip = (TextView) convertView.findViewById(R.id.tv_photo_tip);

            holder.btn_voice_time = (TextView) convertView.findViewById(R.id.btn_voice_time);
            // Keeping the holder in the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text width given to the expandable views is screen width minus 75dp. For example, a 1080
        // px screen where dp2px returns 225 gives initWidth 855.
        int whidth = StringUtils.getScreenWidth(activity) - MaDensityUtils.dp2px(activity, 75);
        OrderDetailsEntity.CallList lists = list.get(position);
        // isNoEvaluate only ever becomes true here, and a later row with other text does not reset
        // it.
        if ("未评价".equals(lists.getCallRecordcomment())) {
            isNoEvaluate = true;
        }
        // Completion row: shows the finish panel with the completion remark and the first
        // completion photo.
        if (activity.getString(R.string.order_complete_service).equals(lists.getCallRecordcomment())) {
            holder.tv_service_content.initWidth(whidth);
            holder.tv_service_content.setMaxLines(3);
            if (!StringUtils.isEmpty(orderDetailsEntity.getEntity().getFinishServeRemark())) {
                holder.tv_service_content.setCloseText(orderDetailsEntity.getEntity().getFinishServeRemark());
            }
            // Appends the row remark in parentheses when it is non-empty. Status text "S" with
            // remark "x" shows as "S(x)"; an empty remark shows just "S".
            holder.tv_orderstate.setText(lists.getCallRecordcomment() + (StringUtils.isEmpty(lists.getRemark()) ? "" : "(" + lists.getRemark() + ")"));
            holder.ll_finish_service.setVisibility(View.VISIBLE);
            // The record panel is hidden only when both the photo string and the remark are empty.
            if (orderDetailsEntity.getEntity().getFinishServePhotos().isEmpty() && StringUtils.isEmpty(orderDetailsEntity.getEntity().getFinishServeRemark())) {
                holder.ll_service_record.setVisibility(View.GONE);
            } else {
                holder.ll_service_record.setVisibility(View.VISIBLE);
            }
            // With no remark, both the remark label and the expandable text are hidden.
            if (StringUtils.isEmpty(orderDetailsEntity.getEntity().getFinishServeRemark())) {
                holder.tv_recode_tip.setVisibility(View.GONE);
                holder.tv_service_content.setVisibility(View.GONE);
            } else {
                holder.tv_recode_tip.setVisibility(View.VISIBLE);
                holder.tv_service_content.setVisibility(View.VISIBLE);
            }
            if (orderDetailsEntity.getEntity().getFinishServePhotos().isEmpty()) {
                holder.rl_image.setVisibility(View.GONE);
            } else {
                holder.rl_image.setVisibility(View.VISIBLE);
                // Cleared before adding so the list matches this bind only.
                serviceImage.clear();
                // Photos arrive as one comma-separated string. "a,b,c" gives three entries, shows
                // "a" as the thumbnail, and the label reads 3张.
                String[] image = orderDetailsEntity.getEntity().getFinishServePhotos().split(",");
                serviceImage.addAll(Arrays.asList(image));
                // A string made only of commas splits to an empty array, and this guard then skips
                // the thumbnail and count.
                if (image.length > 0) {
                    ImageLoader.getInstance().displayImage(image[0], holder.iv_service_photo, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.color.color_f2f7fc));
                    holder.tv_service_photo_number.setText(String.format("%d张", image.length));
                }
            }
        } else {
            // Any other status shows only its text and hides the finish panel.
            holder.tv_orderstate.setText(list.get(position).getCallRecordcomment());
            Log.e("chj", list.get(position).getCallRecordcomment());
            holder.ll_finish_service.setVisibility(View.GONE);
        }

        // Drops the first five and last three characters of the insert time. A 19-character value
        // keeps characters 5 through 15. The value needs at least eight characters, or substring
        // throws.
        holder.tv_operateTime.setText(lists.getInsertTime().substring(5, lists.getInsertTime().length() - 3));
        // Evaluation text and score come from the whole order, so every row gets the same values.
        // The panel holding them is visible only on the evaluation row.
        if (StringUtils.isEmpty(orderDetailsEntity.getSorderEvaluation().getContent())) {
            holder.tv_eve_tip.setVisibility(View.GONE);
            holder.tv_eve_content.setVisibility(View.GONE);
        } else {
            holder.tv_eve_tip.setVisibility(View.VISIBLE);
            holder.tv_eve_content.setVisibility(View.VISIBLE);
            holder.tv_eve_content.setText(orderDetailsEntity.getSorderEvaluation().getContent());
        }
        // A score of 0 hides the rating bar. Any other score is set as the rating.
        if (orderDetailsEntity.getSorderEvaluation().getScore() == 0) {
            holder.rb_order_eva.setVisibility(View.GONE);
        } else {
            holder.rb_order_eva.setRating(orderDetailsEntity.getSorderEvaluation().getScore());
        }


        // The last row hides view_down. Further down, it also hides its address and the
        // start-service panel.
        if (position == list.size() - 1) {
            holder.view_down.setVisibility(View.GONE);
        } else {
            holder.view_down.setVisibility(View.VISIBLE);
        }
        // Row 0 gets bold status text, color_1C2330 text and wd_state1 colored
        // color_content_ff5c4a. Later rows get gray text and wd_state2 instead.
        if (position == 0) {

            holder.wd_state1.setVisibility(View.VISIBLE);
            holder.wd_state2.setVisibility(View.GONE);
            holder.tv_orderstate.getPaint().setFakeBoldText(true);
            holder.tv_orderstate.setTextColor(activity.getResources().getColor(R.color.color_1C2330));
            holder.tv_order_address.setTextColor(activity.getResources().getColor(R.color.color_1C2330));
            holder.tv_order_address.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.icon_location_gray), null, null, null);
            holder.tv_operateTime.setTextColor(activity.getResources().getColor(R.color.color_1C2330));
            holder.wd_state1.setColor(activity.getResources().getColor(R.color.color_content_ff5c4a));
            holder.view_up.setBackgroundColor(activity.getResources().getColor(R.color.color_D0D4DB));
            // For the five status strings tested here, view_up is made INVISIBLE rather than GONE,
            // so it still keeps its space in the layout.
            if (activity.getString(R.string.order_beback).equals(lists.getCallRecordcomment()) || activity.getString(R.string.order_evaluate).equals(lists.getCallRecordcomment())
                    || activity.getString(R.string.order_cancel).equals(lists.getCallRecordcomment()) || activity.getString(R.string.order_back_money).equals(lists.getCallRecordcomment())
                    || activity.getString(R.string.order_back_money_tip).equals(lists.getCallRecordcomment())) {
                holder.view_up.setVisibility(View.INVISIBLE);
            } else {
                holder.view_up.setVisibility(View.VISIBLE);
            }
        } else {
            // Later rows always show view_up and swap the markers. This resets the styling a
            // recycled first row may still carry.
            holder.tv_orderstate.getPaint().setFakeBoldText(false);
            holder.tv_operateTime.setTextColor(activity.getResources().getColor(R.color.textB2B6C0));
            holder.tv_order_address.setTextColor(activity.getResources().getColor(R.color.textB2B6C0));
            holder.tv_order_address.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.mipmap.icon_location_gray), null, null, null);
            holder.tv_orderstate.setTextColor(activity.getResources().getColor(R.color.button838a99));
            holder.view_up.setBackgroundColor(activity.getResources().getColor(R.color.color_D0D4DB));
            holder.wd_state2.setColor(activity.getResources().getColor(R.color.color_D0D4DB));
            holder.wd_state1.setVisibility(View.GONE);
            holder.wd_state2.setVisibility(View.VISIBLE);
            holder.view_up.setVisibility(View.VISIBLE);
        }
        // Cancel rows show their own remark in tv_order_cancle.
        if (activity.getString(R.string.order_cancel).equals(lists.getCallRecordcomment())) {
            holder.tv_order_cancle.setText(lists.getRemark());
            holder.tv_order_cancle.setVisibility(View.VISIBLE);
        } else {
            holder.tv_order_cancle.setVisibility(View.GONE);
        }
        // Evaluation row: parses the voice length into endTime and labels the play button with it.
        // parseInt throws NumberFormatException if the length is null or not an integer.
        if (activity.getString(R.string.order_evaluate).equals(lists.getCallRecordcomment())) {
            flag = true;
            endTime = Integer.parseInt(orderDetailsEntity.getEntity().getVoiceLength());
            // A length of 0 hides the play button, so this row cannot start playback.
            if (endTime == 0) {
                holder.btn_voice_time.setVisibility(View.GONE);
            } else {
                holder.btn_voice_time.setText(FilesUtil.time(endTime));
            }
            holder.ll_eve.setVisibility(View.VISIBLE);
        } else {
            holder.ll_eve.setVisibility(View.GONE);
        }
        // The address uses INVISIBLE here, keeping its space, while other rows use GONE.
        if (position == list.size() - 1) {
            holder.tv_order_address.setVisibility(View.INVISIBLE);
            holder.ll_finish_service2.setVisibility(View.GONE);
        } else {
            // The start-service row shows ll_finish_service2 and fills the second set of views
            // (content2, rl_image2, photos2).
            if (activity.getString(R.string.order_start_service).equals(lists.getCallRecordcomment())) {

                //开始服务
                holder.ll_finish_service2.setVisibility(View.VISIBLE);
                // The start-service record panel is hidden only when both start photos and start
                // remark are empty.
                if (orderDetailsEntity.getEntity().getStartServePhotos().isEmpty() && StringUtils.isEmpty(orderDetailsEntity.getEntity().getStartServeRemark())) {
                    holder.ll_service_record2.setVisibility(View.GONE);
                } else {
                    holder.ll_service_record2.setVisibility(View.VISIBLE);
                }
                holder.tv_service_content2.initWidth(whidth);
                holder.tv_service_content2.setMaxLines(3);
                if (!StringUtils.isEmpty(orderDetailsEntity.getEntity().getStartServeRemark())) {
                    holder.tv_service_content2.setCloseText(orderDetailsEntity.getEntity().getStartServeRemark());
                }
                if (StringUtils.isEmpty(orderDetailsEntity.getEntity().getStartServeRemark())) {
                    holder.tv_recode_tip2.setVisibility(View.GONE);
                    holder.tv_service_content2.setVisibility(View.GONE);
                } else {
                    holder.tv_recode_tip2.setVisibility(View.VISIBLE);
                    holder.tv_service_content2.setVisibility(View.VISIBLE);
                }
                if (orderDetailsEntity.getEntity().getStartServePhotos().isEmpty()) {
                    holder.rl_image2.setVisibility(View.GONE);
                } else {
                    holder.rl_image2.setVisibility(View.VISIBLE);
                    // Cleared so a rebind replaces the list instead of appending to it.
                    serviceImage2.clear();
                    if (orderDetailsEntity.getEntity().getStartServePhotos() != null) {
                        // Split the same way as the completion photos. "p,q" gives a two-entry
                        // list and the label 2张.
                        String[] image2 = orderDetailsEntity.getEntity().getStartServePhotos().split(",");
                        serviceImage2.addAll(Arrays.asList(image2));
                        if (image2.length > 0) {
                            ImageLoader.getInstance().displayImage(image2[0], holder.iv_service_photo2, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.color.color_f2f7fc));
                            holder.tv_service_photo_number2.setText(String.format("%d张", image2.length));
                        }
                    }
                }

                // The address appears only when this row has a non-empty detail address.
                if (StringUtils.isEmpty(lists.getDetailAddress())) {
                    holder.tv_order_address.setVisibility(View.GONE);
                } else {
                    holder.tv_order_address.setText(lists.getDetailAddress());
                    holder.tv_order_address.setVisibility(View.VISIBLE);
                }

            } else {
                holder.tv_order_address.setVisibility(View.GONE);
                holder.ll_finish_service2.setVisibility(View.GONE);
            }
            // Runs after the start-service branch and sets the address visibility again for every
            // row other than start-service, so its result is the one shown there.
            if (activity.getString(R.string.order_complete_service).equals(lists.getCallRecordcomment())) {
                if (StringUtils.isEmpty(lists.getDetailAddress())) {
                    System.out.println("33333333");
                    holder.tv_order_address.setVisibility(View.GONE);
                } else {
                    System.out.println("444444444");
                    holder.tv_order_address.setText(lists.getDetailAddress());
                    holder.tv_order_address.setVisibility(View.VISIBLE);
                }
            } else if (!activity.getString(R.string.order_start_service).equals(lists.getCallRecordcomment())) {
                holder.tv_order_address.setVisibility(View.GONE);
            }

        }
        // Opens the image viewer at index 0 with deletion turned off.
        holder.iv_service_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, LargerImageActivity.class);
                intent.putStringArrayListExtra("extras:image_list", serviceImage);
                intent.putExtra("extras:position", 0);
                intent.putExtra("extras:is_delete_image", false);//是否可以删除图片
                activity.startActivity(intent);
            }
        });
        // Same as the first photo, but for the start-service list and viewer.
        holder.iv_service_photo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, LargerImageActivity2.class);
                intent.putStringArrayListExtra("extras:image_list", serviceImage2);
                intent.putExtra("extras:position", 0);
                intent.putExtra("extras:is_delete_image", false);//是否可以删除图片
                activity.startActivity(intent);
            }
        });
        // Opens a fresh dialog and starts playback at once, using the same steps as the dialog's
        // play button when idle.
        holder.btn_voice_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run first, because the lines after it use the mVoiceDialog it assigns.
                showVoiceDialog();
                mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_stoprecord));
                mVoiceDialog.tv_voice_time.setText("0:00");
                mVoiceDialog.voice_progressbar.setMaxProgress(endTime);
                playRecord();
                // playRecord leaves mPlayer null when setting up the source throws. In that case
                // the play icon is restored, isStart_Stop stays 0 and no timer starts.
                if (mPlayer == null) {
                    mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_playrecord));
                    isStart_Stop = 0;
                    return;
                }
                isStart_Stop = 1;
                // A nonzero ii means an earlier timer ran. That timer is canceled and the bar
                // reset before a new one is built.
                if (ii != 0) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = null;
                    mMTimerTask = null;
                    mVoiceDialog.voice_progressbar.setProgress(0, 0);
                }
                // The task runs every second starting at once. Each tick is posted to the UI
                // thread, so it runs only after this click handler returns, by which point ii has
                // already been reset below.
                if (mTimer == null && mMTimerTask == null) {
                    mTimer = new Timer();
                    mMTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Trace with endTime 3: ticks at 0, 1 and 2 seconds move ii to
                                    // 1, 2 and 3. The tick at 3 seconds finds ii equal to endTime,
                                    // so it clears the bar, restores the play icon, cancels the
                                    // timer and sets isStart_Stop to 0.
                                    if (ii == endTime) {
                                        mVoiceDialog.voice_progressbar.setProgress(0, 0);
                                        mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_playrecord));
                                        mTimer.cancel();
                                        isStart_Stop = 0;
                                    } else {
                                        ii = ii + 1;
                                        mVoiceDialog.voice_progressbar.setProgress(ii, ii);
                                        mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(ii * 1000));
                                    }
                                }
                            });
                        }
                    };
                    mTimer.schedule(mMTimerTask, 0, 1000);
                }
                // Resets the counter for the new run, ahead of any posted tick.
                ii = 0;
            }
        });
        return convertView;

    }

    /**
     * Row views looked up once, when the row is inflated.
     */
    private final class ViewHolder {
        TextView tv_order_cancle;
        TextView tv_order_address;
        TextView btn_voice;
        TextView btn_voice_time;
        WaterDrop wd_state2;
        WaterDrop wd_state1;
        RelativeLayout rl_image2;
        LinearLayout ll_service_record2, ll_service_record, ll_finish_service, ll_finish_service2, ll_eve;
        TextView tv_recode_tip, tv_recode_tip2;
        TextView tv_photo_tip, tv_photo_tip2;
        TextView tv_orderstate;
        RelativeLayout rl_image;
        TextView tv_service_photo_number, tv_service_photo_number2;
        ExpandTextView tv_service_content, tv_service_content2;
        TextView tv_operateTime;
        TextView tv_eve_content, tv_eve_tip;
        RatingBar rb_order_eva;
        View view_down, view_up;
        ImageView iv_service_photo, iv_service_photo2;
    }

    /**
     * Replaces any existing player, then prepares asynchronously from the entity's voice source.
     */
    private void playRecord() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        // On completion the player is released and the field cleared, so the next play creates a
        // new one.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mPlayer.release();
                mPlayer = null;
            }
        });
        try {
            // setDataSource throws on a source it rejects. The catch below then releases the
            // player and shows the failure toast.
            mPlayer.setDataSource(orderDetailsEntity.getEntity().getVoice());
            // prepareAsync() buffers off the UI thread; playback starts once the player is ready.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returning false leaves the error unhandled. MediaPlayer then calls the completion
            // listener, which releases the player and clears the field.
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(activity, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
                    return false;
                }
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // After this, mPlayer is null, which is the signal callers test for right after
            // calling this method.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            Toast.makeText(activity, "播放失败,可返回重试！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new dialog on each call and assigns it to mVoiceDialog. The dialog is centered, and
     * touching outside it does not dismiss it.
     */
    public void showVoiceDialog() {
        //显示录音弹框
        mVoiceDialog = new VoiceDialog(activity, true);
        mVoiceDialog.setCanceledOnTouchOutside(false);
        Window window = mVoiceDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        // One listener serves both the close button and the play button, telling them apart by
        // view id.
        mVoiceDialog.showVoiceDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Close cancels the timer and releases the player before dismissing, so
                    // neither the ticks nor the audio outlive the dialog.
                    case R.id.img_close:
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        if (mPlayer != null) {
                            mPlayer.release();
                            mPlayer = null;
                        }
                        mVoiceDialog.dismiss();
                        break;
                    // When isStart_Stop is 0 this starts playback the same way the row button
                    // does. When it is 1 it stops playback.
                    case R.id.img_playrecord:
                        if (isStart_Stop == 0) {
                            mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_stoprecord));
                            mVoiceDialog.tv_voice_time.setText("0:00");
                            mVoiceDialog.voice_progressbar.setMaxProgress(endTime);
                            playRecord();
                            // Setup failed, so the play icon stays and isStart_Stop remains 0.
                            if (mPlayer == null) {
                                mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_playrecord));
                                break;
                            }
                            isStart_Stop = 1;
                            // Clears the old timer references so the check below builds a new
                            // timer.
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
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ii == endTime) {
                                                    mVoiceDialog.voice_progressbar.setProgress(0, 0);
                                                    mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_playrecord));
                                                    mTimer.cancel();
                                                    isStart_Stop = 0;
                                                } else {
                                                    ii = ii + 1;
                                                    mVoiceDialog.voice_progressbar.setProgress(ii, ii);
                                                    mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(ii * 1000));
                                                }
                                            }
                                        });
                                    }
                                };
                                mTimer.schedule(mMTimerTask, 0, 1000);
                            }
                            // Same reset as the row button. Posted ticks run only after this
                            // handler returns, so they start from 0.
                            ii = 0;
                        } else if (isStart_Stop == 1) {
                            // Setting ii to endTime makes any tick that was already posted take
                            // the finish branch instead of advancing.
                            ii = endTime;
                            mVoiceDialog.voice_progressbar.setProgress(0, 0);
                            // After a stop, the time text shows the full length. For endTime 3 it
                            // shows timeParse(3000).
                            mVoiceDialog.tv_voice_time.setText(FilesUtil.timeParse(endTime * 1000));
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            if (mPlayer != null) {
                                mPlayer.release();
                                mPlayer = null;
                            }
                            mVoiceDialog.img_playrecord.setBackground(activity.getResources().getDrawable(R.mipmap.icon_playrecord));
                            isStart_Stop = 0;
                        }
                        break;
                }
            }
        });
    }

}
