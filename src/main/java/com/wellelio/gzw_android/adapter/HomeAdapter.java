/*
 * Builds the home screen as one RecyclerView list with a fixed head and two data sections.
 * getItemViewType turns a position into one of six row types, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills that holder from publishList, styleshows
 * and broadcastingBeans, mapping positions back to list indexes with the same offsets. Taps are
 * passed to one HomeRecyclerItemClickListener, except on the broadcast row, which opens
 * BroadcastListActivity. The lists can be grown with addList or swapped with setList, and each is
 * followed by a full refresh.
 */
package com.wellelio.gzw_android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.activity.home.BroadcastListActivity;
import com.wellelio.gzw_android.model.HomeData;
import com.wellelio.gzw_android.view.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Row type codes that getItemViewType and onCreateViewHolder must agree on; onBindViewHolder
     * tells rows apart by holder class instead.
     */
    private static final int TYPE_MENU = 0;
    private static final int TYPE_BROADCASTING = 1;
    private static final int TYPE_ISSUE_TITLE = 2;
    private static final int TYPE_ISSUE = 3;
    private static final int TYPE_STYLESHOW_TITLE = 4;
    private static final int TYPE_STYLEWSHOW = 5;
    /**
     * Issue rows sit at positions 3 through publishList.size() + 2, in list order.
     */
    private List<HomeData.DataBean.PublishBean> publishList;
    /**
     * Style-show rows follow their title row, starting at position publishList.size() + 4.
     */
    private List<HomeData.DataBean.StyleshowsBean> styleshows;
    /**
     * Not counted per item: all entries feed the single broadcast row at position 1.
     */
    private List<HomeData.DataBean.BroadcastingBean> broadcastingBeans;
    private Context context;
    /**
     * Must be set before any menu, issue or style-show row is tapped, because those click handlers
     * call it directly.
     */
    private HomeRecyclerItemClickListener recyclerItemClickListener;

    /**
     * Stores the three list references as given, so later addList calls append into those same
     * lists. None of them may be null, since getItemCount and binding read their sizes.
     */
    public HomeAdapter(Context context, List<HomeData.DataBean.PublishBean> publishList, List<HomeData.DataBean.StyleshowsBean> styleshows, List<HomeData.DataBean.BroadcastingBean> broadcastingBeans) {
        super(context);
        this.context = context;
        this.publishList = publishList;
        this.styleshows = styleshows;
        this.broadcastingBeans = broadcastingBeans;
    }


    /**
     * Appends the new items after the current ones and redraws every row. The current lists must
     * accept addAll, and the new ones must not be null.
     */
    public void addList(List<HomeData.DataBean.PublishBean> publishList, List<HomeData.DataBean.StyleshowsBean> styleshows, List<HomeData.DataBean.BroadcastingBean> broadcastingBeans) {
        this.publishList.addAll(publishList);
        this.styleshows.addAll(styleshows);
        this.broadcastingBeans.addAll(broadcastingBeans);
        notifyDataSetChanged();
    }

    /**
     * Replaces the lists outright instead of copying into them, then redraws every row; positions
     * are recomputed from the new sizes.
     */
    public void setList(List<HomeData.DataBean.PublishBean> publishList, List<HomeData.DataBean.StyleshowsBean> styleshows, List<HomeData.DataBean.BroadcastingBean> broadcastingBeans) {
        this.publishList = publishList;
        this.styleshows = styleshows;
        this.broadcastingBeans = broadcastingBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside the six codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_MENU) {//菜单类型
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_menu, parent, false);
            holder = new HomeMenuViewHolder(view);
        } else if (viewType == TYPE_ISSUE_TITLE) {
            // Title rows carry no data: their holders bind nothing, and no branch of
            // onBindViewHolder matches them.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_organize_title, parent, false);
            holder = new HomeIssueTitleViewHolder(view);
        } else if (viewType == TYPE_ISSUE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_organize, parent, false);
            holder = new HomeIssueViewHolder(view);
        } else if (viewType == TYPE_STYLESHOW_TITLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_styleshow_title, parent, false);
            // The style-show title row uses HomeStyleshowViewHolder, which is a different class
            // from StyleshowViewHolder used for the data rows below.
            holder = new HomeStyleshowViewHolder(view);
        } else if (viewType == TYPE_STYLEWSHOW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_styleshow, parent, false);
            holder = new StyleshowViewHolder(view);
        } else if (viewType == TYPE_BROADCASTING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_broadcasting, parent, false);

            holder = new BroadcastingViewHolder(view);
        }
        return holder;
    }


    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches by holder class, so the two title holders fall through every test and are left
        // as inflated.
        if (viewHolder instanceof HomeMenuViewHolder) {
            HomeMenuViewHolder holder = (HomeMenuViewHolder) viewHolder;
            // Each of the five menu layouts reports its fixed index, 0 to 4 in layout order, to
            // onMenueClickItem.
            holder.itemHomeImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recyclerItemClickListener.onMenueClickItem(0);
                }
            });
            holder.itemHomeImage2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    recyclerItemClickListener.onMenueClickItem(1);
                }
            });
            holder.itemHomeImage3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    recyclerItemClickListener.onMenueClickItem(2);
                }
            });
            holder.itemHomeImage4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    recyclerItemClickListener.onMenueClickItem(3);
                }
            });
            holder.itemHomeImage5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    recyclerItemClickListener.onMenueClickItem(4);
                }
            });
        } else if (viewHolder instanceof HomeIssueViewHolder) {
            HomeIssueViewHolder holder = ((HomeIssueViewHolder) viewHolder);
            // Issue rows start after the menu, broadcast and issue title rows, so the index is
            // position - 3; for example, position 3 shows publishList.get(0).
            final HomeData.DataBean.PublishBean publishBean = publishList.get(position - 3);
            holder.itemHomeContent.setText(publishBean.getDescription());
            // A new hierarchy and controller are built on every bind. They give corners of radius
            // 20, a loading placeholder and a failure image, and they replace whatever image a
            // recycled holder showed.
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .setPlaceholderImage(R.mipmap.loading)
                    .setFailureImage(R.mipmap.load_failure)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .build();
            holder.itemHomeImage.setHierarchy(hierarchy);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(publishBean.getPicUrl())
                    .build();
            holder.itemHomeImage.setController(controller);
            holder.itemHomeTitle.setText(publishBean.getTitle());
            holder.itemHomeTime.setText(publishBean.getTime());
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends 5 as the first argument, unlike the 6 sent by style-show rows, along
                    // with the item's id and title.
                    recyclerItemClickListener.onItemClick(5, publishBean.getPublishId(), publishBean.getTitle());
                }
            });
        } else if (viewHolder instanceof StyleshowViewHolder) {
            StyleshowViewHolder holder = ((StyleshowViewHolder) viewHolder);
            // Skips the four fixed rows plus every issue row: with two publish items, position 6
            // maps to styleshows.get(0).
            final HomeData.DataBean.StyleshowsBean styleshowBean = styleshows.get(position - publishList.size() - 4);
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setRoundingParams(RoundingParams.fromCornersRadius(20))
                    .setPlaceholderImage(R.mipmap.loading)
                    .setFailureImage(R.mipmap.load_failure)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    .build();
            holder.itemImage.setHierarchy(hierarchy);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(styleshowBean.getImage())
                    .build();
            holder.itemImage.setController(controller);
            holder.itemtitle.setText(styleshowBean.getTitle());
            // The like count text is set but the view is then hidden, so only the image, title and
            // time show.
            holder.itemcount.setText(styleshowBean.getScoreLike());
            holder.itemcount.setVisibility(View.GONE);
            holder.itemtime.setText(styleshowBean.getTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemClickListener.onItemClick(6, styleshowBean.getStyleshowsId(), styleshowBean.getTitle());
                }
            });
        } else if (viewHolder instanceof BroadcastingViewHolder) {
            BroadcastingViewHolder holder = ((BroadcastingViewHolder) viewHolder);
            // Holds one inflated page per pair of broadcasts, handed to the marquee as a list.
            List<View> views = new ArrayList<>();
            // With no broadcasts the row is hidden but still fills position 1, so every later
            // offset stays the same.
            if (broadcastingBeans.size() == 0) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                // Steps by two, so five broadcasts give pages for indexes 0–1, 2–3 and 4. The last
                // page hides its second slot, rl2.
                for (int i = 0; i < broadcastingBeans.size(); i += 2) {
                    // Inflated without a parent; the marquee receives the finished pages through
                    // setViews.
                    LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.show_iten, null);
                    TextView firstTitle = moreView.findViewById(R.id.tv1);
                    TextView secondTitle = moreView.findViewById(R.id.tv2);
                    firstTitle.setText(broadcastingBeans.get(i).getTitle().toString());
                    if (broadcastingBeans.size() > i + 1) {
                        secondTitle.setText(broadcastingBeans.get(i + 1).getTitle().toString());
                    } else {
                        moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
                    }
                    views.add(moreView);
                }
                // Replaces the marquee's pages on every bind with freshly inflated ones.
                holder.upview1.setViews(views);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter's context must be an Activity, or this cast fails on tap.
                        Router.newIntent((Activity) context).to(BroadcastListActivity.class).launch();
                    }
                });
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With two publish items the positions are: 0 menu, 1 broadcast, 2 issue title, 3 and 4
        // issues, 5 style-show title, and 6 onward style shows. Any position past the style-show
        // title counts as a style-show row, so getItemCount is what bounds it.
        return position == 0 ? TYPE_MENU : position == 1 ? TYPE_BROADCASTING : position == 2 ? TYPE_ISSUE_TITLE : position < publishList.size() + 3 ? TYPE_ISSUE : position == publishList.size() + 3 ? TYPE_STYLESHOW_TITLE : TYPE_STYLEWSHOW;
    }

    @Override
    public int getItemCount() {
        // Four fixed rows (menu, broadcast and two titles) plus one row per issue and per style
        // show; both titles appear even when their list is empty.
        return publishList.size() + styleshows.size() + 4;
    }

    /**
     * Holds the five menu entries; KnifeKit fills the annotated fields by id in the constructor.
     */
    public class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_menu_layout1)
        LinearLayout itemHomeImage1;
        @BindView(R.id.home_menu_layout2)
        LinearLayout itemHomeImage2;
        @BindView(R.id.home_menu_layout3)
        LinearLayout itemHomeImage3;
        @BindView(R.id.home_menu_layout4)
        LinearLayout itemHomeImage4;
        @BindView(R.id.home_menu_layout5)
        LinearLayout itemHomeImage5;


        public HomeMenuViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    public class HomeIssueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_issue_img)
        SimpleDraweeView itemHomeImage;
        @BindView(R.id.home_issue_title)
        TextView itemHomeTitle;
        @BindView(R.id.home_issue_content)
        TextView itemHomeContent;
        @BindView(R.id.home_issue_likes)
        TextView itemHomeTime;

        public HomeIssueViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Declared static, unlike the other holders, so it keeps no reference to the enclosing
     * adapter.
     */
    public static class StyleshowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_orgnize_image)
        SimpleDraweeView itemImage;
        @BindView(R.id.home_orgnize_title)
        TextView itemtitle;
        @BindView(R.id.home_orgnize_time)
        TextView itemtime;
        @BindView(R.id.home_orgnize_likenum)
        TextView itemcount;

        public StyleshowViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    public class HomeIssueTitleViewHolder extends RecyclerView.ViewHolder {

        public HomeIssueTitleViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    public class HomeStyleshowViewHolder extends RecyclerView.ViewHolder {

        public HomeStyleshowViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holds the marquee that cycles through the broadcast pages built in onBindViewHolder.
     */
    public class BroadcastingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upview1)
        UPMarqueeView upview1;

        public BroadcastingViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Receives taps from menu, issue and style-show rows. onMenueClickItem gets the menu index 0
     * to 4, and onItemClick gets 5 or 6 plus the item's id and title.
     */
    public interface HomeRecyclerItemClickListener {

        void onMenueClickItem(int position);
        void onItemClick(int position, String id, String title);

    }

    /**
     * Only stores the listener. Bound rows reach it through this field, so a replacement takes
     * effect on their next tap without a rebind.
     */
    public void setHomeItemClickListener(HomeRecyclerItemClickListener recyclerItemClickListener) {
        this.recyclerItemClickListener = recyclerItemClickListener;

    }


}
