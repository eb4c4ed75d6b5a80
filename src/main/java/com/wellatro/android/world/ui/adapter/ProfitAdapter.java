/*
 * Binds ProfitBean.DataBean entries to layout_profits rows, each showing a date and three amounts:
 * friend reward, spread reward and total. Each amount is passed through JudgeUtils.fenToYuan and
 * gets 元 appended. The list is held by reference, read on every count and bind, and must be
 * non-null. setList only swaps the reference, so the caller must notify the adapter.
 */
package com.wellatro.android.world.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.ProfitBean;
import com.wellatro.android.world.utils.JudgeUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfitAdapter extends RecyclerView.Adapter<ProfitAdapter.ViewHolder> {

    public Context context;
    public ArrayList<ProfitBean.DataBean> list;

    public void setList(ArrayList<ProfitBean.DataBean> list) {
        this.list = list;
    }

    public ProfitAdapter(Context context, ArrayList<ProfitBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ProfitBean.DataBean bean = list.get(i);
        List<Integer> date = bean.getDate();
        // The date list needs at least three elements. They are joined with hyphens without
        // padding, so [7, 3, 9] shows as 7-3-9.
        viewHolder.time.setText(date.get(0)+"-"+date.get(1)+"-"+date.get(2));
        // Concatenating with an empty string turns each reward into the String that fenToYuan is
        // given here.
        viewHolder.moneya.setText(JudgeUtils.fenToYuan(bean.getFriendReward() + "")  + "元");
        viewHolder.moneyb.setText(JudgeUtils.fenToYuan(bean.getSpreadReward() + "") + "元");
        viewHolder.moneyc.setText(JudgeUtils.fenToYuan(bean.getTotal() + "") + "元");
    }

    @NonNull
    @Override
    public ProfitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_profits, viewGroup,false);
        return new ProfitAdapter.ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView moneya;
        public final TextView moneyb;
        public final TextView moneyc;
        public final TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moneya = itemView.findViewById(R.id.moneya);
            moneyb = itemView.findViewById(R.id.moneyb);
            moneyc = itemView.findViewById(R.id.moneyc);
            time = itemView.findViewById(R.id.time);
        }
    }
}
