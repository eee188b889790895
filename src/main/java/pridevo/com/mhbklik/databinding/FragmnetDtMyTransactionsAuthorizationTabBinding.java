package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevo.hbklik.R;

public final class FragmnetDtMyTransactionsAuthorizationTabBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmnetDtMyTransactionsAuthorizationTabBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetDtMyTransactionsAuthorizationTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragmnet_dt_my_transactions_authorization_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmnetDtMyTransactionsAuthorizationTabBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException naming rootView before any cast.
    // A non-null root of another type fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both the field and the stored root come from this one cast of the same view.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmnetDtMyTransactionsAuthorizationTabBinding((RecyclerView) rootView, recyclerView);
  }
}
