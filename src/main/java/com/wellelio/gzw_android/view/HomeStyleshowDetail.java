package com.wellelio.gzw_android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;
import com.wellelio.gzw_android.model.StyleshowDetailData;

import java.util.List;

/**
 * Header of the style-show detail list: the first style show of list (title, time, content, its
 * pictures and the like button) above the comments. A tap on a picture opens the pictures in a
 * ShowImagesDialog; a tap on the like button is passed to the StyleshowLikeListener with the views
 * the host updates when the like succeeds.
 */
public class HomeStyleshowDetail extends LinearLayout {

    /** Told of a tap on the like button; the host sends the like and then updates the views. */
    public interface StyleshowLikeListener {
        void tolike(ImageView likeimg, TextView likecount, LinearLayout like_layout);
    }

    private StyleshowLikeListener styleshowLikeListener;

    /**
     * accessToken is what the host holds for its requests; the header shows the data it is given
     * and makes no request of its own.
     */
    public HomeStyleshowDetail(Context context, List<StyleshowDetailData.DataBean.StyleshowsBean> list, String accessToken) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.header_styleshow_detail, this, true);

        StyleshowDetailData.DataBean.StyleshowsBean styleshow = list.get(0);
        ((TextView) findViewById(R.id.styleshowheader_title)).setText(styleshow.getTitle());
        ((TextView) findViewById(R.id.styleshowheader_time)).setText(styleshow.getTime());
        ((TextView) findViewById(R.id.styleshowheader_content)).setText(styleshow.getContent());
        showImages((LinearLayout) findViewById(R.id.styleshowheader_images), styleshow.getImages());

        final ImageView likeImg = findViewById(R.id.styleshowheader_likeimg);
        final TextView likeCount = findViewById(R.id.styleshowheader_likecount);
        final LinearLayout likeLayout = findViewById(R.id.styleshowheader_like);
        // isLike "0" means this user has already liked it.
        likeImg.setImageResource("0".equals(styleshow.getIsLike()) ? R.mipmap.love_do : R.mipmap.love_dont);
        likeCount.setText(styleshow.getScoreLike());
        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (styleshowLikeListener != null) {
                    styleshowLikeListener.tolike(likeImg, likeCount, likeLayout);
                }
            }
        });
    }

    public void setStyleshowLikeListener(StyleshowLikeListener styleshowLikeListener) {
        this.styleshowLikeListener = styleshowLikeListener;
    }

    /** One full-width picture per url, each opening the gallery at itself. */
    private void showImages(LinearLayout images, final List<String> urls) {
        if (urls == null) return;
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView image = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_styleshowheader_img, images, false);
            Glide.with(getContext())
                    .load(urls.get(i))
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.load_failure)
                    .into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShowImagesDialog(getContext(), urls, position).show();
                }
            });
            images.addView(image);
        }
    }
}
