/*
 * Plain entity that ActionBeanDao maps column by column to the ACTION_BEAN table. readEntity
 * passes cursor values to the full constructor in column order. id is the database key and is null
 * until the first insert. actionID must be unique in the table, and autoID links the action to its
 * automation. The primitive fields delay, sortNum and enable can never be null and map to NOT NULL
 * columns.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

/**
 * One action of an automation, stored in ACTION_BEAN (ActionBeanDao). detail is the JSON of
 * DetailBean; unit is "s", "ms" or "" (default unit).
 */
public class ActionBean {
    /**
     * Boxed so that null can mean "not yet inserted". The DAO's hasKey tests exactly this, and
     * updateKeyAfterInsert fills in the new row id.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so inserting a second action with the same actionID fails in
     * SQLite.
     */
    private String actionID;
    private String actionName;
    private String actionType;
    private int delay;
    private int sortNum;
    /**
     * Gson parses this into DetailBean. A null or malformed value makes getMarkString show only
     * the bare name.
     */
    private String detail;
    private String createTime;
    private String autoID;
    private String useTime;
    private String icon;
    private String color;
    private boolean enable;
    private String unit;
    private String uuid;
    private String mark;

    public ActionBean() {
    }

    /**
     * The parameter order must match the DAO's column offsets 0 to 15. Because many neighbouring
     * parameters are Strings, swapping two of them would compile and silently store values in the
     * wrong columns.
     */
    public ActionBean(
            Long id, String actionID, String actionName, String actionType, int delay, int sortNum,
            String detail, String createTime, String autoID, String useTime, String icon,
            String color, boolean enable, String unit, String uuid, String mark) {
        this.id = id;
        this.actionID = actionID;
        this.actionName = actionName;
        this.actionType = actionType;
        this.delay = delay;
        this.sortNum = sortNum;
        this.detail = detail;
        this.createTime = createTime;
        this.autoID = autoID;
        this.useTime = useTime;
        this.icon = icon;
        this.color = color;
        this.enable = enable;
        this.unit = unit;
        this.uuid = uuid;
        this.mark = mark;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActionID() {
        return this.actionID;
    }

    public void setActionID(String actionID) {
        this.actionID = actionID;
    }

    public String getActionName() {
        return this.actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return this.actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAutoID() {
        return this.autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getUseTime() {
        return this.useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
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

    /**
     * Named getEnable rather than isEnable. The DAO calls this getter and binds the column as 1 or
     * 0.
     */
    public boolean getEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMark() {
        return this.mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
