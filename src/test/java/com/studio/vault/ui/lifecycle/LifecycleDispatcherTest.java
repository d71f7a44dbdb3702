/*
 * Checks that LifecycleDispatcher forwards each LifecycleEvent to every added PresenterView in the
 * order the views were added. RecordingView overrides each lifecycle method to append
 * "name.method" to the shared calls list. The test compares that list with the expected
 * interleaving. Because it loops over LifecycleEvent.values(), the expected list also fixes the
 * enum's declaration order.
 */
package com.studio.vault.ui.lifecycle;

import static org.junit.Assert.assertEquals;

import com.studio.vault.base.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleDispatcherTest {

    /**
     * Shared by both views, so the order between views is recorded as well as the order within one
     * view.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void eachEventReachesTheMatchingMethodOfEveryViewInOrder() {
        LifecycleDispatcher dispatcher = new LifecycleDispatcher();
        dispatcher.addView(new RecordingView("a"));
        dispatcher.addView(new RecordingView("b"));

        for (LifecycleEvent event : LifecycleEvent.values()) {
            dispatcher.dispatch(event);
        }

        // For every event, a runs before b: six events times two views gives twelve entries.
        assertEquals(Arrays.asList("a.onCreate", "b.onCreate", "a.onStart", "b.onStart", "a.onResume", "b.onResume",
                "a.onPause", "b.onPause", "a.onStop", "b.onStop", "a.destroyView", "b.destroyView"), calls);
    }

    /** Records which lifecycle method ran on it. */
    private class RecordingView extends PresenterView {

        private final String name;

        RecordingView(String name) {
            // PresenterView needs a context, supplied by Robolectric's application.
            super(RuntimeEnvironment.getApplication());
            this.name = name;
        }

        @Override
        protected BasePresenter createPresenter() {
            // No presenter is created because only the callbacks are recorded.
            return null;
        }

        @Override
        public void onCreate() {
            calls.add(name + ".onCreate");
        }

        @Override
        public void onStart() {
            calls.add(name + ".onStart");
        }

        @Override
        public void onResume() {
            calls.add(name + ".onResume");
        }

        @Override
        public void onPause() {
            calls.add(name + ".onPause");
        }

        @Override
        public void onStop() {
            calls.add(name + ".onStop");
        }

        @Override
        public void destroyView() {
            // super runs first so the base teardown still happens; the entry is added after it
            // returns.
            super.destroyView();
            calls.add(name + ".destroyView");
        }
    }
}
