/*
 * Adapter for an image banner. Each item shows a picture's title, its image loaded by Glide with
 * loading and failure placeholders, and an "n/total" counter. With two or more pictures it reports
 * Integer.MAX_VALUE items and maps every position back into the list with a modulo, so the banner
 * appears to repeat. Clicks report the wrapped index and its picture to the click listener held by
 * the base adapter.
 */
package com.wellelio.gzw_android.snap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.HomeData;

import java.util.List;

public class SnapAdapter extends RecyclerAdapter<HomeData.DataBean.PicturesBean, RecyclerView.ViewHolder> {
   private List<HomeData.DataBean.PicturesBean> picturelist;
    private Context context;
    /**
     * The list is kept in this adapter's own field and is not given to the base adapter; every
     * bind and count reads this reference.
     */
    public SnapAdapter(Context context, List<HomeData.DataBean.PicturesBean> picturelist) {
        super(context);
        this.context=context;
        this.picturelist=picturelist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) viewHolder;
        // positions wrap around the list so the banner can scroll endlessly
        final int newPos = position % picturelist.size();
        holder.snapTextView.setText(picturelist.get(newPos).getTitle());
        Glide.with(context).load(picturelist.get(newPos).getPicUrl()).placeholder(R.mipmap.loading).error(R.mipmap.load_failure).into(holder.snapImageview);
        // With 5 pictures, position 7 gives newPos 7 % 5 = 2, so the counter reads "3/5".
        holder.size.setText((newPos+1)+"/"+picturelist.size());
       holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the wrapped index newPos, not the raw adapter position.
                if(getRecItemClick() != null)
                    getRecItemClick().onItemClick(newPos, picturelist.get(newPos), 0, (viewHolder));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, and 0 or 1 pictures give the real count, so a single picture does
        // not repeat. Because of this, the modulo in onBindViewHolder never runs against an empty
        // list.
        return picturelist == null ? 0 : (picturelist.size() < 2 ? picturelist.size() : Integer.MAX_VALUE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_home_bannertitle)
        TextView snapTextView;
        @BindView(R.id.item_home_bannerimg)
        ImageView snapImageview;
        @BindView(R.id.item_home_size)
              TextView size;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding.
            KnifeKit.bind(this,itemView);
        }
    }
}
