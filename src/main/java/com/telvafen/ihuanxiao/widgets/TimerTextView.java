/*
 * A countdown TextView that keeps a total count of seconds, shows it, and lowers it once a second
 * through itself as a Runnable posted to its own message queue. beginRun starts the chain and
 * stopRun removes any pending post. The chain ends by itself at zero, after the listener has been
 * told.
 */
package com.telvafen.ihuanxiao.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时 TextView: setTimes({天, 时, 分, 秒}), beginRun 后每秒减一, 显示剩余时间,
 * 并把剩余总秒数交给 OnTimerTextListener.
 */
public class TimerTextView extends TextView implements Runnable {

    public interface OnTimerTextListener {
        void onTimer(String strTime);
    }

    private long seconds;
    private boolean run;
    private OnTimerTextListener listener;

    public TimerTextView(Context context) {
        this(context, null);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long[] times) {
        // Folds days, hours, minutes and seconds into one count, so {0,1,2,3} gives
        // ((0*24+1)*60+2)*60+3 = 3723. The array needs at least four elements.
        seconds = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
        show();
    }

    public void setOnTimerTextListener(OnTimerTextListener listener) {
        this.listener = listener;
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        if (!run) {
            run = true;
            // The run guard keeps a second call from starting a second chain that would tick twice
            // a second.
            postDelayed(this, 1000);
        }
    }

    public void stopRun() {
        run = false;
        removeCallbacks(this);
    }

    private void show() {
        // Shows seconds/60 and seconds%60, so 3723 displays as "62:03".
        setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void run() {
        if (!run) {
            return;
        }
        if (seconds > 0) {
            // Keeps the count from going below zero if the chain starts at zero.
            seconds--;
        }
        show();
        // Reaching zero ends the chain, but the listener still receives the final "0" below.
        if (seconds == 0) {
            run = false;
        }
        if (listener != null) {
            // Passes the remaining total seconds as decimal text.
            listener.onTimer(String.valueOf(seconds));
        }
        if (run) {
            postDelayed(this, 1000);
        }
    }
}
