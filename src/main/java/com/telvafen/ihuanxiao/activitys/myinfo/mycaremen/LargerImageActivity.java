/*
 * Pages through a list of images in a view pager, opening at a chosen index and showing the
 * current page as "n/total" in the title. The list, the start index and a delete flag come from
 * the intent extras. initData builds the ImagePageAdapter and registers this activity as
 * page-change and photo-click listener, and onPageScrolled keeps position and the title current.
 * showDialog removes the current image after confirmation and rebuilds the pager. Every call to
 * finish, including the one after the last image is removed, returns the possibly shortened list
 * and a deleted flag with RESULT_OK.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.ImagePageAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.MyViewPager;

import java.util.ArrayList;

public class LargerImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImagePageAdapter.OnPhotoClickListener {

    private int position;
    private ImagePageAdapter adapter;
    private boolean isDelete;
    /**
     * Becomes true at the first confirmed deletion and is never reset; finish sends it back so the
     * caller can tell whether the list changed.
     */
    private boolean isUpdateDelect;

    MyViewPager vpImage;
    TextView tvTitleName;
    /**
     * Replaced by the list from the intent extras; it has to hold strings, because finish returns
     * it through putStringArrayListExtra.
     */
    private ArrayList mList = new ArrayList();


    @Override
    public int getLayoutId() {
        return R.layout.activity_larger_image;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        mList = (ArrayList) getIntent().getExtras().get("extras:image_list");//获取图片轮播
        position = getIntent().getIntExtra("extras:position", 0);//点击的图片位置
        isDelete = getIntent().getBooleanExtra("extras:is_delete_image", false);//是否有删除动作
    }

    @Override
    public void initView() {
        // The title counts from 1: position 0 in a list of 3 shows "1/3".
        tvTitleName.setText(String.valueOf(position + 1) + "/" + mList.size());
    }

    @Override
    public void initData() {
        adapter = new ImagePageAdapter(mList, this);
        vpImage.setAdapter(adapter);
        vpImage.setCurrentItem(position);
        vpImage.addOnPageChangeListener(this);
        adapter.setOnPhotoClickListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position and title follow the page reported by the latest scroll callback, not
        // onPageSelected; showDialog uses this position to restore the page after a deletion.
        this.position = position;
        tvTitleName.setText(String.valueOf(position + 1) + "/" + mList.size());
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //删除弹框
    public void showDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setMessage("是否确认删除当前图片?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isUpdateDelect = true;
                        // getCurrentItem returns an int, so this removes by index from the pager's
                        // current page. Example: with 4 images and index 1 showing, index 1 is
                        // removed and 3 remain.
                        mList.remove(vpImage.getCurrentItem());
                        adapter = null;
                        // A new adapter over the shortened list replaces the old one, and the
                        // listeners are registered again so paging and photo clicks keep reaching
                        // this activity.
                        adapter = new ImagePageAdapter(mList, LargerImageActivity.this.getApplicationContext());
                        vpImage.setAdapter(adapter);
                        vpImage.setCurrentItem(position);
                        vpImage.addOnPageChangeListener(LargerImageActivity.this);
                        adapter.setOnPhotoClickListener(LargerImageActivity.this);
                        // When the last image has been removed the screen closes, and finish
                        // reports the empty list with the deleted flag set.
                        if (mList.size() == 0) {
                            finish();
                        }
                    }
                });
        normalDialog.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
// 显示
        normalDialog.show();
    }


    @Override
    public void finish() {
        // Overriding finish sets the result on every exit that goes through finish, so the caller
        // receives RESULT_OK with the current list whether or not anything was deleted.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("extras:image_list", mList);
        intent.putExtra("extras:image_isdelect", isUpdateDelect);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onPhotoClick() {

    }


    //显示为全屏
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //退出全屏
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps the other window flags, then also clears the
        // no-limits layout flag.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private boolean isFullScreen(Activity activity) {
        int flag = activity.getWindow().getAttributes().flags;
        // Masks the window's flags with the fullscreen flag; the result equals the flag only when
        // that bit is set.
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return true;
        }
        return false;
    }
}
