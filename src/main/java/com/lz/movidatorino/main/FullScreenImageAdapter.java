/*
 * Feeds a ViewPager with one full-screen page per ImageItem. Each page is inflated from a layout,
 * its image is loaded by Picasso from the item's URL, and its close button finishes the owning
 * activity. The list is held by reference, so the page count is its size at the moment getCount is
 * called. Pages are added to the container when instantiated and removed when destroyed, and each
 * page's root view also serves as its key.
 */
package com.lz.movidatorino.main;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.lz.movidatorino.R;
import com.lz.movidatorino.a.ImageItem;

import java.util.ArrayList;

//adapter per visualizzare la foto in full screen
public class FullScreenImageAdapter extends PagerAdapter {

    /**
     * Package-visible so that CloseButtonListener can finish this activity.
     */
    Activity activity;
    private ArrayList<ImageItem> images;
    private LayoutInflater inflater;


    public FullScreenImageAdapter(Activity activity,
                                  ArrayList<ImageItem> imagePaths) {

        this.activity = activity;
        this.images = imagePaths;
    }

    @Override
    public int getCount() {

        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which must be a RelativeLayout for this cast;
        // destroyItem relies on the same type.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);

        ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);

        Button btnClose = (Button) viewLayout.findViewById(R.id.btnClose);

        // Shows the placeholder while loading and the error drawable if the URL cannot be loaded.
        Picasso.with(activity)
                .load(images.get(position).getUrl())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.sfondo_load)
                .into(imgDisplay);


        btnClose.setOnClickListener(new CloseButtonListener(this));

        ((ViewPager) container).addView(viewLayout);

        // Returning the added view makes it the key that is later passed to isViewFromObject and
        // destroyItem.
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

}
