/*
 * Carries one int code, type, whose values the poster and receivers agree on.
 */
package com.belvabex.neighbours.main.event;

public class H5ActiveBackEvent {
    public int type;
}
