/*
 * Holds one read-only string named out, null unless filled.
 */
package com.braberel.domain.resp;

import java.io.Serializable;

public class GiveshareResp implements Serializable {
    private String out;

    public String getOut() {
        return out;
    }
}
