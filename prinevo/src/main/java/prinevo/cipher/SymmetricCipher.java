/*
 * Empty marker interface with no methods: implementing it adds only the type, no behaviour.
 */
package prinevo.cipher;

public interface SymmetricCipher 
{
}
