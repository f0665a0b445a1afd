/*
 * Holds the three text values WeatherPullXmlParser takes from a weather response; a field stays
 * null when its tag is absent from the XML.
 */
package com.telvafen.ihuanxiao.Utils.weather;

public class Weather {

    private String wendu;
    private String status;
    private String suggest;

    public String getWendu() {
        return wendu;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
