package com.belvabex.neighbours.interfaces;

/**
 * Like and unlike taps on a row of the neighbours' post lists; the owner of the list sends them
 * to the server and updates the row at position.
 */
public interface NeighboursPraiseInterface {

    void neighboursPraise(String neighbourId, int position);

    void neighboursCancelPraise(String neighbourId, int position);
}
