/*
 * Declares a lookup of a cipher object by transformation, which may fail.
 */
package engine;

import java.security.GeneralSecurityException;

public interface EngineProvider {
    Object getCipher(String transformation) throws GeneralSecurityException;
}
