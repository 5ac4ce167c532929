package com.braberel.listen;

/**
 * Told when an operation (an animation, a request) has succeeded.
 */
public interface SuccessListener {
    void success();
}
