/*
 * Persists each user's account order in SharedPreferences as one JSON map from card number to a
 * list of account ids. saveAccountsOrder reads the whole map, replaces the current card's entry,
 * writes the map back and then reorders the shared account list in memory.
 */
package pridevo.com.mhbklik.util.managers;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class AccountsOrderManager {
    SharedPreferences preferences;
    Gson gson;

    public AccountsOrderManager(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    private HashMap loadOrderMap() {
        String accountsOrderHashMapJSON = preferences.getString("accountsOrderHashMap", "");

        // No stored value gives an empty map, so the first save starts from nothing.
        if(accountsOrderHashMapJSON.isEmpty()) return new HashMap();

        Type type = new TypeToken<HashMap<String, List<String>>>(){}.getType();
        return gson.fromJson(accountsOrderHashMapJSON, type);
    }

    private void saveOrderMap(HashMap accountsOrderHashMap) {
        preferences.edit().putString("accountsOrderHashMap", gson.toJson(accountsOrderHashMap)).apply();
    }

    public void saveAccountsOrder(List accountsOrder) {
        UserManager userManager = UserManager.getInstance(preferences);
        HashMap accountsOrderHashMap = loadOrderMap();
        // The key is the card number of UserManager's user, an empty string when no user is
        // loaded; any earlier order for that key is replaced.
        accountsOrderHashMap.put(userManager.getCardNumber(), accountsOrder);

        saveOrderMap(accountsOrderHashMap);
        AccountsManager.getInstance().reorderAccounts(accountsOrder);
    }
}
