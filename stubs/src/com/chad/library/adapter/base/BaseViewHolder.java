// Stand-in for BaseRecyclerViewAdapterHelper's view holder: view lookup and text helper.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Looks the view up on every call, while the library caches views by id.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
        return this;
    }
}
