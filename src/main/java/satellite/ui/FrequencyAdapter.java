/*
 * Shows FrequencyItem rows in a RecyclerView, each with satellite name, channel, frequency and an
 * SRFC value. onCreateViewHolder inflates itemview_frequencies from the adapter's own context and
 * checks nine child ids in a fixed order, keeping four text views in a FrequencyItemBinding.
 * onBindViewHolder copies the four fields of the item at the given position into those views. The
 * adapter has no click handling.
 */
package satellite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

import kotlin.jvm.internal.Intrinsics;

import binding.FrequencyItemBinding;

import model.FrequencyItem;

import java.util.ArrayList;

public final class FrequencyAdapter extends RecyclerView.Adapter<FrequencyAdapter.FrequencyViewHolder> {

    /**
     * Used to inflate rows; the parent's context is not consulted.
     */
    public final Context context;
    /**
     * Final reference to the caller's list, not a copy; later edits to that list show up in
     * getItemCount and in binding.
     */
    public final ArrayList<FrequencyItem> frequencies;

    public FrequencyAdapter(Context context, ArrayList<FrequencyItem> frequencyList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frequencyList, "frequencyList");
        this.context = context;
        this.frequencies=frequencyList;
    }

    /**
     * Row count tracks the list size directly, so an empty list yields no rows.
     */
    @Override
    public int getItemCount() {
        return frequencies.size();
    }

    public static final class FrequencyViewHolder extends RecyclerView.ViewHolder {
        public FrequencyItemBinding binding;

        public FrequencyViewHolder(FrequencyItemBinding binding) {
            super(binding.root);
            this.binding=binding;
        }
    }

    @NonNull
    @Override
    public FrequencyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself once the holder is
        // returned.
        View view= LayoutInflater.from(context).inflate(R.layout.itemview_frequencies, parent, false);
        // Look up every child view of the item; the last id tried is reported when one is missing
        int missingId = R.id.SRFC;
        TextView srfc = ViewBindings.findChildViewById(view, R.id.SRFC);
        if (srfc != null) {
            missingId = R.id.channel;
            TextView channel = ViewBindings.findChildViewById(view, R.id.channel);
            if (channel != null) {
                missingId = R.id.freq_cardview;
                // The card and the four textViewN labels must exist but are not stored in the
                // binding.
                if ((CardView) ViewBindings.findChildViewById(view, R.id.freq_cardview) != null) {
                    missingId = R.id.frequency;
                    TextView frequency = ViewBindings.findChildViewById(view, R.id.frequency);
                    if (frequency != null) {
                        missingId = R.id.sat_name;
                        TextView satName = ViewBindings.findChildViewById(view, R.id.sat_name);
                        if (satName != null) {
                            missingId = R.id.textView1;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.textView1) != null) {
                                missingId = R.id.textView2;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView2) != null) {
                                    missingId = R.id.textView3;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.textView3) != null) {
                                        missingId = R.id.textView4;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.textView4) != null) {
                                            // The cast assumes the layout root is a
                                            // ConstraintLayout; a different root type throws
                                            // ClassCastException here.
                                            ConstraintLayout layout = (ConstraintLayout) view;
                                            FrequencyItemBinding binding= new FrequencyItemBinding(layout, srfc, channel, frequency, satName);
                                            return new FrequencyViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with SRFC, channel and the card present but frequency absent, missingId is
        // frequency when the chain stops, so the message names frequency.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull FrequencyViewHolder holder, int position) {
        // Each of the four lines looks up the same position, so the row shows one item's satellite
        // name, channel, frequency and SRFC.
        holder.binding.satName.setText(frequencies.get(position).satelliteName);
        holder.binding.channel.setText(frequencies.get(position).channel);
        holder.binding.frequency.setText(frequencies.get(position).frequency);
        holder.binding.SRFC.setText(frequencies.get(position).srfc);
    }
}
