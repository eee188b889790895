/*
 * Turns a JSON rule document into rule objects. parseAuthentication reads only the first element
 * of the "authentication" array into an AuthenticationRules. parseProvisioning walks each
 * "provisioning" element that carries a "phonestates" array and builds one ASN1Primitive per
 * Android or unspecified-OS phone state. It keeps the entry only if at least one state was built.
 * The Context and flag stored by the constructor are handed to every ASN1Primitive, which is why
 * parseProvisioning is an instance method while parseAuthentication is static.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.minidev.json.JSONArray;
import net.minidev.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implement the parsing logic for rules
 */
public class ASN1Sequence {

  /**
   * Logger
   */
  private static final Logger log = LoggerFactory.getLogger(ASN1Sequence.class);

  /**
   * Caller's {@link Context}
   */
  private Context context;

  /**
   * Flag passed to each {@link ASN1Primitive} rule
   */
  private boolean strict;

  /**
   * Constructor.
   *
   * @param context Caller's {@link Context}
   * @param test flag passed to each {@link ASN1Primitive} rule
   */
  public ASN1Sequence(Context context, boolean test) {
    this.context = context;
    // Passed unchanged as the second constructor argument of every ASN1Primitive built in
    // parseProvisioning.
    this.strict = test;
  }

  /**
   * Parses the first 'authentication' entry of a {@link JSONObject}.
   *
   * @return the parsed entry, or null if there is none
   */
  public static AuthenticationRules parseAuthentication(JSONObject object) {
    log.debug("--> {}", object.y());
    // A missing key gives null and the method returns null; a value that is not a JSON array fails
    // the cast with ClassCastException.
    JSONArray jsonSecurityItem = (JSONArray) object.get("authentication");
    if (jsonSecurityItem != null) {

      log.debug("--> {}", jsonSecurityItem.y());
      // An empty array also yields null, and any elements after index 0 are ignored.
      if (jsonSecurityItem.size() > 0) {
        JSONObject jsonSecurityItemObject = (JSONObject) jsonSecurityItem.get(0);

        AuthenticationRules securityItem = new AuthenticationRules();

        String outcome = (String) jsonSecurityItemObject.get("outcome");
        // bioclass is read through the same long helper as ruleid and stored as a long.
        Number bioClass =
            JsonHelper.getLong(jsonSecurityItemObject, "bioclass");
        Long ruleId = JsonHelper.getLong(jsonSecurityItemObject, "ruleid");

        securityItem.outcome = outcome;
        securityItem.setBioClass(bioClass.longValue());
        securityItem.setRuleId(ruleId);

        log.debug(securityItem.toString());
        return securityItem;
      }
    }
    return null;
  }

  /**
   * Parses all 'provisioning' entries
   *
   * @return a List of provisioning entries
   */
  public final List<ASN1ParsingException> parseProvisioning(JSONObject obj) {
    List<ASN1ParsingException> provisioningItems = new ArrayList<>();

    // A document without "provisioning" produces an empty list, never null.
    JSONArray jsonProvItems = (JSONArray) obj.get("provisioning");
    if (jsonProvItems != null) {
      for (int i = 0; i < jsonProvItems.size(); i++) {

        JSONObject jsonProvItemObj = (JSONObject) jsonProvItems.get(i);

        JSONArray jsonPhoneStates = (JSONArray) jsonProvItemObj.get("phonestates");

        // Provisioning elements lacking "phonestates" are skipped entirely rather than added with
        // no states.
        if (jsonPhoneStates != null) {
          ASN1ParsingException provision = new ASN1ParsingException();

          String outcome = (String) jsonProvItemObj.get("outcome");
          String message = (String) jsonProvItemObj.get("message");
          // ruleid is read through the long helper and unboxed to a primitive long.
          long ruleId = JsonHelper.getLong(jsonProvItemObj, "ruleid").longValue();

          provision.outcome = outcome;
          provision.setLabel(message);
          provision.setRuleId(ruleId);

          for (int y = 0; y < jsonPhoneStates.size(); y++) {
            JSONObject phoneObject = (JSONObject) jsonPhoneStates.get(y);
            String smartphoneOs = (String) (phoneObject.get("os"));
            // A state with no "os" key counts as Android, and the comparison ignores case, so
            // "android" and "ANDROID" both pass; states for any other OS are dropped.
            if ((smartphoneOs == null) || (smartphoneOs.equalsIgnoreCase("Android"))) {
              boolean hasKeystore = phoneObject.containsKey("keystore");
              boolean hasOsVersion = phoneObject.containsKey("osversion");
              boolean hasMinOsVersion = phoneObject.containsKey("minosversion");
              boolean hasMaxOsVersion =
                  phoneObject.containsKey("maxosversion");
              // Unlike the other keys, this one is matched in camel case, so a lowercase
              // "isrooted" key would not be seen.
              boolean hasRooted = phoneObject.containsKey("isRooted");
              // Fields that are not set keep ASN1Primitive's defaults: -1 for the versions and
              // null for keystore and rooted value. matchesLocalOs treats these as no constraint.
              ASN1Primitive sequence = new ASN1Primitive(context, strict);
              if (hasKeystore) {
                String keystore = (String) (phoneObject.get("keystore"));
                sequence.setKeystore(keystore);
              }
              if (hasOsVersion) {
                String osVersion = (String) phoneObject.get("osversion");
                // Versions arrive as JSON strings and are parsed with Integer.valueOf, so "23"
                // becomes 23. A non-numeric string throws NumberFormatException out of
                // parseProvisioning.
                sequence.setOsVersion(Integer.valueOf(osVersion));
              }
              if (hasMinOsVersion) {
                String minOsVersion = (String) phoneObject.get("minosversion");
                sequence.setMinOsVersion(Integer.valueOf(minOsVersion));
              }
              if (hasMaxOsVersion) {
                String maxOsVersion = (String) phoneObject.get("maxosversion");
                sequence.setMaxOsVersion(Integer.valueOf(maxOsVersion));
              }
              if (hasRooted) {
                String rootedValue = (String) phoneObject.get("isRooted");
                sequence.setRootedValue(rootedValue);
              }
              provision.addPhoneState(sequence);
            }
          }
          // For example, an entry whose phone states are all "iOS" ends with zero states and is
          // left out of the result.
          if (provision.getPhoneStateCount() > 0) {
            provisioningItems.add(provision);
          }
        }
      }
    }
    return provisioningItems;
  }

}
