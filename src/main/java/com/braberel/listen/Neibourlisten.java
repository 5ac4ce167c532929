package com.braberel.listen;

/**
 * Actions on a row of the neighbours' work-room lists: like it, or send a message.
 */
public interface Neibourlisten {

    void prised(int position);

    void sendMsg(int position);
}
