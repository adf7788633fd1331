package com.obdera.g12emobile.mine.myresandfav.entities;

/**
 * Result of /resource/user-group/order/part: the server's message.
 */
public class SortSuccessEntity {

    private String result;

    public String getResult() {
        return result;
    }
}
