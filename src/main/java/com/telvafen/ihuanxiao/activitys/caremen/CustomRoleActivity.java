/*
 * Collects a custom role name for a new cared-for person in a dialog-style screen. initData loads
 * the existing people ("listmens") and the prefill text ("application"). Confirming checks the
 * trimmed text in this order: empty, RegexUtils.isHFSR3, longer than 8, an existing appellation,
 * then six reserved kinship names; the first failing check shows its tip and stops. A name that
 * passes is returned under "name" with result code 500. Tapping the outer area closes the screen
 * without a result, and a tap on layout_buju does nothing.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.CareMenBean;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 功能：自定义
 */
public class CustomRoleActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_role_name)
    EditText etRoleName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    ArrayList<CareMenBean> listMens;

    @OnClick({R.id.layout_buju, R.id.layout_quanbu, R.id.tv_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_buju:

                break;
            case R.id.layout_quanbu://空白区域
                finish();
                break;
            case R.id.tv_sure://确定

                // The text is trimmed, so whitespace-only input counts as empty and "  x " is
                // checked as "x".
                String strRole = etRoleName.getText().toString().trim();
                if (TextUtils.isEmpty(strRole)) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(R.string.custom_role_tip_1);
                    return;
                } else if (!RegexUtils.isHFSR3(strRole)) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(R.string.custom_role_tip_2);
                    return;
                } else if (strRole.length() > 8) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(R.string.custom_role_tip_3);
                    return;
                }

                if (listMens != null && listMens.size() > 0) {
                    for (int i = 0; i < listMens.size(); i++) {
                        String roleName = listMens.get(i).getAppellation();
                        // The match is exact and case-sensitive against each existing appellation.
                        if (roleName.equals(strRole)) {
                            tvTips.setVisibility(View.VISIBLE);
                            tvTips.setText(R.string.has_added);
                            return;
                        }
                    }

                }
                // These six names are rejected even when they are not in listMens.
                if ("爸爸".equals(strRole) || "妈妈".equals(strRole) || "爷爷".equals(strRole)
                        || "奶奶".equals(strRole) || "外公".equals(strRole) || "外婆".equals(strRole)) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(R.string.can_not_add);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("name", strRole);
                // The caller must check for result code 500 rather than RESULT_OK to read the
                // "name" extra.
                setResult(500, data);

                finish();

                break;
        }
    }

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // Plays the scale-in entry animation before the layout is set.
        overridePendingTransition(R.anim.scale_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the outer-area tap, goes through this override and plays
        // scale_out.
        overridePendingTransition(0, R.anim.scale_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_add_man;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        listMens = (ArrayList) getIntent().getSerializableExtra("listmens");
        String application = getIntent().getStringExtra("application");
        // The prefill value "自定义角色" is turned into an empty field; any other value is shown for
        // editing.
        if ("自定义角色".equals(application)) {
            etRoleName.setText("");
        } else {
            etRoleName.setText(application);
        }
        tvTips.setVisibility(View.GONE);
        // Moves focus to the tip view so the edit text does not start out focused.
        tvTips.setFocusable(true);
        tvTips.setFocusableInTouchMode(true);
        tvTips.requestFocus();
    }
}
