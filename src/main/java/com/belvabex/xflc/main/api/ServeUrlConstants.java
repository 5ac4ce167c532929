/*
 * Holds the relative request path that ServeService uses for the vote list.
 */
package com.belvabex.xflc.main.api;

public class ServeUrlConstants {

    /**
     * 投票列表
     */
    public static final String ButlerVoteList = "neighbor/getVoteList";

}
