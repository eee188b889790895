/*
 * Serves as the base for the app's screens: onCreate injects dependencies through Dagger, prepares
 * shared dialogs and the keyboard manager, and starts a background root-device check.
 * dispatchTouchEvent sees every touch; it times taps to hide the keyboard after a quick tap
 * outside a focused EditText, and it logs user activity once an account number is known. While
 * resumed, the activity turns local SHOW_DIALOG broadcasts, or a result parked in the static
 * pending fields, into a payment result dialog. onPause sets FLAG_SECURE and onResume clears it.
 */
package pridevo.com.mhbklik.ui.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pridevo.hbklik.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.scottyab.rootbeer.RootBeer;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.dt_login.VisaDirectAuthorisationData;
import pridevo.com.mhbklik.service.SDKService$LocalBinder;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.login.LoginActivity;
import pridevo.com.mhbklik.util.UserActionLogger;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.AccountsManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class BaseActivity extends AppCompatActivity implements BaseView, HasAndroidInjector, View.OnLayoutChangeListener {

    /**
     * Created with no looper argument, so it is tied to the thread that builds the activity;
     * dismissDialog posts its delayed dismiss here.
     */
    public final Handler handler = new Handler();
    public Dialog fullScreenDialog;
    public LMBStandardDialog standardDialog;
    /**
     * When set together with pendingAuthorisationData, the next BaseActivity to resume shows that
     * result once and resets both. Being static, the pair is shared by every activity instance.
     */
    public static boolean hasPendingDialog = false;
    public static VisaDirectAuthorisationData pendingAuthorisationData = null;
    Rect visibleRect = new Rect();
    /**
     * Only onLayoutChange updates this; dismissDialog reads it to decide whether to wait for the
     * keyboard to close.
     */
    boolean keyboardVisible = false;
    Intent launchIntent;
    /**
     * Set by BaseActivity_MembersInjector during injection and returned by androidInjector.
     */
    DispatchingAndroidInjector injector;
    public InputMethodManager inputMethodManager;
    View focusedView;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, compared against QUICK_TAP_DURATION on
     * ACTION_UP.
     */
    double touchDownTime;
    private static final long QUICK_TAP_DURATION = 200L;
    private SharedPreferences prefs;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            SDKService$LocalBinder localBinder = (SDKService$LocalBinder) iBinder;
            throw null;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            BaseActivity.this.onServiceLost();
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so SHOW_DIALOG broadcasts reach only a
     * resumed activity.
     */
    private final BroadcastReceiver dialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SHOW_DIALOG".equals(intent.getAction())) {
                VisaDirectAuthorisationData data = intent.getParcelableExtra("visaDirectAuthorisationData");

                dispatchAuthorisationDialog(BaseActivity.this, data);
            }
        }
    };

    /**
     * Static bridge that lets the anonymous receiver call the private showAuthorisationResult on
     * its enclosing activity.
     */
    static void dispatchAuthorisationDialog(BaseActivity activity, VisaDirectAuthorisationData data) {
        activity.showAuthorisationResult(data);
    }

    /**
     * Called from onCreate. Until it runs, standardDialog, fullScreenDialog and inputMethodManager
     * are null, and hideKeyboard and the dialog helpers depend on them.
     */
    private void initDialogs() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        fullScreenDialog = new Dialog(this, android.R.style.Theme_Light);
        standardDialog = new LMBStandardDialog(this);
        // The standard dialog cannot be closed with the back key or an outside tap.
        standardDialog.setCancelable(false);
        standardDialog.setCanceledOnTouchOutside(false);
    }

    private void showRootWarningIfRooted(boolean isRooted) {
        if (isRooted) {
            showRootDialog();
        }
    }

    /**
     * Runs on the thread started in onCreate so the root check stays off the UI thread; only the
     * result is posted back, because the dialog must be shown on the UI thread.
     */
    private void checkRootStatus() {
        RootBeer rootBeer = new RootBeer(this);
        boolean isRooted = rootBeer.isRooted();
        runOnUiThread(() -> showRootWarningIfRooted(isRooted));
    }

    /**
     * The dialog cannot be cancelled and has no buttons, so once shown it stays over the screen.
     */
    private void showRootDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.limited_access)
                .setMessage(R.string.root_check_desc)
                .setCancelable(false)
                .show();
    }

    /**
     * Confirming dismisses the dialog and starts LoginActivity in a new task with the old task
     * cleared, so back cannot return to earlier screens, then finishes this activity. Cancel does
     * nothing.
     */
    public LMBStandardDialogAction loginRedirectAction = new LMBStandardDialogAction() {

        @Override
        public void onConfirm() {
            standardDialog.dismiss();

            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        @Override
        public void onCancel() { }
    };

    /**
     * Does nothing for null data. The recipient is the phone number when present, otherwise the
     * masked PAN. The purpose becomes a matching term-deposit account when findAccountByPrefix
     * finds one. A true success flag picks the success texts; false or null picks the failure
     * texts, which append the error message.
     */
    private void showAuthorisationResult(VisaDirectAuthorisationData visaDirectAuthorisationData) {
        if(visaDirectAuthorisationData!=null) {

            String accountOrPhoneNumber;
            if(visaDirectAuthorisationData.getToPhoneNumber()==null){
                accountOrPhoneNumber= visaDirectAuthorisationData.getMaskedPan();
            }else{
                accountOrPhoneNumber=visaDirectAuthorisationData.getToPhoneNumber();
            }

            String paymentPurpose= BaseActivity.findAccountByPrefix(visaDirectAuthorisationData.getPaymentPurpose());

            if(Boolean.TRUE.equals(visaDirectAuthorisationData.getSuccess())){
                // getPaymentAmount must be non-null, since both branches call its toString.
                standardDialog.setTitleAndMessage(getString(R.string.payment_successful),
                        getString(R.string.visa_info_message_builder_successful, Utils.formatCurrencyAmountOrRaw(visaDirectAuthorisationData.getPaymentAmount().toString(), "978"),
                                visaDirectAuthorisationData.getBeneficiaryName(), accountOrPhoneNumber, paymentPurpose));
            }else{
                standardDialog.setTitleAndMessage(getString(R.string.payment_not_successful),
                        getString(R.string.visa_info_message_builder_not_successful, Utils.formatCurrencyAmountOrRaw(visaDirectAuthorisationData.getPaymentAmount().toString(), "978"),
                                visaDirectAuthorisationData.getBeneficiaryName(), accountOrPhoneNumber, paymentPurpose, visaDirectAuthorisationData.getErrorMessage()));
            }

            standardDialog.setIconAndConfirm(null, Boolean.FALSE, getString(R.string.ok), Boolean.FALSE);
            standardDialog.show();

        }
    }

    /**
     * Walks every running service the system reports and matches by fully qualified class name,
     * returning true on the first match.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Uses commit, which throws IllegalStateException if it is called after the activity state has
     * been saved.
     */
    protected void replaceFragment(int layoutId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(layoutId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The key is the first three characters of prefix, all of prefix when shorter, or "-" when
     * prefix is null. The first term-deposit account starting with the key is returned; with no
     * match prefix is returned unchanged, possibly null. Example: "12345 rent" with ["120-1",
     * "123-9"] uses key "123" and returns "123-9". An empty prefix matches any account.
     */
    public static String findAccountByPrefix(String prefix) {
        List<String> termDepositAccounts = AccountsManager.getInstance().getTermDepositAccounts();
        String ap = "-";
        if (prefix != null) {
            if (prefix.length() >= 3) {
                ap = prefix.substring(0, 3);
            } else {
                ap = prefix;
            }
        }

        for (String accountNumber : termDepositAccounts) {
            if (accountNumber.startsWith(ap)) {
                return accountNumber;
            }
        }

        return prefix;
    }

    /**
     * On the up event, hides the keyboard only when the press lasted under QUICK_TAP_DURATION, so
     * drags and long presses leave it open; other actions are ignored.
     */
    public void trackTouch(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchDownTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (isQuickTap(touchDownTime)) {
                    hideKeyboardOnOutsideTouch(ev);
                }
                break;
            }
        }
    }

    public View createHeaderView(Context context, Integer headersText) {

        View headerView = LayoutInflater.from(context).inflate(R.layout.standard_header_dialog_plus, null);

        TextView headerText = headerView.findViewById(R.id.standard_header_dialog_plus_text);
        headerText.setText(context.getResources().getString(headersText).toUpperCase());

        return headerView;

    }

    /**
     * Builds a bottom list dialog that is not expanded and can be cancelled. The caller still has
     * to show the returned dialog.
     */
    public DialogPlus createDialogPlus(BaseAdapter adapter, View headerView, OnItemClickListener onItemClickListener) {
        return DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setHeader(headerView)
                .setContentHolder(new ListHolder())
                .setExpanded(false)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnItemClickListener(onItemClickListener)
                .create();
    }

    /**
     * Example: down at 1000 ms and up at 1150 ms gives 150 < 200, a quick tap; up at 1250 ms gives
     * 250, not a quick tap.
     */
    public boolean isQuickTap(double downTime) {
        return (System.currentTimeMillis() - downTime < QUICK_TAP_DURATION);
    }

    /**
     * Tests the tap's raw screen coordinates against the focused EditText's visible global bounds.
     * A tap outside the field clears focus and hides the keyboard; a tap inside leaves both alone.
     */
    public void hideKeyboardOnOutsideTouch(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            focusedView = getCurrentFocus();
            if (focusedView instanceof EditText) {
                focusedView.getGlobalVisibleRect(visibleRect);
                if (!visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    focusedView.clearFocus();
                    hideKeyboard(focusedView);
                }
            }
        }
    }

    @Override
    public AndroidInjector androidInjector() {
        return injector;
    }

    /**
     * Once UserManager holds an account number, each ACTION_DOWN triggers one logAction call. The
     * event is always passed on to super afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackTouch(ev);

        if (UserManager.getInstance(prefs).getAccountNumber() != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            UserActionLogger.INSTANCE.logAction();
        }

        return super.dispatchTouchEvent(ev);
    }

    public void onServiceLost() {
    }

    public void setupCollapsingToolbar(CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, Integer background, String titleText, Integer navigationIcon) {
        collapsingToolbar.setTitle(titleText);
        collapsingToolbar.setBackgroundColor(getResources().getColor(background));
    }

    /**
     * Requests FEATURE_NO_TITLE only while the decor view does not exist yet, because requesting a
     * window feature after content is added throws. The dialog is filled with the success layout
     * here but not shown.
     */
    public void showSuccessDialog() {
        if (fullScreenDialog.getWindow().peekDecorView() == null) {
            fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        fullScreenDialog.setContentView(R.layout.standard_dialog_success);
        fullScreenDialog.getWindow().setBackgroundDrawableResource(R.color.colorBackgroundPrimary);
    }

    /**
     * The Integer and Boolean arguments are unboxed, so a null one throws. The icon is always
     * tinted with textDark, whatever titleColor is.
     */
    public void setupToolbarWithIcon(Toolbar toolbar, Integer toolbarColor, TextView title, Integer titleText, Integer titleColor, ImageView icon, Integer iconRes, Boolean makeTitleUpperCase) {
        toolbar.setBackgroundColor(getResources().getColor(toolbarColor));
        if (makeTitleUpperCase) {
            title.setText(getResources().getString(titleText).toUpperCase());
        } else {
            title.setText(getResources().getString(titleText));
        }
        title.setTextColor(getResources().getColor(titleColor));

        icon.setImageResource(iconRes);
        icon.setColorFilter(getResources().getColor(R.color.textDark));
    }

    public void setupToolbar(Toolbar toolbar, Integer toolbarColor, TextView title, Integer titleText, Integer titleColor, Integer navigationIcon, Boolean makeTitleUpperCase) {
        toolbar.setBackgroundColor(getResources().getColor(toolbarColor));
        if (makeTitleUpperCase) {
            title.setText(getResources().getString(titleText).toUpperCase());
        } else {
            title.setText(getResources().getString(titleText));
        }
        toolbar.setTitleTextColor(getResources().getColor(titleColor));

        toolbar.setNavigationIcon(navigationIcon);
    }

    public void setupToolbarWithTitle(Toolbar toolbar, Integer toolbarColor, TextView title, String titleText, Integer titleColor, Integer navigationIcon, Boolean makeTitleUpperCase) {
        toolbar.setBackgroundColor(getResources().getColor(toolbarColor));
        if (makeTitleUpperCase) {
            title.setText(titleText.toUpperCase());
        } else {
            title.setText(titleText);
        }
        toolbar.setTitleTextColor(getResources().getColor(titleColor));

        toolbar.setNavigationIcon(navigationIcon);
    }

    /**
     * commitAllowingStateLoss lets the replacement run after onSaveInstanceState; the change is
     * then lost if the activity is restored from that saved state.
     */
    protected void replaceFragmentWithAnimation(int layoutId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(layoutId, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openActivity(Context context, Class activityClass) {
        launchIntent = new Intent(context, activityClass);
        startActivity(launchIntent);
    }

    /**
     * When the keyboard is believed open, it is hidden first and the dismiss is posted 200 ms
     * later on handler; otherwise the dialog is dismissed at once.
     */
    public void dismissDialog(DialogPlus dialog) {
        if (keyboardVisible) {
            hideKeyboard(findViewById(android.R.id.content));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 200);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Relies on initDialogs having set inputMethodManager; passing flags 0 hides the keyboard
     * without conditions.
     */
    public void hideKeyboard(View view) {
        view.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onLoadingStateChanged(Boolean isLoading) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }

    /**
     * Injection comes before super.onCreate so injected members exist when restored fragments
     * attach. prefs must be set before dispatchTouchEvent uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        initDialogs();

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        new Thread(this::checkRootStatus).start();
    }

    /**
     * Treats a change of more than 100 pixels in the bottom edge as the keyboard signal. Bottom
     * growing from 1200 to 1900 (700) means the keyboard closed; shrinking from 1900 to 1200 means
     * it opened. Changes of 100 or less leave keyboardVisible as it was.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int heightDiff = bottom - oldBottom;
        if (heightDiff > 100) {
            keyboardVisible = false;
        } else if (oldBottom - bottom > 100) {
            keyboardVisible = true;
        }
    }

    @Override
    protected void onPause() {

        // Marks the window secure while the activity leaves the foreground, keeping its content
        // out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(dialogReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Both fields are reset, so a parked result is shown only once.
        if (hasPendingDialog && pendingAuthorisationData != null) {
            hasPendingDialog = false;
            showAuthorisationResult(pendingAuthorisationData);
            pendingAuthorisationData = null;
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(dialogReceiver, new IntentFilter("SHOW_DIALOG"));

        super.onResume();
    }
}
