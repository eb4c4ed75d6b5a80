/*
 * Binds a list of CarryRecordBean.DataBean records into layout_profit rows. Each row shows the
 * record's price as a styled HTML amount, a caption built from the same price, and its creation
 * time from DateUtil.longToDate. The list is held by reference and read on every getItemCount and
 * onBindViewHolder call, so it must be non-null.
 */
package com.wellatro.android.world.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.CarryRecordBean;
import com.wellatro.android.world.utils.DateUtil;
import com.wellatro.android.world.utils.JudgeUtils;

import java.util.ArrayList;

public class CashAdapter extends RecyclerView.Adapter<CashAdapter.ViewHolder> {
    public Context context;
    public ArrayList<CarryRecordBean.DataBean> list;
    /**
     * Format with a single %s slot. The plus sign and the amount share one color and the trailing
     * 元 unit gets another. Html.fromHtml turns the font tags into styled text.
     */
    public String amountFormat = "<font color='#FE1010'>+</font><font color='#FE1010'>%s</font><font color='#999999'>元</font>";

    /**
     * Only swaps the reference. Nothing here calls a notify method, so the caller must notify the
     * adapter afterwards for the rows to change.
     */
    public void setList(ArrayList<CarryRecordBean.DataBean> list) {
        this.list = list;
    }
    public CashAdapter(Context context, ArrayList<CarryRecordBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CashAdapter.ViewHolder holder, int i) {
        CarryRecordBean.DataBean bean = list.get(i);
        // The price goes through JudgeUtils.fenToYuan here and again for the caption below, so
        // both views show the same converted string.
        holder.moer.setText(Html.fromHtml( String.format(amountFormat, (JudgeUtils.fenToYuan(bean.getPrice())))));
        holder.shijian.setText( DateUtil.longToDate(bean.getGmtCreat()));
        holder.text.setText(new StringBuilder("提现").append(JudgeUtils.fenToYuan(bean.getPrice())).append("元").toString());
    }

    @NonNull
    @Override
    public CashAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_profit, viewGroup,false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;
        public final TextView moer;
        public final TextView shijian;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            moer = itemView.findViewById(R.id.moer);
            shijian = itemView.findViewById(R.id.tua_shi);
        }
    }
}
