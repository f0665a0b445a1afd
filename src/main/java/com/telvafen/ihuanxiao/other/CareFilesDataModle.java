/*
 * Builds the rows of the health-record swipe list from string-array resources and then fills them
 * from a server JSON response. initValue makes one item per care_files_info entry. It uses
 * getState, which checks membership in the care_files array, to set each row's state and row type.
 * getJsonData then walks that list in place: it copies "healthUser" fields into matching rows,
 * sets the title of the "please choose" row that follows some groups, and inserts deletable rows
 * for past-history and medication entries. The resource order matters, because several JSON
 * branches write to the row directly after their group.
 */
package com.telvafen.ihuanxiao.other;

import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康档案侧滑list填充数据
 *
 */
public class CareFilesDataModle {

    /**
     * 初始化StringArr中的数据
     */
    public static ArrayList<CareFilesDataItem> initValue(Context context, String value, String key) {
        // The array order becomes the row order, and getJsonData expects a please_choose entry
        // right after some groups.
        String[] StringArr = context.getResources().getStringArray(R.array.care_files_info);
        ArrayList<CareFilesDataItem> mValue = new ArrayList<CareFilesDataItem>();
        for (int i = 0; i < StringArr.length; i++) {
            CareFilesDataItem mItem = new CareFilesDataItem();

            mItem.group = StringArr[i];
            mItem.title = StringArr[i];
            mItem.isDelete = false;
            // state is true when the entry is absent from care_files, so it reflects membership in
            // that second array.
            mItem.state = getState(context, StringArr[i]);
            // With a null key no row gets a value; otherwise each entry equal to key, duplicates
            // included, receives the same value.
            if (key != null) {//判断是否为null
                if (key.equals(StringArr[i])) {//判断title匹配
                    mItem.value = value;//给value赋值
                }
            }
            // Row type: the placeholder row gets TWO, and one literal text plus two resources get
            // THREE. Other rows get ONE only when getState is true; otherwise mEnum keeps whatever
            // the new item starts with.
            if (StringArr[i].equals(context.getString(R.string.please_choose))) {
                mItem.mEnum = SwipeListEnum.mEnum.TWO;
            } else if (StringArr[i].equals("修改血糖状况") || StringArr[i].equals(context.getString(R.string.add_past_history)) || StringArr[i].equals(context.getString(R.string.add_medication))) { //判断是否显示第三个item
                mItem.mEnum = SwipeListEnum.mEnum.THREE;
            } else {
                if (getState(context, StringArr[i])) {
                    mItem.mEnum = SwipeListEnum.mEnum.ONE;
                }
            }
            mValue.add(mItem);
        }
        return mValue;
    }

    /**
     * 判断group是否为箭头样式
     */
    public static boolean getState(Context context, String group) {
        // Returns false as soon as group matches any care_files entry, and true otherwise,
        // including for an empty array; group must be non-null because equals is called on it.
        String[] StringArr = context.getResources().getStringArray(R.array.care_files);
        for (int i = 0; i < StringArr.length; i++) {
            if (group.equals(StringArr[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取网络数据对Item的value和title赋值
     */
    public static ArrayList<CareFilesDataItem> getJsonData(Context context, ArrayList<CareFilesDataItem> mItem, JSONObject jsonObject) {

        try {
            // object is null when "healthUser" is missing or not an object, so the profile
            // branches below need it present.
            JSONObject object = jsonObject.optJSONObject("healthUser");
            // size() is re-read on each pass, so rows inserted below are visited too; they use
            // entry names as group, which only match a branch if a name equals a label.
            for (int i = 0; i < mItem.size(); i++) {
                if (mItem.get(i).group.equals(context.getString(R.string.care_role))) {
                    mItem.get(i).value = object.optString("appellation");
                } else if (mItem.get(i).group.equals(context.getString(R.string.care_gender))) {
                    mItem.get(i).value = object.optString("sex");
                } else if (mItem.get(i).group.equals(context.getString(R.string.care_age))) {
                    // Keeps the text before the first space, e.g. "1980-05-01 00:00:00" gives
                    // "1980-05-01"; a missing field gives "".
                    mItem.get(i).value = object.optString("birthday").split(" ")[0];
                } else if (mItem.get(i).group.equals(context.getString(R.string.care_name))) {
                    mItem.get(i).value = object.optString("name");
                } else if (mItem.get(i).group.equals(context.getString(R.string.care_height))) {
                    // The unit is appended even when the field is absent, giving just "cm" (or
                    // "kg" below).
                    mItem.get(i).value = object.optString("stature") + "cm";
                } else if (mItem.get(i).group.equals(context.getString(R.string.care_weight))) {
                    mItem.get(i).value = object.optString("weight") + "kg";
                } else if (mItem.get(i).group.equals(context.getString(R.string.physical_conditions)) && mItem.get(i + 1).group.equals(context.getString(R.string.please_choose))) {
                    String choose = "";
                    choose += object.optString("physiclalStatus");
                    // A blank status leaves the placeholder row's title unchanged.
                    if (!choose.trim().isEmpty()) {
                        mItem.get(i + 1).title = choose;
                    }
                } else if (mItem.get(i).group.equals(context.getString(R.string.care_diet)) && mItem.get(i + 1).group.equals(context.getString(R.string.please_choose))) {
                    String choose = "";
                    choose += object.optString("eatingHabits");
                    if (!choose.trim().isEmpty()) {
                        mItem.get(i + 1).title = choose;
                    }
                } else if (mItem.get(i).group.equals(context.getString(R.string.mental_health)) && mItem.get(i + 1).group.equals(context.getString(R.string.please_choose))) {
                    String choose = "";
                    choose += object.optString("mentalHealth");
                    if (!choose.trim().isEmpty()) {
                        mItem.get(i + 1).title = choose;
                    }
                } else if (mItem.get(i).group.equals(context.getString(R.string.hyperglycemic_condition))) {
                    // Each entry with a non-empty name and an "Id" overwrites the next row's title
                    // and id, so the last such entry wins.
                    JSONArray array = jsonObject.optJSONArray("healthUserStatusList");
                    for (int j = 0; array != null && j < array.length(); j++) {
                        // getString throws JSONException when "name" is missing; that ends the
                        // walk through the catch below.
                        if (!array.getJSONObject(j).getString("name").isEmpty() && array.getJSONObject(j).has("Id")) {
                            mItem.get(i + 1).title = array.getJSONObject(j).getString("name");
                            mItem.get(i + 1).id = array.getJSONObject(j).getInt("Id");
                        }
                    }
                } else if (mItem.get(i).group.equals(context.getString(R.string.past_history))) {
                    JSONArray array = jsonObject.optJSONArray("medicalHistoryList");
                    for (int j = 0; array != null && j < array.length(); j++) {
                        if (!array.getJSONObject(j).getString("name").isEmpty() && array.getJSONObject(j).has("Id")) {
                            CareFilesDataItem item = new CareFilesDataItem();
                            item.id = array.getJSONObject(j).getInt("Id");//设置ID号，方便删除
                            item.group = array.getJSONObject(j).getString("name");
                            item.title = array.getJSONObject(j).getString("name");
                            item.state = true;
                            item.isDelete = true;//设置为删除状态
                            item.mChoice = 1;//设置是删除哪个表单
                            // Inserting each entry at i + 1 reverses their order: entries A then B
                            // give rows group, B, A. mChoice 1 marks history rows and 2 marks
                            // medication rows.
                            mItem.add(i + 1, item);
                        }
                    }
                } else if (mItem.get(i).group.equals(context.getString(R.string.medication))) {
                    JSONArray array = jsonObject.optJSONArray("dosageList");
                    for (int j = 0; array != null && j < array.length(); j++) {
                        if (!array.getJSONObject(j).getString("medicine").isEmpty() && array.getJSONObject(j).has("Id")) {
                            CareFilesDataItem item = new CareFilesDataItem();
                            item.id = array.getJSONObject(j).getInt("Id");//设置ID号，方便删除
                            item.group = array.getJSONObject(j).getString("medicine");
                            item.title = array.getJSONObject(j).getString("medicine");
                            item.state = true;
                            item.isDelete = true;//设置为删除状态
                            item.mChoice = 2;//设置是删除哪个表单
                            mItem.add(i + 1, item);
                        }
                    }
                } else if (mItem.get(i).group.equals(context.getString(R.string.daily_smoking_amount))) {//每日吸烟支数
                    // optInt falls back to 0 for a missing field, which then shows as "". A value
                    // of 5 shows "5", while -1 is blanked to "".
                    mItem.get(i).value = object.optInt("dailySmoking", 0) >= 0 ? object.optString("dailySmoking") : "";
                } else if (mItem.get(i).group.equals(context.getString(R.string.daily_alcohol_consumption))) {//每日饮酒两数
                    mItem.get(i).value = object.optInt("dailyDrinking", 0) >= 0 ? object.optString("dailyDrinking") : "";
                } else if (mItem.get(i).group.equals(context.getString(R.string.week_exercise))) {//每周运动次数
                    mItem.get(i).value = object.optInt("weeklyExercise", 0) >= 0 ? object.optString("weeklyExercise") : "";
                } else if (mItem.get(i).group.equals(context.getString(R.string.exercise_time))) {//每次运动时长
                    mItem.get(i).value = object.optInt("exerciseMinute", 0) >= 0 ? object.optString("exerciseMinute") : "";
                }
            }
        } catch (JSONException e) {
            // A non-object entry ends the loop here. Later rows keep their
            // earlier values, and the partly filled list is still returned.
            e.printStackTrace();
        }

        // The same list instance that was passed in is returned, now modified.
        return mItem;
    }

}
