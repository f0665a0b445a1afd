package com.telvafen.ihuanxiao.Utils;

import android.app.Activity;
import android.content.Intent;

import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;

/**
 * Activity跳转管理
 */
public class ActivityUtil {

    /**
     * 页面跳转
     * @param context Activity
     * @param clx  跳转的Activity
     */

    public static void jumpToAnotherActivity(Activity context, Class<?> clx) {
        // With no connection the target is never started. A HttpDialog is shown instead and the
        // call returns.
        if(HttpJudGe.isNetworkConnected(context)){
            Intent intent = new Intent(context, clx);
            // setFlags replaces any existing flags. SINGLE_TOP reuses the target when it is
            // already on top of the task instead of stacking a duplicate.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }else{
            new HttpDialog().show(context);
        }
    }

    /**
     * 页面跳转
     * @param context Activity
     * @param it  跳转的Activity
     */

    public static void jumpToAnotherActivity(Activity context, Intent it) {
        if(HttpJudGe.isNetworkConnected(context)) {
            // addFlags keeps the flags the caller already set, unlike setFlags in the Class
            // overload. The caller's Intent object is modified.
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(it);
        }else{
            new HttpDialog().show(context);
        }
    }

    /**
     * 页面跳转
     * @param context Activity
     * @param it  跳转的意图
     * @param requestCode  回来时的requestCode
     */

    public static void jumpToAnotherActivityForResult(Activity context, Intent it, int requestCode) {
        if(HttpJudGe.isNetworkConnected(context)){//是否有网络链接
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The result returns to context's onActivityResult with this requestCode, but only
            // when the network check passed.
            context.startActivityForResult(it, requestCode);
        }else{
            new HttpDialog().show(context);
        }
    }

    /**
     * 页面跳转, 不检查网络
     * @param context Activity
     * @param clx  跳转的Activity
     */
    public static void toAnotherActivity(Activity context, Class<?> clx) {
        // Same as jumpToAnotherActivity, but starts even when offline.
        Intent intent = new Intent(context, clx);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 页面跳转, 不检查网络
     * @param context Activity
     * @param it  跳转的Activity
     */
    public static void toAnotherActivity(Activity context, Intent it) {
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(it);
    }

    /**
     * 页面跳转, 不检查网络
     * @param context Activity
     * @param it  跳转的Activity
     * @param requestCode  回来时的requestCode
     */
    public static void toAnotherActivityForResult(Activity context, Intent it, int requestCode) {
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivityForResult(it, requestCode);
    }
}
