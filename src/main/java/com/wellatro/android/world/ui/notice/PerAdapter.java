package com.wellatro.android.world.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.PageMsgBean;
import com.wellatro.android.world.utils.DateUtil;

import java.util.ArrayList;

/**
 * Lists messages. textView140 is the unread marker and is shown only while the item is not read.
 */
public class PerAdapter extends RecyclerView.Adapter<PerAdapter.ViewHolder> {
    public Context context;
    public ArrayList<PageMsgBean.DataBean> list;
    public ItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list itself, so the caller's later additions appear after
     * notifyDataSetChanged.
     */
    public PerAdapter(ArrayList<PageMsgBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged.
     */
    public void setList(ArrayList<PageMsgBean.DataBean> list) {
        this.list = list;
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        PageMsgBean.DataBean data = list.get(position);

        boolean alreadyRead = data.isAlreadyRead();
        // Both branches set visibility because holders are reused. Otherwise a marker from an
        // earlier row would stay.
        if (alreadyRead) {
            holder.textView140.setVisibility(View.GONE);
        } else {
            holder.textView140.setVisibility(View.VISIBLE);
        }
        holder.biaoti.setText(data.getSubject());
        holder.fu.setText(data.getText());

        long gmtCreat = data.getGmtCreat();
        String date = DateUtil.longToDate(gmtCreat);
        // Shows the first ten characters of the date. A shorter string throws.
        String substring = date.substring(0, 10);
        holder.shi.setText(substring);

        // The marker is hidden at once, before the data changes. mItemClickListener must be set
        // before any click, or the click throws.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消失标记
                holder.textView140.setVisibility(View.GONE);
                mItemClickListener.onItemClick(position);

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View inflate = mInflater.inflate(R.layout.layout_laba, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView biaoti;
        public final TextView fu;
        public final TextView shi;
        public final TextView textView140;

        public ViewHolder(View itemView) {
            super(itemView);

            biaoti = itemView.findViewById(R.id.biaoti);
            fu = itemView.findViewById(R.id.fu);
            shi = itemView.findViewById(R.id.shi);
            textView140 = itemView.findViewById(R.id.textView140);
        }
    }
}
