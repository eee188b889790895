/*
 * Decides whether a notification card should show: only while enabled and while the current time
 * falls inside one of two fixed date windows.
 */
package pridevo.com.mhbklik.util.managers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationCardManager {
    private static final NotificationCardManager instance = new NotificationCardManager();

    private boolean enabled = true;

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    public static NotificationCardManager getInstance() {
        return instance;
    }

    private NotificationCardManager() {

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Both bounds are parsed as midnight at the start of their day, and after and before are
     * strict, so the last listed day itself is excluded.
     */
    public boolean isWithinNotificationPeriod() {
        if(!enabled) return false;

        try {
            Date fromDate1 = dateFormat.parse("10.09.2021");
            Date toDate1 = dateFormat.parse("20.09.2021");
            Date fromDate2 = dateFormat.parse("01.10.2021");
            Date toDate2 = dateFormat.parse("05.10.2021");

            Date now = new Date();

            if(
                    (now.after(fromDate1) && now.before(toDate1)) ||
                            (now.after(fromDate2) && now.before(toDate2))
            ) return true;

            // Outside both windows the manager disables itself, so later calls return false at
            // once until setEnabled(true).
            enabled = false;
        } catch (ParseException e) {}

        return false;
    }
}
