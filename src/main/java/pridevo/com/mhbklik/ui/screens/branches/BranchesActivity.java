/*
 * Shows branches in a vertical list and opens MapStoreDetailsActivity for a tapped entry. onCreate
 * binds views, builds the adapter over the branches list, attaches itself to the presenter and
 * then asks for a location. With a last known location it asks the presenter for nearby branches;
 * with no permission, a failed task or a null location it asks for all branches. The presenter
 * answers through showBranches, which refills the list in place, or through showError. The
 * presenter field must be set before onCreate, which uses it at once.
 */
package pridevo.com.mhbklik.ui.screens.branches;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.adapters.branches.BranchesAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.mapstoredetails.MapStoreDetailsActivity;
import pridevo.com.mhbklik.util.Utils;

public class BranchesActivity extends BaseActivity implements BranchesContract.View, BranchesAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_button) ImageView toolbarButton;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activity_branches_recyclerview) RecyclerView branchesRV;
    @BindView(R.id.activity_branches_circleloading) LMBCircleLoading circleLoader;
    @BindView(R.id.activity_branches_circleloading_holder) RelativeLayout circleLoaderHolder;

    BranchesPresenterImpl presenter;
    FusedLocationProviderClient locationClient;
    BranchesAdapter adapter;
    /**
     * The adapter is built over this list, so showBranches clears and refills this same instance
     * and then notifies the adapter.
     */
    List branches = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches);

        ButterKnife.bind(this);

        setupViews();

        // Attaching must come before requestLocation, because the loads it starts report back
        // through the view.
        presenter.attachView(this);

        requestLocation();

    }

    @Override protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override public void showError(ErrorGeneralDT error) {
        // The code is compared as a string, and calling equals on the literal keeps a null code
        // from throwing; only "401" sends the user back to WelcomeActivity.
        if ("401".equals(error.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so back
            // cannot return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // Shows the first sub-error; an empty sub-error list shows no sub-message.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, error.getCode()), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.show();
        }
    }

    @Override public void showBranches(List branches) {
        // The loader shown in setupViews is hidden only here, when a result arrives.
        circleLoader.hideWithScale(circleLoaderHolder);
        this.branches.clear();
        this.branches.addAll(branches);
        adapter.notifyDataSetChanged();
    }

    //onclick calls

    @OnClick(R.id.toolbar_click_area) public void onViewClicked() { finish(); }

    /**
     * On confirm it dismisses the dialog and runs the location request again, which once more
     * picks between nearby and all branches.
     */
    LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
        @Override public void onCancel() { standardDialog.dismiss(); }
        @Override public void onConfirm() {
            standardDialog.dismiss();
            requestLocation();
        }
    };

    //custom methods

    private void setupViews() {
        setupToolbarWithIcon(toolbar, R.color.colorWhite, toolbarTitle, R.string.branches, R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // The loader stays visible until showBranches hides it.
        circleLoader.setVisibility(View.VISIBLE);

        adapter = new BranchesAdapter(this, branches, this);

        // setHasFixedSize tells RecyclerView that content changes do not resize the list itself.
        branchesRV.setHasFixedSize(true);
        branchesRV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        branchesRV.setAdapter(adapter);

    }

    private void requestLocation() {
        // Either fine or coarse permission is enough to ask for the last known location.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Passing the activity scopes the listener to it, so Play services removes the
            // listener when the activity stops.
            locationClient.getLastLocation().addOnCompleteListener(this, task -> onLocationResult(task));
        } else {
            // Asks for both permissions with request code 1 and loads all branches at once,
            // without waiting for the user's answer.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            presenter.loadAllBranches();
        }
    }

    @Override public void onItemClick(int position) {
        Intent intent = new Intent(this, MapStoreDetailsActivity.class);
        // The list is raw, so the cast throws ClassCastException if an element is not Parcelable;
        // MapStoreDetailsActivity reads it under the key "store".
        intent.putExtra("store", (Parcelable) branches.get(position));
        startActivity(intent);
    }

    private void onLocationResult(Task<Location> locationTask) {
        // A successful task can still yield null when the device has no cached fix, so both checks
        // are needed before reading coordinates.
        if ((locationTask.isSuccessful()) && (locationTask.getResult() != null)) {
            // Coordinates go out as Double.toString text, so 45.81 becomes "45.81", while a value
            // as small as 0.0001 becomes "1.0E-4".
            presenter.loadNearbyBranches(Double.toString(locationTask.getResult().getLatitude()), Double.toString(locationTask.getResult().getLongitude()));
        } else {
            presenter.loadAllBranches();
        }
    }
}
