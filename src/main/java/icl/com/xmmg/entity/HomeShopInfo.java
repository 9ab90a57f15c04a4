/*
 * Declares an empty class with no fields, no constructor logic and no methods.
 */
package icl.com.xmmg.entity;

public class HomeShopInfo {
}
