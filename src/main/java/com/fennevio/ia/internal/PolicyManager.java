/*
 * Wraps a policy database for reading, adding and updating policies, and builds policy objects
 * together with their lock strategies. Instance methods log and forward to a delegate that
 * PolicyDatabaseFactory creates in the constructor, turning creation failures into
 * InternalErrorException. The static createPolicy keeps a process-wide cache, so repeated calls
 * for one id and database return the same Policy with its lock and parameters replaced.
 * clearCachedPolicies drops entries by database name. applyLock pushes threshold and remember
 * settings into a lock of one of four known classes.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolicyManager implements PolicyStore {
    /**
     * Shared by all createPolicy calls across every database. Keys are policyId.getValue() joined
     * to the database name; for example, "42" and "users.db" give "42users.db".
     */
    private static final HashMap<String, Policy> policyCache = new HashMap();
    private static final Logger logger = LoggerFactory.getLogger(PolicyManager.class);
    /**
     * Set once by the constructor; every instance operation forwards to it.
     */
    private PolicyDatabase delegate;

    /**
     * Pure pass-through: delegate exceptions propagate unchanged, and policies cached by
     * createPolicy are not touched here.
     */
    @Override
    public final void updatePolicy(Policy.PolicyId policyId, PolicyParameter[] secretParams, PolicyParameter[] policyParams) throws PolicyNotFoundException, PolicyStoreException, InternalErrorException, PolicyDatabaseException {
        if (logger.isDebugEnabled()) {
            logger.debug("--> PolicyId = " + policyId);
        }
        this.delegate.updatePolicy(policyId, secretParams, policyParams);
        logger.debug("--<");
    }

    /**
     * Eight creation-related failures are rewrapped as InternalErrorException with the original as
     * cause. PolicyStoreException and PolicyDatabaseException reach the caller unchanged.
     */
    @Override
    public final Policy addPolicy(String policyType, PolicyLock policyLock, PolicyParameter[] policyParams) throws PolicyStoreException, InternalErrorException, PolicyDatabaseException {
        if (logger.isDebugEnabled()) {
            logger.debug("--> type=" + policyType);
        }
        Policy returnedPolicy = null;
        try {
            returnedPolicy = this.delegate.addPolicy(policyType, policyLock, policyParams);
            logger.debug("Added new protection policy");
            logger.debug("<-- returned policy");
            return returnedPolicy;
        } catch (PolicyCreationException | PolicyParameterException | PolicyKeyException | AuthenticationErrorException | PolicyCipherException | PolicyEncodingException | PolicyAccessException | PolicyStateException e) {
            logger.error("(InternalErrorException) " + e.getMessage());
            throw new InternalErrorException(e.getMessage(), e);
        }
    }

    /**
     * Lookup and all its failures come from the delegate; this method only logs around the call.
     */
    @Override
    public final Policy getPolicy(Policy.PolicyId policyId) throws PolicyNotFoundException, PolicyStoreException, InternalErrorException, PolicyDatabaseException {
        if (logger.isDebugEnabled()) {
            logger.debug("--> PolicyId = " + policyId);
        }
        Policy returnedPolicy = this.delegate.getPolicy(policyId);
        logger.debug("<-- returned policy");
        return returnedPolicy;
    }

    public final Policy[] getPolicies(PolicyParameter[] secretParams) throws PolicyStoreException, InternalErrorException, PolicyDatabaseException {
        if (logger.isDebugEnabled()) {
            logger.debug("-->");
        }
        Policy[] returnedPolicies = this.delegate.getPolicies(secretParams);
        // Logs -1 for a null result, so a null result can be told apart from an empty array in the
        // log.
        logger.debug("<-- returned {} policies", Integer.valueOf(returnedPolicies != null ? returnedPolicies.length : -1));
        return returnedPolicies;
    }

    /**
     * The delegate is created eagerly: either the manager has a delegate, or construction fails
     * with InternalErrorException wrapping the factory's error.
     */
    public PolicyManager(Context context, String databaseName, DatabaseHelper sql) throws InternalErrorException {
        try {
            this.delegate = PolicyDatabaseFactory.create(context, databaseName, sql);
        } catch (PolicyCreationException | PolicyParameterException | PolicyKeyException | AuthenticationErrorException | PolicyCipherException | PolicyEncodingException | PolicyAccessException | PolicyStateException | PolicyDatabaseException | PolicyStoreException e) {
            logger.error("(InternalErrorException) " + e.getMessage());
            throw new InternalErrorException(e.getMessage(), e);
        }
    }

    /**
     * System internal and system default ids skip the lock, the type and the cache, and return a
     * new object on every call. For other ids, lockType and policyType must be exact enum constant
     * names, because valueOf throws IllegalArgumentException otherwise. The lock is built fresh
     * before the cache is checked.
     */
    public static Policy createPolicy(Context context, String databaseName, DatabaseHelper sql, Policy.PolicyId policyId, String policyType, PolicyParameter[] policyParams, String lockType, PolicyParameter[] lockParams) throws InternalErrorException, PolicyCreationException, PolicyParameterException, PolicyKeyException, PolicyStoreException, AuthenticationErrorException, PolicyDatabaseException, PolicyCipherException, PolicyEncodingException, PolicyAccessException, PolicyStateException {
        Policy policy;
        if (logger.isDebugEnabled()) {
            logger.debug("--> PolicyId = " + policyId);
        }
        if (policyId.equals(SystemInternalPolicy.ID)) {
            logger.debug("<-- return SystemInternalPolicy");
            return new SystemInternalPolicy(policyParams);
        } else if (policyId.equals(SystemDefaultPolicy.ID)) {
            logger.debug("<-- return SystemDefaultPolicy");
            return new SystemDefaultPolicy(policyParams);
        } else {
            PolicyLock policyLock;
            // Parsed before policyType, so a bad lock name fails first, and an unknown policyType
            // is found only after a lock has been built.
            DeviceInfo.LockType lt = DeviceInfo.LockType.valueOf(lockType);
            logger.debug("-->");
            switch (lt) {
                case LOCK:
                    logger.debug("Counter lock policy");
                    policyLock = new CounterLock(lockParams);
                    break;
                case DELAY:
                    logger.debug("Delay lock policy");
                    policyLock = new DelayLock(lockParams);
                    break;
                case SILENT:
                    logger.debug("Silent lock policy");
                    policyLock = new SilentLock();
                    break;
                case NONE:
                    logger.debug("No lock policy");
                    policyLock = new NoLock();
                    break;
                // Reached only by LockType constants not listed above; unknown names never get
                // here, because valueOf has already thrown.
                default:
                    logger.error("<-- (InternalErrorException) Invalid lock policy type " + lt);
                    throw new InternalErrorException("LockType " + lt.toString() + " is not supported!");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("<-- Return lock policy " + lt);
            }
            DeviceInfo.PolicyType t = DeviceInfo.PolicyType.valueOf(policyType);
            String policyKey = policyId.getValue() + databaseName;
            // On a hit the cached instance is changed in place, so every earlier holder sees the
            // new lock and parameters. The context and sql of this call are not applied.
            if (policyCache.containsKey(policyKey)) {
                policy = (Policy) policyCache.get(policyKey);
                policy.setLock(policyLock);
                policy.setParameters(policyParams);
            } else {
                switch (t) {
                    case BIOPASSWORD:
                        policy = new BioPasswordPolicy(context, databaseName, sql, policyId, policyParams, policyLock, null);
                        break;
                    case PASSWORD:
                        policy = new PasswordPolicy(context, databaseName, sql, policyId, policyParams, policyLock, null);
                        break;
                    case DEVICE:
                        policy = new DevicePolicy(policyId, policyParams, policyLock);
                        break;
                    default:
                        logger.error("<-- (InternalErrorException) Invalid policy type " + t);
                        throw new InternalErrorException("PolicyType " + t.toString() + " is not supported!");
                }
                // Only newly built policies are stored; system policies returned above never enter
                // the cache.
                policyCache.put(policyKey, policy);
            }
            if (logger.isDebugEnabled()) {
                logger.debug("<-- return policy " + t);
            }
            return policy;
        }
    }

    /**
     * Removes every key that contains databaseName anywhere, so the id part of a key can match as
     * well. Any failure is logged at debug level and not rethrown.
     */
    public static void clearCachedPolicies(final String databaseName) {
        logger.debug("-->");
        try {
            policyCache.entrySet().removeIf(entry -> ((String) entry.getKey()).contains(databaseName));
        } catch (Throwable exc) {
            logger.debug("Failed to clear policyMap:" + exc.getMessage());
        }
        logger.debug("--<");
    }

    /**
     * Each known lock class applies the threshold and remember flag through its own update. A lock
     * of any other class throws AuthenticationErrorException. A null lock fails every instanceof
     * test and throws NullPointerException at getType().
     */
    public static void applyLock(PolicyLock policyLock, int policyLockThreshold, boolean policyLockRemember) throws AuthenticationErrorException {
        logger.debug("-->");
        if (policyLock instanceof CounterLock) {
            ((CounterLock) policyLock).update(policyLockThreshold, policyLockRemember);
        } else if (policyLock instanceof DelayLock) {
            ((DelayLock) policyLock).update(policyLockThreshold, policyLockRemember);
        } else if (policyLock instanceof NoLock) {
            ((NoLock) policyLock).update(policyLockThreshold, policyLockRemember);
        } else if (policyLock instanceof SilentLock) {
            ((SilentLock) policyLock).update(policyLockThreshold, policyLockRemember);
        } else {
            logger.error("<-- (AuthenticationException) Invalid policy lock type {}", policyLock.getType());
            throw new AuthenticationErrorException("LockType " + policyLock.getType() + " is not supported!");
        }
        logger.debug("--<");
    }
}
