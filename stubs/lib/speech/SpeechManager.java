/*
 * Stand-in for the speech library (speech.SpeechManager): the app only sets it up and never asks
 * it to speak, so init does nothing.
 */
package speech;

import android.content.Context;

public class SpeechManager {

    private static final SpeechManager INSTANCE = new SpeechManager();

    public static SpeechManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
