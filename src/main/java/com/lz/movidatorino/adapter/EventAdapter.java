/*
 * Binds each MovieDetails of a list to a row_event view, writing the title and date text and
 * loading the getCast() value as the photo through Picasso. getView reuses the recycled row when
 * the list passes one and inflates a new one only when it is null. It inflates with the parent and
 * attachToRoot false, so the row gets its layout params without being added twice.
 */
package com.lz.movidatorino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.movidatorino.R;
import com.lz.movidatorino.c.MovieDetails;
import com.squareup.picasso.Picasso;

import java.util.List;

//righe dell'elenco eventi: nome, data e foto
public class EventAdapter extends ArrayAdapter<MovieDetails> {

    public EventAdapter(Context context, List<MovieDetails> events) {
        super(context, R.layout.row_event, events);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_event, parent, false);
        }
        // getItem reads from the list given to the constructor, so callers that change that list
        // must call notifyDataSetChanged for the rows to follow.
        MovieDetails event = getItem(position);
        ((TextView) row.findViewById(R.id.eventName)).setText(event.getTitle());
        ((TextView) row.findViewById(R.id.eventDate)).setText(event.getDateText());
        // senza foto resta il placeholder
        Picasso.with(getContext())
                .load(event.getCast())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.sfondo_load)
                .into((ImageView) row.findViewById(R.id.eventPhoto));
        // The photo arrives asynchronously: the placeholder shows until then, the error drawable
        // if loading fails, and Picasso drops a pending load when the row is reused for another
        // item.
        return row;
    }
}
