/*
 * Runs a five-step overlay tutorial with the HighLight library. Each step masks the screen,
 * highlights a view with a rounded rectangle and attaches a layout, then waits for a click on
 * iv_ikwon inside that layout. Each click removes the current overlay and builds the next, so
 * guide leads to guide2, guide3, guide4 and then guide5. The three-argument guide5 records
 * completion through SharePreferencesUtil and calls the listener. mHightLight always holds the
 * overlay currently shown, so each click handler removes the right one. The four-argument guide5
 * runs a single delayed final step on its own.
 */
package com.telvafen.ihuanxiao.other;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.shape.RectLightShape;

public class Guide {

    /**
     * Used to build every overlay and to resolve colors and dp sizes.
     */
    Activity activity;
    HighLight mHightLight;

    public Guide(Activity activity) {
        this.activity = activity;
    }

    public void guide(final View view, final int layout, final HighLight.OnPosCallback onPosCallback, final int RoundWidth, final GuideCompleteListener guideCompleteListener) {

        // The no-argument Handler posts to the calling thread's Looper, so guide must be called
        // from a thread that has one, such as the UI thread; the first step appears 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // RoundWidth is used for both corner radii of the highlight.
                mHightLight = new HighLight(activity)
                        .addHighLight(view, layout, onPosCallback, new RectLightShape(RoundWidth, RoundWidth))
                        .autoRemove(false)
                        .enableNext()
                        .maskColor(activity.getResources().getColor(R.color.qishitransparent));

                // The overlay view exists only after show, so the button lookup must follow it.
                mHightLight.show();

                // Every layout used as a step must contain iv_ikwon, or findViewById returns null
                // and the listener cannot be attached.
                ImageView imageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_ikwon);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing first keeps masks from stacking, because the next step
                        // overwrites mHightLight.
                        mHightLight.remove();

                        guide2(guideCompleteListener);
                    }
                });
            }
        }, 1000);
    }

    private void guide2(final GuideCompleteListener guideCompleteListener) {

        mHightLight = new HighLight(activity)
                .addHighLight(R.id.layout_health, R.layout.guide_2, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // The tip sits a fixed 81 dp from the top, whatever the highlighted view's
                        // position.
                        marginInfo.topMargin = MaDensityUtils.dp2px(activity, 81);
                    }
                }, new RectLightShape(0, 0))
                .addHighLight(R.id.layout_health, R.layout.guide_kwon, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // rectF.top + rectF.height() is the view's bottom edge. For example, top
                        // 100 px, height 200 px and 66 dp at density 2 (132 px) give a margin of
                        // 432 px.
                        marginInfo.topMargin = rectF.top + rectF.height() + MaDensityUtils.dp2px(activity, 66);
                    }
                }, new RectLightShape(0, 0))
                .autoRemove(false)
                .maskColor(activity.getResources().getColor(R.color.qishitransparent));

        mHightLight.show();

        ImageView imageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_ikwon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHightLight.remove();

                guide3(guideCompleteListener);
            }
        });
    }

    private void guide3(final GuideCompleteListener guideCompleteListener) {
        mHightLight = new HighLight(activity)
                .addHighLight(R.id.tv_bloodPressure, R.layout.guide_3, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // A fixed 315 dp offset with 16 dp corner radii, which guide4 repeats for
                        // the report view.
                        marginInfo.topMargin = MaDensityUtils.dp2px(activity, 315);
                    }
                }, new RectLightShape(MaDensityUtils.dp2px(activity, 16), MaDensityUtils.dp2px(activity, 16)))
                .autoRemove(false)
                .maskColor(activity.getResources().getColor(R.color.qishitransparent));
        mHightLight.show();

        ImageView imageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_ikwon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHightLight.remove();

                guide4(guideCompleteListener);
            }
        });
    }

    private void guide4(final GuideCompleteListener guideCompleteListener) {
        mHightLight = new HighLight(activity)
                .addHighLight(R.id.tv_selectreport, R.layout.guide_4, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.topMargin = MaDensityUtils.dp2px(activity, 315);
                    }
                }, new RectLightShape(MaDensityUtils.dp2px(activity, 16), MaDensityUtils.dp2px(activity, 16)))
                .autoRemove(false)
                .maskColor(activity.getResources().getColor(R.color.qishitransparent));
        mHightLight.show();

        ImageView imageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_ikwon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHightLight.remove();

                // Passes tv_location and guide_5 to the final step, which finishes the tutorial.
                guide5(R.id.tv_location, R.layout.guide_5, guideCompleteListener);
            }
        });
    }

    /**
     * Shows the last step immediately, 71 dp from the top, with 14 dp corners.
     */
    public void guide5(final int view, final int layout, final GuideCompleteListener guideCompleteListener) {

        mHightLight = new HighLight(activity)
                .addHighLight(view, layout, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.topMargin = MaDensityUtils.dp2px(activity, 71);
                    }
                }, new RectLightShape(MaDensityUtils.dp2px(activity, 14), MaDensityUtils.dp2px(activity, 14)))
                .autoRemove(false)
                .enableNext()
                .maskColor(activity.getResources().getColor(R.color.qishitransparent));

        mHightLight.show();

        ImageView imageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_ikwon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHightLight.remove();
                // Completion is stored before the listener runs, so the listener already sees the
                // saved flag.
                SharePreferencesUtil.setGuidedApp(activity, 0);

                guideCompleteListener.guideComplete();
            }
        });

    }

    /**
     * Same final step, delayed by duration milliseconds and placed relative to the view. The 18
     * radii are passed as raw pixels, without dp conversion.
     */
    public void guide5(final int view, final int layout, int duration, final GuideCompleteListener guideCompleteListener) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mHightLight = new HighLight(activity)
                        .addHighLight(view, layout, new HighLight.OnPosCallback() {
                            @Override
                            public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                // The tip starts 2 px below the view's bottom; for example, top
                                // 300 and height 40 give 342.
                                marginInfo.topMargin = rectF.top + rectF.height() + 2;
                            }
                        }, new RectLightShape(18, 18))
                        .autoRemove(false)
                        .enableNext()
                        .maskColor(activity.getResources().getColor(R.color.qishitransparent));

                mHightLight.show();

                ImageView imageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_ikwon);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHightLight.remove();
                        SharePreferencesUtil.setGuidedApp(activity, 0);

                        guideCompleteListener.guideComplete();
                    }
                });

            }
        }, duration);

    }

    /**
     * 引导界面完成的监听
     */
    public interface GuideCompleteListener {
        /**
         * Called once, after the final step's button is clicked.
         */
        void guideComplete();
    }
}
