/*
 * Renders the CareFilesDataItem list as two kinds of row. Rows with state true are 44dp white rows
 * that show a title and a value, and rows with state false are 30dp grey header rows that show an
 * icon and cannot be clicked. Each bind then applies overrides in a fixed order: the isDelete
 * arrow, the mEnum display mode, and finally the 姓名 row's arrow, so a later step wins over an
 * earlier one. The divider below a row is full width next to a header row and inset 12dp between
 * two content rows. setInfoData and setStatusData edit items in the shared list and then refresh
 * the view.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;
import com.telvafen.ihuanxiao.other.SwipeListEnum;

import java.util.List;

/**
 * 档案列表适配器
 */
public class CareFilesSwipeListAdapter extends BaseAdapter implements SwipeMenuView.OnSwipeItemClickListener {
    /**
     * Held by reference, so edits made through setInfoData and setStatusData also change the
     * caller's list.
     */
    private List<CareFilesDataItem> list = null;
    /**
     * Overwritten on every getView call; it only refers to the row currently being bound.
     */
    ContentViewHolder contentViewHolder = null;
    Context context;

    public CareFilesSwipeListAdapter(Context context, List<CareFilesDataItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CareFilesDataItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_care_files_content, null);
            // The ContentViewHolder constructor stores itself as the view's tag, which is what the
            // else branch reads back.
            contentViewHolder = new ContentViewHolder(convertView);
        } else {
            contentViewHolder = (ContentViewHolder) convertView.getTag();
        }
        CareFilesDataItem careFileItem = getItem(position);
        contentViewHolder.tv_title.setText(careFileItem.title);

        //设置默认显示
        contentViewHolder.tv_content.setText((careFileItem.value == null || careFileItem.value.isEmpty()) ? "未填写" : careFileItem.value);
        // A null or empty value shows the 未填写 placeholder in the huise color; any other value
        // shows in white222.
        if (careFileItem.value == null || careFileItem.value.isEmpty()) {
            contentViewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.huise));
        } else {
            contentViewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.white222));
        }

        // The 角色 and 性别 rows always use lqj_999 text, overriding the color chosen just above;
        // title must not be null.
        if (careFileItem.title.equals("角色") || careFileItem.title.equals("性别")) {
            contentViewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.lqj_999));
        }

        if (careFileItem.state) {
            //修改布局
            contentViewHolder.tv_title.setCompoundDrawables(null, null, null, null);
            contentViewHolder.tv_content.setVisibility(View.VISIBLE);
            contentViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.text454545));
            contentViewHolder.tv_title.setTextSize(15);//字号15
            convertView.setBackgroundResource(R.color.white);//白色背景
            ViewGroup.LayoutParams layoutParams = contentViewHolder.mRlItem.getLayoutParams();
            // Heights are given in dp and converted to pixels for the device density, 44dp for
            // content rows and 30dp for header rows.
            layoutParams.height = MaDensityUtils.dp2px(context, 44);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            contentViewHolder.mRlItem.setLayoutParams(layoutParams);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.gerendangan_listicon);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // first; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            contentViewHolder.tv_title.setCompoundDrawables(drawable, null, null, null);
            contentViewHolder.tv_title.setCompoundDrawablePadding(5);
            contentViewHolder.tv_content.setVisibility(View.GONE);
            contentViewHolder.iv_choice.setVisibility(View.GONE);
            contentViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.lqj_999));
            contentViewHolder.tv_title.setTextSize(14);//字号14
            convertView.setBackgroundResource(R.color.backF5F6F7);//浅灰背景
            ViewGroup.LayoutParams layoutParams = contentViewHolder.mRlItem.getLayoutParams();
            layoutParams.height = MaDensityUtils.dp2px(context, 30);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            contentViewHolder.mRlItem.setLayoutParams(layoutParams);
        }
        // An isDelete row shows the arrow in place of the value; the mEnum step below can still
        // change this.
        if (careFileItem.isDelete) {
            contentViewHolder.iv_choice.setImageResource(R.mipmap.home_nextbtn);
            contentViewHolder.iv_choice.setVisibility(View.VISIBLE);
            contentViewHolder.tv_content.setVisibility(View.GONE);
            contentViewHolder.iv_choice.setPadding(0, 0, 6, 0);
        }
        //根据状态设置显示内容
        if (careFileItem.mEnum == SwipeListEnum.mEnum.ONE) {
            contentViewHolder.iv_choice.setVisibility(View.GONE);
            contentViewHolder.tv_content.setVisibility(View.VISIBLE);
            contentViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.text454545));
        } else if (careFileItem.mEnum == SwipeListEnum.mEnum.TWO) {
            contentViewHolder.iv_choice.setVisibility(View.VISIBLE);
            contentViewHolder.tv_content.setVisibility(View.GONE);
            contentViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.text454545));
        } else if (careFileItem.mEnum == SwipeListEnum.mEnum.THREE) {
            contentViewHolder.iv_choice.setVisibility(View.GONE);
            contentViewHolder.tv_content.setVisibility(View.GONE);
            contentViewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.fenhong));
        } else if (careFileItem.mEnum == SwipeListEnum.mEnum.FOUR) {
            contentViewHolder.iv_choice.setVisibility(View.GONE);
            contentViewHolder.tv_content.setVisibility(View.GONE);
        }
        //姓名单独设置显示
        if (careFileItem.title.equals("姓名")) {
            // Runs last, so the 姓名 row shows the arrow whatever state, isDelete or mEnum set
            // before it.
            contentViewHolder.iv_choice.setVisibility(View.VISIBLE);
            contentViewHolder.iv_choice.setImageResource(R.mipmap.home_nextbtn);
            contentViewHolder.iv_choice.setPadding(0, 0, 6, 0);
        }

        // The divider is full width when this row or the next one is a header row. The last row
        // has no next row and gets the 12dp inset. For example, with content at position 3 and a
        // header at 4, row 3's divider is full width.
        if ((position + 1) < list.size() && (list.get(position + 1).state == false || list.get(position).state == false)) {
            // 布局参数
            LinearLayout.LayoutParams params01 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, MaDensityUtils.dp2px(context, 0.5f));
            params01.setMargins(0, 0, 0, 0);
            contentViewHolder.line.setLayoutParams(params01);
        } else {
            // 布局参数
            LinearLayout.LayoutParams params01 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, MaDensityUtils.dp2px(context, 0.5f));
            params01.setMargins(MaDensityUtils.dp2px(context, 12), 0, 0, 0);
            contentViewHolder.line.setLayoutParams(params01);
        }
        return convertView;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {

    }

    @Override
    public int getItemViewType(int position) {
        // Rows without isDelete are type 1 and rows with it are type 0; both stay below
        // getViewTypeCount() of 2, as ListView requires.
        if (getItem(position).isDelete == false) {
            return 1;
        } else
            return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report disabled, so the ListView neither sends clicks to them nor shows them
        // as selected.
        if (!getItem(position).state) {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * Scans every row and keeps the value of the last row titled 角色; returns null if there is
     * none.
     */
    public String getRoleName() {
        String storage = null;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).title.equals("角色")) {
                storage =getItem(i).value;
            }
        }
        return storage;
    }

    //设置标题匹配的条目的内容
    public void setInfoData(String settingCondition, String settingContent) {
        // Every row whose title matches gets the new value, and one notifyDataSetChanged
        // afterwards redraws them all.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).title.equals(settingCondition))
                list.get(i).value = settingContent;
        }
        notifyDataSetChanged();
    }

    //更新指定位置条目的标题
    public void setStatusData(String settingContent, int groupPosition) {
        // groupPosition must be a valid index into the list, or get throws
        // IndexOutOfBoundsException. Changing the title can also change which special rules apply
        // to that row, such as those for 姓名 or 角色.
        list.get(groupPosition).title = settingContent;
        notifyDataSetChanged();
    }

    class ContentViewHolder {
        TextView tv_title;
        TextView tv_content;
        ImageView iv_choice;
        RelativeLayout mRlItem;
        View line;

        public ContentViewHolder(View view) {
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_content = (TextView) view.findViewById(R.id.tv_content);
            this.iv_choice = (ImageView) view.findViewById(R.id.iv_choice);
            this.mRlItem = (RelativeLayout) view.findViewById(R.id.rl_item);
            this.line = view.findViewById(R.id.line);
            view.setTag(this);
        }
    }
}
