/*
 * Shows the static image list from ImageStore in a swipeable pager and opens it at the "position"
 * intent extra, which defaults to the first page. The adapter reads that list directly, so the
 * pager shows whatever the list holds when the adapter counts it.
 */
package com.lz.movidatorino.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lz.movidatorino.R;
import com.lz.movidatorino.b.ImageStore;

//activity per visualizzare le immagini a schermo intero
public class FullScreenViewActivity extends Activity {

    private FullScreenImageAdapter adapter;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);

        pager = (ViewPager) findViewById(R.id.pager);

        Intent intent = getIntent();
        int position = intent.getIntExtra("position", 0);

        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                ImageStore.images);

        // The adapter is set before setCurrentItem so the requested page exists; ViewPager clamps
        // an index past the end to the last page.
        pager.setAdapter(adapter);

        // set current item
        pager.setCurrentItem(position);
    }

}
