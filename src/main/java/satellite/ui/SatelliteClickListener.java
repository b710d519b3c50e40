/*
 * Forwards a satellite row's tap to the adapter's SatelliteSelectListener with the position
 * captured when the row was bound.
 */
package satellite.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SatelliteClickListener implements View.OnClickListener {

    public final SatelliteAdapter adapter;
    public final int position;


    public SatelliteClickListener(SatelliteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SatelliteAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The position is fixed per listener; the adapter installs a new listener on every bind.
        adapter.listener.onSatelliteSelected(position);
    }
}
