/*
 * Stand-in for the bank's pay caller (com.example.caller): the bank's app is never available, so
 * no payment starts and the app shows its own "cannot pay" hint.
 */
package com.example.caller;

import android.app.Activity;
import android.content.Context;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    public static void startBankABC(Activity activity, String packageName, String className,
                                    String method, String token) {
    }
}
