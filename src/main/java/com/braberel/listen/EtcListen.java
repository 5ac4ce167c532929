package com.braberel.listen;

/**
 * Told when the user asks to read about an ETC card (its description and name).
 */
public interface EtcListen {
    void queryCardInfo(String descr, String cardName);
}
