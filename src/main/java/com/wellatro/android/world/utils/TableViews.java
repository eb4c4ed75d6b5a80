/*
 * A vertical LinearLayout that renders a simple text table. Callers set the header and append rows
 * through chained setters that only change the stored arrays. They then call refreshTable, which
 * throws away all child views and adds one horizontal row per array, header first.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.android.world.R;

import java.util.ArrayList;

/**
 * 表格: one header row and the content rows, each cell an equal share of the width. The rows are
 * kept until refreshTable() turns them into views.
 */
public class TableViews extends LinearLayout {

    /**
     * Null means refreshTable draws no header row.
     */
    public String[] header;
    /**
     * Stores the arrays as passed; changing one afterwards shows up only after the next
     * refreshTable.
     */
    public ArrayList<String[]> contents = new ArrayList<>();

    public TableViews(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public TableViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Leaves the header and the current views alone; the screen changes only at the next
     * refreshTable.
     */
    public TableViews clearTableContents() {
        contents.clear();
        return this;
    }

    public TableViews setHeader(String... header) {
        this.header = header;
        return this;
    }

    public TableViews addContent(String... content) {
        contents.add(content);
        return this;
    }

    /** 按表头和内容重建各行 */
    public void refreshTable() {
        // Removing everything first makes refreshTable repeatable without duplicating rows.
        removeAllViews();
        if (header != null) {
            addRow(header, true);
        }
        for (String[] content : contents) {
            addRow(content, false);
        }
    }

    private void addRow(String[] cells, boolean isHeader) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        if (isHeader) {
            row.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }
        // 10dp in pixels for the display density, e.g. 20 px at density 2; cells use half of it
        // left and right and all of it top and bottom.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (String cell : cells) {
            TextView textView = new TextView(getContext());
            textView.setText(cell);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding / 2, padding, padding / 2, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.tableviews_cell);
            if (isHeader) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Zero width with weight 1 splits the row equally among its cells, so a three-cell row
            // gives each a third; rows with different cell counts do not line up in columns.
            row.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
