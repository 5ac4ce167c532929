/*
 * Serializable, read-only holder of a single key string with no setter.
 */
package com.braberel.domain;

import java.io.Serializable;

public class EagleEyeKeyBean implements Serializable {
    private String eagleEyeKey;

    public String getEagleEyeKey() {
        return eagleEyeKey;
    }
}
