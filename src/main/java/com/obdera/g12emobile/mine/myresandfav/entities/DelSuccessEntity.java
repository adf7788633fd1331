package com.obdera.g12emobile.mine.myresandfav.entities;

/**
 * Result of /resource/user-group/del/parts: the server's message.
 */
public class DelSuccessEntity {

    private String result;

    public String getResult() {
        return result;
    }
}
