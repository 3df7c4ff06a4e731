/*
 * Holds the per-action parameters that Gson reads back from an ActionBean's detail string, as
 * AutoUtils.getMarkString does. Fields missing from the JSON keep Java defaults: 0 for the ints
 * and null for the references. Flow actions nest whole ActionBean objects here, so one detail
 * string can carry a tree of actions whose own detail fields are further JSON strings.
 */
package com.lanvezo.xjcautotasker.ActionDetailBean;

import com.lanvezo.xjcautotasker.Bean.SQL.ActionBean;

import java.util.List;

/**
 * The JSON kept in ActionBean.detail: the aimed position, the text and number an action takes,
 * the target app or automation, its image and the nested actions of flow actions.
 */
public class DetailBean {
    /**
     * Screen coordinates. getMarkString prints them as "(x,y)" for position actions even when both
     * are 0, because it does not check them for zero.
     */
    private int x;
    private int y;
    private String text;
    /**
     * For the one-line description, 0 counts as unset: getMarkString appends " [num]" only when
     * num is nonzero.
     */
    private int num;
    private String packName;
    private String autoID;
    private String imgPath;
    /**
     * These are the nested branch actions and the ordered child list of flow actions. Each is a
     * full ActionBean, carrying its own actionType, delay and detail JSON.
     */
    private ActionBean doActonBean;
    private ActionBean IFActionBean;
    private ActionBean elseActionBean;
    private List<ActionBean> actionBeanList;

    /**
     * A no-argument constructor lets Gson create an instance before it fills the fields from the
     * JSON.
     */
    public DetailBean() {
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public ActionBean getDoActonBean() {
        return doActonBean;
    }

    public ActionBean getIFActionBean() {
        return IFActionBean;
    }

    public void setIFActionBean(ActionBean IFActionBean) {
        this.IFActionBean = IFActionBean;
    }

    public ActionBean getElseActionBean() {
        return elseActionBean;
    }

    public void setElseActionBean(ActionBean elseActionBean) {
        this.elseActionBean = elseActionBean;
    }

    public List<ActionBean> getActionBeanList() {
        return actionBeanList;
    }

    public void setActionBeanList(List<ActionBean> actionBeanList) {
        this.actionBeanList = actionBeanList;
    }
}
