package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Device policy.
 */
public class DevicePolicy extends BERSequenceGenerator {
  private static final Logger LOG = LoggerFactory.getLogger(DevicePolicy.class);

  /**
   * Construct the device policy.
   *
   * @param lockPolicyCfg
   *        list of lock policies
   * @param policyConfigs
   *        list of policy configs
   * @param deviceInfo
   *        device information
   * @throws ProtectionException
   *         exception
   */
  public DevicePolicy(DLSequenceParser.ProtectionPolicyId lockPolicyCfg, DLSet[] policyConfigs, AbstractLockPolicy deviceInfo)
      throws ProtectionException {
    super(lockPolicyCfg, policyConfigs, deviceInfo);
    // The policy type name is set here so both constructors share it.
    setName(ProtectionTypes.LicenseType.DEVICE.name());
  }

  public DevicePolicy(AbstractLockPolicy deviceInfo) throws ProtectionException {
    // No lock policies or policy configs, only the device information.
    this(null, null, deviceInfo);
  }

  /**
   * Sets the entropyKeyId parameter value of DevicePolicy; an invalid id is logged and ignored.
   *
   * @param entropySource
   *        source of the entropy key id
   */
  public final void setEntropyKeyId(DLBitString.KeyItemId entropySource) {
    // The id must parse as a long. Any failure, including a null source, leaves the previous value
    // in place and is only logged.
    try {
      LICENSE(ParameterUtils.createParameter("entropyKeyId", Long.parseLong(entropySource.getId())));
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
    sb.append(" and with " + getDirectReference().toString());

    return sb.toString();
  }
}
