/*
 * Lists purchasable services with photo, name, buyer count, summary, price and an optional
 * activity banner. The price depends on the shared PgyApplication.userInfo: users who have bought
 * before see a minimum price, others a price-range string. The yuan sign is stripped from the
 * price, and the digits before and after the decimal point are drawn at different sizes. Views are
 * recycled through a private ViewHolder stored as the row's tag.
 */
package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ServerBean;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

	Context context;
	List<ServerBean> list;
	LayoutInflater inflater;
	

	/**
	 * The context must actually be an Activity, because getView casts it for ButtonSelector.
	 */
	public ServiceAdapter(Context context,List<ServerBean> list) {
		super();
		this.context = context;
		this.list=list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return  list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.service_list_item, null);
			holder = new ViewHolder();
			holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);

			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tvPeoples = (TextView) convertView.findViewById(R.id.tv_buy_peoples);
			holder.tvHuodongDetails = (TextView) convertView.findViewById(R.id.tv_huodong_details);
			holder.layoutHuodong = (RelativeLayout) convertView.findViewById(R.id.rl2);
			holder.tvActivity = (TextView) convertView.findViewById(R.id.tv_activity);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ServerBean server=list.get(position);
		String str;
		// Reads the static user info, so it must be loaded before the list is drawn.
		if (PgyApplication.userInfo.getEntity().getBoughtProduct()) {
			str =server.getMin_price();//对于购买过的用户显示价格
		}else {
			str = server.getMinCountPrice();//显示价格区间
		}


		// The DIN-Medium.otf font must exist in the app's assets folder; it is loaded again on
		// every getView call.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf");
		// The yuan sign is removed first, so priceFormat receives only digits and the decimal
		// point.
		holder.tvMoney.setText(priceFormat(str.replace("￥", "")));
		holder.tvMoney.setTypeface(typeface);

		// Empty summaries still set an empty string, so a recycled row never shows the previous
		// service's summary.
		if(StringUtils.isEmpty(server.getServeSummary())){

			holder.tv_info.setText("");

		}else {
			holder.tv_info.setText(server.getServeSummary());

		}

		holder.tvPeoples.setText(server.getBuyCount());

		ButtonSelector.setCorner((Activity) context,holder.tvActivity, 2, R.color.color_ff5a47);
		// The activity banner and its summary text appear only for services flagged as active;
		// otherwise the whole banner layout is hidden.
		if (server.isActivityStauts()) {
			holder.layoutHuodong.setVisibility(View.VISIBLE);
			holder.tvHuodongDetails.setText(server.getSummary());
		} else {
			holder.layoutHuodong.setVisibility(View.GONE);
		}

		// Glide loads the service photo asynchronously and shows filial_text when loading fails.
		Glide.with(context).load(server.getAppPhoto()).error(R.drawable.filial_text).into(holder.ivHead);
		holder.tvName.setText(server.getName());


		return convertView;
	}

	private class ViewHolder {
		ImageView ivHead;
		TextView tvActivity, tvName, tvMoney,tvHuodongDetails, tvPeoples,tv_info;
		RelativeLayout layoutHuodong;
	}
	/**
	 * Sizes the whole-number part at 20dp and the decimal point plus fraction at 14dp, both in
	 * normal style. For "128.50", indexOf(".") is 3, so "128" covers 0 to 3 and ".50" covers 3 to
	 * 6. The price must contain a '.', since a -1 index makes setSpan throw.
	 */
	private SpannableString priceFormat(String price) {
		SpannableString spStr = new SpannableString(price);
		spStr.setSpan(new StyleSpan(Typeface.NORMAL), price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new AbsoluteSizeSpan(14, true), price.indexOf("."), price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, price.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spStr.setSpan(new AbsoluteSizeSpan(20, true), 0, price.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spStr;
	}


}
