package com.braberel.activity.business;

import com.braberel.host.ServerTest;

import java.util.concurrent.Callable;

/** A shopping test against the server stand-in, whose answers come back on the network's time. */
public abstract class ShoppingServerTest extends ServerTest {

    /** Lets the app run (up to 5 s of real time) until the condition holds; false if it never did. */
    protected boolean until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            host.pass(50);
            try {
                if (Boolean.TRUE.equals(condition.call())) return true;
            } catch (RuntimeException notYet) {
                // the screen is not there yet
            }
            Thread.sleep(20);
        }
        return false;
    }
}
