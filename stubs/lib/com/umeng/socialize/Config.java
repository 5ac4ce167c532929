/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): the debug switch the app sets; nothing
 * reads it.
 */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG;
}
