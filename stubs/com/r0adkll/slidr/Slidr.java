// Stand-in for Slidr (com.r0adkll.slidr.Slidr): a small swipe-to-close. attach() wraps the activity's
// content in a panel; a drag that starts within touchSize of the left edge moves the content along, and
// on release the activity finishes when the drag passed a quarter of the width or was faster than
// velocityThreshold. Otherwise the content slides back.
package com.r0adkll.slidr;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;

public final class Slidr {

    public static void attach(Activity activity, SlidrConfig config) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeViewAt(0);
        Panel panel = new Panel(activity, config);
        panel.addView(content);
        decor.addView(panel, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class Panel extends FrameLayout {

        private final Activity activity;
        private final SlidrConfig config;
        private final int touchSlop;
        private VelocityTracker tracker;
        private float startX;
        private float startY;
        private boolean fromEdge;

        Panel(Activity activity, SlidrConfig config) {
            super(activity);
            this.activity = activity;
            this.config = config;
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
                fromEdge = startX <= config.getTouchSize();
                if (tracker != null) tracker.recycle();
                tracker = VelocityTracker.obtain();
            }
            if (!fromEdge) return false;
            tracker.addMovement(event);
            float dx = event.getX() - startX;
            return event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && dx > touchSlop && dx > Math.abs(event.getY() - startY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!fromEdge || tracker == null) return false;
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) tracker.addMovement(event);
            View content = getChildAt(0);
            float dx = Math.max(0, event.getX() - startX);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                    tracker.computeCurrentVelocity(1000);
                    if (dx > getWidth() / 4f || tracker.getXVelocity() > config.getVelocityThreshold()) {
                        activity.finish();
                        break;
                    }
                    // fall through: not far or fast enough, so the content slides back
                case MotionEvent.ACTION_CANCEL:
                    content.setTranslationX(0);
                    break;
            }
            return true;
        }
    }
}
