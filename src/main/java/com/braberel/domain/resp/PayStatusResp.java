/*
 * Pay status kept as text in the public field success.
 */
package com.braberel.domain.resp;

import java.io.Serializable;

public class PayStatusResp implements Serializable {
    public String success;
}
