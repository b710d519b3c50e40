/*
 * Lists SatelliteItem rows in a RecyclerView with name, direction, elevation and azimuth, and
 * reports taps by position. onCreateViewHolder inflates select_satellite_itemview and checks ten
 * child ids one after another, keeping four text views in a SatelliteItemBinding. onBindViewHolder
 * fills them from the item at the given position and attaches a SatelliteClickListener that calls
 * the shared SatelliteSelectListener with that position. The constructor requires the context to
 * be a SelectSatelliteActivity.
 */
package satellite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

import kotlin.jvm.internal.Intrinsics;

import binding.SatelliteItemBinding;

import listener.SatelliteSelectListener;

import model.SatelliteItem;

import java.util.ArrayList;

public final class SatelliteAdapter extends RecyclerView.Adapter<SatelliteAdapter.SatelliteViewHolder> {
    public final Context context;
    /**
     * Kept by reference and read on every getItemCount and bind call, so reassigning this field or
     * editing the list changes what later calls see.
     */
    public ArrayList<SatelliteItem> satellites;
    /**
     * Receives the position of a tapped row through SatelliteClickListener.
     */
    public final SatelliteSelectListener listener;

    public SatelliteAdapter(Context context, ArrayList<SatelliteItem> list, SatelliteSelectListener itemInterface) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(itemInterface, "itemInterface");
        this.context = context;
        this.satellites = list;
        this.listener = itemInterface;
        // The result is not kept, but the cast still throws ClassCastException when the context is
        // not a SelectSatelliteActivity, so the adapter can only be built from that activity.
        SelectSatelliteActivity activity = (SelectSatelliteActivity) context;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and so no bind or click calls.
        return this.satellites.size();
    }

    public static final class SatelliteViewHolder extends RecyclerView.ViewHolder {
        public SatelliteItemBinding binding;
        public SatelliteViewHolder(SatelliteItemBinding binding) {
            super(binding.root);
            this.binding=binding;
        }
    }

    @Override
    public SatelliteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows are inflated with the stored context and not attached, as RecyclerView attaches
        // them itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.select_satellite_itemview, parent, false);
        // Look up every child view of the item; the last id tried is reported when one is missing
        int missingId = R.id.a1;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.a1) != null) {
            missingId = R.id.card_view;
            if ((CardView) ViewBindings.findChildViewById(view, R.id.card_view) != null) {
                missingId = R.id.d1;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.d1) != null) {
                    missingId = R.id.direction;
                    TextView direction = ViewBindings.findChildViewById(view, R.id.direction);
                    if (direction != null) {
                        missingId = R.id.e1;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.e1) != null) {
                            missingId = R.id.guideline;
                            if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline) != null) {
                                missingId = R.id.satellite_icon;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.satellite_icon) != null) {
                                    missingId = R.id.satelliteazimuth;
                                    TextView azimuth = ViewBindings.findChildViewById(view, R.id.satelliteazimuth);
                                    if (azimuth != null) {
                                        missingId = R.id.satelliteelevation;
                                        TextView elevation = ViewBindings.findChildViewById(view,
                                                R.id.satelliteelevation);
                                        if (elevation != null) {
                                            missingId = R.id.satellitename;
                                            TextView satelliteName = ViewBindings.findChildViewById(view,
                                                    R.id.satellitename);
                                            if (satelliteName != null) {
                                                // Only direction, azimuth, elevation and name are
                                                // kept; the labels, card, guideline and icon were
                                                // just checked for presence.
                                                SatelliteItemBinding binding= new SatelliteItemBinding((ConstraintLayout) view, direction, azimuth, elevation, satelliteName);
                                                return new SatelliteViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every id through satellite_icon is found but satelliteazimuth is missing,
        // missingId is satelliteazimuth and the NullPointerException message carries its resource
        // name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull SatelliteViewHolder holder, int position) {
        holder.binding.satelliteName.setText(satellites.get(position).name);
        holder.binding.direction.setText(satellites.get(position).direction);
        // Elevation and azimuth go through String.valueOf so the stored values are shown as text.
        holder.binding.elevation.setText(String.valueOf(satellites.get(position).elevation));
        holder.binding.azimuth.setText(String.valueOf(satellites.get(position).azimuth));
        // The click listener captures the position at bind time; each rebind replaces it with one
        // holding the new position.
        holder.itemView.setOnClickListener(new SatelliteClickListener(this, position));
    }
}
