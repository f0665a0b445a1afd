/*
 * Shows a fixed reference table of blood-pressure values as a five-column grid: initView sets up
 * the grid layout and dividers, then initData flattens the table row by row into one string list
 * and hands it to the adapter.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.RecyclerViewAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.other.MyItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.BindView;

public class BloodPressureHelpActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Each row holds exactly five strings, starting with a range label, so with five grid columns
     * each row of this array lands on exactly one visual row; 11 rows give 55 cells.
     */
    private String[][] item = {
            {"16-20", "115", "70", "110", "65"},
            {"21-25", "115", "73", "110", "70"},
            {"26-30", "115", "76", "112", "72"},
            {"31-35", "120", "78", "114", "72"},
            {"36-40", "124", "80", "116", "74"},
            {"41-45", "128", "82", "120", "76"},
            {"46-50", "132", "84", "124", "78"},
            {"51-55", "134", "84", "128", "80"},
            {"56-60", "138", "86", "132", "80"},
            {"61-65", "142", "88", "136", "82"},
            {"66-70", "146", "90", "140", "84"}
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure_help;
    }

    @Override
    public void initView() {
        setTitle("血压值说明");
        // recyclerView设置属性
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        MyItemDecoration decoration = new MyItemDecoration(this, R.drawable.custom_divider);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        ArrayList<String> list = new ArrayList<>();
        // Rows are appended in order, so the flat list reads left to right and top to bottom, e.g.
        // index 5 is "21-25", the first cell of the second row.
        for (int i = 0; i < item.length; i++) {
            list.addAll(Arrays.asList(item[i]));
        }
        recyclerView.setAdapter(new RecyclerViewAdapter(this, list));
    }
}
