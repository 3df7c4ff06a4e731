/*
 * Plain data holder for one automation, with no logic of its own: 23 private fields, each with a
 * getter and setter, a no-argument constructor and an all-argument constructor that copies its 23
 * parameters into the fields of the same names. Setters store values exactly as given, with no
 * range or null checks, so every rule on these values has to be kept by the code that fills them.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

/**
 * An automation, stored in AUTO_BEAN (AutoBeanDao). Equality is identity; the DAO session's
 * identity scope keeps one instance per row.
 */
public class AutoBean {
    /**
     * Boxed Long so it can be null, unlike the int and boolean fields, which start at 0 and false.
     */
    private Long id;
    /**
     * A string key kept apart from the numeric id; ActionBeanSqlUtil stamps an autoID on each
     * ActionBean and finds the actions of an automation by that string, not by the row id.
     */
    private String autoID;
    private String autoType;
    private String autoName;
    private int repeatNum;
    private String autoTypeDetail;
    /**
     * The getter and setter keep the "is" in their names (getIsEnable and setIsEnable), the same
     * pattern as isShareAuto, isLocked and isRandomRepeat.
     */
    private boolean isEnable;
    private String createTime;
    /**
     * Shares its name with GroupBean.groupID; GroupBeanSqlUtil.searchByID returns null both for a
     * null groupID and for one that matches no row, so code that resolves this value must handle
     * null.
     */
    private String groupID;
    /**
     * phoneWidth and phoneHeight are plain ints with no link between them; both stay 0 unless set.
     */
    private int phoneWidth;
    private int phoneHeight;
    private String uuid;
    private String icon;
    private String color;
    private String other;
    private boolean isShareAuto;
    private String shareUserID;
    private boolean isLocked;
    private String password;
    /**
     * A primitive, so an automation built with the no-argument constructor has sortNum 0.
     */
    private int sortNum;
    private boolean isRandomRepeat;
    /**
     * Nothing here keeps randomMin no greater than randomMax; both are stored as passed and
     * default to 0.
     */
    private int randomMin;
    private int randomMax;

    /**
     * Leaves id and every String field null, every int 0 and every boolean false.
     */
    public AutoBean() {
    }

    /**
     * Parameters follow the field order exactly; callers pass them by position, so swapping two of
     * the same type, such as phoneWidth and phoneHeight or randomMin and randomMax, still compiles
     * and silently stores each value in the other field.
     */
    public AutoBean(
            Long id, String autoID, String autoType, String autoName, int repeatNum,
            String autoTypeDetail, boolean isEnable, String createTime, String groupID,
            int phoneWidth, int phoneHeight, String uuid, String icon, String color, String other,
            boolean isShareAuto, String shareUserID, boolean isLocked, String password,
            int sortNum, boolean isRandomRepeat, int randomMin, int randomMax) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.repeatNum = repeatNum;
        this.autoTypeDetail = autoTypeDetail;
        this.isEnable = isEnable;
        this.createTime = createTime;
        this.groupID = groupID;
        this.phoneWidth = phoneWidth;
        this.phoneHeight = phoneHeight;
        this.uuid = uuid;
        this.icon = icon;
        this.color = color;
        this.other = other;
        this.isShareAuto = isShareAuto;
        this.shareUserID = shareUserID;
        this.isLocked = isLocked;
        this.password = password;
        this.sortNum = sortNum;
        this.isRandomRepeat = isRandomRepeat;
        this.randomMin = randomMin;
        this.randomMax = randomMax;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return this.autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoType() {
        return this.autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getAutoName() {
        return this.autoName;
    }

    public void setAutoName(String autoName) {
        this.autoName = autoName;
    }

    public int getRepeatNum() {
        return this.repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }

    public String getAutoTypeDetail() {
        return this.autoTypeDetail;
    }

    public void setAutoTypeDetail(String autoTypeDetail) {
        this.autoTypeDetail = autoTypeDetail;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getPhoneWidth() {
        return this.phoneWidth;
    }

    public void setPhoneWidth(int phoneWidth) {
        this.phoneWidth = phoneWidth;
    }

    public int getPhoneHeight() {
        return this.phoneHeight;
    }

    public void setPhoneHeight(int phoneHeight) {
        this.phoneHeight = phoneHeight;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getOther() {
        return this.other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public boolean getIsShareAuto() {
        return this.isShareAuto;
    }

    public void setIsShareAuto(boolean isShareAuto) {
        this.isShareAuto = isShareAuto;
    }

    public String getShareUserID() {
        return this.shareUserID;
    }

    public void setShareUserID(String shareUserID) {
        this.shareUserID = shareUserID;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean getIsRandomRepeat() {
        return this.isRandomRepeat;
    }

    public void setIsRandomRepeat(boolean isRandomRepeat) {
        this.isRandomRepeat = isRandomRepeat;
    }

    public int getRandomMin() {
        return this.randomMin;
    }

    public void setRandomMin(int randomMin) {
        this.randomMin = randomMin;
    }

    public int getRandomMax() {
        return this.randomMax;
    }

    public void setRandomMax(int randomMax) {
        this.randomMax = randomMax;
    }
}
