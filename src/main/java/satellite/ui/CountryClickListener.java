/*
 * Relays a country row's click to the adapter's CountrySelectListener, passing the bound holder's
 * name TextView rather than an index or a string.
 */
package satellite.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import listener.CountrySelectListener;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final int position;
    public final CountryAdapter.CountryViewHolder holder;

    public CountryClickListener(CountryAdapter adapter, int position, CountryAdapter.CountryViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        CountryAdapter adapter = this.adapter;
        CountryAdapter.CountryViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        CountrySelectListener listener = adapter.clickListener;
        TextView textView = holder.binding.countryName;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.countryName");
        // The listener gets the view itself, so it reads the name the holder displays at click
        // time, which follows the latest bind if the holder was recycled.
        listener.onCountrySelected(textView);
    }
}
