package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Device policy.
 */
public class DevicePolicy extends Pkcs5Policy {
  private static final Logger LOG = LoggerFactory.getLogger(DevicePolicy.class);

  /**
   * Construct the device policy.
   *
   * @param policyId
   *        id of the policy
   * @param policyConfigs
   *        list of policy configs
   * @param lockPolicy
   *        lock policy
   * @throws ProtectionException
   *         exception
   */
  public DevicePolicy(ProtectionPolicyBase.ProtectionPolicyId policyId, StoredParameter[] policyConfigs, AbstractLockPolicy lockPolicy)
      throws ProtectionException {
    super(policyId, policyConfigs, lockPolicy);
    // The policy type name is set here so both constructors share it.
    setName(ProtectionTypes.PolicyType.DEVICE.name());
  }

  public DevicePolicy(AbstractLockPolicy lockPolicy) throws ProtectionException {
    // No policy id or policy configs, only the lock policy.
    this(null, null, lockPolicy);
  }

  /**
   * Sets the entropyKeyId parameter value of DevicePolicy; an invalid id is logged and ignored.
   *
   * @param entropySource
   *        source of the entropy key id
   */
  public final void setEntropyKeyId(KeyItem.KeyItemId entropySource) {
    // The id must parse as a long. Any failure, including a null source, leaves the previous value
    // in place and is only logged.
    try {
      setProperty(ParameterUtils.createParameter("entropyKeyId", Long.parseLong(entropySource.getId())));
    } catch (Throwable e) {
      LOG.debug("Invalid entropyKeyId: ", e);
    }
  }

  /**
   * String representation of the policy.
   *
   * @return String
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();

    sb.append("DevicePolicy");
    sb.append(" and with " + getLockPolicy().toString());

    return sb.toString();
  }
}
