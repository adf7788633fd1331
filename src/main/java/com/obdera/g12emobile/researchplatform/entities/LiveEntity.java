/*
 * A mutable holder of the values needed to join a live room, with one plain getter and setter per
 * field and no validation. Fields are kept exactly as stored.
 */
package com.obdera.g12emobile.researchplatform.entities;

/** What joining a live room needs. */
public class LiveEntity {

    private String serial;
    private String password;
    private String host;
    private String nickname;
    /**
     * userrole is a primitive int and reads 0 when never set, while the String fields stay null.
     */
    private int userrole;
    private String pId;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getUserrole() {
        return userrole;
    }

    public void setUserrole(int userrole) {
        this.userrole = userrole;
    }

    /**
     * The accessors keep the field's spelling, getpId and setpId, so any mapping that derives
     * property names from them sees that spelling.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
