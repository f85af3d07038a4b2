/*
 * Gives each bindable property name a fixed integer id from 0 to 13. InnerBrLookup in
 * DataBinderMapperImpl maps the same ids back to these names, so the two tables must change
 * together.
 */
package com.torterel.logomaker;

public class BR {
    public static final int _all = 0;

    public static final int auto = 1;

    public static final int color = 2;

    public static final int criteria = 3;

    public static final int manual = 4;

    public static final int selector = 5;

    public static final int shadow_selected = 6;

    public static final int shape = 7;

    public static final int stroke_selected = 8;

    public static final int style = 9;

    public static final int template_logo = 10;

    public static final int text_selected = 11;

    public static final int week_selected = 12;

    public static final int year_selected = 13;
}
