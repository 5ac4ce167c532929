/*
 * Serializable, read-only pair of a point id and its description text.
 */
package com.braberel.domain;

import java.io.Serializable;

public class BranchInfo implements Serializable {
    private String pointDesc;
    private String pointId;

    public String getPointDesc() {
        return pointDesc;
    }

    public String getPointId() {
        return pointId;
    }
}
