/*
 * Shows a RecyclerView of reward rows, choosing one of three layouts per row from each JLBean's
 * isreward value of 0, 1 or 2. Type 0 rows show a percentage built from the bean's value and show
 * a toast when their button is tapped. Type 2 rows show a toast when tapped, and type 1 rows pass
 * their position to the ItemClickListener registered through setOnItemClickListener. The list is
 * held by reference and replaced by setList.
 */
package com.wellatro.android.world.ui.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.base.BaseLog;
import com.wellatro.android.world.tool.eneity.JLBean;
import com.wellatro.android.world.utils.JudgeUtils;
import com.wellatro.android.world.utils.NumberFormatUtils;
import com.wellatro.android.world.utils.TostUtils;

import util.text.StringUtil;

import java.util.ArrayList;

public class JLAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public ArrayList<JLBean> list;
    /**
     * Must be set before a type 1 row is tapped, since that row's click handler calls it directly.
     */
    public ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public JLAdapter(ArrayList<JLBean> list,Context context) {
        this.list = list;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The isreward value doubles as the view type, so it must be 0, 1 or 2 to match a case in
        // onCreateViewHolder.
        return list.get(position).getIsreward();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class, so each row receives only the binding for the layout its
        // view type created.
        if (holder instanceof ViewHolder){
            int value = list.get(position).getValue();
            BaseLog.i("fasgsa",value+"");

            ((ViewHolder) holder).mome.setText( StringUtil.newBuilder("+").append(NumberFormatUtils.formatNumber(JudgeUtils.percent(value,100000000))).append("%").toString());
            ((ViewHolder) holder).button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a fixed toast message at the bottom of the screen and does nothing
                    // else.
                    TostUtils.showToastBottom(context,"已领取过奖励");

                }
            });

        }
        if (holder instanceof ViewHolder1){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the one captured at bind time; if rows move without a rebind,
                    // the listener receives the old index.
                    mItemClickListener.onItemClick(position);

                }
            });
        }

        if (holder instanceof ViewHolder2){
            ((ViewHolder2) holder).comels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TostUtils.showToastBottom(context,"未达到领取阶段");

                }
            });
        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to one layout and holder class: 0 to reward_one with ViewHolder, 1
        // to reward_two with ViewHolder1, and 2 to reward_three with ViewHolder2.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.reward_one, parent, false);
            return new ViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.reward_two, parent, false);
            return new ViewHolder1(view);
        }else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.reward_three, parent, false);
            return new ViewHolder2(view);

        }

        return null;
    }

    public void setList(ArrayList<JLBean> list) {
        // Does not notify the adapter, so the caller must call a notify method for the
        // RecyclerView to show the new list.
        this.list = list;

    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.mItemClickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView button;
        public final TextView mome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
            mome = itemView.findViewById(R.id.mome);

        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {

        public final TextView receive;


        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            receive = itemView.findViewById(R.id.receive);

        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        /**
         * The whole layout is the tap target that onBindViewHolder wires for type 2 rows.
         */
        public final ConstraintLayout comels;


        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            comels = itemView.findViewById(R.id.comels);

        }
    }


}
