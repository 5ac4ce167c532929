package com.braberel.listen;

/**
 * A message list that can switch the kind of messages it shows.
 */
public interface NoticeListener {

    void changeType(int type);
}
