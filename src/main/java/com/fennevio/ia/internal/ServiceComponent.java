package com.fennevio.ia.internal;

/**
 * A component of the SDK's service layer.
 */
public interface ServiceComponent {
}
