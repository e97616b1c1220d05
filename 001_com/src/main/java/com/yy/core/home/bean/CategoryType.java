package com.yy.core.home.bean;

/**
 * Home category a top tab belongs to; value is the id the remote tab config uses.
 */
public enum CategoryType {
    Game(1),
    Entertainment(2),
    ChatRoom(3),
    OuYuTab(11);

    private final int value;

    CategoryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CategoryType of(int value) {
        for (CategoryType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
