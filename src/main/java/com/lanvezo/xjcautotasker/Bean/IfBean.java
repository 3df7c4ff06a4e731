package com.lanvezo.xjcautotasker.Bean;

/**
 * A condition for CheckIfAction: the action type, the text to look for and, for the waiting
 * types, the seconds to wait.
 */
public class IfBean {
    private String type;
    private String text;
    private int num;

    public IfBean() {
    }

    public IfBean(String type, String text, int num) {
        this.type = type;
        this.text = text;
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getNum() {
        return num;
    }
}
