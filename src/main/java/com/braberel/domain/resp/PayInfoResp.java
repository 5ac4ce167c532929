/*
 * Lists the pay types as integer codes; the getter returns the stored list itself, not a copy.
 */
package com.braberel.domain.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class PayInfoResp implements Serializable {
    private ArrayList<Integer> payType;

    public ArrayList<Integer> getPayType() {
        return payType;
    }
}
