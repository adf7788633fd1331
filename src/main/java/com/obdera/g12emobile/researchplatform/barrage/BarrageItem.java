package com.obdera.g12emobile.researchplatform.barrage;

/**
 * One bullet comment: its text, the colour resource of its frame and its text colour.
 */
public class BarrageItem {

    public final String text;
    public final int backgroundColorRes;
    public final int textColor;

    public BarrageItem(String text, int backgroundColorRes, int textColor) {
        this.text = text;
        this.backgroundColorRes = backgroundColorRes;
        this.textColor = textColor;
    }
}
