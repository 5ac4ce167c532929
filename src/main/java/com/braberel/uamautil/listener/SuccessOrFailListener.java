package com.braberel.uamautil.listener;

/**
 * Told whether an operation (a permission request, a check) succeeded or failed.
 */
public interface SuccessOrFailListener {
    void success();

    void fail();
}
