// Stand-in for TransformersLayout (com.zaaach.transformerslayout), which no registry serves: lays the
// items out in pages of `lines` rows x `spanCount` columns (XML attributes tl_lines / tl_spanCount,
// default 2 x 5), filled row by row, in a horizontally scrolling RecyclerView.
// Replaces com.zaaach.transformerslayout.TransformersLayout.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TransformersLayout<T> extends LinearLayout {
    private int spanCount = 5;
    private int lines = 2;
    private final RecyclerView recyclerView;
    private List<T> mData = new ArrayList<>();
    private TransformersHolderCreator<T> creator;
    private OnTransformersItemClickListener onItemClickListener;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only tl_spanCount and tl_lines are read here; the library also takes attributes for the
        // scroll bar it draws under the grid, which this stub neither reads nor draws.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("tl_spanCount".equals(attrs.getAttributeName(i))) spanCount = Math.max(1, attrs.getAttributeIntValue(i, spanCount));
            if ("tl_lines".equals(attrs.getAttributeName(i))) lines = Math.max(1, attrs.getAttributeIntValue(i, lines));
        }
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, lines, RecyclerView.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        this.creator = creator;
        mData = data == null ? new ArrayList<>() : data;
        recyclerView.setAdapter(new CellAdapter());
    }

    public void notifyDataChanged(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Data index shown at a cell: cells run top to bottom per column, items left to right per row. */
    private int dataIndex(int cell) {
        int pageSize = lines * spanCount, inPage = cell % pageSize;
        return cell / pageSize * pageSize + inPage % lines * spanCount + inPage / lines;
    }

    private class CellAdapter extends RecyclerView.Adapter<Holder<T>> {
        @Override
        public int getItemCount() {
            int pageSize = lines * spanCount;
            return (mData.size() + pageSize - 1) / pageSize * pageSize;
        }

        @Override
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), parent, false);
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            view.getLayoutParams().width = width / spanCount;
            Holder<T> holder = creator.createHolder(view);
            view.setOnClickListener(v -> {
                int index = holder.getAdapterPosition() == RecyclerView.NO_POSITION ? -1 : dataIndex(holder.getAdapterPosition());
                if (onItemClickListener != null && index >= 0 && index < mData.size()) onItemClickListener.onItemClick(index);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder<T> holder, int position) {
            int index = dataIndex(position);
            boolean filled = index < mData.size();
            holder.itemView.setVisibility(filled ? View.VISIBLE : View.INVISIBLE);
            if (filled) holder.onBind(getContext(), mData, mData.get(index), index);
        }
    }
}
