/*
 * Declares one callback that takes an access policy id and a check value.
 */
package com.fennevio.ia.internal;

public interface DERGenerator {

    void generate(int accessPolicyId, int check);
}
