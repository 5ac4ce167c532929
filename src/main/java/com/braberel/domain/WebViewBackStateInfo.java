/*
 * A single read-only boolean, state, which is false unless filled.
 */
package com.braberel.domain;

import java.io.Serializable;

public class WebViewBackStateInfo implements Serializable {
    private boolean state;

    public boolean isState() {
        return state;
    }
}
