/*
 * Builds TLS SSLContext objects that use the platform's default key manager and default trust
 * manager, with the trust manager wrapped so that every trust check is logged.
 * getSingletonSSLContext creates one context on first use and caches it in a static field;
 * createZSSLContext builds a new one on each call. The two create methods obtain the default
 * factories, take the first X509 manager each factory returns, and turn checked lookup failures
 * into KeyManagementException. The wrapper passes trust decisions straight through to the default
 * manager and only adds logging and exception wrapping.
 */
package com.alipay.pushsdk.push.connection.ssl;

import com.alipay.pushsdk.util.log.LogUtil;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

public class ZSSLContextFactory {
    private static final String TAG = "ZSSLContextFactory";
    /**
     * Cached shared context, null until the first successful getSingletonSSLContext call; if
     * createZSSLContext throws, it stays null and the next call tries again.
     */
    private static SSLContext sslContext;

    /**
     * The first check returns the cached context without taking the lock; the check repeated
     * inside the lock stops two threads that both saw null from each building a context.
     */
    public static final SSLContext getSingletonSSLContext() throws NoSuchAlgorithmException, KeyManagementException {
        if (sslContext != null) {
            return sslContext;
        }
        synchronized (ZSSLContextFactory.class) {
            if (sslContext != null) {
                return sslContext;
            }
            return sslContext = createZSSLContext();
        }
    }

    public static final SSLContext createZSSLContext() throws NoSuchAlgorithmException, KeyManagementException {
        // The context gets exactly one key manager, one wrapped trust manager and a fresh
        // SecureRandom, so all trust checks on its sockets go through X509TrustManagerWrapper.
        SSLContext instance = SSLContext.getInstance("TLS");
        instance.init(new X509KeyManager[]{createDefaultKeyManager()}, new X509TrustManager[]{new X509TrustManagerWrapper(createDefaultTrustManager())}, new SecureRandom());
        return instance;
    }

    public static final X509KeyManager createDefaultKeyManager() throws KeyManagementException {
        try {
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The factory is initialised with no key store and no password, so whatever keys it
            // offers come from the provider's own default setup.
            keyManagerFactory.init(null, null);
            return findX509KeyManager(keyManagerFactory.getKeyManagers());
        } catch (NoSuchAlgorithmException e) {
            throw new KeyManagementException(e);
        } catch (UnrecoverableKeyException e) {
            throw new KeyManagementException(e);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
    }

    /**
     * Returns the first X509KeyManager in array order; for example [other, x509A, x509B] yields
     * x509A, and an empty array throws with the message ending in "[]".
     */
    private static final X509KeyManager findX509KeyManager(KeyManager[] managers) throws KeyManagementException {
        for (KeyManager keyManager : managers) {
            if (keyManager instanceof X509KeyManager) {
                return (X509KeyManager) keyManager;
            }
        }
        throw new KeyManagementException("Failed to find an X509KeyManager in " + Arrays.toString(managers));
    }

    public static final X509TrustManager createDefaultTrustManager() throws KeyManagementException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast picks the init(KeyStore) overload rather than
            // init(ManagerFactoryParameters); a null key store asks the factory for its default
            // trust material.
            trustManagerFactory.init((KeyStore) null);
            return findX509TrustManager(trustManagerFactory.getTrustManagers());
        } catch (NoSuchAlgorithmException e) {
            throw new KeyManagementException(e);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
    }

    /**
     * Same first-match rule as findX509KeyManager: array order decides, and no match throws
     * KeyManagementException.
     */
    private static final X509TrustManager findX509TrustManager(TrustManager[] managers) throws KeyManagementException {
        for (TrustManager trustManager : managers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyManagementException("Failed to find an X509TrustManager in " + Arrays.toString(managers));
    }

    /**
     * Each method delegates to the wrapped default manager and adds debug logging; it never
     * accepts a chain the wrapped manager rejects.
     */
    private static final class X509TrustManagerWrapper implements X509TrustManager {
        private final X509TrustManager x509TrustManager;

        public X509TrustManagerWrapper(X509TrustManager x509TrustManager) {
            this.x509TrustManager = x509TrustManager;
        }

        @Override // javax.net.ssl.X509TrustManager
        public final void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            LogUtil.d(ZSSLContextFactory.TAG, "[checkClientTrusted] enter");
            this.x509TrustManager.checkClientTrusted(certificates, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public final void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            // A null chain is logged as size 0 and is still handed to the wrapped manager.
            LogUtil.d(ZSSLContextFactory.TAG, "[checkServerTrusted] enter,size:" + (certificates != null ? certificates.length : 0) + ",authType:" + authType);
            try {
                this.x509TrustManager.checkServerTrusted(certificates, authType);
            } catch (Throwable throwable) {
                LogUtil.d(ZSSLContextFactory.TAG, "checkServerTrusted: authType:" + authType + ", x509Certificates: " + Arrays.toString(certificates));
                // A CertificateException is rethrown as is so its type and message are kept;
                // anything else becomes the cause of a new CertificateException.
                if (throwable instanceof CertificateException) {
                    throw ((CertificateException) throwable);
                }
                throw new CertificateException(throwable);
            }
        }

        @Override // javax.net.ssl.X509TrustManager
        public final X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] acceptedIssuers = this.x509TrustManager.getAcceptedIssuers();
            // The array is returned unchanged; a null result is only logged, as " is null. ".
            LogUtil.d(ZSSLContextFactory.TAG, "[getAcceptedIssuers] acceptedIssuers len : " + (acceptedIssuers != null ? Integer.valueOf(acceptedIssuers.length) : " is null. "));
            return acceptedIssuers;
        }
    }
}
