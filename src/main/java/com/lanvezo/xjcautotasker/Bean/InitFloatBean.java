package com.lanvezo.xjcautotasker.Bean;

/**
 * Asks MyApp to build one of the float windows.
 */
public class InitFloatBean {
    public enum FloatType {
        menu, pause, action, swipPlus
    }

    private FloatType floatType;

    public InitFloatBean(FloatType floatType) {
        this.floatType = floatType;
    }

    public FloatType getFloatType() {
        return floatType;
    }
}
