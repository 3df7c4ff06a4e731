package com.lanvezo.xjcautotasker.Bean;

/**
 * One daily time of a "time" automation; its autoTypeDetail is the JSON list of these.
 */
public class TimerBean {
    private int hour;
    private int minute;

    public TimerBean() {
    }

    public TimerBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
