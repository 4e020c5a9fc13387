// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry serves: the
// holder of one grid cell; initView runs once when it is created, onBind for each item shown.
// Replaces com.zaaach.transformerslayout.holder.Holder.
package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void onBind(Context context, List<T> data, T item, int position);
}
