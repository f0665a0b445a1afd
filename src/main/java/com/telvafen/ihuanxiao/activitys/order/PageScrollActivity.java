/*
 * Shows a swipeable gallery of the options in an item passed as JSON. initView reads the "entity"
 * string extra, walks its "options" array and fills five parallel lists, so index i of each list
 * describes option i. The URL list feeds the pager adapter, and the other lists fill the text
 * views whenever the pager reports scrolling. The back view simply finishes the activity.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.PhotoPagerAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ClickTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageScrollActivity extends BaseActivity {

    private ViewPager viewPager;
    private ClickTextView iv_back;
    private TextView tvNum;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_marketPrice;
    private TextView tv_minOptionPrice;

    /**
     * All five lists stay the same length, because each loop pass adds to every list with no call
     * that can throw between those adds; the scroll callback relies on this when it indexes them
     * all by the same position.
     */
    private ArrayList<String> urlList = new ArrayList<String>();
    private ArrayList<String> name = new ArrayList<String>();
    private ArrayList<String> content = new ArrayList<String>();
    private ArrayList<String> marketPrice = new ArrayList<String>();
    private ArrayList<String> minOptionPrice = new ArrayList<String>();
    String[] urls = new String[0];


    @Override
    public int getLayoutId() {
        return R.layout.pageimage;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        iv_back=(ClickTextView) findViewById(R.id.iv_back);
        tvNum=(TextView) findViewById(R.id.tv_num);
        tv_name=(TextView) findViewById(R.id.tv_name);
        tv_content=(TextView) findViewById(R.id.tv_content);
        tv_marketPrice=(TextView) findViewById(R.id.tv_marketPrice);
        tv_minOptionPrice=(TextView) findViewById(R.id.tv_minOptionPrice);
        // If the extra is missing or is not valid JSON with an "options" array, the catch below
        // prints the error and the lists keep only the options added before the failure, possibly
        // none.
        String entity=getIntent().getStringExtra("entity");
        try {
            JSONObject json=new JSONObject(entity);
            JSONArray qq=json.getJSONArray("options");
            for (int i = 0; i < qq.length(); i++) {
                JSONObject item=qq.getJSONObject(i);
                String strName=item.optString("name");
                String strContent=item.optString("content");
                String strMarketPrice=item.optString("marketPrice");
                // optString returns an empty string for a missing key, so the replace calls below
                // never see null.
                String strMinOptionPrice=item.optString("minOptionPrice");
                // Only these exact sequences are removed, and any other markup stays in the text.
                // For example, "<p>a&nbsp;b</p>" becomes "ab".
                strContent=strContent.replace("<p>","");
                strContent=strContent.replace("</p>","");
                strContent=strContent.replace("<br/>","");
                strContent=strContent.replace("&nbsp;","");
                String url = item.optString("photoUrl");
                // A missing or empty "photoUrl" yields an empty string, which takes the
                // placeholder branch, so every option still gets exactly one URL.
                if (url != null && !url.equals("")) {
                    urlList.add(url);
                }else{
                    // fall back to the default placeholder drawable
                    url="drawable://" + R.drawable.image_placeholder;
                    urlList.add(url);
                }
                name.add(strName);
                content.add(strContent);
                marketPrice.add(strMarketPrice);
                minOptionPrice.add(strMinOptionPrice);
            }
        }catch (Exception e){e.printStackTrace();}

        // Built only after the loop so the adapter sees the complete URL list.
        PhotoPagerAdapter viewPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), urlList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a one-based counter; for example, position 0 with three photos gives
                // "1/3".
                tvNum.setText(String.valueOf(position+1)+"/"+urlList.size());
                tv_name.setText(name.get(position));
                tv_content.setText(content.get(position));
                tv_marketPrice.setText("市场价"+marketPrice.get(position));
                // setFlags replaces all paint flags with just anti-aliasing plus strike-through,
                // and it is reapplied on every scroll callback.
                tv_marketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_minOptionPrice.setText("￥"+minOptionPrice.get(position));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    private void initParam() {

    }
}
