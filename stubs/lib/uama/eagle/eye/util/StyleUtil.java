/*
 * Replacement for the maker's library uama.eagle.eye (util.StyleUtil): titles a screen and gives it
 * a back key. It uses the first Toolbar in the screen's views; a screen without one gets the
 * title through Activity.setTitle (the window's own bar, if it has one).
 */
package uama.eagle.eye.util;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

public class StyleUtil {

    public static void titleBackKey(final Activity activity, String title) {
        activity.setTitle(title);
        Toolbar toolbar = findToolbar(activity.getWindow().getDecorView());
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
