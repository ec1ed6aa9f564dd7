/*
 * Shows a list of ServiceTakenModel rows in a RecyclerView, inflating row_chat for each holder and
 * handing the context and that row's model to HolderChat.setContent to fill it in.
 */
package com.evtelin.yotaapps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.model.ServiceTakenModel;

import java.util.List;

public class AdapterChat extends RecyclerView.Adapter<HolderChat> {

    /**
     * Held by reference from the constructor, so its current size is the item count and changes
     * appear only after the owner notifies the adapter.
     */
    private List<ServiceTakenModel> dataChat;
    Context context;

    public AdapterChat(Context context, List<ServiceTakenModel> dataChat) {
        this.dataChat = dataChat;
        this.context = context;

    }

    @Override
    public HolderChat onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat, parent, false);
        return new HolderChat(view);
    }

    @Override
    public void onBindViewHolder(HolderChat holder, int position) {
        holder.setContent(context,dataChat.get(position));
    }

    @Override
    public int getItemCount() {
        return dataChat.size();
    }
}
