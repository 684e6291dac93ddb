// Host stand-in (not the app's code): Android's "AndroidKeyStore" JCA provider, which the Robolectric
// host lacks. In-memory keys for androidx.security MasterKey / EncryptedSharedPreferences (KeyStore +
// KeyGenerator "AES") and the biometric key pair of KeyStoreManager (KeyPairGenerator "RSA"; the public
// key is read back through KeyStore.getCertificate). Installed by the host harness (Host.install()).
package lu.cyvanex.spm.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class FakeAndroidKeyStore extends Provider {
  public static final String NAME = "AndroidKeyStore";
  static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
  static final Map<String, Certificate> CERTIFICATES = new ConcurrentHashMap<>();

  public FakeAndroidKeyStore() {
    super(NAME, 1.0, "in-memory AndroidKeyStore of the host");
    put("KeyStore.AndroidKeyStore", KeyStoreImpl.class.getName());
    put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    put("KeyPairGenerator.RSA", RsaKeyPairGenerator.class.getName());
  }

  /** Installs a fresh, empty key store (replacing one that another sandbox class loader installed). */
  public static synchronized void install() {
    Security.removeProvider(NAME);
    KEYS.clear();
    CERTIFICATES.clear();
    Security.addProvider(new FakeAndroidKeyStore());
  }

  public static synchronized void uninstall() {
    Security.removeProvider(NAME);
    KEYS.clear();
    CERTIFICATES.clear();
  }

  /** Reads alias and key size from an android.security.keystore.KeyGenParameterSpec. */
  static Object[] aliasAndSize(AlgorithmParameterSpec params) {
    try {
      String alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
      int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
      return new Object[] {alias, size};
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("expected a KeyGenParameterSpec, got " + params, e);
    }
  }

  public static final class KeyStoreImpl extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) {
      Certificate c = CERTIFICATES.get(alias);
      return c == null ? null : new Certificate[] {c};
    }
    @Override public Certificate engineGetCertificate(String alias) { return CERTIFICATES.get(alias); }
    /**
     * Gives the current time on each call, unlike AndroidKeyStore, which returns the time the
     * entry was created.
     */
    @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      KEYS.put(alias, key);
      if (chain != null && chain.length > 0) CERTIFICATES.put(alias, chain[0]);
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { CERTIFICATES.put(alias, cert); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); CERTIFICATES.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias) || CERTIFICATES.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return !KEYS.containsKey(alias) && CERTIFICATES.containsKey(alias); }
    @Override public String engineGetCertificateAlias(Certificate cert) {
      for (Map.Entry<String, Certificate> e : CERTIFICATES.entrySet()) if (e.getValue().equals(cert)) return e.getKey();
      return null;
    }
    @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    @Override public void engineLoad(InputStream stream, char[] password) { }
  }

  public static final class AesKeyGenerator extends KeyGeneratorSpi {
    private String alias;
    private int bits = 256;
    private SecureRandom random = new SecureRandom();

    @Override protected void engineInit(SecureRandom r) { if (r != null) random = r; }
    @Override protected void engineInit(int keysize, SecureRandom r) { bits = keysize; engineInit(r); }

    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom r) {
      engineInit(r);
      // Only the alias and key size are read from the spec; the purposes, block modes, paddings
      // and user-authentication requirement that AndroidKeyStore enforces on the key are ignored
      // here.
      Object[] as = aliasAndSize(params);
      alias = (String) as[0];
      if ((Integer) as[1] > 0) bits = (Integer) as[1];
    }

    @Override protected SecretKey engineGenerateKey() {
      byte[] raw = new byte[bits / 8];
      random.nextBytes(raw);
      // A plain key whose bytes getEncoded returns, unlike AndroidKeyStore, whose keys keep their
      // material inside the key store and give null from getEncoded.
      SecretKey key = new SecretKeySpec(raw, "AES");
      if (alias != null) KEYS.put(alias, key);
      return key;
    }
  }

  public static final class RsaKeyPairGenerator extends KeyPairGeneratorSpi {
    private String alias;
    private int bits = 2048;
    private SecureRandom random = new SecureRandom();

    @Override public void initialize(int keysize, SecureRandom r) { bits = keysize; if (r != null) random = r; }

    @Override public void initialize(AlgorithmParameterSpec params, SecureRandom r) {
      if (r != null) random = r;
      Object[] as = aliasAndSize(params);
      alias = (String) as[0];
      if ((Integer) as[1] > 0) bits = (Integer) as[1];
    }

    @Override public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator generator = null;
        for (Provider p : Security.getProviders("KeyPairGenerator.RSA")) {
          if (!NAME.equals(p.getName())) { generator = KeyPairGenerator.getInstance("RSA", p); break; }
        }
        if (generator == null) throw new NoSuchAlgorithmException("no RSA key pair generator");
        generator.initialize(bits, random);
        KeyPair pair = generator.generateKeyPair();
        if (alias != null) {
          KEYS.put(alias, pair.getPrivate());
          CERTIFICATES.put(alias, new PublicKeyCertificate(pair.getPublic()));
        }
        return pair;
      } catch (NoSuchAlgorithmException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Stands for the self-signed certificate the key store makes for a generated key pair. */
  static final class PublicKeyCertificate extends Certificate {
    private final PublicKey publicKey;

    PublicKeyCertificate(PublicKey publicKey) {
      super("X.509");
      this.publicKey = publicKey;
    }

    /**
     * The public key's encoding, not the DER of an X.509 certificate as a real certificate from
     * AndroidKeyStore gives; verify only compares keys and checks no signature.
     */
    @Override public byte[] getEncoded() { return publicKey.getEncoded(); }
    /** Self-signed: verifies with its own key only. */
    @Override public void verify(PublicKey key) throws SignatureException {
      if (!publicKey.equals(key)) throw new SignatureException("not signed by this key");
    }
    @Override public void verify(PublicKey key, String sigProvider) throws SignatureException { verify(key); }
    @Override public String toString() { return "certificate of " + publicKey.getAlgorithm() + " key"; }
    @Override public PublicKey getPublicKey() { return publicKey; }
  }
}
