// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry serves: told the
// data position of a clicked cell. Replaces com.zaaach.transformerslayout.listener.OnTransformersItemClickListener.
package com.zaaach.transformerslayout.listener;

public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
