/*
 * A dialog with a circular progress bar, a play button, a close button and a timer view. Its views
 * are looked up in onCreate, which runs on the first show, so both public entry points call show()
 * before they touch those fields. The cancelAble flag decides whether touches and the back key
 * reach Dialog's default handling.
 */
package com.telvafen.ihuanxiao.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class VoiceDialog extends Dialog {
    private Context context;
    private LinearLayout lyrame;
    private Boolean cancelAble = true;
    public CustomCircleProgressBar voice_progressbar ;
    public ImageView img_playrecord;
    public ImageView img_close,img_voice;
    public TextView tv_voice_time;
    public VoiceDialog(Context context,Boolean cancelAble) {

        super(context, R.style.comm_load_dialog);
        this.context = context;
        this.cancelAble = cancelAble;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_dialog);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        //初始化控件
        lyrame = (LinearLayout)this.findViewById(R.id.ll_voiceDialog);
        voice_progressbar =(CustomCircleProgressBar)this.findViewById(R.id.voice_progressbar);
        img_playrecord = (ImageView)this.findViewById(R.id.img_playrecord);
        // The layout view is a Chronometer held through its TextView supertype, so timer methods
        // need a cast back to Chronometer.
        tv_voice_time = (Chronometer)this.findViewById(R.id.tv_voice_time);
        img_close = (ImageView)this.findViewById(R.id.img_close);
        img_voice = (ImageView)this.findViewById(R.id.img_voice);
        lyrame.setGravity(Gravity.CENTER);


    }
    /**
     * 弹出来音提示框
     * @param posClicker
     */

    public void showVoiceDialog(View.OnClickListener posClicker) {
        // show() must come first: until onCreate has run, img_close and img_playrecord are still
        // null. One listener serves both buttons, so it has to tell them apart by the view it
        // receives.
        this.show();
        //绑定点击事件
        img_close.setOnClickListener(posClicker);
        img_playrecord.setOnClickListener(posClicker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false skips Dialog.onTouchEvent, which is where a touch outside the dialog
        // would cancel it.
        if (!cancelAble) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is held back when the dialog is not cancelable; every other key falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!cancelAble) {
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    public void StartVoice(){
        this.show();
        // This call comes after show(), so voice_progressbar has been found; what the two
        // arguments mean is up to CustomCircleProgressBar.
        voice_progressbar.setProgress(100,10000);
    }

}
