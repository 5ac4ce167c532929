package com.braberel.listen;

/**
 * Told when the number of members applied for changes at a row of the member list.
 */
public interface MembersChangeListener {

    void counts(int position);
}
