/*
 * Result subtype wrapping one WeatherEntity with temperature, weather and suggestion, all strings;
 * temperature is text, so any unit or symbol stays as stored.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class Weathers extends Result {
    private WeatherEntity weatherEntity;

    public WeatherEntity getWeatherEntity() {
        return weatherEntity;
    }

    public class WeatherEntity implements Serializable {
        private String temperature;
        private String weather;
        private String suggestion;

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getSuggestion() {
            return suggestion;
        }
    }
}
