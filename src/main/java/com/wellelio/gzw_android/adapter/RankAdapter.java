/*
 * Shows a ranking list whose first row is a header with the top three entries and whose later rows
 * show the fourth entry onward. The adapter keeps one list of rank entries, which setList replaces
 * and addList extends, and every bind reads from it by index. getItemViewType makes row 0 the
 * header, and onCreateViewHolder inflates the matching layout. onBindViewHolder maps row positions
 * to list indexes, shifting list rows by two because the header holds three entries. Avatars load
 * with a circle crop and fall back to a male or female image chosen by the entry's sex code.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.RankData;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RankAdapter extends RecyclerAdapter<RankData.DataBean.RanksBean,RecyclerView.ViewHolder> {
    /**
     * 两种布局类型：头部前三名与列表条目
     */
    public static final int TYPE_HEAD=0;
    public static final int TYPE_LIST=1;
    /**
     * The adapter holds the caller's list object itself, not a copy, so changes the caller makes
     * to it show up on the next bind. It must not be null, since getItemCount reads its size.
     */
    private List<RankData.DataBean.RanksBean> list;

    //构造方法
    public RankAdapter(Context context, List<RankData.DataBean.RanksBean> list) {
        super(context);
        this.list = list;
    }
    /**
     * Appends the new entries to the held list, which is also the caller's list object, and
     * redraws every row.
     */
    public void addList(List<RankData.DataBean.RanksBean> newlist) {
        list.addAll(newlist);
        notifyDataSetChanged();
    }
    public void setList(List<RankData.DataBean.RanksBean> newlist) {
        // clear empties the previously held list object before the reference is replaced, so a
        // caller still holding that old list sees it emptied. The new list is then kept without
        // copying.
        list.clear();
        list = newlist;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Three or fewer entries give one row per entry, while longer lists fold the first three
        // into the header: 10 entries give 8 rows, the header plus rows 1 to 7 showing entries 3
        // to 9. With 2 entries the count is 2, the header and one list row that onBindViewHolder
        // hides.
        return list.size()<=3?list.size():list.size() - 2;
    }
    //条目类型
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Only the view type decides the layout, and getItemViewType returns TYPE_HEAD for row 0
        // alone.
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankhead, parent, false);
            holder = new rankHeadViewHolder(view);
        } else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking, parent, false);
            holder = new rankItemViewHolder(view);
        }
        return holder;
    }
    //绑定Value
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, selects the branch; the two always match because
        // each view type creates its own holder class.
        if (holder instanceof rankHeadViewHolder){
            rankHeadViewHolder viewHolder = (rankHeadViewHolder) holder;
            // Header slots are hidden with INVISIBLE rather than GONE, so the header keeps its
            // layout space.
            if (list.size()==0){
                viewHolder.oneRel.setVisibility(View.INVISIBLE);
                viewHolder.twoRel.setVisibility(View.INVISIBLE);
                viewHolder.threeRel.setVisibility(View.INVISIBLE);

                // The third slot's own views are hidden too; the branch for three or more entries
                // sets them visible again, which a recycled header needs.
                viewHolder.rankingThreeName.setVisibility(View.INVISIBLE);
                viewHolder.rankingThreeMoney.setVisibility(View.INVISIBLE);
                viewHolder.rankingThreeImage.setVisibility(View.INVISIBLE);
            }else if (list.size()==1){
                // A single entry fills only the first slot, and the second and third containers
                // are hidden.
                viewHolder.oneRel.setVisibility(View.VISIBLE);
                viewHolder.twoRel.setVisibility(View.INVISIBLE);
                viewHolder.threeRel.setVisibility(View.INVISIBLE);
                viewHolder.rankingOneName.setText(list.get(0).getName());
                viewHolder.rankingOneMoney.setText(list.get(0).getRedCoin());
                // A sex code of "0" picks the male fallback image and any other value the female
                // one. Because equals is called on the value from getSex, that value must not be
                // null.
                if (list.get(0).getSex().equals("0")){
                    Glide.with(context)
                            .load(list.get(0).getImageStr())
                            .error(R.mipmap.male)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingOneImage);
                }else {
                    Glide.with(context)
                            .load(list.get(0).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingOneImage);
                }
            }else if (list.size()==2){
                // With two entries only the third slot is hidden; the first two are shown again and
                // filled below.
                viewHolder.oneRel.setVisibility(View.VISIBLE);
                viewHolder.twoRel.setVisibility(View.VISIBLE);
                viewHolder.threeRel.setVisibility(View.INVISIBLE);

                viewHolder.rankingOneName.setText(list.get(0).getName());
                viewHolder.rankingOneMoney.setText(list.get(0).getRedCoin());
                viewHolder.rankingTwoName.setText(list.get(1).getName());
                viewHolder.rankingTwoMoney.setText(list.get(1).getRedCoin());
                if (list.get(0).getSex().equals("0")){
                    Glide.with(context)
                            .load(list.get(0).getImageStr())
                            .error(R.mipmap.male)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingOneImage);
                }else {
                    Glide.with(context)
                            .load(list.get(0).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingOneImage);
                }
                if (list.get(1).getSex().equals("0")){
                    Glide.with(context)
                            .load(list.get(1).getImageStr())
                            .error(R.mipmap.male)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingTwoImage);
                }else {
                    Glide.with(context)
                            .load(list.get(1).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingTwoImage);
                }
            }else {
                // Three or more entries fill all three slots from entries 0, 1 and 2; any further
                // entries appear in the list rows.
                viewHolder.oneRel.setVisibility(View.VISIBLE);
                viewHolder.twoRel.setVisibility(View.VISIBLE);
                viewHolder.threeRel.setVisibility(View.VISIBLE);

                // An earlier bind of an empty list may have set these views INVISIBLE, so they are
                // shown explicitly here.
                viewHolder.rankingThreeName.setVisibility(View.VISIBLE);
                viewHolder.rankingThreeMoney.setVisibility(View.VISIBLE);
                viewHolder.rankingThreeImage.setVisibility(View.VISIBLE);

                viewHolder.rankingOneName.setText(list.get(0).getName());
                viewHolder.rankingOneMoney.setText(list.get(0).getRedCoin());
                viewHolder.rankingTwoName.setText(list.get(1).getName());
                viewHolder.rankingTwoMoney.setText(list.get(1).getRedCoin());
                viewHolder.rankingThreeName.setText(list.get(2).getName());
                viewHolder.rankingThreeMoney.setText(list.get(2).getRedCoin());
                if (list.get(0).getSex().equals("0")){
                    Glide.with(context)
                            .load(list.get(0).getImageStr())
                            .error(R.mipmap.male)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingOneImage);
                }else {
                    Glide.with(context)
                            .load(list.get(0).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingOneImage);
                }
                if (list.get(1).getSex().equals("0")){
                    Glide.with(context)
                            .load(list.get(1).getImageStr())
                            .error(R.mipmap.male)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingTwoImage);
                }else {
                    Glide.with(context)
                            .load(list.get(1).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingTwoImage);
                }
                if (list.get(2).getSex().equals("0")){
                    Glide.with(context)
                            .load(list.get(2).getImageStr())
                            .error(R.mipmap.male)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingThreeImage);
                }else {
                    Glide.with(context)
                            .load(list.get(2).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankingThreeImage);
                }
            }
        }else {
            // Any holder that is not the header is a list row, created for every view type other
            // than TYPE_HEAD.
            rankItemViewHolder viewHolder = (rankItemViewHolder) holder;
            // List rows carry entries only when the header is full; with three or fewer entries
            // the row is collapsed instead.
            if (list.size()>3) {

                // A recycled row may have been hidden for a shorter list.
                viewHolder.itemView.setVisibility(View.VISIBLE);
                // Row position p shows entry p + 2, because row 0 is the header holding entries 0
                // to 2; for example, row 1 shows entry 3.
                if (list.get(position+2).getSex().equals("0")) {
                    Glide.with(context)
                        .load(list.get(position+2).getImageStr())
                        .error(R.mipmap.male)
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into(viewHolder.rankImage);
                }else {
                    Glide.with(context)
                            .load(list.get(position+2).getImageStr())
                            .error(R.mipmap.female)
                            .bitmapTransform(new CropCircleTransformation(context))
                            .into(viewHolder.rankImage);
                }
                viewHolder.rankName.setText(list.get(position+2).getName());
                viewHolder.rankMoney.setText(list.get(position+2).getRedCoin());
                // The displayed rank is one-based: row 1 shows entry 3 with rank 4.
                viewHolder.rank.setText(String.valueOf(position + 3));
            }else {
                // GONE removes the row from the layout, so the extra rows counted for a short list
                // take no space; with 3 entries, for example, rows 1 and 2 both collapse.
                viewHolder.itemView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 第一个位置为头部布局，其余为列表布局
     */
    @Override
    public int getItemViewType(int position) {
        // Every position other than 0 is a list row, so a list of at most three entries still
        // yields list rows after the header.
        return  position == 0 ? TYPE_HEAD : TYPE_LIST;
    }
    /**
     * Holds the four views of one ranking row. Its fields are package-private so the ViewBinding
     * class in this package can assign them, and as a non-static inner class each holder keeps a
     * reference to its adapter.
     */
    public class rankItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_ranking_order)
        TextView rank;
        @BindView(R.id.item_ranking_image)
        ImageView rankImage;
        @BindView(R.id.item_ranking_name)
        TextView rankName;
        @BindView(R.id.item_ranking_redcoin)
        TextView rankMoney;

        public rankItemViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
    /**
     * Holds the header's three slots, each made of an image, a name, an amount and a container. As
     * an inner class, it keeps a reference to the adapter.
     */
    public class rankHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ranking_two_image)
        ImageView rankingTwoImage;
        @BindView(R.id.ranking_two_name)
        TextView rankingTwoName;
        @BindView(R.id.ranking_two_money)
        TextView rankingTwoMoney;
        @BindView(R.id.two_rel)
        RelativeLayout twoRel;
        @BindView(R.id.ranking_one_image)
        ImageView rankingOneImage;
        @BindView(R.id.ranking_one_name)
        TextView rankingOneName;
        @BindView(R.id.ranking_one_money)
        TextView rankingOneMoney;
        @BindView(R.id.one_rel)
        RelativeLayout oneRel;
        @BindView(R.id.ranking_three_image)
        ImageView rankingThreeImage;
        @BindView(R.id.ranking_three_name)
        TextView rankingThreeName;
        @BindView(R.id.ranking_three_money)
        TextView rankingThreeMoney;
        @BindView(R.id.three_rel)
        RelativeLayout threeRel;
        public rankHeadViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this,itemView);
        }
    }
}
