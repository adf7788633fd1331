package com.obdera.dlpermison.permison.a;

/**
 * A tap on a link in the permission and privacy texts.
 */
public interface UrlClickListener {
    void onUrlClicked(String url);
}
