// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry serves: gives
// the cell layout and builds a Holder for each inflated cell.
// Replaces com.zaaach.transformerslayout.holder.TransformersHolderCreator.
package com.zaaach.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {
    int getLayoutId();

    Holder<T> createHolder(View itemView);
}
