/*
 * Shows CarryBean.DataBean.ListBean options in layout_wall rows, each labeled with its price and
 * styled by its getSinfas flag. The string firsts marks which price gets the imageView48 badge.
 * Taps are forwarded through ItemClickListener with the row's position, id, price and name. Both
 * list and firsts are read on every bind and must be non-null. setOnItemClickListener must be
 * called before any row is tapped, because onClick calls the listener directly.
 */
package com.wellatro.android.world.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.CarryBean;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;

import java.util.ArrayList;

public class MallAdapter extends RecyclerView.Adapter<MallAdapter.ViewHolde> {
    public ArrayList<CarryBean.DataBean.ListBean> list;
    public Context context;
    /**
     * Compared by equals against each item's price string. For example, firsts of 100 badges only
     * the items whose getPrice() is exactly 100.
     */
    public String firsts;

    public void setFirsts(String firsts) {
        this.firsts = firsts;
    }

    public void setList(ArrayList<CarryBean.DataBean.ListBean> list) {
        this.list = list;
    }


    public MallAdapter(Context context, ArrayList<CarryBean.DataBean.ListBean> list,String firsts) {
        this.context = context;
        this.list = list;
        this.firsts = firsts;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
public ItemClickListener mItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolde viewHolde, int i) {
        CarryBean.DataBean.ListBean bean = list.get(i);

        // 显示首次
        if (firsts.equals(bean.getPrice())) {
            viewHolde.imageView48.setVisibility(View.VISIBLE);
        } else {
            viewHolde.imageView48.setVisibility(View.GONE);
        }

        // 判断是否点击
        if (bean.getSinfas()){
            viewHolde.text.setBackgroundResource(R.drawable.gradient_button);
            viewHolde.text.setTextColor(Color.parseColor("#F5F5F5"));
        }else {
            viewHolde.text.setBackgroundResource(R.drawable.shape_carry);
            viewHolde.text.setTextColor(Color.parseColor("#2D9EFF"));
        }

        viewHolde.text.setText(JudgeUtils.fenToYuan(NumberFormatUtils.formatNumber(bean.getPrice()))+"元");

        viewHolde.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives i and bean as they were captured when this row was last
                // bound.
                mItemClickListener.onItemClick(i,bean.getId(), bean.getPrice(), bean.getName());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolde onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_wall, viewGroup, false);
        return new ViewHolde(inflate);
    }

    public class ViewHolde extends RecyclerView.ViewHolder {
        public final TextView text;
        public final ImageView imageView48;
        public ViewHolde(View inflate) {
            super(inflate);
            text = inflate.findViewById(R.id.textView96);
            imageView48 = inflate.findViewById(R.id.imageView48);
        }
    }



    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {

        void onItemClick(int position, String id, String price, String name);
    }
}
