/*
 * A Platform that sends TLS extension setup and protocol reading for each socket to the first
 * entry of d whose a returns true for that socket. When no entry matches, nothing is configured
 * and no protocol is returned. Chain cleaning uses hp.b_2.d.a, or the base Platform when that
 * returns null. The companion's a() builds an instance only when running on Android with SDK 29 or
 * higher, and returns null otherwise.
 */
package okhttp3.internal.platform

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import hp.i_2
import hp.j_2
import hp.k_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.tls.CertificateChainCleaner

class a_2 : Platform() {

  // Only the adapters supported on this device are kept.
  private val d = listOf<k_2>(
    hp.a_2.a.a(),
    j_2(hp.f_2.g.d()),
    j_2(i_2.b.a()),
    j_2(hp.g_2.b.a())
  ).filter { it.b() }

  override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
      hp.b_2.d.a(trustManager) ?: super.buildCertificateChainCleaner(trustManager)

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Nothing is configured when no adapter matches the socket.
    d.firstOrNull { it.a(sslSocket) }?.d(sslSocket,
        hostname, protocols)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return d.firstOrNull { it.a(sslSocket) }?.c(sslSocket)
  }

  /**
   * a() creates instances only when SDK_INT is 29 or higher, which is above the level this
   * per-host policy call needs.
   */
  @SuppressLint("NewApi")
  override fun isCleartextTrafficPermitted(hostname: String): Boolean =
    NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

  companion object {
    // Evaluated once, when the companion is first initialized.
    private val e = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

    fun a(): Platform? {
      return if (b()) {
        a_2()
      } else {
        null
      }
    }

    fun b(): Boolean {
      return e
    }
  }
}
