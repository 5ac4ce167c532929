/*
 * Serializable holder for a single name string, read through its getter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class AnnexInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
