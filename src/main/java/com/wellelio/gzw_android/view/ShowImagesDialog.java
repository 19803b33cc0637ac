/*
 * The constructor wires a ViewPager to ImagesAdapter, which builds one ImageView per url on demand
 * and loads it with Glide, and to a page-change listener that rewrites the counter through
 * showIndex. imageUrls is the one list both read, so its size sets both the page count and the
 * total in the counter. Each page's click listener closes the whole dialog.
 */
package com.wellelio.gzw_android.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wellelio.gzw_android.R;

import java.util.List;

/**
 * Full-screen gallery of image urls: swipe between them, "2/5" shows where you are, a tap on an
 * image closes it.
 */
public class ShowImagesDialog extends Dialog {

    private List<String> imageUrls;
    private ViewPager pager;
    private TextView index;

    /**
     * Opens at the first url.
     */
    public ShowImagesDialog(Context context, List<String> imageUrls) {
        this(context, imageUrls, 0);
    }

    /** Opens at imageUrls.get(position); used by ShowImageWebView for the tapped image. */
    ShowImagesDialog(Context context, List<String> imageUrls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.imageUrls = imageUrls;
        setContentView(R.layout.dialog_show_images);
        pager = findViewById(R.id.show_images_pager);
        index = findViewById(R.id.show_images_index);
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(position);
        // Set directly here so the counter is filled for the opening page without relying on a
        // page-change callback.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Position is zero-based: page 1 of 5 urls shows "2/5".
        index.setText((position + 1) + "/" + imageUrls.size());
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its own ImageView, so a view matches only itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            Glide.with(getContext())
                    .load(imageUrls.get(position))
                    .placeholder(R.mipmap.loading)
                    .error(R.mipmap.load_failure)
                    .into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Filling the page makes the whole page the tap target that closes the dialog.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page the pager lets go of, so only the pages it keeps hold images.
            container.removeView((View) object);
        }
    }
}
