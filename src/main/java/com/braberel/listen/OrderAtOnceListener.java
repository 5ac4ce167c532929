package com.braberel.listen;

/**
 * Told when the user confirms the order (pays at once).
 */
public interface OrderAtOnceListener {
    void clickListener();
}
