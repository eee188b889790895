package app.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLoaderFactory {
    /**
     * The returned loader prefers classes from dexPath over those from parent when looking up
     * classes.
     */
    public static DelegateLastClassLoader newDelegateLastLoader(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
