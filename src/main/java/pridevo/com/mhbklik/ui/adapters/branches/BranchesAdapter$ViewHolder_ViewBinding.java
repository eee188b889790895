/*
 * Attaches the name and address text views of a branch row to a BranchesAdapter.ViewHolder, and
 * sets them back to null in unbind(), which may run only once.
 */
package pridevo.com.mhbklik.ui.adapters.branches;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class BranchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BranchesAdapter.ViewHolder target;

  public BranchesAdapter$ViewHolder_ViewBinding(BranchesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.item_branches_details_name, "field 'nameTV'", TextView.class);
    // Fails if either id is missing from the row view or is not a TextView.
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.item_branches_details_address, "field 'addressTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BranchesAdapter.ViewHolder target = this.target;
    // A repeat unbind() throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.addressTV = null;
  }
}
