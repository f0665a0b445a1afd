/*
 * Builds the rows of a message list: for each MsgBean, getView picks one of several row layouts
 * from the item's getDdxx() value, or from getType() for device alerts, fills a fresh ViewHolder
 * and returns the new row. A shared isCheckMap records, by list position, whether each row's
 * checkbox is ticked while the multi-select flag isSelected is on, and getCheckMap hands that map
 * to the caller. Row taps go outward through three listener interfaces, for deleting a message,
 * muting or opening a device, and calling a phone number. The blood-pressure details button starts
 * InputBloodActivity directly. Each listener must be set through its setter before the matching
 * row button is tapped.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.widgets.AutoSplitTextView;
import com.telvafen.ihuanxiao.widgets.CollapsibleTextView;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//region 适配器MessageDetailAdapter
public class MessageDetailAdapter extends BaseAdapter {

    /**
     * Set to the holder built by the latest getView call; each row keeps its own holder through
     * setTag, so this field only matters within one call.
     */
    private ViewHolder holder;
    private Context context;
    /**
     * Receives the message id chosen in the delete sheet that initBottom shows.
     */
    private OndeleteListener ondeleteListener;
    /**
     * Called from the mute and details buttons of device-alert rows, so it has to be set before
     * those rows are tapped.
     */
    private OnDeviceStatusListener onDeviceStatusListener;
    /**
     * Given the item's getShareurl() value when the call button of a device-alert row is tapped.
     */
    private OnCallPhoneListener onCallPhoneListener;
    /**
     * Maps list position to checked state. configCheckMap fills it for positions 0 to size-1, and
     * getView tops it up with false for positions added later. Entries are never removed, and they
     * follow positions rather than items if the list is reordered or shrinks.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * When true, every row shows its checkbox, and the plain-message row's text and delete icon
     * are disabled.
     */
    public boolean isSelected;  // 多选
    /**
     * Holds the caller's list itself, not a copy, so count and rows track changes the caller makes
     * to it.
     */
    private List<MsgBean> list;

    /**
     * Starts with every current position unchecked; isSelected decides whether checkboxes show
     * from the first draw.
     */
    public MessageDetailAdapter(Context context, List<MsgBean> list, boolean isSelected) {
        this.list = list;
        this.context = context;
        this.isSelected = isSelected;
        configCheckMap(false);
    }

    /**
     * Puts the same state for every position from 0 to list.size() - 1, for example true to select
     * all or false to clear. put overwrites existing entries and leaves entries past the current
     * size as they are; an empty list adds nothing.
     */
    public void configCheckMap(boolean bool) {
        for (int i = 0; i < list.size(); i++) {
            isCheckMap.put(i, bool);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MsgBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so item ids do not tell rows apart.
        return 0;
    }

    /**
     * Tests getDdxx() against a fixed chain of values in order, then the device-alert values of
     * getType() only if none match, and the first match wins. For example, an item whose getDdxx()
     * is "jkxx" uses the health-report layout whatever its type. Each call inflates a new row
     * whatever convertView holds. After the branch, shared code handles the checkbox and, for null
     * getDdxx(), the plain message content and delete icon.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder per call; each branch below fills only the fields its layout has, and the
        // rest stay null.
        holder = new ViewHolder();

        // "ddxx" and "ghxx" share this layout. Read rows are dimmed with no else branch, because
        // the row was just inflated with its layout's default colors.
        if (list.get(position).getDdxx() != null && (list.get(position).getDdxx().equals("ddxx")
                || list.get(position).getDdxx().equals("ghxx"))
                ) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_ddxx, null);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.ddxx_content);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.ddxx_time);
            holder.tv_into_detail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.ddxx_content.setText(list.get(position).getContent());
            // Compares getRead() without trimming, unlike the later branches, so a value with
            // surrounding spaces is not dimmed here.
            if (list.get(position).getRead().equals("true")) {
                // 0xffb2b6c0 is the same opaque color as the "#B2B6C0" parsed in later branches.
                holder.ddxx_content.setTextColor(0xffb2b6c0);
                holder.tv_into_detail.setTextColor(0xffb2b6c0);
            }
            holder.ddxx_time.setText(list.get(position).getSend_time());
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("guanlianxiaoxi")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_ddxx, null);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.ddxx_content);
            holder.tv_into_detail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.ddxx_time);
            holder.ddxx_content.setText(list.get(position).getContent());
            if (list.get(position).getRead().equals("true")) {
                holder.ddxx_content.setTextColor(0xffb2b6c0);
                holder.tv_into_detail.setTextColor(0xffb2b6c0);
            }
            holder.ddxx_time.setText(list.get(position).getSend_time());
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("baifangxiaoxi")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_ddxx, null);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.ddxx_content);
            holder.tv_into_detail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.tv_into_detail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.ddxx_time);
            holder.ddxx_content.setText(list.get(position).getContent());
            if (list.get(position).getRead().equals("true")) {
                holder.ddxx_content.setTextColor(0xffb2b6c0);
                holder.tv_into_detail.setTextColor(0xffb2b6c0);
            }
            holder.ddxx_time.setText(list.get(position).getSend_time());
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("guanxindingdanxiaoxi")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_ddxx, null);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.ddxx_content);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.tv_into_detail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.ddxx_time);
            holder.ddxx_content.setText(list.get(position).getContent());
            if (list.get(position).getRead().equals("true")) {
                holder.ddxx_content.setTextColor(0xffb2b6c0);
                holder.tv_into_detail.setTextColor(0xffb2b6c0);
            }
            holder.ddxx_time.setText(list.get(position).getSend_time());
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("hbxx")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_hbxx, null);
            holder.tv_into_detail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.hbxx_content = (TextView) convertView.findViewById(R.id.hbxx_content);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.hbxx_time = (TextView) convertView.findViewById(R.id.hbxx_time);
            holder.hbxx_content.setText(list.get(position).getContent());
            if (list.get(position).getRead().trim().equals("true")) {
                holder.hbxx_content.setTextColor(0xffb2b6c0);
                holder.tv_into_detail.setTextColor(0xffb2b6c0);
            }
            holder.hbxx_time.setText(list.get(position).getSend_time());
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("jkxx")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_jkbg, null);
            holder.lin_into = (LinearLayout) convertView.findViewById(R.id.lin_into);
            holder.jkxx_type = (TextView) convertView.findViewById(R.id.jkxx_type);
            holder.jkxx_content = (AutoSplitTextView) convertView.findViewById(R.id.jkxx_content);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.txv_title = (TextView) convertView.findViewById(R.id.txv_title);
            holder.jkxx_time = (TextView) convertView.findViewById(R.id.jkxx_time);
            holder.img_jkxx = (ImageView) convertView.findViewById(R.id.img_jkxx);
            holder.vLine = convertView.findViewById(R.id.v_line);

            holder.jkxx_content.setText(list.get(position).getContent());
            // The body color is set here first so the read check further down can override it.
            holder.jkxx_content.setTextColor(context.getResources().getColor(R.color.text49546B));
            holder.jkxx_time.setText(list.get(position).getSend_time());
            holder.txv_title.setText(list.get(position).getOrderNumber());
            // A null or empty getSeekreport() hides both the label and its separator line.
            if (TextUtils.isEmpty(list.get(position).getSeekreport())) {
                holder.jkxx_type.setVisibility(View.GONE);
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.jkxx_type.setText(list.get(position).getSeekreport());
                holder.jkxx_type.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.VISIBLE);
            }
            // With no getIcon() value the image is hidden; otherwise a bundled image is chosen,
            // and the icon value itself is not loaded.
            if (TextUtils.isEmpty(list.get(position).getIcon())) {
                holder.img_jkxx.setVisibility(View.GONE);
            } else {
                // Sizes the image to the screen width minus MaDensityUtils.dp2px(context, 54f),
                // with a height of one third of that width. For example, on a 1080-pixel screen
                // where that call gives 162, the width is 918 and the height 306. The cast needs
                // the image's parent to be a LinearLayout.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int w_screen = dm.widthPixels;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img_jkxx.getLayoutParams();
                layoutParams.width = w_screen - MaDensityUtils.dp2px(context, 54f);
                layoutParams.height = (int) (layoutParams.width * 0.3333333333333333f);
                holder.img_jkxx.setLayoutParams(layoutParams);
                holder.img_jkxx.setVisibility(View.VISIBLE);
                // A title containing "月报" picks the monthly image and any other title the weekly
                // one; getOrderNumber() must be non-null here.
                if (list.get(position).getOrderNumber().contains("月报")) {
                    holder.img_jkxx.setImageResource(R.mipmap.message_jiankangbaogao_healthmonthly);
                } else {
                    holder.img_jkxx.setImageResource(R.mipmap.message_jiankangbaogao_healthweekly);
                }
            }
            if (list.get(position).getRead().trim().equals("true")) {
                holder.jkxx_content.setTextColor(Color.parseColor("#B2B6C0"));
                holder.txv_title.setTextColor(Color.parseColor("#B2B6C0"));
                holder.jkxx_type.setTextColor(Color.parseColor("#B2B6C0"));
            }

            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("tcxx")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_tcxx, null);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.tcxx_time);
            holder.ddxx_name = (TextView) convertView.findViewById(R.id.tcxx_name);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.tcxx_content);
            holder.jkxx_type = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);

            holder.ddxx_time.setText(list.get(position).getSend_time());
            holder.ddxx_name.setText(list.get(position).getName());
            holder.ddxx_content.setText(list.get(position).getContent());
            if (list.get(position).getRead().trim().equals("true")) {
                holder.ddxx_name.setTextColor(Color.parseColor("#B2B6C0"));
                holder.ddxx_content.setTextColor(Color.parseColor("#B2B6C0"));
                holder.jkxx_type.setTextColor(Color.parseColor("#B2B6C0"));
            }
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getDdxx().equals("apply")) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.tcxx_time);
            holder.ddxx_name = (TextView) convertView.findViewById(R.id.tcxx_name);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.tcxx_content);
            holder.jkxx_type = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.vLine = convertView.findViewById(R.id.v_line);

            holder.ddxx_time.setText(list.get(position).getSend_time());
            holder.ddxx_name.setText(list.get(position).getName());
            holder.ddxx_content.setText(list.get(position).getContent());
            // Type "3" hides the detail link and its line; a null, empty or other type shows them.
            if (list.get(position).getType() != null && !list.get(position).getType().isEmpty() && list.get(position).getType().equals("3")) {
                holder.jkxx_type.setVisibility(View.GONE);
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.jkxx_type.setVisibility(View.VISIBLE);
                holder.vLine.setVisibility(View.VISIBLE);
            }
            if (list.get(position).getRead().trim().equals("true")) {
                holder.ddxx_name.setTextColor(Color.parseColor("#B2B6C0"));
                holder.ddxx_content.setTextColor(Color.parseColor("#B2B6C0"));
                holder.jkxx_type.setTextColor(Color.parseColor("#B2B6C0"));
            }
            convertView.setTag(holder);
        } else if (list.get(position).getDdxx() != null && list.get(position).getType() != null &&
                (list.get(position).getType().equals("lowPower") ||
                        list.get(position).getType().equals("sos") ||
                        list.get(position).getType().equals("outIsland") ||
                        list.get(position).getType().equals("drugs") ||
                        list.get(position).getType().equals("equipment") ||
                        list.get(position).getType().equals("bloodPressure"))) {
            // Device-alert row, reached only when getDdxx() is non-null but matched none of the
            // values above, and getType() is one of the six listed. Here getDdxx() becomes the row
            // title and getContent() fills the type-name view.
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo_device, null);
            holder.ddxx_time = (TextView) convertView.findViewById(R.id.tv_deview_time);
            holder.ddxx_name = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ddxx_content = (TextView) convertView.findViewById(R.id.tv_care_man);
            holder.jkxx_type = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.tvDeviceId = (TextView) convertView.findViewById(R.id.tv_devices_id);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvAlarmTime = (TextView) convertView.findViewById(R.id.tv_alarm_time);
            holder.tvMedicineName = (TextView) convertView.findViewById(R.id.tv_medicine_name);
            holder.tvIntoDetail = (TextView) convertView.findViewById(R.id.tv_into_detail);
            holder.llButton = (LinearLayout) convertView.findViewById(R.id.ll_button);
            holder.llDeviceMute = (LinearLayout) convertView.findViewById(R.id.ll_device_mute);
            holder.llDeviceDetails = (LinearLayout) convertView.findViewById(R.id.ll_device_details);
            holder.tvDeviceMute = (TextView) convertView.findViewById(R.id.tv_device_mute);
            holder.tvDeviceDetails = (TextView) convertView.findViewById(R.id.tv_device_details);
            holder.llBloodPressure = (LinearLayout) convertView.findViewById(R.id.ll_blood_pressure);
            holder.llCallPhone = (LinearLayout) convertView.findViewById(R.id.ll_call_phone);
            holder.tvCallPhone = (TextView) convertView.findViewById(R.id.tv_call_phone);
            holder.llBloodPressureDetails = (LinearLayout) convertView.findViewById(R.id.ll_blood_pressure_details);
            holder.tvBloodPressureDetails = (TextView) convertView.findViewById(R.id.tv_blood_pressure_details);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.vLine = convertView.findViewById(R.id.v_line);

            holder.ddxx_time.setText(list.get(position).getSend_time());
            holder.ddxx_name.setText(list.get(position).getDdxx());
            holder.ddxx_content.setText("关心的人：" + list.get(position).getSeekreport());
            holder.jkxx_type.setText(list.get(position).getContent());

            // The device id, alarm time and medicine texts are set for every type; the switch
            // below only chooses which of them show.
            holder.tvDeviceId.setText("设备ID：" + list.get(position).getCode());

            holder.tvAlarmTime.setText("提醒时间：" + list.get(position).getSharetitle());
            // A null or empty getSharecontent() shows the fallback name "未知药品".
            holder.tvMedicineName.setText("药物名称：" + ((list.get(position).getSharecontent() != null && !list.get(position).getSharecontent().isEmpty()) ? list.get(position).getSharecontent() : "未知药品"));
            // The branch condition limits getType() to these six values, so exactly one case runs.
            switch (list.get(position).getType()) {
                case "outIsland":
                    // For "outIsland" and "sos", getSharecontent() is shown as the location. The
                    // same field is the medicine name for "drugs" and the measurement result for
                    // "bloodPressure".
                    holder.tvAddress.setText("地理位置：" + list.get(position).getSharecontent());
                    holder.tvAddress.setVisibility(View.VISIBLE);
                    holder.tvAlarmTime.setVisibility(View.GONE);
                    holder.tvMedicineName.setVisibility(View.GONE);
                    holder.tvDeviceId.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setText("查看详情");
                    holder.llButton.setVisibility(View.GONE);
                    holder.llBloodPressure.setVisibility(View.GONE);
                    break;
                case "sos":
                    holder.tvAddress.setText("地理位置：" + list.get(position).getSharecontent());
                    holder.tvAddress.setVisibility(View.VISIBLE);
                    holder.tvAlarmTime.setVisibility(View.GONE);
                    holder.tvMedicineName.setVisibility(View.GONE);
                    holder.tvDeviceId.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setText("查看详情");
                    holder.llButton.setVisibility(View.GONE);
                    holder.llBloodPressure.setVisibility(View.GONE);
                    break;
                case "lowPower":
                    holder.tvAddress.setVisibility(View.GONE);
                    holder.tvAlarmTime.setVisibility(View.GONE);
                    holder.tvMedicineName.setVisibility(View.GONE);
                    holder.tvDeviceId.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setText("进入设备");
                    holder.llButton.setVisibility(View.GONE);
                    holder.llBloodPressure.setVisibility(View.GONE);
                    break;
                case "drugs":
                    // A "drugs" message whose content contains "时间已到" shows the button bar instead
                    // of the detail link; getContent() must be non-null.
                    if (!getItem(position).getContent().contains("时间已到")) {
                        holder.tvIntoDetail.setVisibility(View.VISIBLE);
                        holder.tvIntoDetail.setText("进入设备");
                        holder.llButton.setVisibility(View.GONE);
                    } else {
                        holder.tvIntoDetail.setVisibility(View.GONE);
                        holder.llButton.setVisibility(View.VISIBLE);
                    }
                    holder.tvAddress.setVisibility(View.GONE);
                    holder.tvDeviceId.setVisibility(View.GONE);
                    holder.tvAlarmTime.setVisibility(View.VISIBLE);
                    holder.tvMedicineName.setVisibility(View.VISIBLE);

                    holder.llBloodPressure.setVisibility(View.GONE);
                    break;
                case "equipment":
                    holder.tvAddress.setVisibility(View.GONE);
                    holder.tvAlarmTime.setVisibility(View.GONE);
                    holder.tvMedicineName.setVisibility(View.GONE);
                    holder.tvDeviceId.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setVisibility(View.VISIBLE);
                    holder.tvIntoDetail.setText("进入设备");
                    holder.llButton.setVisibility(View.GONE);
                    holder.llBloodPressure.setVisibility(View.GONE);
                    break;
                case "bloodPressure":
                    holder.tvAddress.setVisibility(View.VISIBLE);
                    holder.tvDeviceId.setVisibility(View.GONE);
                    holder.tvAlarmTime.setVisibility(View.GONE);
                    holder.tvMedicineName.setVisibility(View.GONE);
                    holder.tvIntoDetail.setVisibility(View.GONE);
                    holder.llButton.setVisibility(View.GONE);
                    holder.llBloodPressure.setVisibility(View.VISIBLE);
                    // tvAddress is reused here to show the measurement result.
                    holder.tvAddress.setText("测量结果：" + list.get(position).getSharecontent());
                    break;
            }

            // Each listener captures the final position and reads the item again on click, so it
            // acts on whatever item sits at that position when tapped.
            holder.llDeviceMute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeviceStatusListener.onDeviceMute(list.get(position).getCode(), list.get(position));
                }
            });
            holder.llDeviceDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeviceStatusListener.onDedails(list.get(position).getCode(), list.get(position));
                }
            });
            holder.llCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getShareurl() is passed on as the phone number.
                    onCallPhoneListener.onCallPhone(list.get(position).getShareurl());
                }
            });
            holder.llBloodPressureDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the blood-pressure input screen, passing the item's getOrderNumber()
                    // and getCode() under these two extras keys.
                    Intent intent = new Intent(context, InputBloodActivity.class);
                    intent.putExtra("extras:message_health_id", list.get(position).getOrderNumber());
                    intent.putExtra("extras:message_health_device_sn", list.get(position).getCode());
                    context.startActivity(intent);
                }
            });
            // Dims every text view of the device row once it is read; as in the other branches,
            // getRead() must be non-null.
            if (list.get(position).getRead().trim().equals("true")) {
                holder.ddxx_name.setTextColor(Color.parseColor("#B2B6C0"));
                holder.ddxx_content.setTextColor(Color.parseColor("#B2B6C0"));
                holder.jkxx_type.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvDeviceId.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvAddress.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvAlarmTime.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvMedicineName.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvDeviceMute.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvDeviceDetails.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvIntoDetail.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvCallPhone.setTextColor(Color.parseColor("#B2B6C0"));
                holder.tvBloodPressureDetails.setTextColor(Color.parseColor("#B2B6C0"));
            }
            convertView.setTag(holder);
        } else {
            // Fallback layout for a null getDdxx() or any unmatched value. Its content, time and
            // delete icon are filled further down only when getDdxx() is null.
            convertView = LayoutInflater.from(context).inflate(R.layout.lqj_listview_msgtwo, null);
            holder.tv_content = (CollapsibleTextView) convertView.findViewById(R.id.tv_content);
            holder.msgtwo_imgdelet = (ImageView) convertView.findViewById(R.id.msgtwo_imgdelet);
            holder.messagetwo_CheckBox = (CheckBox) convertView.findViewById(R.id.messagetwo_CheckBox);
            holder.msgtwo_time01 = (TextView) convertView.findViewById(R.id.msgtwo_time01);
            holder.msgtwo_time02 = (TextView) convertView.findViewById(R.id.msgtwo_time02);
            convertView.setTag(holder);
        }

        // Every branch above sets messagetwo_CheckBox, which this step needs. The tv_content and
        // msgtwo_imgdelet calls are limited to null getDdxx(), which reaches only the fallback
        // layout, because other layouts leave those fields null.
        if (!isSelected) {
            holder.messagetwo_CheckBox.setVisibility(View.GONE);
            if (list.get(position).getDdxx() == null) {
                holder.tv_content.setEnabled(true);
                holder.msgtwo_imgdelet.setEnabled(true);

            }
        } else {

            holder.messagetwo_CheckBox.setVisibility(View.VISIBLE);
            // Positions added after configCheckMap have no entry yet; storing false keeps the
            // unboxing in setChecked from failing on null.
            if (isCheckMap.get(position) == null) {
                isCheckMap.put(position, false);
            }
            holder.messagetwo_CheckBox.setChecked(isCheckMap.get(position));

            // Disables the text and delete icon while selecting, so they do not respond to taps.
            if (list.get(position).getDdxx() == null) {
                holder.tv_content.setEnabled(false);
                holder.msgtwo_imgdelet.setEnabled(false);

            }

        }

        if (list.get(position).getDdxx() == null) {

            // Passes getRead() as-is to the collapsible text view along with the content.
            holder.tv_content.setDesc(list.get(position).getContent(), list.get(position).getRead(), TextView.BufferType.NORMAL);
            holder.msgtwo_time01.setText(list.get(position).getSend_time());//时间
            holder.msgtwo_imgdelet.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the delete icon opens the bottom sheet for this row's getMsg_id().
                    initBottom(list.get(position).getMsg_id());
                }
            });

        }

        return convertView;
    }

    /**
     * Shows a cancelable bottom sheet with one "删除" item, and choosing it hands msgId to
     * ondeleteListener, which must be set by then. The adapter removes nothing itself; the
     * listener decides what deletion does.
     */
    private void initBottom(final String msgId) {
        new ActionSheetDialog(context).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true).addSheetItem("删除",
                ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ondeleteListener.onDelete(msgId);
                    }
                }).show();
    }

    /**
     * Returns the live map, not a copy, so the caller reads and can change the same state getView
     * uses.
     */
    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }

    /**
     * Replaces any earlier delete listener; only one listener of each kind is kept.
     */
    public void setOndeleteListener(OndeleteListener ondeleteListener) {
        this.ondeleteListener = ondeleteListener;
    }

    public void setOnDeviceStatusListener(OnDeviceStatusListener onDeviceStatusListener) {
        this.onDeviceStatusListener = onDeviceStatusListener;
    }

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    /**
     * Implemented by the caller to act on the message id picked in the delete sheet.
     */
    public interface OndeleteListener {
        void onDelete(String msgId);
    }

    /**
     * Both methods receive the item's getCode() and the item itself: onDedails from the details
     * button, onDeviceMute from the mute button.
     */
    public interface OnDeviceStatusListener {
        void onDedails(String code, MsgBean item);

        void onDeviceMute(String code, MsgBean item);
    }

    /**
     * Receives the item's getShareurl() value from a device-alert row.
     */
    public interface OnCallPhoneListener {
        void onCallPhone(String phone);
    }

    /**
     * Holds views for all row layouts at once; each getView branch fills only its own subset.
     * ddxx_time, ddxx_name, ddxx_content and jkxx_type point at different view ids depending on
     * the layout.
     */
    public static class ViewHolder {
        CollapsibleTextView tv_content;
        TextView msgtwo_time01, msgtwo_time02;
        TextView ddxx_time, ddxx_name, ddxx_content, jkxx_type, hbxx_content, hbxx_time, tv_into_detail, txv_title, tvDeviceId, tvAddress, tvAlarmTime, tvMedicineName;
        TextView tvIntoDetail, tvDeviceMute, tvDeviceDetails, tvCallPhone, tvBloodPressureDetails;
        public CheckBox messagetwo_CheckBox;
        ImageView msgtwo_imgdelet, img_jkxx;
        AutoSplitTextView jkxx_content;
        LinearLayout lin_into, llDeviceMute, llDeviceDetails, llCallPhone, llBloodPressure, llButton, llBloodPressureDetails;
        TextView jkxx_time;
        View vLine;
    }
}
//endregion
