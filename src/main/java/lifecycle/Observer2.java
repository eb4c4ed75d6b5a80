/*
 * Empty generic interface with one type parameter E and no methods.
 */
package lifecycle;

public interface Observer2<E> {

}
