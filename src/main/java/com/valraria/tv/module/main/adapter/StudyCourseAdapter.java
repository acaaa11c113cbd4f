/*
 * Binds the user's studied courses into item_lesson_list rows: title, tag, a progress label
 * derived from the learning rate, a section count worded by finish status, and a nested horizontal
 * teacher list. As in CourseListAdapter, teacher clicks go to the detail listener with the outer
 * course position, and focus changes go to an optional focus listener. Rows in the first three
 * positions send up-focus to the tab layout. A static helper turns second-based timestamp strings
 * into display text.
 */
package com.valraria.tv.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valraria.tv.R;
import com.valraria.tv.module.main.model.StudyCourseList;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页-课程列表
 */
public class StudyCourseAdapter extends SuperBaseAdapter<StudyCourseList> {
    private Context context;

    public interface onItemFocusListener {
        void onItemFocus(View view, boolean hasFocus, int position);
    }
    onItemFocusListener onItemFocusListener;
    public void setOnItemFocusListener(onItemFocusListener listener){
        onItemFocusListener = listener;
    }

    /**
     * Teacher clicks call this without a null check, so it has to be set before any row's teacher
     * can be clicked.
     */
    private onDetaliListener mOnItemDetaliListener;

    public interface onDetaliListener {
        void ondetaliClick(int position);
    }

    public StudyCourseAdapter(Context context, List<StudyCourseList> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyCourseList item, int position) {
        holder.setText(R.id.course_list_title, item.getCourse_name())
                .setText(R.id.course_list_desc_tag, item.getCourse_tag());
        TextView desc_tv = holder.getView(R.id.course_list_desc_tv);//未学习、已学30%——》切换
        TextView bottomRight_tv = holder.getView(R.id.study_course_progress);//已更新5节——》切换；共41节
        // A learning rate of 0 reads as not started. Any other value is shown as a percentage, so
        // 30 gives "已学30%".
        if(item.getLearning_rate() == 0){
            desc_tv.setText("未学习");
        }else{
            desc_tv.setText("已学"+item.getLearning_rate() + "%");
        }
        // An is_finished value of 1 shows the section count as a total. Any other value shows the
        // same count as sections released so far, so 5 gives "已更新5节".
        if (item.getIs_finished() == 1){//已完结
            bottomRight_tv.setText("共"+item.getCourse_sum_section()+"节");
        }else {
            bottomRight_tv.setText("已更新"+item.getCourse_sum_section()+"节");
        }

        //教师
        CourseListTeacherAdapter teacherAdapter = new CourseListTeacherAdapter(context, item.getTeachers());
        // A new teacher adapter is attached on every bind, so a recycled row never shows the
        // previous course's teachers.
        RecyclerView teacherReView = holder.getView(R.id.course_list_teacher_recyclerview);
        teacherReView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        teacherReView.setAdapter(teacherAdapter);
        // The teacher index is ignored. The course position captured at this bind is what the
        // detail listener receives.
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int teacherPosition) {
                // 点击教师时打开所在课程的详情
                mOnItemDetaliListener.ondetaliClick(position);
            }
        });

        //焦点事件
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(position);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemFocusListener != null){
                    onItemFocusListener.onItemFocus(v, hasFocus, position);
                }
            }
        });
        // Rows 0 to 2 are the top line of a three-column grid, so pressing up from them goes to
        // the tab layout.
        if (position < 3){
            holder.itemView.setNextFocusUpId(R.id.course_list_tablayout);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, StudyCourseList item) {
        return R.layout.item_lesson_list;
    }
    public void setOnItemDetaliClickListener(onDetaliListener onItemDetaliClickListener) {
        this.mOnItemDetaliListener = onItemDetaliClickListener;
    }

    /**
     * 将秒级时间戳字符串转换为 yyyy.MM.dd HH:mm 格式的时间
     */
    public static String getStrTime(String strTime){
        // A new formatter is built on each call, using the device's default time zone and locale,
        // so the output follows device settings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // The input is whole seconds, scaled to the milliseconds Date expects; "1600000000"
        // becomes 1600000000000. Null or non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        Long timestamp = Long.valueOf(strTime)*1000;
        return dateFormat.format(new Date(timestamp));
    }
}
