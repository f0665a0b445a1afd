/*
 * Loads a province, city and district hierarchy from a JSON asset once, into three parallel static
 * lists, and shows them in the shared picker window. getInstance parses on its first call using
 * the application context, and on every call weakly records the calling Activity so the picker can
 * be anchored to that Activity's window. mOpv must be set by the caller before OpenAreaChoice,
 * which maps the given names to indexes so they are preselected.
 */
package com.telvafen.ihuanxiao.Utils;

import android.app.Activity;
import android.content.Context;

import com.telvafen.ihuanxiao.widgets.OptionsPopupWindow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择: 从 assets/area.json 读出省、市、区三级列表, 用 mOpv (由页面创建) 弹出选择.
 */
public class AreaChangeUtils {
    /**
     * Index p lines up across the three lists: mListCiry.get(p) holds the city names of province
     * p, and mListArea.get(p).get(c) holds the district names of city c in that province.
     */
    public static List<String> mListProvince = new ArrayList<>();
    public static List<List<String>> mListCiry = new ArrayList<>();
    public static List<List<List<String>>> mListArea = new ArrayList<>();
    public static OptionsPopupWindow mOpv;

    private static AreaChangeUtils instance;
    private WeakReference<Activity> activityRef;

    private AreaChangeUtils(Context context) {
        try {
            InputStream in = context.getAssets().open("area.json");
            byte[] buf = new byte[in.available()];
            in.read(buf);
            in.close();
            JSONArray provinces = new JSONArray(new String(buf, "UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                mListProvince.add(province.getString("name"));
                JSONArray cities = province.getJSONArray("city");
                List<String> cityNames = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityNames.add(city.getString("name"));
                    JSONArray areas = city.getJSONArray("area");
                    List<String> areaNames = new ArrayList<>();
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames.add(areas.getString(k));
                    }
                    cityAreas.add(areaNames);
                }
                mListCiry.add(cityNames);
                mListArea.add(cityAreas);
            }
        } catch (Exception e) {
            // A read or parse error is printed and swallowed, so the lists can be left empty or
            // partly filled.
            e.printStackTrace();
        }
    }

    public static synchronized AreaChangeUtils getInstance(Context context) {
        if (instance == null) {
            // Reading assets needs only the application context, so the singleton keeps no
            // reference to an Activity.
            instance = new AreaChangeUtils(context.getApplicationContext());
        }
        // The context must be an Activity or the cast throws; the reference is replaced on every
        // call, so the picker opens over the most recent caller.
        instance.activityRef = new WeakReference<>((Activity) context);
        return instance;
    }

    /** 弹出选择, 预选给定的省市区 (找不到的一级选第一项). */
    public void OpenAreaChoice(String province, String city, String area) {
        // indexOf gives -1 for a missing name and max turns it into 0, e.g. an unknown city
        // selects the first city of province p; empty lists make get throw.
        int p = Math.max(mListProvince.indexOf(province), 0);
        int c = Math.max(mListCiry.get(p).indexOf(city), 0);
        int a = Math.max(mListArea.get(p).get(c).indexOf(area), 0);
        mOpv.setPicker(mListProvince, mListCiry, mListArea);
        mOpv.setSelectOptions(p, c, a);
        // get() returns null once the recorded Activity has been collected.
        mOpv.showAtBottom(activityRef.get().getWindow().getDecorView());
    }
}
