/*
 * Binds home navigation entries into item_nav_lay rows by setting each entry's name as the title
 * and loading its icon URL through the generated GlideApp API. Every entry uses the same layout,
 * and binding reads only the entry itself, not its position.
 */
package com.valraria.tv.module.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valraria.tv.R;
import com.valraria.tv.module.main.model.HomeNav;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.melrodor.mvp.GlideApp;

/**
 * 首页导航栏
 */
public class HomeNavAdapter extends SuperBaseAdapter<HomeNav> {
    private Context context;
    public HomeNavAdapter(Context context, List<HomeNav> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeNav item, int position) {
        // The icon request below uses fitCenter, so the image scales to fit inside the view
        // without cropping. It uses dontAnimate to skip Glide's fade-in transition on recycled
        // rows, and full disk caching so repeated binds reuse the stored image.
        TextView textView = holder.getView(R.id.item_nav_title);
        ImageView imageView = holder.getView(R.id.item_nav_icon);
        ImageView navHot = holder.getView(R.id.item_nav_hot);

        //标题
        textView.setText(item.getNav_name());
        //图标
        GlideApp.with(context)
                .load(item.getNav_icon())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * A single layout serves every entry, so neither position nor item is consulted.
     */
    @Override
    protected int getItemViewLayoutId(int position, HomeNav item) {
        return R.layout.item_nav_lay;
    }

}
