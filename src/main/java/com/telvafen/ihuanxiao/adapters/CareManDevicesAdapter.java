/*
 * Binds a list of devices to rows in a BaseAdapter-backed list. getView reuses a holder for each
 * row and sets the device name, then addView rebuilds one nested sub-row for every user attached
 * to that device. Each sub-row shows the user's avatar and appellation, plus status text chosen by
 * the device's category code: setQuantity for the three named watch-like codes and setMedicionInfo
 * for every other code. Tapping a sub-row opens one of three detail activities, again picked by
 * category code, with extras built from the device entity.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.EquipmentDetailActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.bean.CareManDevicesEntity;
import com.telvafen.ihuanxiao.bean.DevicesListEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

import java.text.ParseException;
import java.util.List;

public class CareManDevicesAdapter extends BaseAdapter{

    Context context;
    List<CareManDevicesEntity.DevicesEntity> list;
    LayoutInflater inflater;
    /**
     * Stores the caller's list reference as is, so later changes to that list appear only after
     * the owner calls notifyDataSetChanged.
     */
    public CareManDevicesAdapter(Context context, List<CareManDevicesEntity.DevicesEntity> list) {
        this.context=context;
        this.list=list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        // The position doubles as the id, so ids do not stay with an item once items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CareManDevicesEntity.DevicesEntity item=list.get(position);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // as the tag is reused, which skips the findViewById lookups.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_careman_devices,null);
            holder=new ViewHolder();
            holder.tv_devices_name = (TextView) convertView.findViewById(R.id.tv_devices_name);
            holder.ll_add_devices = (LinearLayout) convertView.findViewById(R.id.ll_add_devices);
            convertView.setTag(holder);
        }
        else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.tv_devices_name.setText(item.getName());
        // Runs on every bind, recycled or not, because the nested user rows must match whichever
        // device now sits at this position.
        addView(holder,position);
        return convertView;
    }


    private class ViewHolder{
        TextView tv_devices_name;
        LinearLayout ll_add_devices;
    }

    public void addView(final ViewHolder holder, final int position) {
        // Clears the sub-rows left over from the device this recycled view showed before; without
        // it, user rows would pile up each time the view is reused.
        holder.ll_add_devices.removeAllViews();
        // One sub-row per user; a device with an empty user list gets only its name row.
        for(int i=0; i<list.get(position).getUserList().size(); i++) {
            LinearLayout infoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_devices_list, null);
            final View view_line = infoView.findViewById(R.id.view_line);
            final LinearLayout ll_quantity = (LinearLayout) infoView.findViewById(R.id.ll_quantity);
            final MyCircleImageView iv_head_portrait = (MyCircleImageView) infoView.findViewById(R.id.iv_head_portrait);
            final TextView tv_appellation = (TextView) infoView.findViewById(R.id.tv_appellation);
            final TextView tv_quantity = (TextView) infoView.findViewById(R.id.tv_quantity);
            final ImageView iv_electric = (ImageView) infoView.findViewById(R.id.iv_electric);
            final TextView tv_upload_time = (TextView) infoView.findViewById(R.id.tv_upload_time);
            ImageLoader.getInstance().displayImage(list.get(position).getUserList().get(i).getAvatar(), iv_head_portrait,
                    ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
            tv_appellation.setText(list.get(position).getUserList().get(i).getAppellation());
            // The status line depends only on the device and not the user, so every user row of
            // one device shows the same battery or medicine text.
            if("xueyaji".equals(list.get(position).getCategoryCode())) {
                ll_quantity.setVisibility(View.GONE);
            }
            else if("zhinengwanbiao".equals(list.get(position).getCategoryCode())
                    || "laorenji".equals(list.get(position).getCategoryCode())) {
                ll_quantity.setVisibility(View.VISIBLE);
                setQuantity(list.get(position).getOfflineTime(), list.get(position).getElecQuantity(),
                        list.get(position).isOnline(), tv_quantity, iv_electric);
            }
            else {
                // Any category other than the three named ones, including the one that opens the
                // medicine-box record on tap, reuses the upload-time view to show the medicine
                // status.
                ll_quantity.setVisibility(View.GONE);
                tv_upload_time.setVisibility(View.VISIBLE);
                int uncap = list.get(position).getUncap();
                int battery = list.get(position).getBattery();
                String nextAlarmTime = list.get(position).getNextAlarmTime();
                boolean online = list.get(position).isOnline();
                setMedicionInfo(uncap,battery,nextAlarmTime,online, tv_upload_time);
            }
            // The upload-time line applies only to these three categories; for all others that
            // view already holds the medicine status set above.
            if("xueyaji".equals(list.get(position).getCategoryCode())
                    || "zhinengwanbiao".equals(list.get(position).getCategoryCode())
                    || "laorenji".equals(list.get(position).getCategoryCode())) {
                if (StringUtils.isEmpty(list.get(position).getUserList().get(i).getLastUploadTime())) {
                    tv_upload_time.setVisibility(View.GONE);
                } else {
                    tv_upload_time.setVisibility(View.VISIBLE);
                    // Keeps the first 19 characters, the length of a yyyy-MM-dd HH:mm:ss stamp, so
                    // the upload time must be at least that long or substring throws.
                    String time = "上传时间：" + list.get(position).getUserList().get(i).getLastUploadTime().substring(0, 19);
                    tv_upload_time.setText(time);
                }
            }
            // The divider is hidden under the last user so a device block ends without a trailing
            // line; for example, with three users, rows 0 and 1 show it and row 2 does not.
            if(i==list.get(position).getUserList().size()-1) {
                view_line.setVisibility(View.GONE);
            }
            else {
                view_line.setVisibility(View.VISIBLE);
            }
            // The entity is captured when the row is built, so the click uses the device this row
            // was built for even if the list changes before the tap.
            final CareManDevicesEntity.DevicesEntity item=this.list.get(position);
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if("xueyaji".equals(item.getCategoryCode())) {
                        // Copies the device fields into a detail entity passed as the
                        // equipment_entity extra; the inner classes need an outer
                        // DevicesListEntity instance before they can be created.
                        DevicesListEntity devicesListEntity= new DevicesListEntity();
                        DevicesListEntity.devDetails entity = devicesListEntity.new devDetails();
                        DevicesListEntity entity1 = new DevicesListEntity();
                        DevicesListEntity.Model m =entity1.new Model();
                        m.setName(item.getName());
                        entity.setId(item.getId());
                        entity.setEquipmentType(item.getCategoryCode());
                        entity.setModel(m);
                        entity.setPictureAddress(item.getPictureAddress());
                        entity.setSerialNumber(item.getSerialNumber());
                        entity.setSn(item.getSn());
                        Intent intent= new Intent(context, EquipmentDetailActivity.class);
                        intent.putExtra("equipment_entity", entity);
                        context.startActivity(intent);
                    }
                    else if("zhinengyaohe".equals(item.getCategoryCode())) {
                        // Always sends the first user's appellation and id, whichever user row was
                        // tapped; the user list is non-empty here because this listener is only
                        // attached inside the loop over it.
                        Intent intent = new Intent();
                        intent.setClass(context, DrugBoxRecordActivity.class);
                        intent.putExtra("medicion_capture_info","unprompt");
                        intent.putExtra("extras:devices_to_devices_details_option",item.getSn());
                        intent.putExtra("extras:devices_to_devices_details_role",item.getUserList().get(0).getAppellation());
                        intent.putExtra("extras:devices_to_devices_details_id",item.getUserList().get(0).getId());
                        context.startActivity(intent);
                    }
                    else {
                        // All remaining categories open the device details screen, keyed by the
                        // device's sn and category code.
                        Intent intent= new Intent();
                        intent.putExtra("extras:devices_to_devices_details_option",item.getSn());
                        intent.putExtra("extras:devices_to_devices_details_type",item.getCategoryCode());
                        intent.setClass(context, DeviceDetailsActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
            holder.ll_add_devices.addView(infoView);

        }
    }

    /**
     * Checks run in priority order: offline overrides everything, then uncap equal to 1, then
     * battery equal to 2, then the next alarm time or its empty placeholder. For example, online
     * with uncap 0 and battery 2 shows the battery text even when an alarm time exists.
     */
    private void setMedicionInfo(int uncap,int battery,String nextAlarmTime,boolean isOnline, TextView mInfoTx) {
        if(isOnline) {
            if (uncap == 1) {
                mInfoTx.setText("已开盖");
            } else if (battery == 2) {
                mInfoTx.setText("低电量");
            } else {
                if (StringUtils.isEmpty(nextAlarmTime)) {
                    mInfoTx.setText("下次提醒时间：无");
                } else {
                    mInfoTx.setText("下次提醒时间：" + nextAlarmTime);
                }
            }
        }
        else {
            // 设备离线
            mInfoTx.setText("设备离线");
        }
    }

    /**
     * Online devices show a battery percentage with an icon; offline devices hide the icon and
     * show how long they have been offline, parsed from offlineTime in yyyy-MM-dd HH:mm:ss form.
     */
    public void setQuantity(String offlineTime, String electric, boolean isOnline,
                                   TextView quantity, ImageView iv_electric) {
        try {
            if(isOnline) {
                iv_electric.setVisibility(View.VISIBLE);
                // An empty reading counts as 0, which then selects the low-battery icon.
                int e = Integer.parseInt(StringUtils.isEmpty(electric) ? "0" : electric);
                quantity.setText(context.getString(R.string.equipment_details_electric_quantity, e + "%"));
                // Bands are 0–20 low, 21–50 middle and 51–100 high; for example, 35 shows 35% with
                // the middle icon. A value outside 0–100 leaves the icon as the layout set it.
                if (e >= 0 && e <= 20) {
                    iv_electric.setImageResource(R.mipmap.icon_battery_low);
                } else if (e > 20 && e <= 50) {
                    iv_electric.setImageResource(R.mipmap.icon_battery_ganeral);
                } else if (e > 50 && e <= 100) {
                    iv_electric.setImageResource(R.mipmap.icon_battery_high);
                }
            }
            else {
                iv_electric.setVisibility(View.GONE);
                long systemTime = System.currentTimeMillis();
                // A missing offline time is shown the same way as being offline for 24 hours or
                // more.
                if (StringUtils.isEmpty(offlineTime)) {
                    quantity.setText(context.getString(R.string.equipment_offline_time) + "："
                            + context.getString(R.string.equipment_long_offline));
                } else {
                    long devicestime = MaDateUtil.dateToStamp(offlineTime, "yyyy-MM-dd HH:mm:ss");
                    long minute = MaDateUtil.getOffectMinutes(systemTime, devicestime);
                    long hour = MaDateUtil.getOffectHour(systemTime, devicestime);
                    // Hours from 1 to 23 are shown in hours, 24 and up as the long-offline text,
                    // and anything under one hour, including a negative value, falls through to
                    // the minute count.
                    if (hour >= 1 && hour <= 23) {
                        quantity.setText(context.getString(R.string.equipment_offline_time) + "：" + hour + "小时");
                    } else if (hour >= 24) {
                        quantity.setText(context.getString(R.string.equipment_offline_time) + "："
                                + context.getString(R.string.equipment_long_offline));
                    } else if (hour < 1) {
                        quantity.setText(context.getString(R.string.equipment_offline_time) + "：" + minute + "分钟");
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
