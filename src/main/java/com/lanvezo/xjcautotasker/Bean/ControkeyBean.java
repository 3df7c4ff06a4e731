package com.lanvezo.xjcautotasker.Bean;

/**
 * A bound key was pressed; keyValue is the binding key ("vlume_up", "long_back", ...).
 */
public class ControkeyBean {
    private String keyValue;

    public ControkeyBean(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
