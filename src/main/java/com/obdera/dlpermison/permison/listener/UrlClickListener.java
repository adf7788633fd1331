package com.obdera.dlpermison.permison.listener;

/**
 * A tap on a link in the permission and privacy texts.
 */
public interface UrlClickListener {
    void onUrlClicked(String url);
}
