package app.ui.layout;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lg0.b_2;
import lg0.c_2;
import ng0.d_2;

/**
 * A map view that sets its map up once the map is ready (onInitMap in the subclass), keeps the
 * markers it added and tells its listener when the map is ready or tapped.
 */
public abstract class MapContract extends MapView implements OnMapReadyCallback {
    protected c_2 map;
    protected final List<d_2> markers = new ArrayList<>();
    private Listener listener;

    public MapContract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void onInitMap();

    public abstract void addMarker(LatLng latLng);

    /** Asks for the map; call after onCreate. */
    public void getMapAsycnAfterCreate() {
        getMapAsync(this);
    }

    public void setBaseLocationMapViewListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onMapReady(c_2 googleMap) {
        map = googleMap;
        map.i(latLng -> {
            if (listener != null) listener.onMapClicked();
        });
        onInitMap();
        if (listener != null) listener.onMapReady();
    }

    /** Shows the one marker at latLng, in place of any shown before. */
    public void showSingleMarker(LatLng latLng) {
        markers.clear();
        addMarker(latLng);
    }

    /** Moves the camera to the middle of the markers. */
    public void fitMarkers() {
        if (map == null || markers.isEmpty()) return;
        double latitude = 0;
        double longitude = 0;
        for (d_2 marker : markers) {
            latitude += marker.a().latitude;
            longitude += marker.a().longitude;
        }
        map.b(b_2.a(new LatLng(latitude / markers.size(), longitude / markers.size())));
    }

    public void showMarkers() {
        fitMarkers();
    }

    /** Whether the map has come and markers can be added. */
    public boolean isMapReady() {
        return map != null;
    }

    /** Shows the markers added since the map came. */
    public void refreshMap() {
        fitMarkers();
    }

    /** Centres the map on the user's position. */
    public void updateLocation(Location location) {
        if (map != null) map.b(b_2.a(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    public interface Listener {
        default void onMapReady() {
        }

        default void onMapClicked() {
        }
    }
}
