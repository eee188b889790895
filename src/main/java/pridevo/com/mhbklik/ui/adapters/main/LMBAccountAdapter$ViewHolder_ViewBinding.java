package pridevo.com.mhbklik.ui.adapters.main;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBAccountAdapter$ViewHolder_ViewBinding implements Unbinder {

  public LMBAccountAdapter$ViewHolder_ViewBinding(LMBAccountAdapter.ViewHolder target, View source) {
	// The required lookup runs first, so a layout without this id fails here with a descriptive
	// message.
	ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(source, R.id.dt_lmb_standard_account_constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
	// The holder has no field to receive the view, so binding always fails here.
	throw null;
  }

  @Override
  public void unbind() {
	// Holds no bindings, so every unbind call throws.
	throw new IllegalStateException("Bindings already cleared.");
  }
}
