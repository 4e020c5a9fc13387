// Stand-in for TurboRecyclerViewHelper (cc.solart.turbo), which no registry serves: the row holder of
// BaseTurboAdapter, written from the app's calls. Replaces cc.solart.turbo.BaseViewHolder.
package cc.solart.turbo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }
}
