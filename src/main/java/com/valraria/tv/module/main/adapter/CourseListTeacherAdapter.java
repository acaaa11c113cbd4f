/*
 * Binds each teacher of a course into a small row showing the teacher's name and a circular
 * avatar, which is loaded through the shared ImageLoader singleton. CourseListAdapter and
 * StudyCourseAdapter create one of these for every course row they bind and attach click handling
 * to it.
 */
package com.valraria.tv.module.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.valraria.tv.R;
import com.valraria.tv.module.main.model.CourseListTeacher;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.melrodor.mvp.imageloader.ImageLoader;

public class CourseListTeacherAdapter extends SuperBaseAdapter<CourseListTeacher> {

    private Context mContext;

    public CourseListTeacherAdapter(Context context, List<CourseListTeacher> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, CourseListTeacher item) {
        return R.layout.item_course_list_teacher;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseListTeacher item, int position) {
        holder.setText(R.id.course_list_teacher_name, item.getTeacher_name());

        //教师头像
        ImageView imageView = holder.getView(R.id.course_list_teacher_src);
        // The avatar is drawn as a circle into this recycled ImageView, using the context stored
        // at construction.
        ImageLoader.getSingleton().displayCircleImage(mContext, item.getTeacher_avatar(), imageView);

    }
}
