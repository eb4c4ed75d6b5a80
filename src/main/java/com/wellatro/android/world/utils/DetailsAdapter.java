/*
 * Binds a list of ReleAdapterBase entries to RecyclerView rows, each row holding one ImageView
 * that Glide fills with the entry's picture cropped to a circle. The adapter keeps the caller's
 * list by reference, so after changing it the caller must use the usual notify methods.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.ReleAdapterBase;

import java.util.ArrayList;

/**
 * 发小头像: one round avatar per entry, laid out in a row by the caller's layout manager.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {
    public Context context;
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it on each call.
     */
    public ArrayList<ReleAdapterBase> list;

    public DetailsAdapter(Context context, ArrayList<ReleAdapterBase> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestBuilder<Drawable> load = Glide.with(context).load("http://" + list.get(position).getPic());
        load.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        load.into(holder.detailsImage);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout's params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_details, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView detailsImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each rebind reuses the view without another
            // findViewById.
            detailsImage = itemView.findViewById(R.id.details_image);
        }
    }
}
