package com.zenverex.tchat;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-ins, as Robolectric shadows, for what AMap's SDKs do on a device and can't here: the device's location
 * service (AMapLocationClient and a map's my-location), the map engine's camera (it goes where the app's updates
 * put it and reports each finished move), its markers' taps, and the place services (PoiSearch, Inputtips), which
 * answer from the places file of the data folder. The host's locate step gives the device its position; a request
 * before any answers with a failed fix.
 */
public class AMapShadows {

    /** A place of the places file (places.json in the data folder); one without a point is only a keyword tip. */
    static class Place {
        String name;
        String city;
        String address;
        Double latitude;
        Double longitude;
    }

    /** The device's position, null until the host gives one. */
    static AMapLocation fix;
    /**
     * Set by reset. places() dereferences it, so reset must run before any search.
     */
    static File places;
    /**
     * Maps are added here and removed only by reset, so one locate reaches every map registered
     * since.
     */
    private static final List<AMap.OnMyLocationChangeListener> myLocationListeners = new ArrayList<>();

    /**
     * These fields are static and outlive a test, so each test starts by clearing the fix and the
     * listeners.
     */
    static void reset(File dataDir) {
        fix = null;
        places = new File(dataDir, "places.json");
        myLocationListeners.clear();
    }

    /** The device finds itself here: the maps still open show it at once, and each later request gets it. */
    static void locate(AMapLocation location) {
        fix = location;
        for (AMap.OnMyLocationChangeListener listener : myLocationListeners) {
            // Listeners that are destroyed activities are skipped. Any other listener always gets
            // the fix.
            if (!(listener instanceof Activity) || !((Activity) listener).isDestroyed()) {
                // The lambda reads fix when it runs, not when posted: two locates before the queue
                // runs both deliver the later fix.
                post(() -> listener.onMyLocationChange(fix));
            }
        }
    }

    private static void post(Runnable answer) {
        // Every answer goes to the main looper's queue, so answers arrive after the caller
        // returns, in the order posted.
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Reads the file again on each search. A missing file gives no places, and an empty keyword
     * matches every place.
     */
    private static List<Place> places(String keyword) {
        List<Place> found = new ArrayList<>();
        if (!places.exists()) {
            return found;
        }
        try (Reader reader = new FileReader(places)) {
            for (Place place : new Gson().fromJson(reader, Place[].class)) {
                // A case-sensitive substring match. Every place needs a name and an address, or
                // contains throws.
                if (keyword.isEmpty() || place.name.contains(keyword) || place.address.contains(keyword)) {
                    found.add(place);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked because the shadowed SDK methods declare no IOException.
            throw new UncheckedIOException(e);
        }
        return found;
    }

    /** Metres between two points on the earth. */
    private static double distance(LatLonPoint a, double latitude, double longitude) {
        // Haversine on a sphere of radius 6371000 m: 0.01° of latitude comes to about 1112 m.
        double dLat = Math.toRadians(latitude - a.getLatitude());
        double dLon = Math.toRadians(longitude - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    @Implements(AMapLocationClient.class)
    public static class LocationClient {
        private AMapLocationListener listener;

        /**
         * Replaces the real constructor, so none of the SDK client's own setup runs.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            // One listener only: a second call replaces the first.
            this.listener = listener;
        }

        @Implementation
        protected void unRegisterLocationListener(AMapLocationListener listener) {
            // Clears whichever listener is set, even if a different one is passed.
            this.listener = null;
        }

        @Implementation
        protected void startLocation() {
            // Read at call time. A fix given later is not sent to earlier starts, and each start
            // answers exactly once.
            AMapLocation answer = fix;
            if (answer == null) {
                // With no fix the answer is a connection failure, so the app's error path runs.
                answer = new AMapLocation("");
                answer.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                answer.setErrorInfo("no location");
            }
            // The lambda needs an effectively final copy, because answer may have been reassigned.
            AMapLocation location = answer;
            post(() -> {
                // Checked when the post runs, so an unregister between start and delivery drops
                // the answer.
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            });
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    /** Where a camera update puts the camera: a target (null keeps the camera's) and a zoom. */
    private static class Move {
        final LatLng target;
        final float zoom;

        Move(LatLng target, float zoom) {
            this.target = target;
            this.zoom = zoom;
        }
    }

    /**
     * Keyed by the update object the factory returned. Only updates from the two shadowed factory
     * methods are found here.
     */
    private static final WeakHashMap<CameraUpdate, Move> moves = new WeakHashMap<>();

    @ForType(CameraUpdateFactory.class)
    interface FactoryReflector {
        @Static
        @Direct
        CameraUpdate zoomTo(float zoom);

        @Static
        @Direct
        CameraUpdate newLatLngZoom(LatLng target, float zoom);
    }

    /** The camera updates the app makes, each remembering where it puts the camera. */
    @Implements(CameraUpdateFactory.class)
    public static class Camera {
        @Implementation
        protected static CameraUpdate zoomTo(float zoom) {
            CameraUpdate update = reflector(FactoryReflector.class).zoomTo(zoom);
            // zoomTo keeps the camera's target, so it is recorded as null.
            moves.put(update, new Move(null, zoom));
            return update;
        }

        @Implementation
        protected static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
            CameraUpdate update = reflector(FactoryReflector.class).newLatLngZoom(target, zoom);
            moves.put(update, new Move(target, zoom));
            return update;
        }
    }

    @ForType(AMap.class)
    interface MapReflector {
        @Direct
        void moveCamera(CameraUpdate update);

        @Direct
        CameraPosition getCameraPosition();

        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        void clear();
    }

    @Implements(AMap.class)
    public static class Map {
        @RealObject
        private AMap real;
        private AMap.OnCameraChangeListener cameraListener;
        private AMap.OnMarkerClickListener markerListener;
        /** The markers on the map, in the order the app added them. */
        final List<Marker> markers = new ArrayList<>();
        /** Where the app's updates have put the camera; null before any. */
        private CameraPosition camera;

        @Implementation
        protected void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
            // A fix already given is sent to a map as soon as it registers.
            myLocationListeners.add(listener);
            if (fix != null) {
                post(() -> listener.onMyLocationChange(fix));
            }
        }

        @Implementation
        protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
            cameraListener = listener;
        }

        /** The camera goes where the update puts it; a move reports its end, as a drawn map would. */
        @Implementation
        protected void moveCamera(CameraUpdate update) {
            // The real method still runs. The position is tracked here because getCameraPosition
            // answers from the recorded value.
            reflector(MapReflector.class, real).moveCamera(update);
            Move move = moves.get(update);
            // An update from another factory moves nothing here, but the camera listener is still
            // told.
            if (move != null) {
                CameraPosition now = getCameraPosition();
                // Tilt and bearing carry over. zoomTo(15) keeps the current target and sets zoom
                // 15.
                camera = new CameraPosition(move.target != null ? move.target : now.target, move.zoom, now.tilt, now.bearing);
            }
            if (cameraListener != null) {
                // This goes through the shadowed getCameraPosition, read when the post runs, so
                // the listener sees the recorded position.
                post(() -> cameraListener.onCameraChangeFinish(real.getCameraPosition()));
            }
        }

        @Implementation
        protected CameraPosition getCameraPosition() {
            // Until a recorded move, the real map answers.
            return camera != null ? camera : reflector(MapReflector.class, real).getCameraPosition();
        }

        @Implementation
        protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
            markerListener = listener;
        }

        @Implementation
        protected Marker addMarker(MarkerOptions options) {
            Marker marker = reflector(MapReflector.class, real).addMarker(options);
            // Kept in add order, so tap(position) indexes markers as the app added them.
            markers.add(marker);
            return marker;
        }

        @Implementation
        protected void clear() {
            reflector(MapReflector.class, real).clear();
            // Cleared together with the map, so tap positions restart at 0.
            markers.clear();
        }

        /** A tap on the marker at a position, in the order the app added them: the engine hands it to the map's listener. */
        void tap(int position) {
            if (markerListener != null) {
                // With no listener the tap does nothing. A position out of range throws
                // IndexOutOfBoundsException.
                markerListener.onMarkerClick(markers.get(position));
            }
        }
    }

    @Implements(PoiSearch.class)
    public static class Search {
        private PoiSearch.Query query;
        private PoiSearch.SearchBound bound;
        private PoiSearch.OnPoiSearchListener listener;

        @Implementation
        protected void __constructor__(Context context, PoiSearch.Query query) {
            this.query = query;
        }

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setBound(PoiSearch.SearchBound bound) {
            this.bound = bound;
        }

        /** The places that match the keyword within the bound's circle, nearest first. */
        @Implementation
        protected void searchPOIAsyn() {
            ArrayList<PoiItem> items = new ArrayList<>();
            for (Place place : places(query.getQueryString())) {
                // Keyword-only places have no point and never appear in a place search.
                if (place.latitude == null) continue;
                // Without a bound every place qualifies, each at distance 0.
                double metres = bound == null ? 0 : distance(bound.getCenter(), place.latitude, place.longitude);
                // The range and distance are both in metres, and a place exactly at the range is
                // included.
                if (bound == null || metres <= bound.getRange()) {
                    PoiItem item = new PoiItem("", new LatLonPoint(place.latitude, place.longitude), place.name, place.address);
                    item.setProvinceName("");
                    item.setCityName(place.city);
                    item.setAdName("");
                    // Truncated to whole metres: 1111.9 m becomes 1111.
                    item.setDistance((int) metres);
                    items.add(item);
                }
            }
            // The sort is stable, so places at the same distance keep the file's order.
            Collections.sort(items, Comparator.comparingInt(PoiItem::getDistance));
            PoiResult result = PoiResult.createPagedResult(query, bound, new ArrayList<>(), new ArrayList<>(), query.getPageSize(), 1, items);
            post(() -> listener.onPoiSearched(result, 1000));
        }
    }

    @Implements(Inputtips.class)
    public static class Tips {
        private InputtipsQuery query;
        private Inputtips.InputtipsListener listener;

        @Implementation
        protected void __constructor__(Context context, InputtipsQuery query) {
            this.query = query;
        }

        @Implementation
        protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void requestInputtipsAsyn() {
            List<Tip> tips = new ArrayList<>();
            for (Place place : places(query.getKeyword())) {
                Tip tip = new Tip();
                tip.setName(place.name);
                tip.setDistrict(place.city + place.address);
                tip.setAddress(place.address);
                // Keyword-only places get no position.
                if (place.latitude != null) tip.setPostion(new LatLonPoint(place.latitude, place.longitude));
                tips.add(tip);
            }
            post(() -> listener.onGetInputtips(tips, 1000));
        }
    }
}
