/* Stand-in for the SuperRecycleView library, which cannot be had here: only the members this app
 * calls. A RecyclerView adapter over a list kept by reference (null = no items): each item's view
 * type is the layout id from getItemViewLayoutId, convert binds it with its 0-based position.
 * The item click listener gets getAdapterPosition() - 1, because the library counts a header
 * slot; every caller of this app reads list.get(position + 1). */
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Item clicks; {@code position} is the clicked item's index minus one. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    /** Binds {@code item}, found at the 0-based {@code position}. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /** The layout inflated for {@code item}. */
    protected abstract int getItemViewLayoutId(int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewLayoutId(position, mData.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position - 1);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }
}
