/*
 * Data holder for one notification entry; NoticBeanDao writes it through the getters and reads it
 * through the seven-argument constructor, whose parameters follow the table's column order.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

/**
 * The notification entry of an automation (keyed by autoID), stored in NOTIC_BEAN
 * (NoticBeanDao).
 */
public class NoticBean {
    /**
     * Null until inserted; NoticBeanDao.updateKeyAfterInsert sets it to the row id.
     */
    private Long id;
    /**
     * AUTO_ID is UNIQUE, so each non-null autoID has at most one NoticBean row; SQLite treats
     * NULLs as distinct, so several rows may have a null autoID.
     */
    private String autoID;
    /**
     * A primitive, so it cannot be null; its NOT NULL column gets 0 when the field was never set.
     */
    private int noticID;
    private String title;
    private String type;
    private String detail;
    /**
     * Stored in an INTEGER column as 1 for true and 0 for false; the getter is getEnable, not
     * isEnable.
     */
    private boolean enable;

    public NoticBean() {
    }

    public NoticBean(Long id, String autoID, int noticID, String title, String type, String detail, boolean enable) {
        this.id = id;
        this.autoID = autoID;
        this.noticID = noticID;
        this.title = title;
        this.type = type;
        this.detail = detail;
        this.enable = enable;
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

    public int getNoticID() {
        return this.noticID;
    }

    public void setNoticID(int noticID) {
        this.noticID = noticID;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean getEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
