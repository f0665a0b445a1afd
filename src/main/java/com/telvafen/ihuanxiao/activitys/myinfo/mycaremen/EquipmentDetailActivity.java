/*
 * Shows the details of one device, which the equipment list passes as a serialized
 * DevicesListEntity.devDetails under "equipment_entity". initView reads the extra and styles the
 * panels. initData fills in the name, sn and serial number, and loads the picture only when its
 * address is non-empty. initData dereferences equipmentEntity, which only initView sets, so
 * initView must run first.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.DevicesListEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

public class EquipmentDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_no_image)
    TextView tv_no_image;
    @BindView(R.id.iv_equipment_image)
    ImageView iv_equipment_image;
    @BindView(R.id.tv_equipment_name)
    TextView tv_equipment_name;
    @BindView(R.id.llyt_equipment_id)
    LinearLayout llyt_equipment_id;
    @BindView(R.id.llyt_production_sn)
    LinearLayout llyt_production_sn;
    @BindView(R.id.tv_equipment_id)
    TextView tv_equipment_id;
    @BindView(R.id.tv_production_sn)
    TextView tv_production_sn;
    /**
     * Stays null until initView reads the intent extra.
     */
    private DevicesListEntity.devDetails equipmentEntity = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_detail;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            equipmentEntity = (DevicesListEntity.devDetails) getIntent().getSerializableExtra("equipment_entity");
        }
        tv_title.setText(R.string.equipment_detail);

        // Gives the no-image label a light gray outline of 0.5 on a gray fill. The same style is
        // applied to the image view when a picture loads.
        ButtonSelector.setStrokeSelector(this, tv_no_image, 0, R.color.viewF2F2F2,
                R.color.viewF2F2F2, R.color.viewF2F2F2, R.color.viewEDEDED, 0.5f);
        ButtonSelector.setCorner(this, llyt_equipment_id, 4, R.color.backF5F6F7);
        ButtonSelector.setCorner(this, llyt_production_sn, 4, R.color.backF5F6F7);
    }

    @Override
    public void initData() {
        tv_equipment_name.setText(equipmentEntity.getModel().getName());
        tv_equipment_id.setText(equipmentEntity.getSn());
        tv_production_sn.setText(equipmentEntity.getSerialNumber());
        // When MaStringUtil.jsonIsEmpty reports the address as empty, the image view keeps the
        // visibility the layout gives it, and this method does not touch tv_no_image.
        if (!MaStringUtil.jsonIsEmpty(equipmentEntity.getPictureAddress())) {
            iv_equipment_image.setVisibility(View.VISIBLE);
            // ImageLoader loads the picture into the view using the shared display options from
            // ImageLoaderUtils.
            ImageLoader.getInstance().displayImage(equipmentEntity.getPictureAddress(), iv_equipment_image, ImageLoaderUtils.getDisplayImageOptions());
            ButtonSelector.setStrokeSelector(this, iv_equipment_image, 0, R.color.viewF2F2F2,
                    R.color.viewF2F2F2, R.color.viewF2F2F2, R.color.viewEDEDED, 0.5f);
        }
    }
}
