/*
 * Stand-in for the FancyButtons library (mehdi.sakout.fancybuttons.FancyButton): the callers only
 * show, hide and animate it, so it is a plain Button that takes android:text from the layout.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {

    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
