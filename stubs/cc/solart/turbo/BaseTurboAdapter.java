// Stand-in for TurboRecyclerViewHelper (cc.solart.turbo), which no registry serves: a RecyclerView
// adapter over a list whose subclasses create their holders per view type and bind each item,
// written from the app's calls. Replaces cc.solart.turbo.BaseTurboAdapter.
package cc.solart.turbo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTurboAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    public BaseTurboAdapter(Context context, List<T> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mData = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item);

    protected View inflateItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, getItem(position));
    }
}
