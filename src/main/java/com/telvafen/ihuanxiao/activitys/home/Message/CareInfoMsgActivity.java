/*
 * Shows a care message passed in through the intent and reads it aloud with the platform
 * text-to-speech engine. The message text and its time come from intent extras and are put into
 * the text views, and the same text is what the play button speaks. The speech engine is created
 * in initView, set to Chinese once its asynchronous init callback reports success, and stopped and
 * shut down in onDestroy.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import butterknife.BindView;
import butterknife.OnClick;
import com.telvafen.ihuanxiao.app.BaseActivity;

import java.util.Locale;

public class CareInfoMsgActivity extends BaseActivity implements TextToSpeech.OnInitListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * content is both displayed and spoken; content and time stay null if the starting intent
     * lacks their extras.
     */
    private String content;
    private String time;
    private TextToSpeech textToSpeech;

    @Override
    protected void onBeforeSetContentLayout() {
        content = getIntent().getStringExtra("service_info");
        time = getIntent().getStringExtra("extras:start_service_time");

    }

    @Override
    public int getLayoutId() {
        return R.layout.acticity_careinfo_msg;
    }

    @Override
    public void initView() {
        tvTime.setText(time);
        tvContent.setText(content);

        initTextToSpeech();
    }

    private void initTextToSpeech() {
        // The activity is its own init listener, so onInit receives the engine status; rate 0.5
        // speaks at half the normal speed while pitch 1.0 keeps the default.
        textToSpeech = new TextToSpeech(this, this);
        textToSpeech.setPitch(1.0f);
        textToSpeech.setSpeechRate(0.5f);
    }

    @Override
    public void initData() {
        tvTitle.setText("关怀消息");
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.tv_play)
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_play:
                // A tap while speech is still playing is ignored, and QUEUE_FLUSH drops anything
                // still queued before speaking.
                if (textToSpeech != null && !textToSpeech.isSpeaking()) {
                    textToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }
}
