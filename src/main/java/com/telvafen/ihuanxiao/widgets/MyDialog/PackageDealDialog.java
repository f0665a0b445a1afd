/*
 * Builds a dialog that shows an agreement title, HTML content in a WebView and a single confirm
 * button, using chained setters that each return this. builder() must run first, because it
 * inflates the layout and creates the Dialog; until then every view field and dialog are null and
 * the other setters would fail. A typical order is builder(), setTitle, setPositiveButton,
 * optionally setCancelable, then show().
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class PackageDealDialog {
    private Context context;
    private Dialog dialog;
    private TextView txv_read;
    private Display display;
    private TextView txv_buyxieyi;
    private WebView web_package;
    ProgressDialog progressDialog;

    public PackageDealDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Calling builder() again inflates a fresh layout and replaces the dialog and view fields, so
     * settings made before the second call are lost.
     */
    public PackageDealDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_packagedeal, null);
        txv_buyxieyi= (TextView) view.findViewById(R.id.txv_buyxieyi);
        txv_read= (TextView) view.findViewById(R.id.txv_read);
        web_package= (WebView)view.findViewById(R.id.web_package);
        setWebStyle();
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public PackageDealDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The label is fixed here; the listener runs before dismiss, so if it throws, the dialog stays
     * open, and a null listener only fails when the button is pressed.
     */
    public PackageDealDialog setPositiveButton(final View.OnClickListener listener) {
        txv_read.setText("我已阅读");
        txv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    /**
     * The url argument is loaded as the HTML markup itself, with a null base URL and UTF-8
     * encoding, not fetched as an address.
     */
    public PackageDealDialog setTitle(String url,String title){
        txv_buyxieyi.setText(title);
        web_package.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        return this;
    }

    public void show() {
        dialog.show();
    }
    /**
     * Called from builder() right after the WebView is found, so the settings apply before any
     * content is loaded.
     */
    private void setWebStyle() {
        web_package.getSettings().setLoadsImagesAutomatically(true);
        web_package.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_package.getSettings().setBuiltInZoomControls(false);
    }
}
