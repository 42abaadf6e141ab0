package com.by56.app.ui.home;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment4$3 implements View.OnTouchListener {
    final /* synthetic */ HomeFragment4 this$0;

    HomeFragment4$3(HomeFragment4 this$0) {
        this.this$0 = this$0;
    }

    /**
     * Action 1 is ACTION_UP: only then is swipeLayout kept from intercepting. Returning false
     * leaves the touch unconsumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 1) {
            this.this$0.swipeLayout.requestDisallowInterceptTouchEvent(true);
        } else {
            this.this$0.swipeLayout.requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
