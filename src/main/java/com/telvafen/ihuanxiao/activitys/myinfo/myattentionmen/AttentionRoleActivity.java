/*
 * Shows one followed person's role: the avatar, the remark or appellation, and which of four
 * sections (phone number, archives, health data, report) that person shares, with "new" markers on
 * the last three. The role entity arrives in the launching Intent and fills the header through
 * initData and updateView. selectRole runs on every resume, posts the role record id, and rebuilds
 * section visibility from the returned list. Tapping a section opens the matching screen with the
 * person's id. The remark row opens an edit dialog whose confirm button calls modifyRemark, which
 * posts the new text and redraws the header on success.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LengthFilter;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.home.HealthReportActivity;
import com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.followmy.AttentionCareFileActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AttentionPeopleDetailEntity;
import com.telvafen.ihuanxiao.bean.AttentionRoleBean;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class AttentionRoleActivity extends BaseActivity {

	@BindView(R.id.img_icon2)
	ImageView img_icon2;
	@BindView(R.id.img_icon3)
	ImageView img_icon3;
	@BindView(R.id.img_icon4)
	ImageView img_icon4;

	@BindView(R.id.rlyt_phone_number)
	RelativeLayout rlyt_phone_number;
	@BindView(R.id.rlyt_archives)
	RelativeLayout rlyt_archives;
	@BindView(R.id.rlyt_data)
	RelativeLayout rlyt_data;
	@BindView(R.id.rlyt_report)
	RelativeLayout rlyt_report;

	@BindView(R.id.iv_head_portrait)
	ImageView iv_head_portrait;
	@BindView(R.id.tv_archives)
	TextView tv_archives;
	@BindView(R.id.tv_data)
	TextView tv_data;
	@BindView(R.id.tv_report)
	TextView tv_report;

	@BindView(R.id.tv_new_archives)
	TextView tv_new_archives;
	@BindView(R.id.tv_new_data)
	TextView tv_new_data;
	@BindView(R.id.tv_new_report)
	TextView tv_new_report;

	@BindView(R.id.tv_role_name)
	TextView tv_role_name;

	@BindView(R.id.tv_no_data_reason)
	TextView tv_no_data_reason;
	@BindView(R.id.llyt_no_data)
	LinearLayout llyt_no_data;
	@BindView(R.id.llyt_hava_data)
	LinearLayout llyt_hava_data;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_remark)
	TextView tv_remark;

	/**
	 * Stays null if the intent carries no role, in which case updateView shows the no-data layout.
	 */
	AttentionPeopleDetailEntity.RoleEntity roleEntity;

	/**
	 * Holds the person's numeric id as text. It is parsed back to int for the child screens and
	 * sent as the id of the remark update, while roleRecordId keys the permission query.
	 * remarkText mirrors the remark currently shown so the dialog can prefill it.
	 */
	String id = "";
	String roleRecordId = "";
	public String remarkText = "";

	/**
	 * Querying on each resume refreshes the new markers and shared sections after returning from a
	 * child screen. It relies on initData having set roleRecordId; otherwise the empty default is
	 * posted.
	 */
	@Override
	public void onResume() {
		super.onResume();
		selectRole();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_attention_role;
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.attention_role);
		ButtonSelector.setCorner(this, tv_no_data_reason, 4, R.color.backF5F6F7);
	}

	@Override
	public void initData() {
		if (getIntent() != null) {
			// getExtras() is dereferenced directly, so callers must start this activity with the
			// extras:my_attention_role extra present.
			roleEntity = (AttentionPeopleDetailEntity.RoleEntity) getIntent().getExtras().getSerializable("extras:my_attention_role");
			id = roleEntity.getId()+"";
			roleRecordId = roleEntity.getRoleRecordId();
		}
		updateView();
	}

	private void selectRole() {
		startMyProgressDialog(AttentionRoleActivity.this);
		OkHttpUtils.post().url(" https://backend.example:8446/app/ihuanxiao/v53/followRole/healhUserDetail")
				.addParams("token", PgyApplication.userInfo.getToken())
				.addParams("roleRecordId", roleRecordId)
				.build()
				.execute(new com.zhy.http.okhttp.callback.Callback<AttentionRoleBean>() {
					@Override
					public AttentionRoleBean parseNetworkResponse(Response response, int id) throws Exception {
						// Reads the whole body and parses it with Gson into AttentionRoleBean
						// before onResponse is called.
						String str = response.body().string();
						AttentionRoleBean attentionRoleBean = new Gson().fromJson(str, AttentionRoleBean.class);
						return attentionRoleBean;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						// A failure only hides the progress dialog, and the screen keeps whatever
						// layout it already showed.
						stopMyProgressDialog();
					}

					@Override
					public void onResponse(AttentionRoleBean response, int id) {
						// An unsuccessful response changes nothing except the dialog. An empty
						// list switches to the no-data layout, overriding what updateView set.
						if (response.isSuccess()) {
							if (response.getList().size() > 0) {
								llyt_no_data.setVisibility(View.GONE);
								llyt_hava_data.setVisibility(View.VISIBLE);
								// Each flag toggles its icon and label together. INVISIBLE rather
								// than GONE keeps their space, so the rows do not shift when a
								// marker hides.
								if (response.isDocumentNew()) {
									img_icon2.setVisibility(View.VISIBLE);
									tv_new_archives.setVisibility(View.VISIBLE);
								} else {
									img_icon2.setVisibility(View.INVISIBLE);
									tv_new_archives.setVisibility(View.INVISIBLE);
								}
								if (response.isDataNew()) {
									img_icon3.setVisibility(View.VISIBLE);
									tv_new_data.setVisibility(View.VISIBLE);
								} else {
									img_icon3.setVisibility(View.INVISIBLE);
									tv_new_data.setVisibility(View.INVISIBLE);
								}
								if (response.isReportNew()) {
									img_icon4.setVisibility(View.VISIBLE);
									tv_new_report.setVisibility(View.VISIBLE);
								} else {
									img_icon4.setVisibility(View.INVISIBLE);
									tv_new_report.setVisibility(View.INVISIBLE);
								}
								// Each of the four loops ends with its row VISIBLE if any entry
								// has that type, and GONE otherwise. For types [archives,
								// mobilephone], the first pass sets the phone row GONE, then the
								// second sets it VISIBLE and breaks. The match is case-sensitive,
								// and getType() must not be null.
								for (int i = 0; i < response.getList().size(); i++) {
									if (response.getList().get(i).getType().equals("mobilephone")) {
										rlyt_phone_number.setVisibility(View.VISIBLE);
										break;
									} else {
										rlyt_phone_number.setVisibility(View.GONE);
									}
								}
								for (int i = 0; i < response.getList().size(); i++) {
									if (response.getList().get(i).getType().equals("archives")) {
										rlyt_archives.setVisibility(View.VISIBLE);
										break;
									} else {
										rlyt_archives.setVisibility(View.GONE);
									}
								}
								for (int i = 0; i < response.getList().size(); i++) {
									if (response.getList().get(i).getType().equals("healthData")) {
										rlyt_data.setVisibility(View.VISIBLE);
										break;
									} else {
										rlyt_data.setVisibility(View.GONE);
									}
								}
								for (int i = 0; i < response.getList().size(); i++) {
									if (response.getList().get(i).getType().equals("report")) {
										rlyt_report.setVisibility(View.VISIBLE);
										break;
									} else {
										rlyt_report.setVisibility(View.GONE);
									}
								}
							} else {
								llyt_no_data.setVisibility(View.VISIBLE);
								llyt_hava_data.setVisibility(View.GONE);
							}
						}
						stopMyProgressDialog();
					}
				});

	}

	/**
	 * The header depends on whether a remark exists. With none, the remark line shows the
	 * role-name label plus the appellation and the separate name line is hidden. With a remark,
	 * the remark line shows it and the name line shows the appellation. modifyRemark repeats the
	 * same branch after an update.
	 */
	public void updateView() {
		if (roleEntity != null) {
			ImageLoader.getInstance().displayImage(roleEntity.getAvatar(), iv_head_portrait, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
			if (MaStringUtil.jsonIsEmpty(roleEntity.getRoleRemark())) {
				tv_remark.setText(getString(R.string.role_name) + roleEntity.getAppellation());
				tv_role_name.setVisibility(View.GONE);
			} else {
				remarkText = roleEntity.getRoleRemark();
				tv_remark.setText(getString(R.string.remark) + remarkText);
				tv_role_name.setVisibility(View.VISIBLE);
				tv_role_name.setText(getString(R.string.role_name) + roleEntity.getAppellation());
			}
			llyt_no_data.setVisibility(View.GONE);
			llyt_hava_data.setVisibility(View.VISIBLE);
			updateData();
		} else {
			llyt_no_data.setVisibility(View.VISIBLE);
			llyt_hava_data.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches the three section labels to the his_ strings only when sex equals that literal. Any
	 * other value, including null, keeps the layout's own texts.
	 */
	public void updateData() {
		if ("男".equals(roleEntity.getSex())) {
			tv_archives.setText(R.string.his_archives);
			tv_data.setText(R.string.his_data);
			tv_report.setText(R.string.his_report);
		}
	}

	/**
	 * All five rows share this handler. llyt_remark has no bound field in this class and is wired
	 * only as a click target.
	 */
	@OnClick({R.id.rlyt_phone_number, R.id.rlyt_archives, R.id.rlyt_data, R.id.rlyt_report,R.id.llyt_remark})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.llyt_remark:
				final EditDialog dialog = new EditDialog(this);
				dialog.builder();
				// An empty remark gives the add title and an empty field; an existing remark gives
				// the modify title and prefills the field with it.
				if (MaStringUtil.isEmpty(remarkText)){
					dialog .setTitle(getString(R.string.add_remark));
				}else{
					dialog.setTitle(getString(R.string.modify_remark));
					dialog.setEditMsg(remarkText);
				}
				dialog.setEditContent();
				dialog.setMsg(getString(R.string.easy_to_remember_role_you_attention));
				dialog.setEditContentHint(getString(R.string.please_input_remark_tip));
				// Input is limited through the app's LengthFilter with a limit of 16, and the
				// entered text is trimmed before modifyRemark receives it.
				InputFilter[] filters = {new LengthFilter(16)};
				dialog.getEditText().setFilters(filters);
				dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						modifyRemark(dialog.getEditText().getText().toString().trim());
					}
				});
				dialog.setNegativeButton();
				dialog.show();
				break;
			case R.id.rlyt_phone_number:
				intent = new Intent(this, AttentionRolePhoneActivity.class);
				// The phone screen receives the id as a string, while the other three receive
				// Integer.parseInt(id). That call throws if id is not numeric, for example the
				// empty default.
				intent.putExtra("healthUserId",roleEntity.getId()+"");
				ActivityUtil.toAnotherActivity(this, intent);
				break;
			case R.id.rlyt_archives:
				intent = new Intent(this, AttentionCareFileActivity.class);
				intent.putExtra("extras:health_care_id", Integer.parseInt(id));
				ActivityUtil.jumpToAnotherActivity(this, intent);
				break;
			case R.id.rlyt_data:
				intent = new Intent(this, HistoryDataActivity.class);
				intent.putExtra("healthUserId", Integer.parseInt(id));
				intent.putExtra("state","attention");
				ActivityUtil.jumpToAnotherActivity(this, intent);
				break;
			case R.id.rlyt_report:
				intent = new Intent(this, HealthReportActivity.class);
				intent.putExtra("healthUserId", Integer.parseInt(id));
				intent.putExtra("state","attention");
				ActivityUtil.jumpToAnotherActivity(this, intent);
				break;
		}
	}

	private void modifyRemark(final String remark) {
		// With no network connection no request is made, and HttpDialog is shown instead.
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(AttentionRoleActivity.this);
			OkHttpUtils.post().url(" https://backend.example:8446/app/ihuanxiao/v53/modifyFollowRole/remark")
					.addParams("token", PgyApplication.userInfo.getToken())
					.addParams("id", id)
					.addParams("remark", remark)
					.build()
					.execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
						@Override
						public Result parseNetworkResponse(Response response, int id) throws Exception {
							stopMyProgressDialog();
							String str = response.body().string();
							Result result = new Gson().fromJson(str, Result.class);
							return result;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							stopMyProgressDialog();
							showToast(R.string.result_error);
						}

						@Override
						public void onResponse(Result response, int id) {
							// The server's message is shown whether or not the update succeeded.
							// Only success updates remarkText and the header.
							showToast(response.getMessage());
							if (response.isSuccess()) {
								remarkText = remark;
								// A remark cleared to empty takes this branch and restores the
								// appellation-only header.
								if (MaStringUtil.jsonIsEmpty(remarkText)) {
									tv_remark.setText(getString(R.string.role_name) + roleEntity.getAppellation());
									tv_role_name.setVisibility(View.GONE);
								} else {
									tv_remark.setText(getString(R.string.remark) + remark);
									tv_role_name.setVisibility(View.VISIBLE);
									tv_role_name.setText(getString(R.string.role_name) + roleEntity.getAppellation());
								}
							}

						}
					});
		}else {
			new HttpDialog().show(AttentionRoleActivity.this);
		}
	}
}
