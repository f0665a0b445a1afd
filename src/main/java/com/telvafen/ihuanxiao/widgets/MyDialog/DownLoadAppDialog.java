/*
 * Checks for a newer app build in two stages: first through the PgyUpdateManager listener, then,
 * if that reports no update, through an HTTP GET to a version endpoint. Both stages compare the
 * remote version code with BaseActivity.getVersionCode(), so the Activity passed in must be a
 * BaseActivity. A newer build leads to a confirmation dialog in the first stage or to UpdateManger
 * in the second. Otherwise the optional noUpdateTips text is toasted. postUpdate reads mContext,
 * which only pgyUpdate sets.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.UpdateManger;
import com.telvafen.ihuanxiao.bean.UpdateAppResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DownLoadAppDialog {
	public Activity mContext;
	
	/**
	 * 蒲公英检查更新
	 * @param context
	 */
	public void pgyUpdate(Activity context){
		// A null tip means nothing is shown when no update is found.
		pgyUpdate(context,null);
	}

	/**
	 * 蒲公英检查更新
	 * @param context
	 * @param noUpdateTips 无更新时的提示信息
	 */
	public void pgyUpdate(Fragment context,String noUpdateTips){
		// The Fragment's host Activity is used, and it must be a BaseActivity for the version
		// cast.
		pgyUpdate(context.getActivity(),noUpdateTips);
	}
	/**
	 * 蒲公英检查更新
	 * @param context
	 * @param noUpdateTips 无更新时的提示信息
	 */
	public void pgyUpdate(Activity context,final String noUpdateTips){
		// Kept in a field so the listener callbacks and postUpdate, which run later, can reach the
		// Activity.
		mContext = context;
    	PgyUpdateManager.register(context,new UpdateManagerListener(){

			@Override
			public void onUpdateAvailable(String result) {
				UpdateAppResult app = new Gson().fromJson(result,UpdateAppResult.class);
				// The update is offered only when the build is strictly newer. For example, remote
				// 12 against local 11 shows the dialog, while 11 against 11 falls through to the
				// tip toast.
				int Code = app.getData().getVersionCode();
				// 将新版本信息封装到AppBean中
				if(Code>((BaseActivity)mContext).getVersionCode()){
					// Parsed from the same result string to supply the download URL for the
					// positive button.
					final AppBean appBean = getAppBeanFromString(result);
					new AlertDialog(mContext).builder()
							.setTitle("有最新的软件包哦，亲快下载吧~")
							.setMsg("点击确定更新")
							.setPositiveButton("确定",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UpdateManagerListener.startDownloadTask(
								mContext,
								appBean.getDownloadURL());
					}
					}).setNegativeButton("取消", new View.OnClickListener() {
							// An empty handler: cancelling starts no download.
							@Override
							public void onClick(View v) {
							}
							}).show();
				}else{
					if(noUpdateTips!=null && !"".equals(noUpdateTips)){
						Toast.makeText(context, noUpdateTips, Toast.LENGTH_LONG).show();
					}
				}
			}
			
			// The tips are passed along so the server check decides whether to toast.
			@Override
			public void onNoUpdateAvailable() {
				//蒲公英上没有检查到更新时 Tips
				postUpdate(noUpdateTips);
			}
    	});
    }

	public void postUpdate(final String noUpdateTips){
		OkHttpUtils
				.get()
				.url("https://api.example:8446/app/service/v31/home/version")
				.addParams("appType", "apk")
				.addParams("environmentType", "production")
				.build()
				.execute(new Callback() {
					@Override
					public Object parseNetworkResponse(Response response, int id) throws Exception {
						// The body is returned as a String and arrives in onResponse as the Object
						// that is cast back.
						String body = response.body().string();
						return body;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if(noUpdateTips!=null && !"".equals(noUpdateTips)){
							Toast.makeText(mContext,noUpdateTips,Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onResponse(Object response, int id) {
						try {
							JSONObject js = new JSONObject((String)response);
							int localCode = ((BaseActivity)mContext).getVersionCode();
							if(js.getBoolean("success")){
								// appversion is a JSON string nested inside the response, so it is
								// parsed a second time. Its versionCode is also a string,
								// converted with Integer.valueOf.
								JSONObject appversion = new JSONObject(js.getString("appversion"));
								int versionCode = Integer.valueOf(appversion.getString("versionCode"));
								String url = appversion.getString("url");
								// For example, local 11 against server 12 hands the url to
								// UpdateManger. An equal or lower server code shows the tip
								// instead.
								if(localCode<versionCode){
									UpdateManger updateManger = new UpdateManger(mContext, url);
									updateManger.checkUpdateInfo();
								}else {
									if(noUpdateTips!=null && !"".equals(noUpdateTips)){
										Toast.makeText(mContext,noUpdateTips,Toast.LENGTH_SHORT).show();
									}
								}
							}else{
								// A response with success false is treated the same as having no
								// update.
								if(noUpdateTips!=null&&!noUpdateTips.isEmpty()){
									Toast.makeText(mContext,noUpdateTips,Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							// A missing key, a non-numeric versionCode or a failed cast lands here
							// and also counts as no update.
							if(noUpdateTips!=null && !"".equals(noUpdateTips)){
								Toast.makeText(mContext,noUpdateTips,Toast.LENGTH_SHORT).show();
							}
							e.printStackTrace();
						}
					}
				});
	}
}
