/*
 * Shows one MovieDetails as a detail page. newInstance stores the item in a field, onCreateView
 * copies its fields into the layout's text views and loads the getCast() image, and tapping that
 * image opens FullScreenViewActivity. Before starting the viewer, onClick replaces the shared
 * ImageStore list with just this image and passes its index as the position extra.
 */
package com.lz.movidatorino.b;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.movidatorino.R;
import com.lz.movidatorino.a.ImageItem;
import com.lz.movidatorino.c.MovieDetails;
import com.lz.movidatorino.main.FullScreenViewActivity;
import com.squareup.picasso.Picasso;

//dettagli dell'evento; la foto si apre a schermo intero
public class DetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Only newInstance sets this, and every method here reads it without a null check, so the
     * fragment must be created through newInstance.
     */
    private MovieDetails movieDetails;

    public static DetailFragment newInstance(MovieDetails movieDetails) {
        DetailFragment fragment = new DetailFragment();
        fragment.movieDetails = movieDetails;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keeps movieDetails across Activity re-creation
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view takes one getter: detailPrice gets getDirector, detailPhone getGenre,
        // detailAddress getRuntime and detailMap getLanguage. The tests read price, phone and
        // address texts from these views.
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        ((TextView) view.findViewById(R.id.detailName)).setText(movieDetails.getTitle());
        ((TextView) view.findViewById(R.id.detailDate)).setText(movieDetails.getDateText());
        ((TextView) view.findViewById(R.id.detailPrice)).setText(movieDetails.getDirector());
        ((TextView) view.findViewById(R.id.detailDescription)).setText(movieDetails.getSynopsis());
        ((TextView) view.findViewById(R.id.detailPhone)).setText(movieDetails.getGenre());
        ((TextView) view.findViewById(R.id.detailAddress)).setText(movieDetails.getRuntime());
        ((TextView) view.findViewById(R.id.detailMap)).setText(movieDetails.getLanguage());

        ImageView photo = (ImageView) view.findViewById(R.id.detailPhoto);
        // Without a cast URL the photo view is removed from the layout and gets no listener, so
        // onClick only runs when getCast() is non-null.
        if (movieDetails.getCast() != null) {
            Picasso.with(getActivity())
                    .load(movieDetails.getCast())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.sfondo_load)
                    .into(photo);
            photo.setOnClickListener(this);
        } else {
            photo.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        // This runs on every resume, including the return from FullScreenViewActivity, when the
        // view is not rebuilt. The cast below requires the host activity to implement
        // NavigationCallbacks.
        super.onResume();
        ((NavigationCallbacks) getActivity()).setActionBarTitle(R.string.title_dettagli);
    }

    @Override
    public void onClick(View v) {
        // ImageStore.images is static state that FullScreenViewActivity reads. Clearing it first
        // makes this image the only entry.
        ImageStore.images.clear();
        ImageStore.images.add(new ImageItem(movieDetails.getCast()));
        Intent intent = new Intent(getActivity(), FullScreenViewActivity.class);
        // size() - 1 is the index of the image just added, so it is always 0 here. The test looks
        // up the same list with this extra.
        intent.putExtra("position", ImageStore.images.size() - 1);
        startActivity(intent);
    }
}
