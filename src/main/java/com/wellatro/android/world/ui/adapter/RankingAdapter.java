package com.wellatro.android.world.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.RankingBean;
import com.wellatro.android.world.utils.JudgeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
    public Context context;
    public ArrayList<RankingBean.DataBean> list;

    public void setList(ArrayList<RankingBean.DataBean> list) {
        this.list = list;
    }

    public RankingAdapter(Context context, ArrayList<RankingBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        RankingBean.DataBean bean = list.get(i);
        RequestBuilder<Drawable> load = Glide.with(context).load(new StringBuilder("http://")
                .append(bean.getUserPic()).toString());
        load.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        // into() starts the request for this ImageView, and Glide replaces any earlier load on the
        // same view when a holder is recycled.
        load.into(viewHolder.rankingImage);
        viewHolder.rankingMoney.setText(JudgeUtils.fenToYuan(bean.getOther())+"元");
        viewHolder.rankingName.setText(JudgeUtils.emptyToZero(bean.getUserName()));

        // 加上冠军
        switch (i+1){
            case 1:
                viewHolder.rankingRank.setImageResource(R.mipmap.ranking_one);
                viewHolder.rankingRank.setVisibility(View.VISIBLE);
                viewHolder.rankingRanking.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.rankingRank.setImageResource(R.mipmap.ranking_two);
                viewHolder.rankingRank.setVisibility(View.VISIBLE);
                viewHolder.rankingRanking.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.rankingRank.setImageResource(R.mipmap.ranking_three);
                viewHolder.rankingRank.setVisibility(View.VISIBLE);
                viewHolder.rankingRanking.setVisibility(View.GONE);
                break;
            default:
                viewHolder.rankingRank.setVisibility(View.GONE);
                viewHolder.rankingRanking.setVisibility(View.VISIBLE);
                viewHolder.rankingRanking.setText(""+(i+1));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_ranking, viewGroup, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView rankingRanking;
        public final ImageView rankingImage;
        public final TextView rankingName;
        public final TextView rankingMoney;
        public final ImageView rankingRank;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankingRanking = itemView.findViewById(R.id.ranking_ranking);
            rankingImage = itemView.findViewById(R.id.ranking_image);
            rankingName = itemView.findViewById(R.id.ranking_name);
            rankingMoney = itemView.findViewById(R.id.ranking_money);
            rankingRank = itemView.findViewById(R.id.ranking_rank);
        }
    }
}
