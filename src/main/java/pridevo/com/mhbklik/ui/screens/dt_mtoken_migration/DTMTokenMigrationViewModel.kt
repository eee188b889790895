/*
 * Runs the migration request and exposes its outcome to the screen. fetchMigration subscribes to
 * the repository's migrateUser Single. Success goes into the result StateFlow and failure's
 * message into the error LiveData, which DTMTokenMigrationActivity observes.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_migration

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pridevo.com.mhbklik.data.dt_repositories.dt_migrate.DTMigrateRepository
import pridevo.com.mhbklik.data.models.aa_dt.dt_migration.DTMigrateUserToSCAResp

class DTMTokenMigrationViewModel(private val repository: DTMigrateRepository): ViewModel() {

    private val mutableError = MutableLiveData<String?>()
    internal val error: LiveData<String?> = mutableError

    /**
     * Null until the first success, and each later success replaces the held value.
     */
    private val mutableResult = MutableStateFlow<DTMigrateUserToSCAResp?> (null)
    internal val result: StateFlow<DTMigrateUserToSCAResp?> = mutableResult.asStateFlow()

    fun fetchMigration() {
        // No scheduler is applied here, so the callbacks run on whatever thread the Single from
        // migrateUser emits on.
        repository.migrateUser()
            .subscribe(object : SingleObserver<DTMigrateUserToSCAResp> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onSuccess(t: DTMigrateUserToSCAResp) {
                Log.d("mytag", "success: $t")
                mutableResult.update {
                    t
                }
            }

            override fun onError(e: Throwable) {
                // setValue must run on the main thread, and a null message is passed on unchanged
                // to the dialog.
                mutableError.value = e.message
            }
        })
    }
}
