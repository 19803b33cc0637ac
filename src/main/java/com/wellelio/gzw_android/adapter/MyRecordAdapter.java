/*
 * Feeds a RecyclerView with exchange records, filling one item_myrecord row from each
 * MyRecordData.DataBean.ListBean. The base SimpleRecAdapter supplies the data list, the context
 * and the item-click callback. This class names the layout, wraps each inflated row in a
 * ViewHolder and binds one record per onBindViewHolder call. The ViewHolder constructor calls
 * KnifeKit.bind, so the row views are already set when onBindViewHolder runs.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.MyRecordData;

public class MyRecordAdapter extends SimpleRecAdapter<MyRecordData.DataBean.ListBean, MyRecordAdapter.ViewHolder> {


    public MyRecordAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_myrecord;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // record is final because the click listener below captures it, together with holder and
        // position.
        final MyRecordData.DataBean.ListBean record = data.get(position);

        // The three labels read item name, exchange time and points spent. Each value is appended
        // by string concatenation, so a null getter result shows as the text null.
        holder.title.setText("物品名称：" + record.getTitle());
        holder.time.setText("兑换时间：" + record.getTime());
        holder.score.setText("消耗积分：" + record.getGoalScore());

        // Every bind builds a fresh hierarchy with corners rounded by 20 and centre-cropped
        // loading and failure images. A new controller then loads the record's image URI into the
        // view.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20))
                .setPlaceholderImage(R.mipmap.loading, ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.mipmap.load_failure, ScalingUtils.ScaleType.CENTER_CROP)
                .build();
        holder.img.setHierarchy(hierarchy);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(record.getImage())
                .build();
        holder.img.setController(controller);

        // Both branches set text and colour, so a recycled row never keeps the previous record's
        // status: 0 shows not claimed in red, and any other value shows claimed in blue.
        if (record.getStatus() == 0) {
            holder.status.setText("未领取");
            holder.status.setTextColor(context.getResources().getColor(R.color.red_da));
        } else {
            holder.status.setText("已领取");
            holder.status.setTextColor(context.getResources().getColor(R.color.blue));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at click time, so one registered after binding still fires,
                // and with none registered the click does nothing. The call reports the position
                // and record captured at bind time, with tag 0.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, record, 0, holder);
                }
            }
        });

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_myrecord_img)
        SimpleDraweeView img;
        @BindView(R.id.item_myrecord_title)
        TextView title;
        @BindView(R.id.item_myrecord_time)
        TextView time;
        @BindView(R.id.item_myrecord_score)
        TextView score;

        @BindView(R.id.item_myrecord_status)
        TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


}
