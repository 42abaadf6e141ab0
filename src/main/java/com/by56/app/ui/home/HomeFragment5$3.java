package com.by56.app.ui.home;

import android.view.MotionEvent;
import android.view.View;

class HomeFragment5$3 implements View.OnTouchListener {
    final /* synthetic */ HomeFragment5 this$0;

    HomeFragment5$3(HomeFragment5 this$0) {
        this.this$0 = this$0;
    }

    /**
     * Every action, ACTION_UP included, returns false, so this listener never consumes a touch.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 1) {
        }
        return false;
    }
}
