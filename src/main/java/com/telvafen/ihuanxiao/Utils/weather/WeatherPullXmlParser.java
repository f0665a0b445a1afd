/*
 * Walks the XML stream with a pull parser, event by event until the end of the document, and fills
 * a single Weather object as the matching start tags appear.
 */
package com.telvafen.ihuanxiao.Utils.weather;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * 解析天气接口返回的 XML: 当前温度 (wendu), 今日天气 (第一个 type), 第一条指数建议 (第一个 detail).
 */
public class WeatherPullXmlParser {

    public static Weather pull2xml(InputStream is) throws Exception {
        Weather weather = new Weather();
        XmlPullParser parser = Xml.newPullParser();
        // The stream is read as UTF-8 and is not closed here, so the caller still owns it; parse
        // errors propagate as exceptions.
        parser.setInput(is, "UTF-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // The null checks keep only the first occurrence of each tag, e.g. with two type
                // elements the first one's text wins.
                if ("wendu".equals(name) && weather.getWendu() == null) {
                    // nextText() reads the element's text and leaves the parser on its end tag,
                    // which the next() below then moves past.
                    weather.setWendu(parser.nextText());
                } else if ("type".equals(name) && weather.getStatus() == null) {
                    weather.setStatus(parser.nextText());
                } else if ("detail".equals(name) && weather.getSuggest() == null) {
                    weather.setSuggest(parser.nextText());
                }
            }
            eventType = parser.next();
        }
        return weather;
    }
}
