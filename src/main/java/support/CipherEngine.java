package support;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Cipher;

/** Gets Cipher instances from a given provider. */
public class CipherEngine {
    public Cipher getInstance(String transformation, Provider provider) throws GeneralSecurityException {
        return Cipher.getInstance(transformation, provider);
    }
}
