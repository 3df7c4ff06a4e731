package com.lanvezo.xjcautotasker.Bean;

/**
 * Event: the ID was reset; MyApp shows the restart dialog.
 */
public class ResetBean {
    public ResetBean() {
    }
}
