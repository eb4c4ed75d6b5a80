/*
 * Empty abstract base type for the ad entities passed to AdManager's report methods.
 */
package ad.manager;

public abstract class AdEntity {
}
