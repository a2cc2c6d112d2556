/*
 * Feeds a grid with one cell per subject, showing the subject's name and its question count. The
 * adapter keeps the caller's list itself, so the cell count and contents follow that list whenever
 * the grid redraws.
 */
package com.valrira.mfmptm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.bean.MyQuestionSubjectData;

import java.util.List;

/**
 * 题库科目格子：科目名和题目数；持有调用方的列表，调用方改了列表再 notifyDataSetChanged
 */
public class GridViewQuesNumAdapter extends BaseAdapter {

    public Context context;
    public List<MyQuestionSubjectData> subjects;

    public GridViewQuesNumAdapter(Context context, List<MyQuestionSubjectData> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero cells.
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectHolder holder;
        // A recycled cell already carries its holder in the tag, so inflation and view lookups
        // happen only for new cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_ques_num, parent, false);
            holder = new SubjectHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_subject_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_subject_num);
            convertView.setTag(holder);
        } else {
            holder = (SubjectHolder) convertView.getTag();
        }
        MyQuestionSubjectData subject = subjects.get(position);
        holder.tvName.setText(subject.getName());
        // The count is formatted into the question_subject_num string resource as its argument.
        holder.tvNum.setText(context.getString(R.string.question_subject_num, subject.getNum()));
        return convertView;
    }

    /**
     * Caches the two text views of one cell so each rebind skips findViewById.
     */
    public static class SubjectHolder {
        public TextView tvName;
        public TextView tvNum;
    }
}
