/*
 * Chainable wrapper that builds either a message dialog or a single-choice list dialog from one
 * shared layout. builder() inflates the layout and caches its views in fields. The setters only
 * change those views and record which buttons were configured. show() then works out button and
 * divider visibility from those flags before displaying, so visibility is decided at show time
 * rather than in each setter.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

/**
 * iOS风格的提示框. builder() (或列表形式的 builder1()) 须在其它方法之前调用.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private ListView lv_items;
    private View v_line;
    private Button btn_neg;
    private Button btn_pos;
    private View img_line;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    /**
     * Only the display is captured here; no views exist until builder() runs.
     */
    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        lv_items = (ListView) view.findViewById(R.id.lv_items);
        v_line = view.findViewById(R.id.v_line);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The card is 85% of the screen width, so a 1080 px wide display gives 918 px. The height
        // follows the content.
        lLayout_bg.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** 列表选择框: 标题 + 单选列表, 点击一项即关闭 */
    public AlertDialog builder1() {
        builder();
        // builder1 turns the same layout into a list dialog. The list is shown, the separator line
        // is hidden, and touching outside closes it.
        lv_items.setVisibility(View.VISIBLE);
        v_line.setVisibility(View.GONE);
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        // An empty string becomes a placeholder title. Null does not match and is passed straight
        // to setText.
        txt_title.setText("".equals(title) ? "标题" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setVisibility(View.VISIBLE);
        txt_msg.setText("".equals(msg) ? "内容" : msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /** 以选中文字标记当前项的单选列表 */
    public AlertDialog setSingleChoiceItems(final String[] items, final String checked,
                                            final DialogInterface.OnClickListener listener) {
        // The row layout's tv_item must be a CompoundButton, since getView casts it to set the
        // checked state.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_alert_dialog, R.id.tv_item, items) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((android.widget.CompoundButton) v.findViewById(R.id.tv_item)).setChecked(items[position].equals(checked));
                return v;
            }
        };
        return setSingleChoiceItem(adapter, listener);
    }

    /** 以给定行布局(根为TextView)显示的列表 */
    public AlertDialog setSingleChoiceItems(String[] items, int layoutRes,
                                            DialogInterface.OnClickListener listener) {
        return setSingleChoiceItem(new ArrayAdapter<String>(context, layoutRes, items), listener);
    }

    public AlertDialog setSingleChoiceItem(ListAdapter adapter, final DialogInterface.OnClickListener listener) {
        lv_items.setAdapter(adapter);
        lv_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs before dismissal and receives the Dialog as its
                // DialogInterface plus the tapped position. Nothing records the choice afterwards.
                listener.onClick(dialog, position);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText("".equals(text) ? "确定" : text);
        // DismissClick runs the listener and then closes the dialog, so each configured button
        // closes it.
        btn_pos.setOnClickListener(new DismissClick(dialog, listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        btn_neg.setText("".equals(text) ? "取消" : text);
        btn_neg.setOnClickListener(new DismissClick(dialog, listener));
        return this;
    }

    /** 只关闭对话框的"取消"按钮 */
    public AlertDialog setNegativeButton() {
        return setNegativeButton("取消", null);
    }

    private void setLayout() {
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider between the buttons is shown only when both buttons are.
        img_line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        // A plain message dialog with no buttons gets a default confirm button so it can still be
        // closed. List dialogs are exempt because tapping an item closes them.
        if (!showPosBtn && !showNegBtn && lv_items.getVisibility() != View.VISIBLE) {
            setPositiveButton("确定", null);
            // Visibility was already computed above from the old flag, so the fallback button must
            // be made visible explicitly.
            btn_pos.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility depends on every setter having run, so it is applied here, right before
        // showing.
        setLayout();
        dialog.show();
    }
}
