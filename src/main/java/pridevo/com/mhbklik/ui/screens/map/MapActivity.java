/*
 * Shows bank branches and ATMs as map pins, with a tab bar to switch between the two sets, a panel
 * with the tapped store's name and address, and a live user-location pin. Store data comes from
 * the presenter and the map arrives asynchronously, so onStoresLoaded and onMapReady each check
 * whether the other has run, and whichever runs second draws the branch pins. Each redraw clears
 * the map and rebuilds a marker-to-store table for the shown set, and marker taps look up the
 * store in that table. Location updates start only once location permission is granted, and they
 * are removed in onDestroy.
 */
package pridevo.com.mhbklik.ui.screens.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.map.LMBStore;
import pridevo.com.mhbklik.data.models.map.LMBStores;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBRoundedView;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.mapstoredetails.MapStoreDetailsActivity;

public class MapActivity extends BaseActivity implements OnMapReadyCallback,
        LMBRoundedView.LMBTabbarSwitchedListener,
        GoogleMap.OnMarkerClickListener,
        MapContract.View {

    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_map_city)
    TextView mapCity;
    @BindView(R.id.activity_map_address)
    TextView mapAddress;
    @BindView(R.id.activity_map_more_info)
    TextView mapMoreInfo;
    @BindView(R.id.activity_map_tabbar)
    LMBRoundedView mapTabbar;
    @BindView(R.id.activity_map_locate_me)
    ImageView locateMe;

    /**
     * The lists are never replaced: onStoresLoaded clears and refills them, so they are empty, not
     * null, before data arrives.
     */
    List<LMBStore> atms = new ArrayList<>();
    List<LMBStore> branches = new ArrayList<>();
    Marker userMarker;
    /**
     * Keyed by the Marker objects returned from addMarker. Only the table for the set being drawn
     * is rebuilt, and a table is null until its set is first drawn.
     */
    HashMap<Marker,LMBStore> atmMarkers, branchMarkers;

    private GoogleMap googleMap;

    /**
     * Both start false. mapReady lets onStoresLoaded know whether it can draw, and userMarkerAdded
     * records whether a fix has placed the user pin.
     */
    boolean userMarkerAdded, mapReady = false;
    private Location userLocation;
    @BindView(R.id.activity_map_details_ll)
    LinearLayout detailsLl;

    /**
     * True while the branch tab is shown; onMarkerClick uses it to choose which marker table to
     * search.
     */
    boolean showingBranches = true;
    private FusedLocationProviderClient locationClient;
    /**
     * Created in onMapReady and updated with each fix, so addStoreMarkers can re-add the user pin
     * at the latest position after clearing the map.
     */
    MarkerOptions userMarkerOptions;

    /**
     * The store behind the last tapped pin, which onViewClicked passes on to the details screen.
     */
    LMBStore selectedStore;

    @Inject
    MapContract.Presenter presenter;

    /**
     * Confirming dismisses the inherited dialog and asks the presenter to load the stores again;
     * cancelling only dismisses it.
     */
    LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            presenter.loadStores();
        }
    };

    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A null position means there has been no fix yet, so the pin still has to be added on
            // the first usable fix.
            if (userLocation == null) {
                userMarkerAdded = false;
            }
            // Only the last location in the batch is kept.
            for (Location location : locationResult
                    .getLocations()) {
                userLocation = location;
            }
            if (userLocation == null) {
                return;
            }
            // The options are updated as well, so a later map clear re-adds the pin at the newest
            // position.
            userMarkerOptions.position(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
            if (userMarker != null) {
                userMarker.setPosition(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
            }
            // On the first fix the pin is added and the camera is fitted around the ATMs and the
            // user; later fixes only move the existing pin.
            if (!userMarkerAdded) {
                userMarker = googleMap.addMarker(userMarkerOptions);
                fitCameraToStores(atms);
                userMarkerAdded = true;
            }
        }
    };

    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the code onRequestPermissionsResult checks. Nothing is requested
            // when fine location is already granted.
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
                    1);
        }
    }

    private void initToolbarAndMap() {
        setupToolbarWithIcon(toolbar, android.R.color.white, toolbarTitle,
                R.string.locations, R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);

        // Initialises the maps library so bitmap descriptors and camera updates can be created.
        MapsInitializer.initialize(getApplicationContext());
        mapTabbar.setOnTabbarItemSwitchedListener(this);
    }

    /**
     * Animates the camera to a box holding every store in the list, plus the user position when
     * known, with 14 px of padding. It also blanks the info texts, so onViewClicked does nothing
     * until another pin is tapped.
     */
    private void fitCameraToStores(List<LMBStore> stores) {
        // Returns early with no map or no stores, because building bounds from no points would
        // throw.
        if (googleMap == null || stores.isEmpty()) return;

        mapCity.setText("");
        mapAddress.setText("");

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (userLocation != null) {
            builder.include(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
        }

        for (LMBStore store : stores) {
            builder.include(store.getPosition());
        }

        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 14));

    }

    /**
     * Zooms to level 14 around the last fix; it does nothing before the first fix.
     */
    private void centerOnUserLocation() {
        if (userLocation != null) {
            LatLng center = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 14));
        }
    }

    /**
     * Asks for a balanced-power update every 1000 ms. Updates arrive on the calling thread's
     * looper, and the only callers here run on the main thread.
     */
    private void startLocationUpdates() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // Both fine and coarse location must be granted here, while enableMyLocation checks only
        // fine.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback,
                    Looper.myLooper());
        }
    }

    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            // The map's own location dot and button are turned off; the custom pin from
            // locationCallback and the locate-me icon take their place.
            googleMap.setMyLocationEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            startLocationUpdates();
        }
    }

    /**
     * Clears the map, re-adds the user pin when a position is known, then adds one pin per store.
     * Returns a table from each new Marker to its store, or null when the map is not ready.
     */
    private HashMap<Marker,LMBStore> addStoreMarkers(List<LMBStore> stores) {

        if (googleMap == null) {
            return null;
        }

        // clear also removes the user pin, which is why it is re-added just below.
        googleMap.clear();

        if (userMarkerOptions.getPosition() != null) {
            userMarker = googleMap.addMarker(userMarkerOptions);
        }

        HashMap<Marker,LMBStore> markersAndStores = new HashMap<>();

        for (int i = 0; i < stores.size(); i++) {
            markersAndStores.put(googleMap.addMarker(new MarkerOptions()
                    .position(stores.get(i).getPosition())
                    .title(stores.get(i).getName())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.gfx_map_pin))),stores.get(i));
        }

        return markersAndStores;
    }

    private void showStoreInfo(LMBStore store) {
        mapCity.setText(store.getName());
        mapAddress.setText(store.getAddress());
    }

    @Override
    public void onTabSelected(LMBRoundedView.TabButton selectedButton) {
        // Any open details belong to the previous set, so the panel is hidden. The first tab shows
        // branches and the second shows ATMs.
        detailsLl.setVisibility(View.GONE);
        switch (selectedButton) {
            case FIRST_BUTTON:
                showMarkerSet(true);
                break;
            case SECOND_BUTTON:
                showMarkerSet(false);
                break;
        }
    }

    @Override
    public void onStoresLoaded(LMBStores stores) {
        atms.clear();
        atms.addAll(stores.getAtms());
        branches.clear();
        branches.addAll(stores.getBranches());
        // If the map is not ready yet, onMapReady draws these lists once it arrives.
        if (mapReady) {
            showMarkerSet(true);
            fitCameraToStores(branches);
        }
    }

    /**
     * Redraws only the requested set and leaves the other set's table as it was, so onMarkerClick
     * chooses the table by showingBranches.
     */
    public void showMarkerSet(boolean showBranches) {
        showingBranches = showBranches;
        if (showBranches) {
            branchMarkers = addStoreMarkers(branches);
        }
        else {
            atmMarkers = addStoreMarkers(atms);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The location client, the user pin options and the map reference are all set up here,
        // because nothing that needs the map can run before this callback.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        userMarkerOptions = new MarkerOptions();
        BitmapDescriptor userIconBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.gfx_user_location);
        userMarkerOptions.icon(userIconBitmapDescriptor);
        this.googleMap = googleMap;
        enableMyLocation();
        this.mapReady = true;
        // Draws any stores that arrived before the map did.
        if (!atms.isEmpty() || !branches.isEmpty()) {
            showMarkerSet(true);
            fitCameraToStores(branches);
        }

        this.googleMap.setOnMarkerClickListener(this);

    }

    @Override
    public void showError(ErrorGeneralDT errorGeneralDT) {
        // The title is the error code, and the message is the first sub-error's message, or null
        // when there are none.
        standardDialog.setTitleAndMessage(errorGeneralDT.getCode(), errorGeneralDT.getSubErrors() != null && !errorGeneralDT.getSubErrors().isEmpty() ? errorGeneralDT.getSubErrors().get(0).getMessage() : null);
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        standardDialog.show();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the shown set's table is searched, so the user pin or a marker from an earlier draw
        // gives null.
        HashMap<Marker,LMBStore> shownMarkers = showingBranches? branchMarkers : atmMarkers;
        selectedStore = shownMarkers == null ? null : shownMarkers.get(marker);

        if (selectedStore == null) {
            // Returning false hands the tap back to the map's default marker behaviour.
            return false;
        }
        else {
            showStoreInfo(selectedStore);
            detailsLl.setVisibility(View.VISIBLE);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedStore.getPosition(), 14f));
            // Returning true consumes the tap, so the map applies none of its own handling.
            return true;
        }
    }

    @OnClick(R.id.activity_map_locate_me)
    public void onActivityMapLocateMeClicked() {
        centerOnUserLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Views must be bound before requestLocationPermission and initToolbarAndMap run, since
        // those methods use them.
        ButterKnife.bind(this);

        requestLocationPermission();

        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));

        // onMapReady runs later, so googleMap stays null until then.
        mapFragment.getMapAsync(this);

        initToolbarAndMap();

        // The view is attached before loadStores because the presenter's callbacks call it.
        presenter.attachView(this);

        presenter.loadStores();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        if (locationClient != null) {
            // Stops the location callbacks, which refer to this activity and its map.
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1: {
                // Only the first result, fine location, is checked. Without a map, onMapReady
                // calls enableMyLocation itself later.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        googleMap != null) {
                    enableMyLocation();
                }
            }
        }

    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarButtonClicked() {
        finish();
    }

    @OnClick(R.id.activity_map_more_info)
    public void onViewClicked() {
        // Nothing opens unless a pin was tapped and its info is still showing; fitCameraToStores
        // blanks these texts.
        if (selectedStore == null || (mapCity.getText().toString().isEmpty() && mapAddress.getText().toString().isEmpty())) {
            return;
        }
        Intent intent = new Intent(this, MapStoreDetailsActivity.class);
        // putExtra accepts the store only because LMBStore is Parcelable or Serializable.
        intent.putExtra("store", selectedStore);
        startActivity(intent);
    }

}
