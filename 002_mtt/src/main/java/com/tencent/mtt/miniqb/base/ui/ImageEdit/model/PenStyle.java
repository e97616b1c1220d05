package com.tencent.mtt.miniqb.base.ui.ImageEdit.model;

/** The text and colour of a text note. */
public class PenStyle {
    private final String text;
    private final int color;

    public PenStyle(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
