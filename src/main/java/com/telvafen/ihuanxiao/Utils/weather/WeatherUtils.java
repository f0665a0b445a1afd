/*
 * Fetches the weather for a city from a remote XML endpoint and writes a one-line summary into a
 * TextView. parseNetworkResponse turns the body stream into a Weather through
 * WeatherPullXmlParser, and onResponse formats its fields.
 */
package com.telvafen.ihuanxiao.Utils.weather;

import android.widget.TextView;

import com.torsatec.library.base.BaseApplication;
import com.telvafen.ihuanxiao.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class WeatherUtils {

    public static void getWeatherForCity(String city, final TextView textView) {
        // textView is final so that the callback can write to it after the request returns.
        OkHttpUtils.post().url("http://wthrcdn.etouch.cn/WeatherApi?city=" + city).build().execute(new Callback<Weather>() {
            @Override
            public Weather parseNetworkResponse(Response response, int id) throws Exception {
                return WeatherPullXmlParser.pull2xml(response.body().byteStream());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and the TextView keeps whatever it held
                // before.
                BaseApplication.showToast(R.string.result_error);
            }

            @Override
            public void onResponse(Weather response, int id) {
                StringBuilder stringBuilder = new StringBuilder();
                // The line is a fixed label, the temperature with °C, the status, two tabs, then a
                // second label and the suggestion.
                stringBuilder.append("设备所在地天气：")
                        .append(response.getWendu()).append("°C ")
                        .append(response.getStatus()).append("\t\t")
                        .append("出现建议：").append(response.getSuggest());

                textView.setText(stringBuilder);

            }
        });
    }

}
