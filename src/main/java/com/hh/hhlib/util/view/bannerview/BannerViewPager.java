/*
 * Data, adapter and click listener may be set in any order: each setter copies what is already set
 * onto the other, so the adapter ends up with the latest list and listener. Turning is a Runnable
 * posted on this view; onResume restarts it, onPause removes it, and each run reposts itself.
 */
package com.hh.hhlib.util.view.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A banner: one page per item of the data given to create, shown through the adapter. While the
 * lifecycle given to setLifecycleRegistry is resumed, the pages turn every few seconds, wrapping
 * from the last to the first.
 */
public class BannerViewPager extends FrameLayout implements DefaultLifecycleObserver {
    public interface OnPageClickListener {
        void onPageClick(android.view.View clickedView, int position);
    }

    /**
     * Delay between page turns, and before the first turn after a resume, in milliseconds.
     */
    static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private BaseBannerAdapter<?> adapter;
    private List<?> data;
    private OnPageClickListener pageClickListener;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With no adapter or fewer than two pages there is nothing to turn to, but the
            // runnable still reposts, so turning starts once data arrives.
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                // Wraps to the first page: with 3 pages, item 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void create(List<?> items) {
        this.data = items;
        if (adapter != null) {
            adapter.setData(items);
        }
    }

    public void setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        if (data != null) {
            adapter.setData(data);
        }
        viewPager.setAdapter(adapter);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Removing first keeps a second resume from queuing a second chain of turns.
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL_MS);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        removeCallbacks(turnPage);
    }
}
