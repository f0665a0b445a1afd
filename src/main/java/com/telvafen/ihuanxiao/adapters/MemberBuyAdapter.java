/*
 * Shows member cards through CommonAdapter's convert callback. Each row is switched between a
 * purchase-date layout with its remark and a balance layout without it, and is coloured by card
 * status. A delete mode, set with setIsDelete, shows a checkbox on every row and turns off the
 * add-card tap; getCheckData then collects the ids of checked items, and resetCheck clears the
 * marks. The flags are read at bind time, so a change shows once rows are bound again.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MemberCard;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class MemberBuyAdapter extends CommonAdapter<MemberCard.MemberCardItem> {


    /**
     * True while in delete mode; read by convert and by the add-card click handler.
     */
    private boolean delete;
    private MemberOnClickListener memberOnClick;
    /**
     * Starts true, so rows show the purchase date and remark until setRemark(false) switches them
     * to the balance layout.
     */
    private boolean remark = true;

    public MemberBuyAdapter(Context context, List<MemberCard.MemberCardItem> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    public boolean isRemark() {
        return remark;
    }

    public void setRemark(boolean remark) {
        this.remark = remark;
    }

    public MemberOnClickListener getMemberOnClick() {
        return memberOnClick;
    }

    public void setMemberOnClick(MemberOnClickListener memberOnClick) {
        this.memberOnClick = memberOnClick;
    }

    @Override
    public void convert(ViewHolder helper, final MemberCard.MemberCardItem item, int position) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_careNumber, item.getCardNumber());
        helper.setText(R.id.tv_remark, item.getRemark() != null ? item.getRemark() : "");
        if (remark) {
            helper.setText(R.id.tv_2, "购买日期");
            helper.setText(R.id.tv_buyDate, item.getBuyTime());
            helper.getView(R.id.rl_remark).setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.tv_2, "当前余额");
            helper.setText(R.id.tv_buyDate, item.getCardMonney() + "元");
            helper.getView(R.id.rl_remark).setVisibility(View.GONE);
        }

        // The add-card link shows only when isAddStatus is false and the status equals "youxiao",
        // so getStatus must not return null here or in the switch below.
        if (item.isAddStatus() || !item.getStatus().equals("youxiao")) {
            helper.getView(R.id.tv_addCard).setVisibility(View.GONE);
            helper.getView(R.id.bottom_line).setVisibility(View.GONE);
        } else {

            helper.getView(R.id.tv_addCard).setVisibility(View.VISIBLE);
            helper.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the link is hidden. In delete mode it does nothing,
        // and outside delete mode memberOnClick must be set before any tap.
        helper.getView(R.id.tv_addCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!delete){
                    memberOnClick.onClick(item);
                }

            }
        });

        CheckBox mCbDelete = (CheckBox) helper.getView(R.id.cb_delete);

        if (delete) {
            mCbDelete.setVisibility(View.VISIBLE);
        } else {
            mCbDelete.setVisibility(View.GONE);
        }

        // The checkbox is set from the item on every bind, so a reused row never keeps another
        // item's tick.
        if (item.isCheck()) {
            mCbDelete.setChecked(true);
        } else {
            mCbDelete.setChecked(false);
        }

        // Only "youxiao" and "yishixiao" set the colours and tv_status; any other status value
        // leaves them untouched.
        switch (item.getStatus()) {
            case "youxiao":
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text222222));
                helper.setTextColor(R.id.tv_cardNumTitle, mContext.getResources().getColor(R.color.text222222));
                helper.setTextColor(R.id.tv_careNumber, mContext.getResources().getColor(R.color.text222222));
                helper.setTextColor(R.id.tv_2, mContext.getResources().getColor(R.color.text222222));
                helper.setTextColor(R.id.tv_buyDate, mContext.getResources().getColor(R.color.text222222));
                helper.setTextColor(R.id.tv_remarkTitle, mContext.getResources().getColor(R.color.text222222));
                helper.setTextColor(R.id.tv_remark, mContext.getResources().getColor(R.color.text222222));
                helper.getView(R.id.tv_status).setVisibility(View.GONE);
                break;
            case "yishixiao":
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.text999999));
                helper.setTextColor(R.id.tv_cardNumTitle, mContext.getResources().getColor(R.color.text999999));
                helper.setTextColor(R.id.tv_careNumber, mContext.getResources().getColor(R.color.text999999));
                helper.setTextColor(R.id.tv_2, mContext.getResources().getColor(R.color.text999999));
                helper.setTextColor(R.id.tv_buyDate, mContext.getResources().getColor(R.color.text999999));
                helper.setTextColor(R.id.tv_remarkTitle, mContext.getResources().getColor(R.color.text999999));
                helper.setTextColor(R.id.tv_remark, mContext.getResources().getColor(R.color.text999999));
                helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setIsDelete(boolean isDelete) {
        this.delete = isDelete;
    }

    public boolean getIsDelete() {
        return delete;
    }

    /**
     * Joins the ids of checked items, each followed by a comma: checked ids 3 and 7 give "3,7,",
     * and none checked gives an empty string.
     */
    public String getCheckData() {
        String ids = "";
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isCheck()) {
                ids = ids + getItem(i).getId() + ",";
            }
        }
        return ids;
    }

    /**
     * Clears the check flag on every item but does not redraw; the new state shows once rows are
     * bound again.
     */
    public void resetCheck() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setCheck(false);
        }
    }

    public interface MemberOnClickListener {
        void onClick(MemberCard.MemberCardItem item);
    }
}
