/*
 * Holds two ints, index and level, behind getters only; both stay 0 until filled from outside.
 */
package com.belvabex.neighbours.main.active.entity;

import java.io.Serializable;

public class H5PermissionEntity implements Serializable {
    private int index;
    private int level;

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }
}
