/*
 * Supplies the pages of a looping RollPagerView banner from a list of HomeData pictures. getView
 * inflates a new page for each request. The page shows the picture's title, a position counter and
 * the picture loaded through Fresco, and a tap launches WebActivity with that picture's details.
 * getRealCount gives LoopPagerAdapter the number of distinct pages, which is the list size.
 */
package com.wellelio.gzw_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.WebActivity;
import com.wellelio.gzw_android.model.HomeData;

import java.util.List;

public class HomeViewpagerAdapter extends LoopPagerAdapter {
    /**
     * The list given to the constructor is kept by reference. Later changes made by the caller are
     * seen by the next getView and getRealCount.
     */
    List<HomeData.DataBean.PicturesBean> picList;
    private Context context;

    public HomeViewpagerAdapter(Context context, RollPagerView viewPager,List<HomeData.DataBean.PicturesBean>picList) {
        super(viewPager);
        this.picList=picList;
        this.context=context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Each call builds a new view with no parent instead of reusing an earlier page.
        View page = View.inflate(context, R.layout.item_home_banner, null);
        TextView bannertitle = page.findViewById(R.id.item_home_bannertitle);
        bannertitle.setText(picList.get(position).getTitle());
        SimpleDraweeView bannerimg= page.findViewById(R.id.item_home_bannerimg);
        if(picList.size()==0){
            page.findViewById(R.id.item_home_size).setVisibility(View.GONE);
            bannerimg.setImageResource(R.mipmap.loadingfail_styleshow);
        }else {
            TextView itemSize = page.findViewById(R.id.item_home_size);
            // position is zero-based, so with three pictures the first page reads "1/3" and the
            // last "3/3".
            itemSize.setText((position + 1) + "/" + picList.size());
            // Uses the same rounded, placeholder and failure settings as the home list adapters,
            // with the picture stretched by FIT_XY.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .setPlaceholderImage(R.mipmap.loading)
                    .setFailureImage(R.mipmap.load_failure)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY).build();
            bannerimg.setHierarchy(hierarchy);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(picList.get(position).getPicUrl())
                    .build();
            bannerimg.setController(controller);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads picList at click time, not at getView time, so it uses
                    // whatever picture is at this index when tapped. context must be an Activity
                    // for the cast to succeed.
                    WebActivity.launch((Activity) context, picList.get(position).getTitle(), picList.get(position).getId(),picList.get(position).getReadtime(),picList.get(position).getMaxTimes(), picList.get(position).getScore());
                }
            });
        }
        return page;
    }

    @Override
    public int getRealCount() {
        // The banner's real page count is the picture count. With five pictures, positions 0 to 4
        // are passed to getView.
        return picList.size();
    }
}
