/*
 * Feeds a RecyclerView one row per CountryItem, showing only each country's name.
 * onCreateViewHolder inflates the itemview_country layout and verifies its card, flag and name
 * children before wrapping the root and name in a CountryItemBinding. onBindViewHolder writes the
 * name and installs a fresh CountryClickListener, which hands the row's name TextView to the
 * shared CountrySelectListener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

import kotlin.jvm.internal.Intrinsics;

import binding.CountryItemBinding;

import listener.CountrySelectListener;

import model.CountryItem;

import java.util.ArrayList;

public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    /**
     * Held by reference, not copied, so every size and bind call reads whatever the list holds at
     * that moment.
     */
    public ArrayList<CountryItem> countries;
    public final CountrySelectListener clickListener;


    /**
     * The context is checked for null but not kept; rows are inflated from the parent's context
     * instead.
     */
    public CountryAdapter(Context context, ArrayList<CountryItem> countryList, CountrySelectListener itemClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.countries = countryList;
        this.clickListener = itemClick;
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public CountryItemBinding binding;
        public CountryViewHolder(CountryItemBinding binding) {
            super(binding.root);
            this.binding=binding;
        }
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_country, parent, false);
        // Look up every child view of the item; the last id tried is reported when one is missing
        int missingId = R.id.card_view;
        if ((CardView) androidx.savedstate.d_2.b(view, R.id.card_view) != null) {
            missingId = R.id.country_flag;
            if ((ImageView) androidx.savedstate.d_2.b(view, R.id.country_flag) != null) {
                missingId = R.id.country_name;
                TextView countryName = (TextView) androidx.savedstate.d_2.b(view, R.id.country_name);
                if (countryName != null) {
                    // Card and flag are only checked for presence; the binding keeps just the root
                    // and the name view.
                    CountryItemBinding binding= new CountryItemBinding((ConstraintLayout) view, countryName);
                    return  new CountryViewHolder(binding);
                }
            }
        }
        // Example: if card_view is found but country_flag is not, missingId stays at country_flag
        // and the exception message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        holder.binding.countryName.setText(countries.get(position).name);
        // Each bind installs a new listener, replacing the one set for the holder's previous
        // position.
        holder.itemView.setOnClickListener(new CountryClickListener(this, position, holder));
    }
}
