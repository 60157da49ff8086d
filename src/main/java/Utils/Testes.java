/*
 * Empty class in package Utils, with no fields or methods.
 */
package Utils;

public class Testes {
}
