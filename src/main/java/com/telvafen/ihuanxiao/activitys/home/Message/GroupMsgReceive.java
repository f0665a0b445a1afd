/*
 * Fetches one message's details from the server by its id and stores them locally in two tables.
 * Everything starts from the constructor: without a network connection nothing is requested, and
 * otherwise the response is handled in the callback. Every successfully parsed message is added to
 * the first table, while the second keeps one row per category code, inserted the first time a
 * code is seen and updated afterwards. panduan chooses between those two cases using the snapshot
 * of table 02 loaded just before it is called.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.content.Context;

import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.database.Msg02DBHelper;
import com.telvafen.ihuanxiao.database.MsgDBHelper;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class GroupMsgReceive {
	MsgDBHelper mDB;
	Msg02DBHelper mDB02;
	ArrayList<MsgBean> mMsgbean02 = new ArrayList<MsgBean>();
	static int jiaMsgId = 116506;

	public GroupMsgReceive(final Context context, String messageId) {
		mDB = new MsgDBHelper(context);
		mDB02 = new Msg02DBHelper(context);
		if (HttpJudGe.isNetworkConnected(context)) {
			OkHttpUtils
					.post()
					.url(" https://api.example:8446/app/membercenter/message/ByIdDetail")
					.tag(this)
					.addParams("messageId", messageId)
					.build().execute(new Callback() {
						@Override
						public Object parseNetworkResponse(Response response,
								int id) throws Exception {
							String data = response.body().string();
							return data;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							LogUtil.d("Exception", "Exception->"
									+ e.getMessage());
						}

						@Override
						public void onResponse(Object response, int id) {
							if (response.toString() == null) {
								return;
							}
							JSONObject js;
							// All fields are read before any insert, so a missing key throws
							// JSONException and neither table is touched; the error is only
							// printed.
							try {
								js = new JSONObject(response.toString());
								String success = js.getString("success");
								if ("true".equals(success)) {
									JSONObject entity = js
											.getJSONObject("entity");
									String content = entity
											.getString("content");
									String msgId = entity.getString("Id");
									String sendTime = entity
											.getString("sendTime");
									JSONObject category = entity
											.getJSONObject("category");
									String icon = category
											.getString("fullIconUrl");
									String name = category.getString("name");
									String code = category.getString("code");
									MsgBean mb = new MsgBean(1, msgId, icon,
											name, code, content, sendTime,
											"false");
									mDB.insertRecored(mb);
									// 第二张表的插入
									// Table 02 is read here, so panduan() sees it as it is now.
									mMsgbean02 = mDB02.queryAll();
									if (panduan(code)) {
										// 返回true，说明表02中没有该类型的消息
										MsgBean mb02 = new MsgBean(1, msgId,
												icon, name, code, content,
												sendTime, "false");
										mDB02.insertRecored(mb02);
									} else {
										// 返回false,说明表02中已存在该类型的消息，需要更新
										MsgBean mb03 = new MsgBean(1, msgId,
												icon, name, code, content,
												sendTime, "false");

										int count = mDB02.updateRecored(mb03);
										LogUtil.d("lyz", "GroupMsgReceive-count->" + count);

									}

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

		}

	}

	/**
	 * Returns true when no loaded row has this code. Example: with rows coded "A" and "B",
	 * panduan("B") returns false and that row is updated, while panduan("C") returns true and a
	 * new row is inserted.
	 */
	boolean panduan(String code) {
		for (int i = 0; i < mMsgbean02.size(); i++) {
			if (mMsgbean02.get(i).getCode().equals(code)) {
				return false;
			}
		}
		return true;
	}
}
