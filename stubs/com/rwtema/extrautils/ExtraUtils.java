package com.rwtema.extrautils;

/** Plain stand-in for Extra Utilities' main class: the Underdark's dimension id setting; 0 means the Underdark is off. */
public class ExtraUtils {
    public static int underdarkDimID = 0;
}
