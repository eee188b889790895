package com.fennevio.ia.internal;

import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link HostnameVerifier} that records the peer's subject DN and certificate hash, then delegates the verification.
 */
public class RecordingHostnameVerifier implements HostnameVerifier {

  /**
   * Logger
   */
  private static final Logger log = LoggerFactory.getLogger(RecordingHostnameVerifier.class);

  /**
   * Remote certificate's DN we're connected to.
   */
  private String subjectDn;

  /**
   * Hash of the peer's first certificate.
   */
  private byte[] certificateHash = null;

  private HostnameVerifier delegate;

  /**
   * A null delegate is allowed; verify then defers to the platform default hostname verifier.
   */
  public RecordingHostnameVerifier(HostnameVerifier delegate) {
    this.delegate = delegate;
  }

  public final void setSubjectDn(String subjectDn) {
    this.subjectDn = subjectDn;
  }

  public final String getSubjectDn() {
    return subjectDn;
  }

  /**
   * @return the hash of the peer's first certificate, or null
   */
  public final byte[] getCertificateHash() {
    return certificateHash;
  }

  public final void setCertificateHash(byte[] val) {
    this.certificateHash = val;
  }

  @Override
  public boolean verify(String host, SSLSession session) {
    try {
      // getPeerPrincipal throws for an unverified peer; the outer catch logs it, and subjectDn
      // keeps its earlier value.
      String peerDN = session.getPeerPrincipal().getName();
      // Normalizes the peer DN through X500Principal's default format.
      this.subjectDn = new X500Principal(peerDN).getName();

      // if no hash is saved, save the hash of the current certificate
      if (this.certificateHash == null) {

        // construct hash :
        byte[] hash = null;
        try {
          Certificate[] caCertificate = session.getPeerCertificates();
          // Index 0 is the peer's own certificate; the CA certificates that follow it in the chain
          // are not hashed.
          hash = CertificateHasher.getInstance()
              .computeHash(caCertificate[0]);
        } catch (SSLPeerUnverifiedException e) {
          // this peer is not verified, keep hash to null
        }
        // A stored hash is kept across later connections; setCertificateHash(null) lets the next
        // verify record a new one.
        this.certificateHash = hash;
      }
    } catch (Throwable e) {
      // Failures while recording are only logged, so verification still goes to the delegate.
      log.error("Cannot read Subject DN", e);
    }
    // The recorded DN and hash never change the result; only the delegate or the default verifier
    // decides.
    if (delegate!=null) {
      return delegate.verify(host, session);
    }
    else {
      // With no delegate, the platform default hostname verifier makes the decision.
      return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
  }
}
