// Stand-in for BaseRecyclerViewAdapterHelper: one-layout RecyclerView adapter with item clicks and load-more.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final int layoutResId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> items = new ArrayList<>();
    private boolean hasMore, loading;
    private OnItemClickListener onItemClickListener;
    private LoadMoreListener loadMoreListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(VH helper, T item);

    public void setNewData(List<T> data) {
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, items.get(position));
        // Load-more fires once the last item is bound, posted after binding and not again until
        // finishLoadMore; no loading footer view is added, unlike the library.
        if (position == items.size() - 1 && hasMore && !loading && loadMoreListener != null) {
            loading = true;
            handler.post(loadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
