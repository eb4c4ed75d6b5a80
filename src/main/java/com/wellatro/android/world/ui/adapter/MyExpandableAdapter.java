/*
 * Backs an ExpandableListView with FAQ data held in two parallel lists. Group rows show a group
 * title. Child rows show one question with its answer, looked up by group index and then child
 * index. The views are inflated once and reused through convertView.
 */
package com.wellatro.android.world.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.wellatro.android.world.R;
import com.wellatro.android.world.tool.eneity.FakBean;
import com.wellatro.android.world.tool.eneity.FaqKindBean;

import java.util.ArrayList;

/**
 * 常见问题: a group per question kind (its title), under it the kind's questions with their
 * answers. childList.get(i) holds the children of groupList.get(i).
 */
public class MyExpandableAdapter extends BaseExpandableListAdapter {
    public Context context;
    public ArrayList<FakBean.DataBean> groupList;
    /**
     * Must have one inner list per group, in the same order as groupList, or the lookups below
     * throw IndexOutOfBoundsException.
     */
    public ArrayList<ArrayList<FaqKindBean.DataBean>> childList;

    public MyExpandableAdapter(Context context, ArrayList<FakBean.DataBean> groupList, ArrayList<ArrayList<FaqKindBean.DataBean>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    /**
     * Only swaps the references. The caller must call notifyDataSetChanged.
     */
    public void setList(ArrayList<FakBean.DataBean> groupList, ArrayList<ArrayList<FaqKindBean.DataBean>> childList) {
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        // Throws NullPointerException if a null list was passed, so pass empty lists instead.
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if childList is shorter than groupList.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the lists are replaced.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Must stay false while ids are positions rather than values tied to the data.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the layout parameters without
            // adding the row twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faq_group, parent, false);
        }
        TextView title = convertView.findViewById(R.id.faq_group_title);
        title.setText(groupList.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_faq_child, parent, false);
        }
        // Reads the entry again on every bind, because a reused view still shows an earlier row's
        // text.
        FaqKindBean.DataBean bean = childList.get(groupPosition).get(childPosition);
        TextView question = convertView.findViewById(R.id.faq_child_question);
        TextView answer = convertView.findViewById(R.id.faq_child_answer);
        question.setText(bean.getQuestion());
        answer.setText(bean.getAnswer());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }
}
