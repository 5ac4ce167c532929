package com.braberel.uamautil.listener;

/**
 * Told when an operation (a permission request, a check) succeeded.
 */
public interface SuccessListener {
    void success();
}
