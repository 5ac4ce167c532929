/*
 * Three int counts passed to MineHomeContract.View.updateNumber; a field that is never written
 * stays at Java's default of 0 rather than null.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

public class MineUpdateNum implements Serializable {
    private int noAppraiseCount;
    private int noExpressCount;
    private int noPayCount;

    public int getNoAppraiseCount() {
        return noAppraiseCount;
    }

    public int getNoExpressCount() {
        return noExpressCount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }
}
