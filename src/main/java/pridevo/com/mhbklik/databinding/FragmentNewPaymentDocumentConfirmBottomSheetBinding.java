package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class FragmentNewPaymentDocumentConfirmBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This nested holder's getRoot returns the included view found under
   * include_new_payment_document_choose_document, and its own field reaches the container inside
   * it.
   */
  @NonNull
  public final DtChooseDocumentItemBinding includeNewPaymentDocumentChooseDocument;

  @NonNull
  public final LinearLayout newPaymentDocumentChooseLinearLayout;

  @NonNull
  public final AppCompatButton paymentDetailsBtnMain;

  private FragmentNewPaymentDocumentConfirmBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull DtChooseDocumentItemBinding includeNewPaymentDocumentChooseDocument,
      @NonNull LinearLayout newPaymentDocumentChooseLinearLayout,
      @NonNull AppCompatButton paymentDetailsBtnMain) {
    this.rootView = rootView;
    this.includeNewPaymentDocumentChooseDocument = includeNewPaymentDocumentChooseDocument;
    this.newPaymentDocumentChooseLinearLayout = newPaymentDocumentChooseLinearLayout;
    this.paymentDetailsBtnMain = paymentDetailsBtnMain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPaymentDocumentConfirmBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_payment_document_confirm_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPaymentDocumentConfirmBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      View includeNewPaymentDocumentChooseDocument = ViewBindings.findChildViewById(rootView, id = R.id.include_new_payment_document_choose_document);
      if (includeNewPaymentDocumentChooseDocument == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException when the included item lacks
      // dt_choose_document_container, and a ClassCastException when that root is not a
      // ConstraintLayout. Either happens before the two lookups below, so an include failure is
      // reported ahead of a missing button.
      DtChooseDocumentItemBinding binding_includeNewPaymentDocumentChooseDocument = DtChooseDocumentItemBinding.bind(includeNewPaymentDocumentChooseDocument);

      LinearLayout newPaymentDocumentChooseLinearLayout = ViewBindings.findChildViewById(rootView, id = R.id.new_payment_document_choose_linear_layout);
      if (newPaymentDocumentChooseLinearLayout == null) {
        break missingId;
      }

      AppCompatButton paymentDetailsBtnMain = ViewBindings.findChildViewById(rootView, id = R.id.payment_details_btn_main);
      if (paymentDetailsBtnMain == null) {
        break missingId;
      }

      return new FragmentNewPaymentDocumentConfirmBottomSheetBinding((ConstraintLayout) rootView,
          binding_includeNewPaymentDocumentChooseDocument, newPaymentDocumentChooseLinearLayout,
          paymentDetailsBtnMain);
    }
    // id here names the outer lookup that failed: the include, the linear layout or the main
    // button. Failures inside the nested bind throw from there and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
