/*
 * Loads every image path from external media storage, newest modified first, into a grid, lets the
 * user toggle up to maxCount of them, and returns the picked paths in tap order when onClickView
 * runs. The selection lives in mSelected, which both the click handler and the adapter read, so
 * each change is followed by a full adapter refresh.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.CommonAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 从相册选图: 最多选 "extras:image_count" 张, 点"完成"以 "select_result" 返回所选路径.
 */
public class ChoiceImageActivity extends BaseActivity {
    TextView mTvTitle;
    TextView mTvRight;
    GridView mGirdView;
    TextView mChooseDir;
    TextView mImageCount;
    RelativeLayout mBottomLy;

    private int maxCount;
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Paths in the order they were picked; the result carries this order.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private CommonAdapter<String> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_image;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the content layout is set; without the extra at most 3 images can be picked.
        maxCount = getIntent().getIntExtra("extras:image_count", 3);
    }

    @Override
    public void initView() {
        mTvTitle.setText("选择图片");
        mTvRight.setText("完成");
        mChooseDir.setText("所有图片");
    }

    @Override
    public void initData() {
        // Only the DATA column is requested, so column 0 below is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
            cursor.close();
        }
        mImageCount.setText(mImages.size() + "张");
        mAdapter = new CommonAdapter<String>(this, mImages, R.layout.item_medical_history) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                ImageView iv = helper.getView(R.id.iv_choice);
                ImageLoader.getInstance().displayImage("file://" + item, iv,
                        ImageLoaderUtils.getDisplayImageOptions(R.mipmap.default_img_2_1));
                // Half-transparent tiles are the selected ones.
                iv.setAlpha(mSelected.contains(item) ? 0.5f : 1f);
            }
        };
        mGirdView.setAdapter(mAdapter);
        mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                // Tapping a picked image frees its slot; e.g. with maxCount 3 and three picked, a
                // fourth tap shows the limit toast until one is unpicked.
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() < maxCount) {
                    mSelected.add(path);
                } else {
                    showToast(R.string.photo_has_ceiling);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onClickView(View view) {
        Intent intent = new Intent();
        // The list is returned with RESULT_OK even when nothing was picked.
        intent.putStringArrayListExtra("select_result", mSelected);
        setResult(RESULT_OK, intent);
        finish();
    }
}
