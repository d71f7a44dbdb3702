/*
 * Relays one lifecycle event to every registered PresenterView, in the order the views were added.
 * ON_DESTROY maps to destroyView, and each other event maps to the hook of the same name.
 */
package com.studio.vault.ui.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    /**
     * Views are never removed, so an added view keeps getting events, and a view added twice
     * receives each event twice.
     */
    private final List<PresenterView> views;

    public LifecycleDispatcher() {
        views = new ArrayList<>();
    }

    public void addView(PresenterView baseView) {
        views.add(baseView);
    }

    public void dispatch(LifecycleEvent event) {
        if (views != null) {
            // The loop rereads size on each pass, so a view added while an event is being
            // dispatched also receives that event.
            for (int i = 0; i < views.size(); i++) {
                // The event is tested again for each view. continue skips the remaining tests once
                // one matches.
                if(event == LifecycleEvent.ON_CREATE) {
                    views.get(i).onCreate();
                    continue;
                }

                if(event == LifecycleEvent.ON_START) {
                    views.get(i).onStart();
                    continue;
                }

                if(event == LifecycleEvent.ON_RESUME) {
                    views.get(i).onResume();
                    continue;
                }

                if(event == LifecycleEvent.ON_PAUSE) {
                    views.get(i).onPause();
                    continue;
                }

                if(event == LifecycleEvent.ON_STOP) {
                    views.get(i).onStop();
                    continue;
                }

                if(event == LifecycleEvent.ON_DESTROY) {
                    views.get(i).destroyView();
                }
            }
        }
    }

}
