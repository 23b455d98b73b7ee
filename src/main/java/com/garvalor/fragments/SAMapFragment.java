package com.garvalor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.garvalor.R;
import com.garvalor.events.ActiveAccountChangedEvent;
import com.garvalor.events.TimelineFilterChangedEvent;
import com.garvalor.events.TxnsUpdatedEvent;
import com.garvalor.model.CityAndStateModel;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garvalor.utils.guava.Lists;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Map of where the active account spent in the timeline filter's month: a marker per city with
 * its number of charges, or only the given place's marker. The camera frames the markers.
 */
public class SAMapFragment extends BGBaseFragment {

    private static final String ACTIVE_LOCATION_ARG = "activeLocation";
    private static final String MAP_FRAGMENT_TAG = "map";
    /**
     * Zoom for a single place: a city and its surroundings.
     */
    static final float SINGLE_LOCATION_ZOOM = 10f;

    @Inject MapMarkerCreator mapMarkerCreator;
    @Inject CameraUpdateFactoryWrapper cameraUpdateFactory;

    private CityAndStateModel activeLocation;
    private GoogleMapWrapper map;

    /**
     * Shows only the given place; built with new, the map shows every place.
     */
    public static SAMapFragment newInstance(CityAndStateModel activeLocation) {
        SAMapFragment fragment = new SAMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(ACTIVE_LOCATION_ARG, activeLocation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with new, there are no arguments. A null place asks the marker creator for every
        // place.
        activeLocation = getArguments() == null ? null : (CityAndStateModel) getArguments().getParcelable(ACTIVE_LOCATION_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_sa_map, container, false);
        // After recreation the FragmentManager restores the tagged map fragment. Adding another
        // one would put a second map on top.
        if (getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.map_container, new SupportMapFragment(), MAP_FRAGMENT_TAG)
                    .commit();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map exists once the map fragment's view does.
        getChildFragmentManager().executePendingTransactions();
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        // The wrapper is rebuilt on every resume from the map fragment found by tag.
        map = new GoogleMapWrapper(mapFragment.getMap());
        loadMarkers();
    }

    @Subscribe
    public void timelineFilterChanged(TimelineFilterChangedEvent event) {
        loadMarkers();
    }

    @Subscribe
    public void txnsUpdated(TxnsUpdatedEvent event) {
        loadMarkers();
    }

    @Subscribe
    public void activeAccountChanged(ActiveAccountChangedEvent event) {
        loadMarkers();
    }

    /**
     * Markers come from geocoding off the main thread; they are put on the map together once all
     * have arrived.
     */
    private void loadMarkers() {
        // toList collects every marker first, so showMarkers receives all of them in one list.
        prepareCallOn(mapMarkerCreator.createMarkerOptions(activeLocation).toList())
                .onNextAction(new Action1<List<MarkerOptions>>() {
                    @Override
                    public void call(List<MarkerOptions> markerOptionsList) {
                        showMarkers(markerOptionsList);
                    }
                }).call();
    }

    private void showMarkers(List<MarkerOptions> markerOptionsList) {
        // Markers from the previous load are dropped, so a new month or account does not leave old
        // places behind.
        map.clear();
        List<LatLng> positions = Lists.newArrayList();
        for (MarkerOptions markerOptions : markerOptionsList) {
            positions.add(map.addMarker(markerOptions).getPosition());
        }
        // A single position has no extent to frame, so it gets a fixed zoom instead. For one city,
        // the camera centres on it at zoom 10. With no markers, the camera stays where it was.
        if (positions.size() == 1) {
            map.moveCamera(cameraUpdateFactory.newLatLngZoom(positions.get(0), SINGLE_LOCATION_ZOOM));
        } else if (positions.size() > 1) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (LatLng position : positions) {
                bounds.include(position);
            }
            moveCameraToBounds(bounds.build());
        }
    }

    /**
     * Framing bounds needs the map's size, so before the first layout it waits for it.
     */
    private void moveCameraToBounds(final LatLngBounds bounds) {
        final View view = getView();
        final int padding = getResources().getDimensionPixelSize(R.dimen.sa_map_bounds_padding);
        // Before the first layout, the view is 0 by 0 and cannot be framed with padding.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            map.moveCamera(cameraUpdateFactory.newLatLngBounds(bounds, padding));
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, so it runs once.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // If the view still has no size, the camera stays where it was, and there is
                    // no second try.
                    if (map != null && view.getWidth() > 0 && view.getHeight() > 0) {
                        map.moveCamera(cameraUpdateFactory.newLatLngBounds(bounds, padding));
                    }
                }
            });
        }
    }
}
