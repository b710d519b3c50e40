package listener;

/**
 * Told which row of the satellite list was picked.
 */
public interface SatelliteSelectListener {
    void onSatelliteSelected(int position);
}
