/*
 * Holds a styleable attribute array plus each attribute's index within it, used to read values
 * from an Android TypedArray.
 */
package com.example.attrs;

public final class JazzyViewPagerAttrs {
    /**
     * A TypedArray's positions follow this array's order, so the index constants below must change
     * with it.
     */
    public static final int[] JazzyViewPager = { 0x7f010000, 0x7f010001,
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
    /**
     * Each constant is a position in JazzyViewPager; for example 9 selects the tenth entry.
     */
    public static final int JazzyViewPager_fadeEnabled = 9;
    public static final int JazzyViewPager_max = 6;
    public static final int JazzyViewPager_outlineColor = 11;
    public static final int JazzyViewPager_outlineEnabled = 10;
    public static final int JazzyViewPager_roundColor = 1;
    public static final int JazzyViewPager_roundProgressColor = 2;
    public static final int JazzyViewPager_roundWidth = 3;
    public static final int JazzyViewPager_style = 8;
    public static final int JazzyViewPager_style1 = 0;
    public static final int JazzyViewPager_textColor = 4;
    public static final int JazzyViewPager_textIsDisplayable = 7;
    public static final int JazzyViewPager_textSize = 5;
}
