/*
 * Shows the supported languages in a vertical list and, once the user confirms a dialog, applies
 * the chosen language and restarts at the login screen. The presenter field is filled from outside
 * before onCreate runs. onCreate binds the views, hands the presenter this activity and its
 * context, and builds the list. Tapping an item opens the confirmation dialog. Its confirm action
 * reads the adapter's selected position rather than the tapped one, and acts only when that
 * position lies inside Constants.supportedLanguages.
 */
package pridevo.com.mhbklik.ui.screens.language;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.adapters.language.LanguageAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.login.LoginActivity;
import pridevo.com.mhbklik.util.Constants;

public class LanguageActivity extends BaseActivity implements LanguageContract.View, LanguageAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_language_languages)
    RecyclerView recyclerView;

    /**
     * Set by LanguageActivity_MembersInjector, and it must be non-null before onCreate, which
     * calls it unconditionally.
     */
    LanguagePresenterImpl presenter;
    private LanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        ButterKnife.bind(this);

        presenter.attachView(this);
        // Called in onCreate so the context is stored before the user can reach the dialog's
        // confirm action.
        presenter.setContext(this);
        setupViews();

    }

    private void setupViews() {
        setupToolbarWithIcon(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.choose_language_settings,
                             R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);


        adapter = new LanguageAdapter(this, Constants.supportedLanguages, this);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @OnClick (R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        finish();
    }

    private void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so login
        // starts as the only screen and Back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showChangeLanguageDialog() {

        standardDialog.setTitleAndMessage(getResources().getString(R.string.change_language_title), getResources().getString(R.string.change_language_message));
        standardDialog.setButtonVisibility(true, true);
        standardDialog.setConfirmAndCancelText(getResources().getString(R.string.confirm), getResources().getString(R.string.cancel));
        standardDialog.setAction(dialogAction);
        standardDialog.show();
    }

    @Override
    public void onItemClick(int position) {
        // The position argument is not used; the language that gets applied is decided later from
        // adapter.getSelectedPosition().
        showChangeLanguageDialog();
    }

    LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            // Bounds check. For a list of 3 languages only positions 0 to 2 apply a language; a
            // position of -1 or 3 just closes the dialog.
            if (adapter.getSelectedPosition() >= 0 && adapter.getSelectedPosition() < Constants.supportedLanguages.size()) {
                presenter.changeLanguage(Constants.supportedLanguages.get(adapter.getSelectedPosition()));
                standardDialog.dismiss();
                // The dialog is dismissed before navigating, so it is closed before finish() runs.
                navigateToLogin();
            } else {
                standardDialog.dismiss();
            }
        }
    };
}
