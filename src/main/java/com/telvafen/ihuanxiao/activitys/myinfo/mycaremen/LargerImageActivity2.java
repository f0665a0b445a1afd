/*
 * Shows a list of images in a swipeable pager, starting at the tapped index, with a "n/total"
 * counter in the title. onBeforeSetContentLayout reads the list, start index and delete flag from
 * the intent. initData attaches an ImagePageAdapter and registers this activity for page and
 * photo-click events. Scrolling updates the stored position and the counter. showDialog deletes
 * the current image after confirmation and rebuilds the pager. The overridden finish always
 * returns the current list and whether anything was deleted, with RESULT_OK.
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

public class LargerImageActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener, ImagePageAdapter.OnPhotoClickListener {

    private int position;
    private ImagePageAdapter adapter;
    private boolean isDelete;
    /**
     * Set to true by the first confirmed deletion and never cleared; it goes back to the caller in
     * finish as "extras:image_isdelect".
     */
    private boolean isUpdateDelect;

    MyViewPager vpImage;
    TextView tvTitleName;
    /**
     * Overwritten by the intent's image list; its elements must be strings, since finish sends it
     * back with putStringArrayListExtra.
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

        // Counter text is the 1-based index over the list size, for example index 2 of 5 shows
        // "3/5".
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
        // Scrolling, not page selection, keeps this field and the counter current; showDialog uses
        // the field when it sets the page again after a removal.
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
                        // Removes by int index, taking the pager's current page. Example: 3 images
                        // with index 2 showing leaves 2 images, indexes 0 and 1.
                        mList.remove(vpImage.getCurrentItem());
                        adapter = null;
                        // The pager gets a fresh adapter over the shortened list, so the listeners
                        // are attached again after it.
                        adapter = new ImagePageAdapter(mList, LargerImageActivity2.this.getApplicationContext());
                        vpImage.setAdapter(adapter);
                        vpImage.setCurrentItem(position);
                        vpImage.addOnPageChangeListener(LargerImageActivity2.this);
                        adapter.setOnPhotoClickListener(LargerImageActivity2.this);
                        // Removing the last image closes the screen, and finish returns the empty
                        // list with the deleted flag true.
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
        // Every finish builds this result, so the caller always gets RESULT_OK with the current
        // list, even when nothing was removed.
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
        // Clears just the fullscreen bit and keeps the other flags, then clears the no-limits
        // layout flag as well.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private boolean isFullScreen(Activity activity) {
        int flag = activity.getWindow().getAttributes().flags;
        // True only when the fullscreen bit is set in the window flags, tested by masking with
        // that flag.
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return true;
        }
        return false;
    }
}
