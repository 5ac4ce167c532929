package com.braberel.listen;

/**
 * Listener held by the address list of CannotOpenPayAdapter; the adapter only keeps and drops
 * it, so it asks for nothing.
 */
public interface ReMoveLocListen {
}
