/*
 * Lists BidAreaEntity rows grouped into sections by equal neighbouring titles, so entries with the
 * same title must be adjacent. needTitle shows an inline title on the first row of each section,
 * and isMove marks the last row of a section. The divider is hidden on those last rows and on the
 * final row. As the list's scroll listener, the adapter sends the first visible position to
 * PinnedHeaderListView.controlPinnedHeader, and it answers the PinnedHeaderAdapter calls for
 * header state and header text. For example, with titles [A, A, B], rows 0 and 2 show titles and
 * row 1 is the section's last row.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.BidAreaEntity;
import com.telvafen.ihuanxiao.widgets.PinnedHeaderListView;

import java.util.List;

public class BidAreaAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<BidAreaEntity> mData;

    public BidAreaAdapter(Context pContext, List<BidAreaEntity> pData) {
        this.mContext = pContext;
        this.mData = pData;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Views are inflated once and their children cached in a ViewHolder tag for reuse when
            // rows are recycled.
            convertView = mLayoutInflater.inflate(R.layout.item_bid_area, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_bid_area_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_bid_area);
            viewHolder.contentIcon = convertView.findViewById(R.id.v_bid_area);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The position comes from the ListView and lies within the count, so getItem does not
        // return null here.
        BidAreaEntity bidAreaEntity = (BidAreaEntity) getItem(position);
        viewHolder.content.setText(bidAreaEntity.getmContent());
        if (needTitle(position)) {
            viewHolder.title.setText(bidAreaEntity.getmTitle());
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        // The divider icon is hidden under the last row of each section and under the final row of
        // the whole list. With titles [A, A, B], rows 1 and 2 hide it.
        if(isMove(position)||position==mData.size()-1){
            viewHolder.contentIcon.setVisibility(View.GONE);
        }else{
            viewHolder.contentIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView content;
        View contentIcon;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing, which lets isMove look one row
        // ahead of the last row safely.
        if (mData != null && position < getCount()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView gets the first visible position; other list types are
        // ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    //PinnedHeaderAdapter: 0 = hidden, 1 = visible, 2 = pushed up
    @Override
    public int getPinnedHeaderState(int position) {
        // An empty list or a negative position keeps the header hidden.
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        // When the top row is the last row of its section, state 2 lets the next section's title
        // push the pinned header up.
        if (isMove(position)) {
            return 2;
        }
        return 1;
    }

    //PinnedHeaderAdapter
    @Override
    public void configurePinnedHeader(View headerView, int position, int alpaha) {
        // position must be within the count, because a null entry would fail on getmTitle.
        BidAreaEntity itemEntity = (BidAreaEntity) getItem(position);
        String headerValue = itemEntity.getmTitle();
        // An empty or null title leaves the header text unchanged from its last value.
        if (!TextUtils.isEmpty(headerValue)) {
            TextView headerTextView = (TextView) headerView.findViewById(R.id.tv_header);
            headerTextView.setText(headerValue);
        }
    }

    //判断是否需要Title
    private boolean needTitle(int position) {
        // The first row always starts a section.
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        BidAreaEntity currentEntity = (BidAreaEntity) getItem(position);
        BidAreaEntity previouEntity = (BidAreaEntity) getItem(position - 1);
        if (null == currentEntity || null == previouEntity) {
            return false;
        }
        String currentSection = currentEntity.getmTitle();
        String previousSection = previouEntity.getmTitle();
        // A null title on either row counts as no section change, so no inline title is shown.
        if (null == previousSection || null == currentSection) {
            return false;
        }
        return !currentSection.equals(previousSection);
    }

    //判断是否需要Title移动
    private boolean isMove(int position) {
        // At the last position nextEntity is null, so the result is false there.
        BidAreaEntity currentEntity = (BidAreaEntity) getItem(position);
        BidAreaEntity nextEntity = (BidAreaEntity) getItem(position + 1);
        if (currentEntity == null || nextEntity == null) {
            return false;
        }
        String currentSection = currentEntity.getmTitle();
        String nextSection = nextEntity.getmTitle();
        if (currentSection == null || nextSection == null) {
            return false;
        }
        return !currentSection.equals(nextSection);
    }
}
