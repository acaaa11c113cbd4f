/*
 * Binds each course entry into an item_course_list row of the home course grid: title, tag, hours
 * and learner counts, a price label, a horizontal teacher list and TV focus handling. Each bind
 * creates a fresh CourseListTeacherAdapter. Its item clicks go to the detail listener with the
 * outer course position, so clicking a teacher opens the course that contains it. Focus changes go
 * to an optional focus listener with that same position, which CourseListFragment uses to remember
 * the last focused cell. The cover and first info image are requested through Glide with full disk
 * caching.
 */
package com.valraria.tv.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valraria.tv.R;
import com.valraria.tv.module.main.model.CourseInfoImg;
import com.valraria.tv.module.main.model.CourseListBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 首页-课程列表
 */
public class CourseListAdapter extends SuperBaseAdapter<CourseListBean> {
    private Context context;

    /**
     * Receives each focus gain and loss of a bound row, together with the position that row had
     * when it was bound.
     */
    public interface onItemFocusListener {
        void onItemFocus(View view, boolean hasFocus, int position);
    }
    /**
     * Optional: convert checks it for null, so focus events are simply dropped when no listener
     * has been set.
     */
    onItemFocusListener onItemFocusListener;
    public void setOnItemFocusListener(onItemFocusListener listener){
        onItemFocusListener = listener;
    }

    /**
     * Teacher clicks call this without a null check, so it must be set through
     * setOnItemDetaliClickListener before any teacher can be clicked. CourseListFragment sets it
     * in initView.
     */
    private onDetaliListener mOnItemDetaliListener;

    public interface onDetaliListener {
        void ondetaliClick(int position);
    }

    public CourseListAdapter(Context context, List<CourseListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseListBean item, int position) {
        // The description joins the hour count and the learner count; for example, 12 and 340 give
        // "12课时  340人在学".
        holder.setText(R.id.course_list_title, item.getCourse_name())
                .setText(R.id.course_list_desc_tag, item.getCourse_tag())
                .setText(R.id.course_list_desc_tv, item.getCourse_class_hour()+"课时  "+item.getCourse_people()+"人在学");

        //教师
        CourseListTeacherAdapter teacherAdapter = new CourseListTeacherAdapter(context, item.getTeacher());
        // A new teacher adapter and layout manager are attached on every bind, so a recycled row
        // replaces its nested list instead of keeping the previous course's teachers.
        RecyclerView teacherReView = holder.getView(R.id.course_list_teacher_recyclerview);
        teacherReView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        teacherReView.setAdapter(teacherAdapter);
        // The teacher index is ignored. The position captured from this bind identifies the course
        // card, and that is what the detail listener receives.
        teacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int teacherPosition) {
                // 点击教师时打开所在课程的详情
                mOnItemDetaliListener.ondetaliClick(position);
            }
        });

        //封面
        SimpleTarget coverSimpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            }
        };

        //底部价格
        TextView course_list_price = holder.getView(R.id.course_list_price);
        // An is_free value of 0 shows the free label. Any other value shows ¥ plus the present
        // price, so 99 gives "¥99".
        if (item.getCourse_is_free() == 0){
            course_list_price.setText("免费");
        }else {
            course_list_price.setText("¥"+item.getCourse_present_price());
        }
        // DiskCacheStrategy.ALL keeps both the fetched source and the decoded result on disk, so
        // rebinding the same cover avoids refetching it.
        Glide.with(context)
                .load(item.getCourse_min_src())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverSimpleTarget);

        //底部渐变图
        SimpleTarget bottomSimpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            }
        };
        // Only the first info image is requested, and only when the list is non-null and
        // non-empty; rows without info images make no request.
        if(item.getCourse_info_src() != null && item.getCourse_info_src().size() > 0){
            CourseInfoImg firstInfoImg = item.getCourse_info_src().get(0);
            Glide.with(context)
                    .load(firstInfoImg.getSrc())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bottomSimpleTarget);
        }

        //焦点事件
        holder.itemView.setFocusable(true);
        holder.itemView.setTag(position);
        // The listener captures the bind-time position. Fragment code stores it as the focused
        // cell, and notifyDataSetChanged rebinds rows so the captured value is refreshed.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemFocusListener != null){
                    onItemFocusListener.onItemFocus(v, hasFocus, position);
                }
            }
        });
        // Positions 0 to 2 are the top line of the three-column grid built in CourseListFragment.
        // Pressing up from them moves focus to the tab layout rather than using the default
        // spatial search.
        if (position < 3){
            holder.itemView.setNextFocusUpId(R.id.course_list_tablayout);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, CourseListBean item) {
        return R.layout.item_course_list;
    }
    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnItemDetaliClickListener(onDetaliListener onItemDetaliClickListener) {
        this.mOnItemDetaliListener = onItemDetaliClickListener;

    }
}
