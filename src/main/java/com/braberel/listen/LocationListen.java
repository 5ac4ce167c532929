package com.braberel.listen;

/**
 * Taps on the report button of a row in the list of other residents at a location.
 */
public interface LocationListen {

    void report(int position);
}
