/*
 * Holds one record's title, gold and time, all as strings.
 */
package com.app.RENAME.f.bean;

/**
 * One coin record.
 */
public class CoinNoteBean {
    public String title, gold, time;
}
