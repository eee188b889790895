/*
 * An abstract Binder subclass that declares no members of its own.
 */
package pridevo.com.mhbklik.service;

import android.os.Binder;

public abstract class SDKService$LocalBinder extends Binder {
}
