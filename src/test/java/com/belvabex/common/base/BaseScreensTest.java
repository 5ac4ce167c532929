/*
 * Checks the start-up order of the base screen classes under Robolectric. MvpScreen records each
 * step in the shared steps list. This shows the presenter is injected and attached before the
 * content view is set and before initialized runs, and that destroying the activity detaches the
 * view. BigTitleScreen and BigTitleFragment record whether the title bar and their content layout
 * exist by the time initialized runs. The fragment is added to Host, a bare AppCompatActivity
 * holding only a frame with a generated id.
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.belvabex.common.R;
import com.braberel.host.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class BaseScreensTest extends AppTest {

    /**
     * The list is static and shared, and Presenter.attachView also adds to it for the fragment
     * test, so the MVP test clears it before building its screen.
     */
    static final List<String> steps = new ArrayList<>();

    /**
     * Calls the base attachView first so the view is attached, then records the step.
     */
    public static class Presenter extends BasePresenter<Object> {
        @Override
        public void attachView(android.content.Context context, Object view) {
            super.attachView(context, view);
            steps.add("attach");
        }
    }

    /** An MVP screen: records when it is injected, laid out and started. */
    public static class MvpScreen extends MBaseActivity<Object, Presenter> {
        @Override
        protected void initInject() {
            steps.add("inject");
            // The presenter must exist here, since attach is expected right after inject.
            mPresenter = new Presenter();
        }

        @Override
        protected int getLayoutId() {
            // utils_title_head supplies iv_back, which initialized uses to tell whether the layout
            // is already in place.
            return R.layout.utils_title_head;
        }

        @Override
        public void onContentChanged() {
            super.onContentChanged();
            steps.add("content");
        }

        @Override
        protected void initialized() {
            steps.add(findViewById(R.id.iv_back) == null ? "initialized without views" : "initialized");
        }
    }

    public static class BigTitleScreen extends NormalBigTitleActivity {
        TitleBarSeen seen;

        @Override
        protected String getBigTitle() {
            return "大标题";
        }

        @Override
        protected int getContentLayoutId() {
            return R.layout.utils_title_head;
        }

        @Override
        protected void initialized() {
            // A non-null mTitleBar together with a found iv_back shows the big title bar and the
            // content layout were both set before initialized.
            seen = new TitleBarSeen(mTitleBar != null, findViewById(R.id.iv_back) != null);
        }
    }

    static class TitleBarSeen {
        final boolean titleBar;
        final boolean content;

        TitleBarSeen(boolean titleBar, boolean content) {
            this.titleBar = titleBar;
            this.content = content;
        }
    }

    public static class BigTitleFragment extends SimpleBigTitleFragment<Object, Presenter> {
        boolean started;

        @Override
        protected void initInject() {
            mPresenter = new Presenter();
        }

        @Override
        public String getBigTitle() {
            return "邻里";
        }

        @Override
        public int getContentLayoutId() {
            return R.layout.utils_title_head;
        }

        @Override
        protected void initialized() {
            started = mTitleBar != null && rootView.findViewById(R.id.iv_back) != null;
        }
    }

    public static class Host extends AppCompatActivity {
        /**
         * The generated id gives the frame an id unique among views, which the fragment
         * transaction targets.
         */
        final int container = android.view.View.generateViewId();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(container);
            setContentView(frame);
        }
    }

    @Test
    public void thePresenterIsReadyBeforeTheLayoutAndTheWork() {
        steps.clear();
        ActivityController<MvpScreen> controller = Robolectric.buildActivity(MvpScreen.class).create();
        MvpScreen screen = controller.get();
        // create() alone is enough, because all four steps happen during onCreate in this order.
        assertEquals(Arrays.asList("inject", "attach", "content", "initialized"), steps);
        assertSame(screen, screen.mPresenter.getView());
        // After destroy the presenter reports no view attached.
        controller.destroy();
        assertFalse(screen.mPresenter.isViewAttached());
    }

    @Test
    public void aBigTitleScreenStartsWithItsTitleBarAndContent() {
        BigTitleScreen screen = Robolectric.buildActivity(BigTitleScreen.class).create().get();
        assertNotNull(screen.seen);
        assertEquals(true, screen.seen.titleBar);
        assertEquals(true, screen.seen.content);
    }

    @Test
    public void aBigTitleFragmentStartsWithItsTitleBarAndContent() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BigTitleFragment fragment = new BigTitleFragment();
        // commitNow runs the fragment's start-up synchronously, so started and the presenter's
        // view can be checked right after.
        host.getSupportFragmentManager().beginTransaction().add(host.container, fragment).commitNow();
        assertEquals(true, fragment.started);
        assertNotNull(fragment.mPresenter.getView());
    }
}
