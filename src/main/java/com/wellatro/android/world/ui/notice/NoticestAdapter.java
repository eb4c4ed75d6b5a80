/*
 * RecyclerView adapter over a list of NoticeBean.DataBean that the caller supplies. Each row shows
 * subject, second subject and the first ten characters of the formatted creation date, with
 * textView140 hidden. A tap starts NoticestDetailsActivity with those same values plus the body
 * text as string extras, so the detail screen needs no further lookup.
 */
package com.wellatro.android.world.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.NoticeBean;
import com.wellatro.android.world.utils.DateUtil;

import java.util.ArrayList;

/**
 * 公告列表: one row per announcement; a tap opens it in NoticestDetailsActivity.
 */
public class NoticestAdapter extends RecyclerView.Adapter<NoticestAdapter.ViewHolder> {
    public Context context;
    public ArrayList<NoticeBean.DataBean> list;

    public NoticestAdapter(ArrayList<NoticeBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NoticeBean.DataBean data = list.get(position);
        // Computed once and reused for the extra, so list and detail show the same text; substring
        // throws StringIndexOutOfBoundsException if longToDate returns fewer than ten characters.
        final String date = DateUtil.longToDate(data.getGmtCreat()).substring(0, 10);
        holder.biaoti.setText(data.getSubject());
        holder.fu.setText(data.getSecondSubject());
        holder.shi.setText(date);
        // Hidden on every bind, so a recycled row never shows it.
        holder.textView140.setVisibility(View.GONE);
        // A new listener per bind captures this row's data and replaces the one left by an earlier
        // binding of a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NoticestDetailsActivity.class);
                intent.putExtra("subject", data.getSubject());
                intent.putExtra("date", date);
                intent.putExtra("secondSubject", data.getSecondSubject());
                intent.putExtra("text", data.getText());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_laba, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView biaoti;
        public final TextView fu;
        public final TextView shi;
        public final TextView textView140;

        public ViewHolder(View itemView) {
            super(itemView);
            // Lookups run once per holder, so binding a row does no view-tree search.
            biaoti = itemView.findViewById(R.id.biaoti);
            fu = itemView.findViewById(R.id.fu);
            shi = itemView.findViewById(R.id.shi);
            textView140 = itemView.findViewById(R.id.textView140);
        }
    }
}
