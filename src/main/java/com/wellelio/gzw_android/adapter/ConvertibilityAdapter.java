/*
 * Shows a list of welfare items, each with a rounded image, a title and a coin score. The
 * inherited base adapter inflates the layout from getLayoutId and creates holders through
 * newViewHolder. onBindViewHolder then fills a holder from the inherited data list and wires the
 * row click to the adapter's item-click listener, if one is set.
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
import com.wellelio.gzw_android.model.ConvertibityData;

public class ConvertibilityAdapter extends SimpleRecAdapter<ConvertibityData.DataBean.WelfaresBean,RecyclerView.ViewHolder> {
    /**
     * Kept so onBindViewHolder can reach getResources when it builds the image hierarchy.
     */
    private Context context;

    public ConvertibilityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_convertivility_list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder=((ViewHolder)holder);
        // position indexes the inherited data list directly, so the list must hold at least
        // position + 1 items.
        final ConvertibityData.DataBean.WelfaresBean welfare = data.get(position);

        viewHolder.score.setText(welfare.getGoalCoin());
        viewHolder.title.setText(welfare.getTitle());

        // A fresh hierarchy is built on every bind. It rounds the corners with a radius of 20
        // pixels, shows the loading icon until the image arrives and the failure icon if loading
        // fails. FIT_XY stretches the image to fill the view without keeping its aspect ratio.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20))
                .setPlaceholderImage(R.mipmap.loading)//设置占位符图标
                .setFailureImage(R.mipmap.load_failure)//设置加载失败的提示图标
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)//设置图片拉伸方式
                .build();
        viewHolder.img.setHierarchy(hierarchy);
        // The controller is set after the hierarchy so the new image request draws with the
        // rounding and placeholders above.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(welfare.getImage())//设置图片地址
                .build();
        viewHolder.img.setController(controller);


        // The listener keeps the position and item from this bind. A click reports them to the
        // item-click listener with the fixed tag 10. If no listener is registered, the click does
        // nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position,welfare,10,viewHolder);
                }
            }
        });
    }

    /**
     * Static holder; its three view fields are filled when KnifeKit.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_convertivility_list_img)
        SimpleDraweeView img;
        @BindView(R.id.item_convertivility_list_title)
        TextView title;
        @BindView(R.id.item_convertivility_list_score)
        TextView score;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
