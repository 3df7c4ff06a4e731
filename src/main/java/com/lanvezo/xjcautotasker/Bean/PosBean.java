/*
 * Immutable pair of the two halves of one imported line. Both values are set once by the
 * constructor and only read afterwards.
 */
package com.lanvezo.xjcautotasker.Bean;

/** One imported "user----password" line (AutoSettingActivity). */
public class PosBean {
    private String userName;
    private String password;

    public PosBean(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
