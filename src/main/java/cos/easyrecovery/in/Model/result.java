/*
 * Declares an empty class; only the implicit no-argument constructor exists.
 */
package cos.easyrecovery.in.Model;

public class result {
}
