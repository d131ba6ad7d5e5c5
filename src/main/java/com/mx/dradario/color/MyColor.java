/*
 * Opaque ARGB color constants. The leading 0xff is full alpha, so the values can be passed
 * directly wherever Android expects a color int.
 */
package com.mx.dradario.color;

public class MyColor {
    public static final int Text_Color_333333 = 0xff333333;
    public static final int Text_Color_666666 = 0xff666666;
    public static final int Text_Color_888888 = 0xff888888;
    public static final int Text_Color_999999 = 0xff999999;

    public static final int Text_hui_1 = 0xff828282;


    public final static int RED = 0xffFF0000;
    public final static int YELLOW = 0xffFFFF00;
    public final static int BLUE = 0xff0000FF;
    public final static int BLACK = 0xff000000;
    /**
     * Same value as Text_Color_333333.
     */
    public final static int BLACK_3333 = 0xff333333;
    public final static int WHITE = 0xffFFFFFF;
    public final static int WHITE_SMOKE = 0xfff5f5f5;
    public final static int GREEN = 0xff00FF00;
    public final static int RED_2741 = 0xfffe2741;
    public final static int RED_ONE = 0xfffd2841;
    public final static int RED_2742 = 0xfffe2742;


    /**
     * Light gray, 0xCCCCCC with full alpha.
     */
    public final static int button_gray = 0xffCCCCCC;
}
