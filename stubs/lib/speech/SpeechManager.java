/*
 * Stand-in for the speech library (speech.SpeechManager): there is no microphone or recogniser.
 * init does nothing; startListening reports, a second later on the main thread (as a recogniser
 * does once the speaker stops), the next words that a run gives: the setting speech
 * (-Dspeech=words,more words: one listening each) or, from a test, supplyWords(). With none left,
 * listening hears nothing and reports nothing.
 */
package speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class SpeechManager {

    private static final SpeechManager INSTANCE = new SpeechManager();
    private static final long SPEAKING_MS = 1000;

    private static Deque<String> words;

    private Handler handler;
    private Runnable listening;

    /** What listening reports: the words recognised. */
    public interface ResultListener {
        void onResult(String text);
    }

    public static SpeechManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /**
     * Not part of the library: lets a test give the words that the next listenings hear, in turn.
     */
    public static synchronized void supplyWords(String... said) {
        words = new ArrayDeque<>(Arrays.asList(said));
    }

    private static synchronized String nextWords() {
        if (words == null) {
            String setting = System.getProperty("speech", "");
            words = new ArrayDeque<>(setting.isEmpty() ? Arrays.<String>asList() : Arrays.asList(setting.split(",")));
        }
        return words.poll();
    }

    /** Listens once, instead of any listening still going on. */
    public void startListening(final ResultListener listener) {
        stopListening();
        handler = new Handler(Looper.getMainLooper());
        listening = new Runnable() {
            @Override
            public void run() {
                String text = nextWords();
                if (text != null) {
                    listener.onResult(text);
                }
            }
        };
        handler.postDelayed(listening, SPEAKING_MS);
    }

    public void stopListening() {
        if (listening != null) {
            handler.removeCallbacks(listening);
            listening = null;
        }
    }
}
