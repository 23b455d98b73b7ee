/*
 * Turns city-and-state records into Google Maps marker options. Each marker is placed by geocoding
 * the "City, State" text and drawn with an icon showing that label and a count.
 * createMarkerOptions returns an Observable whose work runs again on each subscription, on an
 * RxJava IO thread. That work chooses which records to geocode, emits one MarkerOptions for each
 * record whose address has coordinates, then completes. The helpers turn records into (Address,
 * record) pairs and drop any record the geocoder cannot resolve.
 */
package com.garvalor.fragments;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.util.Pair;

import com.garvalor.model.CityAndState;
import com.garvalor.model.CityAndStateModel;
import com.garvalor.model.SALocationAndSpendModel;
import com.garvalor.ui.LocationIconGenerator;
import com.garvalor.utils.guava.Lists;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MapMarkerCreator {
    Logger log = LoggerFactory.getLogger(MapMarkerCreator.class);
    Geocoder geocoder;
    SALocationAndSpendModel locationAndSpendModel;
    BitmapDescriptorFactoryWrapper bitmapDescriptorFactoryWrapper;
    LocationIconGenerator locationIconGenerator;

    @Inject
    public MapMarkerCreator(Geocoder geocoder,
                            SALocationAndSpendModel locationAndSpendModel,
                            BitmapDescriptorFactoryWrapper bitmapDescriptorFactoryWrapper,
                            LocationIconGenerator locationIconGenerator) {
        this.geocoder = geocoder;
        this.locationAndSpendModel = locationAndSpendModel;
        this.bitmapDescriptorFactoryWrapper = bitmapDescriptorFactoryWrapper;
        this.locationIconGenerator = locationIconGenerator;
    }

    /**
     * Nothing runs until subscription, and the records are chosen inside call, so they reflect the
     * model at that moment.
     */
    public Observable<MarkerOptions> createMarkerOptions(final CityAndStateModel activeCityAndState) {
        return Observable.create(new Observable.OnSubscribe<MarkerOptions>() {
            @Override
            public void call(Subscriber<? super MarkerOptions> subscriber) {
                List<Pair<Address, CityAndStateModel>> addresses;

                // There are three cases. An active record with a city and state is geocoded alone.
                // No active record, or one that is neither online nor an unknown location, means
                // every record from locationAndSpendModel is used. An online or unknown-location
                // record without a city and state produces no markers.
                if (activeCityAndState != null && activeCityAndState.getCityAndState() != null) {
                    addresses = getAddressFromActiveCityAndState(activeCityAndState);
                } else if (activeCityAndState == null || (!activeCityAndState.isOnline() && !activeCityAndState.isUnknownLocation())) {
                    addresses = getAddressesFromModel();
                } else {
                    addresses = Lists.newArrayList();
                }

                for (Pair<Address, CityAndStateModel> addressPair : addresses) {
                    Address address = addressPair.first;
                    CityAndStateModel cityAndStateModel = addressPair.second;

                    // Builds a label such as "Austin, TX" from city "Austin" and state "TX", which
                    // goes to the icon generator with the record's count.
                    String cityAndStateString = String.format("%s, %s", cityAndStateModel.getCityAndState().getCity(),
                            cityAndStateModel.getCityAndState().getState());
                    // An address without both coordinates is skipped silently, so fewer markers
                    // than records may be emitted.
                    if (address.hasLatitude() && address.hasLongitude()) {
                        LatLng location = new LatLng(address.getLatitude(), address.getLongitude());
                        Bitmap icon = locationIconGenerator.generateIcon(cityAndStateString, cityAndStateModel.getCount());

                        subscriber.onNext(new MarkerOptions()
                                .position(location)
                                .icon(bitmapDescriptorFactoryWrapper.fromBitmap(icon)));
                    }
                }
                // Completion is signalled even when no markers were emitted.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    private List<Pair<Address, CityAndStateModel>> getAddressFromActiveCityAndState(CityAndStateModel activeCityAndState) {
        Address addressFromCityAndState = getAddressFromCityAndState(activeCityAndState.getCityAndState());
        // Returns a one-element list, or an empty list when geocoding fails, so the caller can
        // loop without a null check.
        return addressFromCityAndState != null ? Lists.newArrayList(Pair.create(addressFromCityAndState, activeCityAndState)) : Lists.<Pair<Address, CityAndStateModel>>newArrayList();
    }

    private List<Pair<Address, CityAndStateModel>> getAddressesFromModel() {
        List<Pair<Address, CityAndStateModel>> addresses = new ArrayList<>();
        for (CityAndStateModel cityAndStateModel : locationAndSpendModel.getModels()) {
            CityAndState cityAndState = cityAndStateModel.getCityAndState();
            // Records with no city and state are skipped, as are records the geocoder cannot
            // place.
            if (cityAndState != null) {
                Address address = getAddressFromCityAndState(cityAndState);
                if (address != null) {
                    addresses.add(Pair.create(address, cityAndStateModel));
                }
            }
        }
        return addresses;
    }

    private Address getAddressFromCityAndState(CityAndState cityAndState) {
        String cityStateName = String.format("%s, %s", cityAndState.getCity(), cityAndState.getState());

        List<Address> addressesFromLocationName;
        try {
            // Asks for at most one match. An IOException, such as a network failure, is logged and
            // treated as no address.
            addressesFromLocationName = geocoder.getFromLocationName(cityStateName, 1);
        } catch (IOException e) {
            log.debug("Got error when tried to run geocoder {}", e);
            return null;
        }

        Address address = null;
        // The geocoder may return null instead of an empty list when nothing matches
        if (addressesFromLocationName != null && addressesFromLocationName.size() > 0) {
            // Only the first match is used; with a limit of one result it is the only match.
            address = addressesFromLocationName.get(0);
        } else {
            log.debug("No address found for {}", cityStateName);
        }
        return address;
    }
}
