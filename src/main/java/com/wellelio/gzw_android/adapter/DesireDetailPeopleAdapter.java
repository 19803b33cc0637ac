/*
 * Fills RecyclerView rows, one per person, from the data list kept by the SimpleRecAdapter base
 * class. getLayoutId and newViewHolder give the base class the row layout and a holder whose
 * fields KnifeKit binds. onBindViewHolder then loads a round avatar with Glide and sets the name
 * and claim text.
 */
package com.wellelio.gzw_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.DesireDetailData;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DesireDetailPeopleAdapter extends SimpleRecAdapter<DesireDetailData.DataBean.PeopleBean,DesireDetailPeopleAdapter.ViewHolder>{

    public DesireDetailPeopleAdapter(Context cx) {
        super(cx);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_desire_detailpeople;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DesireDetailData.DataBean.PeopleBean person=data.get(position);
        // A sex of "0" selects the male fallback image and any other value the female one.
        // getSex() must not return null, or equals throws.
        if (person.getSex().equals("0")) {
            // error() sets the drawable shown when the image fails to load.
            // CropCircleTransformation crops the loaded bitmap to a circle.
            Glide.with(context).load(person.getPeopleImage()).error(R.mipmap.male).bitmapTransform(new CropCircleTransformation(context)).into(holder.img);
        } else {
            Glide.with(context).load(person.getPeopleImage()).error(R.mipmap.female).bitmapTransform(new CropCircleTransformation(context)).into(holder.img);
        }
        holder.tv_name.setText(person.getPeopleName());
        // A claim type of "实物认领" is shown unchanged. Any other value v is shown as "红领豆：v".
        if(person.getClaimType().equals("实物认领")){
            holder.tv_type.setText(person.getClaimType());
        }else {
            holder.tv_type.setText("红领豆："+person.getClaimType());
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_desiredetail_peopleimg)
        ImageView img;
        @BindView(R.id.item_desiredetail_peoplename)
        TextView tv_name;
        @BindView(R.id.item_desiredetail_peopletype)
        TextView tv_type;

        public ViewHolder(View view) {
            super(view);
            // The @BindView fields are filled here, so they are set before onBindViewHolder reads
            // them.
            KnifeKit.bind(this, view);
        }
    }
}
