package com.lanvezo.xjcautotasker.Bean;

/**
 * Asks MyApp to show or hide one of the float windows.
 */
public class SetFloatBean {
    private InitFloatBean.FloatType floatType;
    private boolean show;

    public SetFloatBean(InitFloatBean.FloatType floatType, boolean show) {
        this.floatType = floatType;
        this.show = show;
    }

    public InitFloatBean.FloatType getFloatType() {
        return floatType;
    }

    public boolean isShow() {
        return show;
    }
}
