/*
 * Feeds a grid with station tiles and narrows them by name. The constructor copies the given list
 * twice: all never changes after that and is the filter's source, while shown is the list that
 * getCount, getItem and getView read. Each filter call therefore rebuilds shown from all and tells
 * the grid to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.bulgaria.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

/** Shows stations as grid tiles: logo, name, location and bitrate. Keeps its own copy of the list. */
public class StationAdapter extends BaseAdapter {
    /** The host of the station list server. */
    public static final String PATH = "localhost";

    private final Context context;
    private final int layoutId;
    private final ArrayList<Station> all;
    private final ArrayList<Station> shown;

    public StationAdapter(Context context, int layoutId, ArrayList<Station> stations) {
        this.context = context;
        this.layoutId = layoutId;
        this.all = new ArrayList<Station>(stations);
        this.shown = new ArrayList<Station>(stations);
    }

    /** Shows the stations whose lower-cased name contains text; an empty text shows all. */
    public void filter(String text) {
        shown.clear();
        for (Station station : all) {
            // Only the name is lower-cased, so text must already be lower case: "var" keeps "Varna
            // Sea Radio", but "Var" keeps nothing.
            if (station.name.toLowerCase(Locale.getDefault()).contains(text)) {
                shown.add(station);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Station getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in shown, so the same station gets a new id after a filter changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled tiles are reused, and every field below is set again, so no earlier station's
        // text or logo stays on them.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false);
        Station station = shown.get(position);
        ((TextView) view.findViewById(R.id.stationName)).setText(station.name);
        ((TextView) view.findViewById(R.id.stationLocation)).setText(station.location);
        ((TextView) view.findViewById(R.id.stationBitrate)).setText(station.bitrate + " kbps");
        Picasso.with(context).load(station.pic)
                .placeholder(R.drawable.station_placeholder)
                .error(R.drawable.station_placeholder)
                .into((ImageView) view.findViewById(R.id.stationLogo));
        return view;
    }
}
