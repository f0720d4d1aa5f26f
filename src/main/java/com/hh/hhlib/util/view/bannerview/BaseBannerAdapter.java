package com.hh.hhlib.util.view.bannerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerViewPager, one per data item. A tap on a page goes to the banner's page click
 * listener with the page's position.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    @SuppressWarnings("unchecked")
    void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll((List<T>) items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(v, holder.getBindingAdapterPosition());
            }
        });
        bindData(holder, data.get(position), position);
    }

    protected abstract void bindData(RecyclerView.ViewHolder holder, T item, int position);
}
