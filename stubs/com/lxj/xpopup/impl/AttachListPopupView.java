// Stand-in for XPopup 2.5.x's AttachListPopupView (com.lxj.xpopup.impl.AttachListPopupView), written from the
// app's calls (XPopup.Builder.asAttachList with the app's own layouts); replaces the unserved library. The list
// is the layout's RecyclerView "recyclerView"; each row shows the text in "tv_text" and the icon in "iv_image".
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final int bindLayoutId, bindItemLayoutId;
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public AttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId, String[] data, int[] iconIds,
                               OnSelectListener selectListener) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(id("recyclerView"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView text = holder.itemView.findViewById(id("tv_text"));
                text.setText(data[position]);
                ImageView icon = holder.itemView.findViewById(id("iv_image"));
                if (icon != null) {
                    if (iconIds != null && iconIds.length > position) icon.setImageResource(iconIds[position]);
                    else icon.setVisibility(GONE);
                }
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAbsoluteAdapterPosition();
                    if (selectListener != null) selectListener.onSelect(pos, data[pos]);
                    if (popupInfo.autoDismiss) dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }
}
