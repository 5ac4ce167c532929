/*
 * Checks the start-up order of the base screen through a subclass that records each step. Content
 * is set first, then setupViews runs with views already findable, then initialized. A plain screen
 * has no title bar; a big-title screen wraps its layout under one and still finds the layout's
 * views.
 */
package com.braberel.activity;

import android.view.View;

import com.braberel.R;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class BaseActivityTest extends AppTest {

    /** Records when each start-up step runs and whether the layout was already set. */
    public static class Screen extends BaseActivity {
        /**
         * Steps are added in call order, so the list shows the order the base screen runs them in.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.utils_title_head;
        }

        @Override
        public void onContentChanged() {
            super.onContentChanged();
            steps.add("content");
        }

        @Override
        protected void setupViews() {
            // Records a different step name when the layout's view is missing, so the order check
            // also fails if setupViews runs too early.
            steps.add(findViewById(R.id.iv_back) == null ? "setupViews without views" : "setupViews");
        }

        @Override
        protected void initialized() {
            steps.add("initialized");
        }
    }

    public static class BigTitleScreen extends Screen {
        @Override
        public boolean isBigTitle() {
            return true;
        }
    }

    @Test
    public void viewsAreSetUpBeforeTheWorkStarts() {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        assertEquals(Arrays.asList("content", "setupViews", "initialized"), screen.steps);
        // mContext must be the screen itself.
        assertSame(screen, screen.mContext);
        // Only a big-title screen builds a title bar, so a plain one leaves it null.
        assertNull(screen.mTitleBar);
    }

    @Test
    public void aBigTitleScreenHoldsItsLayoutUnderATitleBar() {
        BigTitleScreen screen = Robolectric.buildActivity(BigTitleScreen.class).create().get();
        assertEquals(Arrays.asList("content", "setupViews", "initialized"), screen.steps);
        assertNotNull(screen.mTitleBar);
        // The layout's own view is still found when wrapped under the title bar.
        View layout = screen.findViewById(R.id.iv_back);
        assertNotNull(layout);
        // No assertion follows, so the check is only that setting the title does not throw.
        screen.setBitTitle("标题");
    }
}
