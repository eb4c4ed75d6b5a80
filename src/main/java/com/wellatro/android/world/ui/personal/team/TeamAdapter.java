/*
 * Shows a list of team members in a RecyclerView, one inflated row per entry. onCreateViewHolder
 * inflates the row layout and the ViewHolder caches its four child views, so onBindViewHolder only
 * has to fill them from the entry at the same index. It loads the picture with Glide and formats
 * the time with DateUtil. The list is held by reference and can be swapped with setList.
 */
package com.wellatro.android.world.ui.personal.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.TeamBean;
import com.wellatro.android.world.utils.DateUtil;
import com.wellatro.android.world.utils.JudgeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

    public Context context;
    public ArrayList<TeamBean.DataBean> list;

    public TeamAdapter(Context context, ArrayList<TeamBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only replaces the reference, and nothing here triggers a redraw, so the caller has to notify
     * the adapter afterwards; getItemCount reads the new list's size from then on.
     */
    public void setList(ArrayList<TeamBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TeamBean.DataBean dataBean = list.get(position);
        // load the member's picture into the avatar view with a bitmap transformation
        Glide.with(context).load("http://" + dataBean.getUserPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.teamImage);
        holder.teamMoney.setText(JudgeUtils.nullToEmpty(dataBean.getDetail()));
        holder.teamName.setText(JudgeUtils.nullToEmpty(dataBean.getUserName()));
        holder.teamTime.setText(DateUtil.longToDate(dataBean.getTime()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_team, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView teamImage;
        public final TextView teamName;
        public final TextView teamMoney;
        public final TextView teamTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            teamImage = itemView.findViewById(R.id.team_image);
            teamName = itemView.findViewById(R.id.team_name);
            teamMoney = itemView.findViewById(R.id.team_money);
            teamTime = itemView.findViewById(R.id.team_time);
        }
    }
}
