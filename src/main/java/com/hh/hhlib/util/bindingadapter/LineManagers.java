package com.hh.hhlib.util.bindingadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item dividers for the "lineManager" binding adapter.
 */
public final class LineManagers {
    private LineManagers() {
    }

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }
}
