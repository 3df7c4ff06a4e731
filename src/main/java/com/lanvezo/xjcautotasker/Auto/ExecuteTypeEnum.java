/*
 * Defines the two task triggers, manual and timed, each with a display name, description, drawable
 * and three flags: vip, as and show. ExecuteSDK lists only constants whose show flag is true. The
 * setters change fields on the single shared instance of each constant, so any change is seen by
 * every later reader in the process.
 */
package com.lanvezo.xjcautotasker.Auto;

import com.lanvezo.xjcautotasker.R;

public enum ExecuteTypeEnum {
    /**
     * Constructor arguments are, in order: name, detail, drawable, vip, as, show.
     */
    click("手动触发", "手动点击动作才会执行", R.drawable.ex_click, false, false, true),
    time("定时触发", "时间到达后自动触发动作", R.drawable.ex_time, false, false, true);

    ExecuteTypeEnum(String name, String detail, int img, boolean vip, boolean as, boolean show) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.vip = vip;
        this.as = as;
        this.show = show;
    }

    private boolean isSwitch;
    private String name;
    private String detail;
    private int img;
    private boolean vip;
    private boolean as;
    private boolean show;

    public String getName() {
        return name;
    }

    /**
     * Because enum constants are singletons, this renames the trigger everywhere until the process
     * ends.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isAs() {
        return as;
    }

    public void setAs(boolean as) {
        this.as = as;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Clearing this hides the constant from ExecuteSDK's selection list for every later dialog.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
