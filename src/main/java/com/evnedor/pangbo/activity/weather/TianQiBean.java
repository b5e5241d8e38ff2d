package com.evnedor.pangbo.activity.weather;

/**
 * 一天的天气预报: an element of WeatherBean's list. Nothing reads a member of it.
 */
public class TianQiBean {
}
