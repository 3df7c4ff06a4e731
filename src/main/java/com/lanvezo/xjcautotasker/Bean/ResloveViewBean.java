package com.lanvezo.xjcautotasker.Bean;

/**
 * Event: MyApp opens the view chooser.
 */
public class ResloveViewBean {
    public ResloveViewBean() {
    }
}
