/*
 * Data holder for one group: row id, group id string and name; GroupBeanDao writes it through the
 * getters and reads it back through the three-argument constructor in column order.
 */
package com.lanvezo.xjcautotasker.Bean.SQL;

/** A group of automations, stored in GROUP_BEAN (GroupBeanDao). */
public class GroupBean {
    /**
     * Null until the row is inserted; GroupBeanDao.updateKeyAfterInsert then sets it to the SQLite
     * row id.
     */
    private Long id;
    /**
     * Stored in the UNIQUE GROUP_ID column, so at most one row holds any given non-null value.
     */
    private String groupID;
    private String groupName;

    public GroupBean() {
    }

    public GroupBean(Long id, String groupID, String groupName) {
        this.id = id;
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupID() {
        return this.groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
